/*
 * Dagger factory for the presenter. Each get call takes a DataManager from the stored provider and
 * builds a new presenter, so no instance is reused. The static helpers either create the factory
 * from a provider or build a presenter directly from a given DataManager.
 */
package com.galtarel.calixtina.ui.mynotifications;

import com.galtarel.calixtina.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyNotificationsPresenter_Factory implements Factory<MyNotificationsPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public MyNotificationsPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MyNotificationsPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static MyNotificationsPresenter provideInstance(
      Provider<DataManager> mDataManagerProvider) {
    return new MyNotificationsPresenter(mDataManagerProvider.get());
  }

  public static MyNotificationsPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new MyNotificationsPresenter_Factory(mDataManagerProvider);
  }

  public static MyNotificationsPresenter newMyNotificationsPresenter(DataManager dataManager) {
    return new MyNotificationsPresenter(dataManager);
  }
}
