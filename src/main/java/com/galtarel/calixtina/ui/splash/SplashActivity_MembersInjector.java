/*
 * Sets SplashActivity's DataManager field from a provider, taking a fresh get() on every
 * injectMembers call.
 */
package com.galtarel.calixtina.ui.splash;

import com.galtarel.calixtina.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  public SplashActivity_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<DataManager> mDataManagerProvider) {
    return new SplashActivity_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Assigns the field directly, so mDataManager in SplashActivity cannot be private.
   */
  public static void injectMDataManager(SplashActivity instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
