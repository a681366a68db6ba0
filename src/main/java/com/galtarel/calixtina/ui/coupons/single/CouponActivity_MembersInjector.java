/*
 * Dagger members injector for CouponActivity. injectMembers asks the provider for a
 * CouponPresenter on every call and sets it as the activity's presenter through
 * BaseActivity_MembersInjector. create and the constructor only keep the provider.
 */
package com.galtarel.calixtina.ui.coupons.single;

import com.galtarel.calixtina.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponActivity_MembersInjector implements MembersInjector<CouponActivity> {
  private final Provider<CouponPresenter> mPresenterProvider;

  public CouponActivity_MembersInjector(Provider<CouponPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponActivity> create(
      Provider<CouponPresenter> mPresenterProvider) {
    return new CouponActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
