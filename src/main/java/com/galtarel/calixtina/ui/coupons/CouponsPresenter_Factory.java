/*
 * Builds CouponsPresenter instances for injection. get and provideInstance take a DataManager from
 * the provider on each call and construct a new presenter. create wraps a provider in a factory,
 * and newCouponsPresenter builds a presenter from a DataManager passed in directly.
 */
package com.galtarel.calixtina.ui.coupons;

import com.galtarel.calixtina.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponsPresenter_Factory implements Factory<CouponsPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public CouponsPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CouponsPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static CouponsPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new CouponsPresenter(mDataManagerProvider.get());
  }

  public static CouponsPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
      return new CouponsPresenter_Factory(mDataManagerProvider);
  }

  public static CouponsPresenter newCouponsPresenter(DataManager dataManager) {
    return new CouponsPresenter(dataManager);
  }
}
