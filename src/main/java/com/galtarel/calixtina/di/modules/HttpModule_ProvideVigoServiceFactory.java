/*
 * Creates CalixtinaService for Dagger from the Retrofit its provider returns. get() →
 * provideInstance fetches the Retrofit, and proxyProvideVigoService calls
 * HttpModule.provideVigoService, which calls retrofit.create. A null service throws. Nothing is
 * cached in this class, so each get() repeats the whole chain.
 */
package com.galtarel.calixtina.di.modules;

import com.galtarel.calixtina.data.remote.apis.CalixtinaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HttpModule_ProvideVigoServiceFactory implements Factory<CalixtinaService> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideVigoServiceFactory(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CalixtinaService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CalixtinaService provideInstance(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit is requested only when a service is requested.
    return proxyProvideVigoService(module, retrofitProvider.get());
  }

  public static HttpModule_ProvideVigoServiceFactory create(HttpModule module,
      Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideVigoServiceFactory(module, retrofitProvider);
  }

  public static CalixtinaService proxyProvideVigoService(HttpModule instance, Retrofit retrofit) {
    // A null service from the module throws here with this message.
    return Preconditions.checkNotNull(instance.provideVigoService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
