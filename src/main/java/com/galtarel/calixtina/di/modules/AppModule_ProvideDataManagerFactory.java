/*
 * A provider for DataManager that keeps the module and two upstream providers. On each get(), it
 * pulls an HttpHelper and a PreferencesHelper and passes them to AppModule.provideDataManager. It
 * holds no instance itself, so each get() makes a new DataManager unless the factory is wrapped in
 * a caching provider.
 */
package com.galtarel.calixtina.di.modules;

import com.galtarel.calixtina.data.DataManager;
import com.galtarel.calixtina.data.local.prefs.PreferencesHelper;
import com.galtarel.calixtina.data.remote.HttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public AppModule_ProvideDataManagerFactory(
      AppModule module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public DataManager get() {
    return provideInstance(module, httpHelperProvider, preferencesHelperProvider);
  }

  public static DataManager provideInstance(
      AppModule module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // Java evaluates arguments left to right, so HttpHelper is requested before PreferencesHelper.
    // On first use, either get() may build its own dependency chain.
    return proxyProvideDataManager(module, httpHelperProvider.get(), preferencesHelperProvider.get());
  }

  public static AppModule_ProvideDataManagerFactory create(
      AppModule module,
      Provider<HttpHelper> httpHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new AppModule_ProvideDataManagerFactory(module, httpHelperProvider, preferencesHelperProvider);
  }

  /**
   * Throws with the message below if the module method returns null.
   */
  public static DataManager proxyProvideDataManager(
      AppModule instance,
      HttpHelper httpHelper,
      PreferencesHelper preferencesHelper) {
    return Preconditions.checkNotNull(
        instance.provideDataManager(httpHelper, preferencesHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
