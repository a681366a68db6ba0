/*
 * Fills in a MyCouponsActivity's presenter from a provider, through the base class's injection
 * helper.
 */
package com.galtarel.calixtina.ui.mycoupons;

import com.galtarel.calixtina.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCouponsActivity_MembersInjector implements MembersInjector<MyCouponsActivity> {
  private final Provider<MyCouponsPresenter> mPresenterProvider;

  public MyCouponsActivity_MembersInjector(
      Provider<MyCouponsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static shortcut to the constructor.
   */
  public static MembersInjector<MyCouponsActivity> create(
      Provider<MyCouponsPresenter> mPresenterProvider) {
    return new MyCouponsActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Asks the provider on every call, so whether activities share one presenter depends on the
   * provider's scope.
   */
  @Override
  public void injectMembers(MyCouponsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
