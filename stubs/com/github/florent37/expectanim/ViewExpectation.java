// Part of the ExpectAnim stand-in: the expectations stated for one view.
package com.github.florent37.expectanim;

import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewExpectation {
    private final ExpectAnim mExpectAnim;
    private final View mView;
    private final List<AnimExpectation> mExpectations = new ArrayList<>();

    ViewExpectation(ExpectAnim expectAnim, View view) {
        mExpectAnim = expectAnim;
        mView = view;
    }

    public ViewExpectation toBe(AnimExpectation... expectations) {
        mExpectations.addAll(Arrays.asList(expectations));
        return this;
    }

    public ExpectAnim toAnimation() {
        return mExpectAnim;
    }

    View getView() {
        return mView;
    }

    List<AnimExpectation> getExpectations() {
        return mExpectations;
    }
}
