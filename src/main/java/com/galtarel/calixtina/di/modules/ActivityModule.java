/*
 * A Dagger module that holds an Activity and provides RxPermissions objects built for it.
 */
package com.galtarel.calixtina.di.modules;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Provides;

@dagger.Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Unscoped, so each request builds a new RxPermissions around the same stored activity.
     */
    @Provides
    RxPermissions provideRxPermissions() {
        return new RxPermissions(mActivity);
    }

}
