// Stand-in for Fragmentation's DefaultHorizontalAnimator: a started fragment slides in from the right
// while the one below slides out to the left; a pop does the reverse.
package me.yokeyword.fragmentation.anim;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class DefaultHorizontalAnimator extends FragmentAnimator {
    private static final long DURATION = 300;

    @Override
    public Animation createAnimation(boolean open, boolean enter) {
        float from;
        float to;
        if (enter) {
            from = open ? 1f : -1f;
            to = 0f;
        } else {
            from = 0f;
            to = open ? -1f : 1f;
        }
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from,
                Animation.RELATIVE_TO_SELF, to, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
