/*
 * Models one selectable answer with a 1-based id, a text label and a checked flag, and builds a
 * list of them from an array of labels.
 */
package com.galtarel.calixtina.data.model;

import java.util.ArrayList;
import java.util.List;

public class Answer {

    public static  String[]  choices = { "gsurvey1e5f379f0", "gsurvey18259dc3f", "gsurvey11e93d25e", "gsurvey19e976a68", "gsurvey1f4c5ca3a", "gsurvey1f4e3ac80" };

    private int mIdAnswer;

    private String mName;

    private boolean mState;


    public Answer(int id, String name) {
        this.mIdAnswer = id;
        this.mName = name;
    }

    public int getIdAnswer() {
        return mIdAnswer;
    }

    public String getName() {
        return mName;
    }

    public boolean isState() {
        return mState;
    }

    public void setState(boolean state) {
        this.mState = state;
    }

    /**
     * Ids follow array position plus one, so {"x", "y"} gives ids 1 and 2. Every state starts
     * false, an empty array gives an empty list, and a null array throws NullPointerException.
     */
    public static List<Answer> generateFrom(String[] listAnswer) {
        List<Answer> answers = new ArrayList<>();
        int id = 0;
        for (int i = 0; i < listAnswer.length; i++) {
            id = i+1;
            answers.add(new Answer(id, listAnswer[i]));
        }
        return answers;
    }
}
