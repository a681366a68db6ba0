/*
 * A provider for RxLocation that calls AppModule.provideRxLocation on each get() and throws if it
 * returns null. It needs nothing beyond the module.
 */
package com.galtarel.calixtina.di.modules;

import com.patloew.rxlocation.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRxLocationFactory
    implements Factory<RxLocation> {
  private final AppModule module;

  public AppModule_ProvideRxLocationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxLocation get() {
    return provideInstance(module);
  }

  public static RxLocation provideInstance(AppModule module) {
    return proxyProvideRxLocation(module);
  }

  public static AppModule_ProvideRxLocationFactory create(AppModule module) {
    return new AppModule_ProvideRxLocationFactory(module);
  }

  /**
   * Each call builds a new RxLocation from the module's stored application. This factory keeps no
   * instance.
   */
  public static RxLocation proxyProvideRxLocation(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRxLocation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
