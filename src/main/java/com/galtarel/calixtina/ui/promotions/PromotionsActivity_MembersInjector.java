/*
 * Fills a PromotionsActivity's presenter field. Each injectMembers call asks the provider for a
 * PromotionsPresenter and hands it to the base activity's injector. Whether instances are shared
 * therefore depends on the provider passed to create or the constructor.
 */
package com.galtarel.calixtina.ui.promotions;

import com.galtarel.calixtina.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionsActivity_MembersInjector implements MembersInjector<PromotionsActivity> {
  private final Provider<PromotionsPresenter> mPresenterProvider;

  public PromotionsActivity_MembersInjector(Provider<PromotionsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PromotionsActivity> create(
      Provider<PromotionsPresenter> mPresenterProvider) {
    return new PromotionsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PromotionsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
