/*
 * Fills in a MapPlacesFragment's dependencies for Dagger: injectMembers takes a presenter from the
 * provider and stores it in mPresenter through the base fragment's injector, ready for the
 * fragment to use later.
 */
package com.galtarel.calixtina.ui.map;

import com.galtarel.calixtina.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapPlacesFragment_MembersInjector implements MembersInjector<MapPlacesFragment> {
  private final Provider<MapPlacesPresenter> mPresenterProvider;

  public MapPlacesFragment_MembersInjector(Provider<MapPlacesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MapPlacesFragment> create(
      Provider<MapPlacesPresenter> mPresenterProvider) {
    return new MapPlacesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MapPlacesFragment instance) {
    // A presenter is requested on every injection; whether it is shared depends on the provider's
    // scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
