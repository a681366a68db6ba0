// Stand-in for Fragmentation's SupportActivity, on androidx: an AppCompatActivity whose fragments
// live in one container. loadRootFragment clears the fragment back stack and puts the root there
// (as one back-stack entry unless told not to); start adds a fragment over the top one, hiding it,
// on the back stack; pop goes back one entry. Back calls onBackPressedSupport, which pops while more
// than the root is stacked and finishes otherwise. Started and popped fragments are animated by the
// FragmentAnimator from onCreateFragmentAnimator (see SupportFragment.onCreateAnimation).
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {
    private int mContainerId;
    private FragmentAnimator mFragmentAnimator;

    /**
     * A recreated activity gets its fragments back from the saved state, and with them the
     * container that start adds to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mContainerId = savedInstanceState.getInt("fragmentation_container_id");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fragmentation_container_id", mContainerId);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack,
                                 boolean allowAnim) {
        mContainerId = containerId;
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerId, (Fragment) toFragment);
        if (allowAnim) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void start(ISupportFragment toFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        startFragment(fragmentManager, mContainerId, fragmentManager.findFragmentById(mContainerId),
                toFragment);
    }

    static void startFragment(FragmentManager fragmentManager, int containerId, Fragment from,
                              ISupportFragment toFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(containerId, (Fragment) toFragment);
        if (from != null) {
            transaction.hide(from);
        }
        transaction.addToBackStack(null).commit();
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }
}
