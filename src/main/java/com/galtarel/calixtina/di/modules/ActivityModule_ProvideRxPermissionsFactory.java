/*
 * A provider for RxPermissions that calls ActivityModule.provideRxPermissions on every get(), with
 * no caching. If that method returns null, it throws with the message below.
 */
package com.galtarel.calixtina.di.modules;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  private final ActivityModule module;

  public ActivityModule_ProvideRxPermissionsFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(module);
  }

  public static RxPermissions provideInstance(ActivityModule module) {
    return proxyProvideRxPermissions(module);
  }

  public static ActivityModule_ProvideRxPermissionsFactory create(ActivityModule module) {
    return new ActivityModule_ProvideRxPermissionsFactory(module);
  }

  public static RxPermissions proxyProvideRxPermissions(ActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRxPermissions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
