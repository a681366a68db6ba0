// Stand-in for the ExpectAnim library (com.github.florent37.expectanim): expect(view).toBe(...)
// states where a view should end up, toAnimation() returns to the ExpectAnim, and start() runs one
// ViewPropertyAnimator per view with the set duration and start delay.
package com.github.florent37.expectanim;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.github.florent37.expectanim.core.AnimExpectation;

import java.util.ArrayList;
import java.util.List;

public class ExpectAnim {
    private final List<ViewExpectation> mViewExpectations = new ArrayList<>();
    private long mDuration = 300;
    private long mStartDelay;

    public ViewExpectation expect(View view) {
        ViewExpectation viewExpectation = new ViewExpectation(this, view);
        mViewExpectations.add(viewExpectation);
        return viewExpectation;
    }

    public ExpectAnim setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public ExpectAnim setStartDelay(long startDelay) {
        mStartDelay = startDelay;
        return this;
    }

    public ExpectAnim start() {
        for (ViewExpectation viewExpectation : mViewExpectations) {
            View view = viewExpectation.getView();
            ViewPropertyAnimator animator = view.animate()
                    .setDuration(mDuration)
                    .setStartDelay(mStartDelay);
            for (AnimExpectation expectation : viewExpectation.getExpectations()) {
                expectation.apply(view, animator);
            }
            animator.start();
        }
        return this;
    }
}
