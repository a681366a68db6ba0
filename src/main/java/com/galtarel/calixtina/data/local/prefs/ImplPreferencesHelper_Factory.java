/*
 * Dagger factory for the preferences helper: get() and both static methods build a new
 * ImplPreferencesHelper on every call, while create() returns one shared stateless factory
 * instance.
 */
package com.galtarel.calixtina.data.local.prefs;

import dagger.internal.Factory;

public final class ImplPreferencesHelper_Factory implements Factory<ImplPreferencesHelper> {
  private static final ImplPreferencesHelper_Factory INSTANCE = new ImplPreferencesHelper_Factory();

  @Override
  public ImplPreferencesHelper get() {
    return provideInstance();
  }

  public static ImplPreferencesHelper provideInstance() {
    return new ImplPreferencesHelper();
  }

  public static ImplPreferencesHelper_Factory create() {
    return INSTANCE;
  }

  public static ImplPreferencesHelper newImplPreferencesHelper() {
    return new ImplPreferencesHelper();
  }
}
