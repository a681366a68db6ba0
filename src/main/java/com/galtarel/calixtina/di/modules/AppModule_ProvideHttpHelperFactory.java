/*
 * A provider for HttpHelper that stores the module plus providers for the API service, the cache
 * providers and the language SharedPreferences. On each get(), it resolves all three and hands
 * them to AppModule.provideHttpHelper. It creates a new helper on every call, so the helper is
 * shared only when a caching wrapper is added, such as DoubleCheck in DaggerAppComponent.
 */
package com.galtarel.calixtina.di.modules;

import android.content.SharedPreferences;

import com.galtarel.calixtina.data.local.CacheProviders;
import com.galtarel.calixtina.data.remote.HttpHelper;
import com.galtarel.calixtina.data.remote.apis.CalixtinaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
  private final AppModule module;

  private final Provider<CalixtinaService> calixtinaServiceProvider;

  private final Provider<CacheProviders> cacheProvidersProvider;

  /**
   * In DaggerAppComponent, this is fed by HttpModule's language preferences provider.
   */
  private final Provider<SharedPreferences> langSharedPreferencesProvider;

  public AppModule_ProvideHttpHelperFactory(
      AppModule module,
      Provider<CalixtinaService> calixtinaServiceProvider,
      Provider<CacheProviders> cacheProvidersProvider,
      Provider<SharedPreferences> langSharedPreferencesProvider) {
    this.module = module;
    this.calixtinaServiceProvider = calixtinaServiceProvider;
    this.cacheProvidersProvider = cacheProvidersProvider;
    this.langSharedPreferencesProvider = langSharedPreferencesProvider;
  }

  @Override
  public HttpHelper get() {
    return provideInstance(
        module, calixtinaServiceProvider, cacheProvidersProvider, langSharedPreferencesProvider);
  }

  public static HttpHelper provideInstance(
      AppModule module,
      Provider<CalixtinaService> calixtinaServiceProvider,
      Provider<CacheProviders> cacheProvidersProvider,
      Provider<SharedPreferences> langSharedPreferencesProvider) {
    // Arguments are evaluated left to right: first the service, then the cache providers, then the
    // preferences. If an earlier get() fails, the later ones never run.
    return proxyProvideHttpHelper(
        module,
        calixtinaServiceProvider.get(),
        cacheProvidersProvider.get(),
        langSharedPreferencesProvider.get());
  }

  public static AppModule_ProvideHttpHelperFactory create(
      AppModule module,
      Provider<CalixtinaService> calixtinaServiceProvider,
      Provider<CacheProviders> cacheProvidersProvider,
      Provider<SharedPreferences> langSharedPreferencesProvider) {
    return new AppModule_ProvideHttpHelperFactory(
        module, calixtinaServiceProvider, cacheProvidersProvider, langSharedPreferencesProvider);
  }

  /**
   * A null HttpHelper from the module becomes an exception here instead of reaching callers.
   */
  public static HttpHelper proxyProvideHttpHelper(
      AppModule instance,
      CalixtinaService calixtinaService,
      CacheProviders cacheProviders,
      SharedPreferences langPreferences) {
    return Preconditions.checkNotNull(
        instance.provideHttpHelper(calixtinaService, cacheProviders, langPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
