/*
 * A provider for the CalixtinaApp binding. get() calls AppModule.provideApplicationContext every
 * time, with no caching of its own, and throws if that returns null. The result is memoized only
 * when this factory is wrapped, as DaggerAppComponent does with DoubleCheck.
 */
package com.galtarel.calixtina.di.modules;

import com.galtarel.calixtina.app.CalixtinaApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory
    implements Factory<CalixtinaApp> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CalixtinaApp get() {
    return provideInstance(module);
  }

  public static CalixtinaApp provideInstance(AppModule module) {
    return proxyProvideApplicationContext(module);
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  /**
   * get() and provideInstance both use this static path. If the module holds a null application,
   * it shows up here as an exception.
   */
  public static CalixtinaApp proxyProvideApplicationContext(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
