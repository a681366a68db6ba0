/*
 * A provider for PreferencesHelper. Each get() calls AppModule.providePreferencesHelper, which
 * builds a new ImplPreferencesHelper, and rejects a null result. This factory caches nothing, so a
 * single shared instance comes only from a caching wrapper.
 */
package com.galtarel.calixtina.di.modules;

import com.galtarel.calixtina.data.local.prefs.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidePreferencesHelperFactory
    implements Factory<PreferencesHelper> {
  private final AppModule module;

  public AppModule_ProvidePreferencesHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PreferencesHelper get() {
    return provideInstance(module);
  }

  public static PreferencesHelper provideInstance(AppModule module) {
    return proxyProvidePreferencesHelper(module);
  }

  public static AppModule_ProvidePreferencesHelperFactory create(AppModule module) {
    return new AppModule_ProvidePreferencesHelperFactory(module);
  }

  /**
   * The only place the module method is called. checkNotNull turns a null return into an exception
   * with the message below.
   */
  public static PreferencesHelper proxyProvidePreferencesHelper(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providePreferencesHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
