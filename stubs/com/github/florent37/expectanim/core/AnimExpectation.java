// Part of the ExpectAnim stand-in: one expected end state of a view, set on its animator.
package com.github.florent37.expectanim.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

public abstract class AnimExpectation {
    public abstract void apply(View view, ViewPropertyAnimator animator);
}
