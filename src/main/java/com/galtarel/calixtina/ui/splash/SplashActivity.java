/*
 * Splash screen that asks for fine location permission and then picks the next screen, whatever
 * the answer is. onCreate injects the DataManager and starts the permission check. Every
 * permission outcome runs init(). init() either loads the wizard list (plus beacons when Bluetooth
 * is configured) before a timer picks the next screen, or opens the language picker at once, or
 * waits 600 ms and opens main. The loaded list is kept in introDtoList for the timer callback, and
 * each navigation path finishes this activity.
 */
package com.galtarel.calixtina.ui.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.galtarel.calixtina.AppConfig;
import com.galtarel.calixtina.R;
import com.galtarel.calixtina.app.CalixtinaApp;
import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.model.dtos.IntroDto;
import com.galtarel.calixtina.di.components.ActivityComponent;
import com.galtarel.calixtina.di.components.DaggerActivityComponent;
import com.galtarel.calixtina.di.modules.ActivityModule;
import com.galtarel.calixtina.ui.base.SimpleLoadingActivity;
import com.galtarel.calixtina.ui.languages.PickLanguageActivity;
import com.galtarel.calixtina.ui.main.MainActivity;
import com.galtarel.calixtina.ui.wizard.WizardActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@RuntimePermissions
public class SplashActivity extends SimpleLoadingActivity {

    /**
     * With zero the timer emits straight away, but the emission is still delivered through the
     * main-thread scheduler.
     */
    private static final int SHOW_SPLASH_FOR_MILLISECONDS = 0;
    // Any observable used to schedule the next activity
    private Observable<Long> mObservableTimer;
    @Inject
    DataManager mDataManager;

    /**
     * Null until fetchWizard succeeds; after that it is written and read only on the main thread.
     */
    List<IntroDto> introDtoList;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    /**
     * The language-picker flag wins over everything, then a non-empty wizard list, else main.
     * Example: flag off and two intro items loaded gives the wizard; flag off and an empty or null
     * list gives main.
     */
    @SuppressLint("CheckResult")
    public void startTimerWizard() {

        mObservableTimer = Observable.timer(SHOW_SPLASH_FOR_MILLISECONDS, TimeUnit.MILLISECONDS);

        // The timer runs on a new thread; observeOn brings the emission back to the UI thread
        // before navigating.
        mObservableTimer.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (AppConfig.getInstance().isMAIN_ACTIVITY_PICK_LANGUAGE()) {
                        startPickLang();
                    } else if (introDtoList != null && introDtoList.size() > 0) {
                        startWizard();
                    } else {
                        startMain();
                    }
                });
    }

    /**
     * Path used when no wizard is due: the splash stays 600 ms, then MainActivity opens.
     */
    @SuppressLint("CheckResult")
    public void startTimerMain() {

        mObservableTimer = Observable.timer(600, TimeUnit.MILLISECONDS);

        mObservableTimer.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> startMain());
    }

    private void startWizard() {
        // Sorts the shared list in place before handing it on; this method is reached only with a
        // non-null, non-empty list.
        Collections.sort(introDtoList, new IntroDto.ComparatorOrder());
        startActivity(WizardActivity.getCallingIntent(this, introDtoList));
        // finish() takes the splash off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void startPickLang() {
        // The wizard list is not loaded when the language picker is opened straight from init()
        if (introDtoList != null) {
            Collections.sort(introDtoList, new IntroDto.ComparatorOrder());
        }
        startActivity(PickLanguageActivity.getCallingIntent(this, introDtoList));
        finish();
    }

    private void startMain() {
        startActivity(MainActivity.getCallingIntent(this));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Must come before the permission check, because a permission that is already granted
        // makes the dispatcher run init() synchronously, and init() reads mDataManager.
        getActivityComponent().inject(this);
        startLoading();
        // Either calls requestPermissions() at once or shows the system dialog; the dialog's
        // answer returns through onRequestPermissionsResult.
        SplashActivityPermissionsDispatcher.requestPermissionsWithPermissionCheck(this);
    }

    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(CalixtinaApp.getAppComponent())
                .activityModule(getActivityModule())
                .build();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    @SuppressLint("CheckResult")
    private void getWizard() {
        // The fetch runs on an io thread and is handled on the main thread; subscribeOn applies
        // upstream wherever it sits in the chain.
        mDataManager.fetchWizard()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(introDtoList -> {
                    // The lambda parameter shadows the field, hence the explicit this.
                    this.introDtoList = introDtoList;
                    if (AppConfig.getInstance().isHAS_BLUETOOTH()) {
                        getBeacons();
                    } else {
                        startTimerWizard();
                    }
                }, e -> {
                    Timber.e(e);
                    // On failure the splash stays open showing only a toast, and no timer is
                    // started.
                    Toast.makeText(this, "Error loading data", Toast.LENGTH_SHORT).show();
                });
    }

    @SuppressLint("CheckResult")
    private void getBeacons() {
        mDataManager.fetchBeacons(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(beaconDtoList -> {
                    // The beacon list is not kept; success only lets the wizard timer start.
                    startTimerWizard();
                }, e -> {
                    Timber.e(e.getMessage());
                    Toast.makeText(this, "Error loading data", Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so its custom fonts apply to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void requestPermissions() {
        // We don't care about it
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher route the answer to requestPermissions(), onDenied() or
        // onNeverAsk(); all three lead to init().
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void onDenied() {
        // We don't care about it
        init();
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void onNeverAsk() {
        // We don't care about it
        init();
    }

    /**
     * Example: showWizard() false, pick-language true and after-pick-language-wizard false give
     * startPickLang() with introDtoList still null. With all of them false, main opens after 600
     * ms.
     */
    private void init() {
        if (mDataManager.showWizard() || AppConfig.getInstance().isAFTER_PICK_LANGUAGE_SHOW_WIZARD()) {
            getWizard();

        } else if (AppConfig.getInstance().isMAIN_ACTIVITY_PICK_LANGUAGE() && !AppConfig.getInstance().isAFTER_PICK_LANGUAGE_SHOW_WIZARD()) {
            startPickLang();

        } else {
            startTimerMain();
        }
    }

}
