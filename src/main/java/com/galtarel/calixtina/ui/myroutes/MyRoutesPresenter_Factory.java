/*
 * Builds MyRoutesPresenter instances for injection from a DataManager provider. get() asks the
 * provider anew on every call and returns a fresh presenter, while newMyRoutesPresenter takes a
 * DataManager directly without a provider.
 */
package com.galtarel.calixtina.ui.myroutes;

import com.galtarel.calixtina.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRoutesPresenter_Factory implements Factory<MyRoutesPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public MyRoutesPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MyRoutesPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  /**
   * Nothing is cached here, so two get() calls give two presenters.
   */
  public static MyRoutesPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new MyRoutesPresenter(mDataManagerProvider.get());
  }

  public static MyRoutesPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new MyRoutesPresenter_Factory(mDataManagerProvider);
  }

  public static MyRoutesPresenter newMyRoutesPresenter(DataManager dataManager) {
    return new MyRoutesPresenter(dataManager);
  }
}
