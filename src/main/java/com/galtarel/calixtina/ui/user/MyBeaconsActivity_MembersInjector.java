/*
 * Injects MyBeaconsActivity by taking a presenter from the provider and passing it to the base
 * activity's presenter injection.
 */
package com.galtarel.calixtina.ui.user;

import com.galtarel.calixtina.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBeaconsActivity_MembersInjector implements MembersInjector<MyBeaconsActivity> {
  private final Provider<MyBeaconsPresenter> mPresenterProvider;

  public MyBeaconsActivity_MembersInjector(Provider<MyBeaconsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyBeaconsActivity> create(
      Provider<MyBeaconsPresenter> mPresenterProvider) {
    return new MyBeaconsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyBeaconsActivity instance) {
    // get is called on each injection, so whether presenters are shared depends on the provider's
    // scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
