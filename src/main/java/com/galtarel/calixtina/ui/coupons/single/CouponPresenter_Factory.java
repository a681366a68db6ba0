/*
 * Builds CouponPresenter for Dagger. get and provideInstance take a DataManager from the provider
 * on each call and construct a new presenter, while newCouponPresenter takes the DataManager
 * directly.
 */
package com.galtarel.calixtina.ui.coupons.single;

import com.galtarel.calixtina.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link CouponPresenter} instances.
 */
public final class CouponPresenter_Factory implements Factory<CouponPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public CouponPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CouponPresenter get() {
    // Every call returns a new presenter, and no instance is cached here.
    return provideInstance(mDataManagerProvider);
  }

  public static CouponPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new CouponPresenter(mDataManagerProvider.get());
  }

  public static CouponPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new CouponPresenter_Factory(mDataManagerProvider);
  }

  public static CouponPresenter newCouponPresenter(DataManager mDataManager) {
    return new CouponPresenter(mDataManager);
  }
}
