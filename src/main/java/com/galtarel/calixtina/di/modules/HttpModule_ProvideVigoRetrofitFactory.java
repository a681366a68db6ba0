/*
 * Produces the Retrofit qualified as @VigoUrl. On each get() it pulls a Retrofit.Builder and an
 * OkHttpClient from their providers. It passes both to HttpModule.provideVigoRetrofit and checks
 * the result for null. It depends on two other providers, and the module method sets the base URL
 * to CalixtinaService.HOST.
 */
package com.galtarel.calixtina.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpModule_ProvideVigoRetrofitFactory implements Factory<Retrofit> {
  private final HttpModule module;

  /**
   * Supplies the Retrofit.Builder that createRetrofit configures with base URL, client and
   * adapters.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  /**
   * Supplies the client; obtaining it may run HttpModule_ProvideClientFactory's chain.
   */
  private final Provider<OkHttpClient> clientProvider;

  public HttpModule_ProvideVigoRetrofitFactory(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, clientProvider);
  }

  public static Retrofit provideInstance(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    // Java evaluates the arguments left to right, so the builder is fetched before the client.
    return proxyProvideVigoRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static HttpModule_ProvideVigoRetrofitFactory create(HttpModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider) {
    return new HttpModule_ProvideVigoRetrofitFactory(module, builderProvider, clientProvider);
  }

  public static Retrofit proxyProvideVigoRetrofit(HttpModule instance, Retrofit.Builder builder,
      OkHttpClient okHttpClient) {
    // A null Retrofit from the module throws with this message.
    return Preconditions.checkNotNull(instance.provideVigoRetrofit(builder, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
