/*
 * Builds ItineraryPresenter objects for dependency injection: get() takes a DataManager from the
 * held Provider and passes it to the presenter constructor. The static helpers do the same
 * construction, either from a Provider or from a DataManager the caller already has.
 */
package com.galtarel.calixtina.ui.itineraries.single;

import com.galtarel.calixtina.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItineraryPresenter_Factory implements Factory<ItineraryPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ItineraryPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ItineraryPresenter get() {
    // Each get() builds a new presenter, but the DataManager it receives is whatever its provider
    // returns, which may be shared.
    return provideInstance(mDataManagerProvider);
  }

  public static ItineraryPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new ItineraryPresenter(mDataManagerProvider.get());
  }

  public static ItineraryPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new ItineraryPresenter_Factory(mDataManagerProvider);
  }

  public static ItineraryPresenter newItineraryPresenter(DataManager mDataManager) {
    return new ItineraryPresenter(mDataManager);
  }
}
