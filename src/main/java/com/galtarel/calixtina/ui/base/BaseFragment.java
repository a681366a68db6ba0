/*
 * Fragment counterpart of the activity base. It holds an injected presenter, swaps content between
 * the view with id container and loading, empty and error screens inside that view's parent, and
 * restarts a logo animation once a second while loading. onViewCreated injects and attaches the
 * presenter and finds the container before calling super. onDestroyView stops the timer and
 * detaches, so the presenter is bound only while the fragment has a view.
 */
package com.galtarel.calixtina.ui.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.di.components.DaggerFragmentComponent;
import com.galtarel.calixtina.di.components.FragmentComponent;
import com.galtarel.calixtina.di.modules.FragmentModule;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public abstract class BaseFragment<T extends BasePresenter> extends SimpleFragment implements BaseView {

    /**
     * Must be set by the subclass's initInject, since onViewCreated calls attachView on it
     * directly.
     */
    @Inject
    protected T mPresenter;

    private LayoutInflater mLayoutInflater;

    private View mMainView;
    private Handler handler;
    private Timer timer;
    private ViewGroup mRootView;

    private AnimatedVectorDrawableCompat mAnim;

    /**
     * Builds a fresh component each time it is called, from the app component and a module holding
     * this fragment.
     */
    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(CalixtinaApp.getAppComponent())
                .fragmentModule(getFragmentModule())
                .build();
    }

    protected abstract void initInject();

    protected FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        initInject();
        mPresenter.attachView(this);

        mLayoutInflater = LayoutInflater.from(getActivity());
        // getView returns the view from onCreateView here, so container is searched inside this
        // fragment's own layout.
        mMainView = getView().findViewById(R.id.container);

        if (null != mMainView) {
            mRootView = (ViewGroup) mMainView.getParent();
        }

        // super runs last, after the presenter is attached and the container found.
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {

        // Stopping first keeps the timer from posting restarts once the view is gone; the
        // presenter is then detached.
        stopLoading();

        if (null != mPresenter) {
            mPresenter.detachView();
        }

        super.onDestroyView();

    }

    @SuppressLint("InflateParams")
    @Override
    public void stateErrorNetWork() {

        stopLoading();

        if (null == mRootView) {
            return;
        }

        mRootView.removeAllViews();

        View view = mLayoutInflater.inflate(R.layout.view_error, null);

        TextView tvError = view.findViewById(R.id.tv_error);

        tvError.setText(R.string.message_error_not_internet_conection);

        mRootView.addView(view);

    }

    @SuppressLint("InflateParams")
    @Override
    public void stateError() {

        stopLoading();

        if (null == mRootView) {
            return;
        }

        mRootView.removeAllViews();
        mRootView.addView(mLayoutInflater.inflate(R.layout.view_error, null));

    }

    @SuppressLint("InflateParams")
    @Override
    public void stateEmpty() {

        stopLoading();

        if (null == mRootView) {
            return;
        }

        mRootView.removeAllViews();
        mRootView.addView(mLayoutInflater.inflate(R.layout.view_empty, null));

    }

    @SuppressLint("InflateParams")
    @Override
    public void stateLoading() {

        if (null == mRootView) {
            return;
        }

        mRootView.removeAllViews();

        View viewLoading = mLayoutInflater.inflate(R.layout.include_view_loading, null);

        mRootView.addView(viewLoading);

        // The new loading view is passed in because the image is looked up inside it, not through
        // the activity.
        startLoading(viewLoading);

    }

    @Override
    public void stateMain() {

        stopLoading();

        if (null == mRootView) {
            return;
        }

        mRootView.removeAllViews();
        // Puts back the container saved in onViewCreated.
        mRootView.addView(mMainView);

    }

    public void startLoading(View viewLoading) {

        // Ends a run still going, so one timer alone restarts the animation.
        stopLoading();

        mAnim = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.calixtina_animation);

        ((ImageView) viewLoading.findViewById(R.id.image_progress)).setImageDrawable(mAnim);

        final Runnable runnable = () -> mAnim.start();

        // Restart the animation every second on the main thread
        timer = new Timer();
        // The timer thread posts to this handler, not to the field that stopLoading clears.
        final Handler mainHandler = handler = new Handler();
        // Starts at once (delay 0) and repeats every 1000 ms, so the logo restarts at 0 s, 1 s, 2
        // s and so on until stopLoading.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.postDelayed(runnable, 0);
            }
        }, 0, 1000);

    }

    public void stopLoading() {

        if (null != timer) {
            timer.cancel();
        }

        if (null != handler) {
            // removeCallbacksAndMessages(null) clears every queued restart, including one posted
            // just before cancel.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }
}
