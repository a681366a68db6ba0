/*
 * Sets the presenter on a CouponsFragment. On each call, injectMembers takes a value from the
 * provider and passes it to BaseFragment_MembersInjector.injectMPresenter, so the fragment gets
 * whatever presenter the provider is bound to.
 */
package com.galtarel.calixtina.ui.coupons;

import com.galtarel.calixtina.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponsFragment_MembersInjector implements MembersInjector<CouponsFragment> {
  private final Provider<CouponsPresenter> mPresenterProvider;

  public CouponsFragment_MembersInjector(Provider<CouponsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponsFragment> create(Provider<CouponsPresenter> mPresenterProvider) {
    return new CouponsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
