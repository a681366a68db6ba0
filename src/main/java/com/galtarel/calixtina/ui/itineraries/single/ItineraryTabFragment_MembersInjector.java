/*
 * Fills an ItineraryTabFragment's presenter from a Provider, and hands the actual field write to
 * the base fragment's injector.
 */
package com.galtarel.calixtina.ui.itineraries.single;

import com.galtarel.calixtina.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItineraryTabFragment_MembersInjector
    implements MembersInjector<ItineraryTabFragment> {
  private final Provider<ItineraryPresenter> mPresenterProvider;

  public ItineraryTabFragment_MembersInjector(
      Provider<ItineraryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ItineraryTabFragment> create(
      Provider<ItineraryPresenter> mPresenterProvider) {
    return new ItineraryTabFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ItineraryTabFragment instance) {
    // The provider is asked again on every injectMembers call, so injecting the same fragment
    // twice may assign a different presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
