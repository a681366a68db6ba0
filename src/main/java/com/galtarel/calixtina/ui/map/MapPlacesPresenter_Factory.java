/*
 * Builds MapPlacesPresenter instances for Dagger from a DataManager provider. get delegates to
 * provideInstance, which asks the provider for a DataManager and creates a new presenter on each
 * call; create wraps a provider, and newMapPlacesPresenter takes a DataManager directly.
 */
package com.galtarel.calixtina.ui.map;

import com.galtarel.calixtina.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapPlacesPresenter_Factory implements Factory<MapPlacesPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public MapPlacesPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MapPlacesPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static MapPlacesPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new MapPlacesPresenter(mDataManagerProvider.get());
  }

  public static MapPlacesPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new MapPlacesPresenter_Factory(mDataManagerProvider);
  }

  public static MapPlacesPresenter newMapPlacesPresenter(DataManager mDataManager) {
    return new MapPlacesPresenter(mDataManager);
  }
}
