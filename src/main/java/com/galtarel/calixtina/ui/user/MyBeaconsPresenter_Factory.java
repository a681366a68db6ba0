/*
 * Creates MyBeaconsPresenter instances for dependency injection, either from a DataManager
 * provider or from a DataManager passed in directly.
 */
package com.galtarel.calixtina.ui.user;

import com.galtarel.calixtina.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyBeaconsPresenter_Factory implements Factory<MyBeaconsPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public MyBeaconsPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MyBeaconsPresenter get() {
    // Each call builds a new presenter around the DataManager the provider returns at that moment.
    return provideInstance(mDataManagerProvider);
  }

  public static MyBeaconsPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new MyBeaconsPresenter(mDataManagerProvider.get());
  }

  public static MyBeaconsPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new MyBeaconsPresenter_Factory(mDataManagerProvider);
  }

  public static MyBeaconsPresenter newMyBeaconsPresenter(DataManager dataManager) {
    // Skips the provider when the caller already has a DataManager.
    return new MyBeaconsPresenter(dataManager);
  }
}
