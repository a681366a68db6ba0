/*
 * Builds MyCouponsPresenter instances from a DataManager provider. get and provideInstance create
 * a new presenter on every call, taking the DataManager from the provider each time.
 * newMyCouponsPresenter does the same with a DataManager passed in directly.
 */
package com.galtarel.calixtina.ui.mycoupons;

import com.galtarel.calixtina.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCouponsPresenter_Factory implements Factory<MyCouponsPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public MyCouponsPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MyCouponsPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static MyCouponsPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new MyCouponsPresenter(mDataManagerProvider.get());
  }

  /**
   * Static shortcut to the constructor; no presenter is built until get is called.
   */
  public static MyCouponsPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new MyCouponsPresenter_Factory(mDataManagerProvider);
  }

  public static MyCouponsPresenter newMyCouponsPresenter(DataManager dataManager) {
    return new MyCouponsPresenter(dataManager);
  }
}
