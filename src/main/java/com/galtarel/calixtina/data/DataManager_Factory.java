/*
 * Builds DataManager instances for dependency injection from two providers, one for the HTTP
 * helper and one for the preferences helper. get forwards to the static provideInstance, which
 * asks each provider for an instance and passes both to the constructor; create wraps a pair of
 * providers in a new factory, and newDataManager skips providers when the two helpers are already
 * at hand.
 */
package com.galtarel.calixtina.data;

import com.galtarel.calixtina.data.local.prefs.PreferencesHelper;
import com.galtarel.calixtina.data.remote.HttpHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public DataManager_Factory(
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.httpHelperProvider = httpHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DataManager get() {
    // Nothing is cached, so each get call yields a new DataManager and queries both providers
    // again.
    return provideInstance(httpHelperProvider, preferencesHelperProvider);
  }

  public static DataManager provideInstance(
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // Arguments are evaluated left to right, so the HTTP helper provider is queried before the
    // preferences one.
    return new DataManager(httpHelperProvider.get(), preferencesHelperProvider.get());
  }

  public static DataManager_Factory create(
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new DataManager_Factory(httpHelperProvider, preferencesHelperProvider);
  }

  public static DataManager newDataManager(
      HttpHelper httpHelper, PreferencesHelper preferencesHelper) {
    return new DataManager(httpHelper, preferencesHelper);
  }
}
