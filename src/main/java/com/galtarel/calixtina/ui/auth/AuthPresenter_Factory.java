/*
 * Builds AuthPresenter instances for injection. get and provideInstance create a new presenter on
 * every call from the DataManager the provider supplies, while newAuthPresenter takes a
 * DataManager directly.
 */
package com.galtarel.calixtina.ui.auth;

import com.galtarel.calixtina.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthPresenter_Factory implements Factory<AuthPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AuthPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public AuthPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static AuthPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    // Nothing is cached, so each get builds another presenter from the provider's current
    // DataManager.
    return new AuthPresenter(mDataManagerProvider.get());
  }

  public static AuthPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new AuthPresenter_Factory(mDataManagerProvider);
  }

  public static AuthPresenter newAuthPresenter(DataManager mDataManager) {
    return new AuthPresenter(mDataManager);
  }
}
