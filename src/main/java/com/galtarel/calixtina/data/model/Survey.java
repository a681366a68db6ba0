/*
 * Holds one survey's id, name and answer list. Equality and hashing use only the id and name, so a
 * survey whose answers change still matches its earlier entry in a list.
 */
package com.galtarel.calixtina.data.model;

import java.util.List;

public class Survey {
    private int mId;
    private String mName;
    private List<Answer> mAnswers;

    public Survey(int id, String name, List<Answer> answers) {
        mId = id;
        mName = name;
        mAnswers = answers;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public List<Answer> getAnswers() {
        return mAnswers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Survey)) return false;
        Survey survey = (Survey) o;
        return getId() == survey.getId() && getName().equals(survey.getName());
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals; for example, id 4 gives 124 plus the name's hash.
        return 31 * getId() + getName().hashCode();
    }
}
