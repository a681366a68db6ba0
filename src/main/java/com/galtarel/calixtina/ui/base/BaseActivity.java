/*
 * Base for activities that own an injected presenter and can swap their content between a main
 * view and loading, empty and error screens. onViewCreated injects the presenter, attaches this
 * activity to it and records the view with id container plus its parent; each state method then
 * clears that parent and adds one child. While loading, a Timer posts to a main-thread Handler to
 * restart an animated logo once a second, and stopLoading ends this in every other state and in
 * onDestroy. onCreate also applies the saved language.
 */
package com.galtarel.calixtina.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.di.components.ActivityComponent;
import com.galtarel.calixtina.di.components.DaggerActivityComponent;
import com.galtarel.calixtina.di.modules.ActivityModule;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {

    /**
     * Filled by the subclass's initInject; it may stay null, which onViewCreated and onDestroy
     * check.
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
     * Builds a new component on every call from the app-wide component and a module holding this
     * activity.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(CalixtinaApp.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        // Injection comes first so that mPresenter is set before attachView below.
        initInject();

        mLayoutInflater = LayoutInflater.from(this);
        mMainView = this.findViewById(R.id.container);

        if (null != mMainView) {
            // The parent is where state views are swapped, and the container is kept so stateMain
            // can put it back. Without a container, mRootView stays null and the state methods
            // change no views.
            mRootView = (ViewGroup) mMainView.getParent();
        }

        if(null != mPresenter) {
            mPresenter.attachView(this);
        }

    }

    @Override
    protected void onDestroy() {
        // The timer is stopped first so that no restart is posted to a destroyed activity; then
        // the presenter is detached.
        stopLoading();

        if (null != mPresenter) {
            mPresenter.detachView();
        }

        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that this activity's resources carry the saved language.
        setLocale();
    }

    @Override
    protected void initEventAndData() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @SuppressLint("InflateParams")
    @Override
    public void stateErrorNetWork() {

        stopLoading();

        if (null == mRootView) {
            return;
        }

        mRootView.removeAllViews();

        // Inflated without a parent, so the layout's root attributes are not applied and addView
        // gives the view default params.
        View view = mLayoutInflater.inflate(R.layout.view_error, null);

        TextView tvError =  view.findViewById(R.id.tv_error);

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

        // The loading view is added before startLoading, which looks up image_progress through the
        // activity and needs it present.
        mRootView.removeAllViews();

        View viewLoading = mLayoutInflater.inflate(R.layout.include_view_loading, null);

        mRootView.addView(viewLoading);

        startLoading();

    }

    @Override
    public void stateMain() {

        stopLoading();

        if (null == mRootView) {
            return;
        }

        mRootView.removeAllViews();
        // Re-adds the container saved in onViewCreated, so the same main view objects return after
        // an error or loading screen.
        mRootView.addView(mMainView);

    }

    protected abstract void initInject();

    public void startLoading() {

        // Ends a run still going, so one timer alone restarts the animation.
        stopLoading();

        mAnim = AnimatedVectorDrawableCompat.create(this, R.drawable.calixtina_animation);

        ((ImageView) findViewById(R.id.image_progress)).setImageDrawable(mAnim);

        final Runnable runnable = () -> mAnim.start();

        // Restart the animation every second on the main thread
        timer = new Timer();
        // The timer thread posts to this handler, not to the field that stopLoading clears.
        final Handler mainHandler = handler = new Handler();
        // The first post runs at once (delay 0) and then one runs every 1000 ms, so the logo is
        // started again at 0 s, 1 s, 2 s and so on.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.postDelayed(runnable, 0);
            }
        }, 0, 1000);

    }

    public void stopLoading() {

        // The cancelled timer is left in the field but is not reused, since startLoading creates a
        // new one.
        if (null != timer) {
            timer.cancel();
        }

        if (null != handler) {
            // A null token removes every pending runnable, so a restart already queued by the
            // timer thread does not run.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    @Override
    @SuppressWarnings("deprecation")
    public void setLocale() {

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        SharedPreferences preferences = getSharedPreferences("LanguagesPreferences", Context.MODE_PRIVATE);

        // Falls back to AppConfig's default when no language was saved under lang.
        String language = preferences.getString("lang", AppConfig.getInstance().getDEFAULT_LANG());
        conf.setLocale(new Locale(language));
        // updateConfiguration changes this activity's Resources in place.
        res.updateConfiguration(conf, dm);

    }
}
