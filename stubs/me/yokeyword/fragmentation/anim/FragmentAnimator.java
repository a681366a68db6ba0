// Stand-in for Fragmentation's FragmentAnimator: the animations of the fragments SupportActivity
// starts and pops. This base animates nothing; subclasses return the Animation of one fragment for a
// start (open) or a pop (close), entering or leaving.
package me.yokeyword.fragmentation.anim;

import android.view.animation.Animation;

public class FragmentAnimator {
    public Animation createAnimation(boolean open, boolean enter) {
        return null;
    }
}
