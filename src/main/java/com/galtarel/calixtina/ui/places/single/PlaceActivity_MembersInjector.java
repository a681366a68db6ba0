/*
 * Injects a PlacePresenter into PlaceActivity by handing it to
 * BaseActivity_MembersInjector.injectMPresenter, so the presenter is set through the base
 * activity's injector.
 */
package com.galtarel.calixtina.ui.places.single;

import com.galtarel.calixtina.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceActivity_MembersInjector implements MembersInjector<PlaceActivity> {
  private final Provider<PlacePresenter> mPresenterProvider;

  public PlaceActivity_MembersInjector(Provider<PlacePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlaceActivity> create(
      Provider<PlacePresenter> mPresenterProvider) {
    return new PlaceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlaceActivity instance) {
    // One presenter is taken from the provider per injection. If that provider is a
    // PlacePresenter_Factory, each injection gets a newly built PlacePresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
