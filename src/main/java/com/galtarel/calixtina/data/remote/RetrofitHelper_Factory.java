/*
 * Builds RetrofitHelper instances for Dagger from three providers: the API service, the cache
 * providers and the shared preferences. get() hands the stored providers to provideInstance, which
 * resolves each one only at that moment and passes the results to the constructor. create is the
 * static way to wrap providers into a factory, while newRetrofitHelper skips providers and builds
 * from values the caller has already resolved.
 */
package com.galtarel.calixtina.data.remote;

import android.content.SharedPreferences;

import com.galtarel.calixtina.data.local.CacheProviders;
import com.galtarel.calixtina.data.remote.apis.CalixtinaService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
  private final Provider<CalixtinaService> calixtinaServiceProvider;

  private final Provider<CacheProviders> cacheProvidersProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RetrofitHelper_Factory(
      Provider<CalixtinaService> calixtinaServiceProvider,
      Provider<CacheProviders> cacheProvidersProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.calixtinaServiceProvider = calixtinaServiceProvider;
    this.cacheProvidersProvider = cacheProvidersProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RetrofitHelper get() {
    // Every call builds a new RetrofitHelper. Whether its three dependencies are shared between
    // calls depends only on how each provider is scoped.
    return provideInstance(calixtinaServiceProvider, cacheProvidersProvider, sharedPreferencesProvider);
  }

  public static RetrofitHelper provideInstance(
      Provider<CalixtinaService> calixtinaServiceProvider,
      Provider<CacheProviders> cacheProvidersProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The argument order must match the RetrofitHelper constructor: service, then cache providers,
    // then preferences. Swapping two of them would no longer type-check.
    return new RetrofitHelper(
        calixtinaServiceProvider.get(),
        cacheProvidersProvider.get(),
        sharedPreferencesProvider.get());
  }

  public static RetrofitHelper_Factory create(
      Provider<CalixtinaService> calixtinaServiceProvider,
      Provider<CacheProviders> cacheProvidersProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RetrofitHelper_Factory(calixtinaServiceProvider, cacheProvidersProvider, sharedPreferencesProvider);
  }

  public static RetrofitHelper newRetrofitHelper(CalixtinaService calixtinaService,
      CacheProviders cacheProviders, SharedPreferences sharedPreferences) {
    return new RetrofitHelper(calixtinaService, cacheProviders, sharedPreferences);
  }
}
