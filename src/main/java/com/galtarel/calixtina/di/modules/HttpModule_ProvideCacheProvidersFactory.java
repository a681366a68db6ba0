/*
 * Wraps HttpModule.provideCacheProviders for Dagger. get() goes through provideInstance to the
 * static proxy, which calls the module method and rejects a null result. The factory stores no
 * instance, so each get() asks the module again.
 */
package com.galtarel.calixtina.di.modules;

import com.galtarel.calixtina.data.local.CacheProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_ProvideCacheProvidersFactory implements Factory<CacheProviders> {
  private final HttpModule module;

  public HttpModule_ProvideCacheProvidersFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public CacheProviders get() {
    return provideInstance(module);
  }

  public static CacheProviders provideInstance(HttpModule module) {
    return proxyProvideCacheProviders(module);
  }

  public static HttpModule_ProvideCacheProvidersFactory create(HttpModule module) {
    return new HttpModule_ProvideCacheProvidersFactory(module);
  }

  public static CacheProviders proxyProvideCacheProviders(HttpModule instance) {
    // A null return makes checkNotNull throw with this message rather than inject null.
    return Preconditions.checkNotNull(instance.provideCacheProviders(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
