// Stand-in for Fragmentation's SupportFragment, on androidx: a Fragment that can start another one
// over itself in its own container (on the back stack, itself hidden), and whose start and pop
// animations come from its SupportActivity's FragmentAnimator.
package me.yokeyword.fragmentation;

import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class SupportFragment extends Fragment implements ISupportFragment {

    public void start(ISupportFragment toFragment) {
        SupportActivity.startFragment(getParentFragmentManager(), getId(), this, toFragment);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        boolean open = transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN;
        if ((open || transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                && getActivity() instanceof SupportActivity) {
            return ((SupportActivity) getActivity()).getFragmentAnimator().createAnimation(open, enter);
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }
}
