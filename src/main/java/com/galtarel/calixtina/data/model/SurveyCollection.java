/*
 * Gathers surveys in insertion order and turns the selected answers into a JSON payload of the
 * form {"input_values": {...}}. Surveys are found and replaced through indexOf and set, which rely
 * on Survey.equals matching id and name.
 */
package com.galtarel.calixtina.data.model;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SurveyCollection {

    private List<Survey> mSurveys = new ArrayList<>();

    /**
     * Only answers whose isState is true are written. Answer ids are 1-based: survey 4 with answer
     * 2 yields the key "input_4_2", whose value is Answer.choices[1].
     */
    public JsonObject toJsonObject() {
        JsonObject inputValues = new JsonObject();
        for (Survey survey : mSurveys) {
            for (Answer answer : survey.getAnswers()) {
                if (answer.isState()) {
                    inputValues.addProperty(
                            String.format(Locale.getDefault(),"input_%d_%d", survey.getId(),  answer.getIdAnswer()),
                            String.format(Locale.getDefault(),"%s", Answer.choices[answer.getIdAnswer() - 1])
                    );
                }
            }
        }
        JsonObject cjPayload = new JsonObject();
        cjPayload.add("input_values", inputValues);
        return cjPayload;
    }

    public void add(Survey survey) {
        mSurveys.add(survey);
    }

    public int indexOf(Survey survey) {
        return mSurveys.indexOf(survey);
    }

    public void set(int location, Survey survey) {
        mSurveys.set(location, survey);
    }

    public int size() {
        return mSurveys.size();
    }

    public Survey get(int index) {
        return mSurveys.get(index);
    }
}
