// Part of the ExpectAnim stand-in: the expectations the code states. belowOf moves the view
// vertically so that its top meets the other view's bottom (positions taken in the window when the
// animation starts); alpha fades it to the given opacity.
package com.github.florent37.expectanim.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class Expectations {

    public static AnimExpectation belowOf(final View otherView) {
        return new AnimExpectation() {
            @Override
            public void apply(View view, ViewPropertyAnimator animator) {
                int[] viewLocation = new int[2];
                int[] otherLocation = new int[2];
                view.getLocationInWindow(viewLocation);
                otherView.getLocationInWindow(otherLocation);
                float untranslatedTop = viewLocation[1] - view.getTranslationY();
                float targetTop = otherLocation[1] + otherView.getHeight();
                animator.translationY(targetTop - untranslatedTop);
            }
        };
    }

    public static AnimExpectation alpha(final float alpha) {
        return new AnimExpectation() {
            @Override
            public void apply(View view, ViewPropertyAnimator animator) {
                animator.alpha(alpha);
            }
        };
    }
}
