/*
 * Builds PlacePresenter instances for Dagger. get asks the DataManager provider and calls the
 * constructor, so each get returns a new presenter. The static helpers build one from a provider
 * or straight from a DataManager.
 */
package com.galtarel.calixtina.ui.places.single;

import com.galtarel.calixtina.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlacePresenter_Factory implements Factory<PlacePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public PlacePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public PlacePresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static PlacePresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new PlacePresenter(mDataManagerProvider.get());
  }

  /**
   * create only wraps the provider. No DataManager is requested until get is called.
   */
  public static PlacePresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new PlacePresenter_Factory(mDataManagerProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a DataManager.
   */
  public static PlacePresenter newPlacePresenter(DataManager mDataManager) {
    return new PlacePresenter(mDataManager);
  }
}
