/*
 * Delivers the language SharedPreferences from HttpModule.provideLangPreferences. Each get()
 * passes through provideInstance and the static proxy, which calls the module and throws if it
 * returns null. create() and the constructor only store the module.
 */
package com.galtarel.calixtina.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpModule_ProvideLangPreferencesFactory implements Factory<SharedPreferences> {
  private final HttpModule module;

  public HttpModule_ProvideLangPreferencesFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(HttpModule module) {
    return proxyProvideLangPreferences(module);
  }

  public static HttpModule_ProvideLangPreferencesFactory create(HttpModule module) {
    return new HttpModule_ProvideLangPreferencesFactory(module);
  }

  public static SharedPreferences proxyProvideLangPreferences(HttpModule instance) {
    // checkNotNull turns a null preferences object into an exception carrying this message.
    return Preconditions.checkNotNull(instance.provideLangPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
