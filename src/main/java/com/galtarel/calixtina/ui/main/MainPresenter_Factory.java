/*
 * Builds MainPresenter for Dagger. get pulls a fresh DataManager, RxLocation and RxPermissions
 * from the providers on each call, so each call returns a new presenter. create wraps the three
 * providers, and newMainPresenter builds a presenter from instances the caller already holds.
 */
package com.galtarel.calixtina.ui.main;

import com.patloew.rxlocation.RxLocation;
import com.galtarel.calixtina.data.DataManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<RxLocation> rxLocationProvider;

  private final Provider<RxPermissions> rxPermissionsProvider;

  public MainPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<RxLocation> rxLocationProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.rxLocationProvider = rxLocationProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(dataManagerProvider, rxLocationProvider, rxPermissionsProvider);
  }

  public static MainPresenter provideInstance(
      Provider<DataManager> dataManagerProvider,
      Provider<RxLocation> rxLocationProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    // Provider.get is called in constructor-argument order: DataManager, then RxLocation, then
    // RxPermissions.
    return new MainPresenter(
        dataManagerProvider.get(), rxLocationProvider.get(), rxPermissionsProvider.get());
  }

  public static MainPresenter_Factory create(
      Provider<DataManager> dataManagerProvider,
      Provider<RxLocation> rxLocationProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    return new MainPresenter_Factory(
        dataManagerProvider, rxLocationProvider, rxPermissionsProvider);
  }

  /**
   * Bypasses the providers entirely.
   */
  public static MainPresenter newMainPresenter(
      DataManager dataManager, RxLocation rxLocation, RxPermissions rxPermissions) {
    return new MainPresenter(dataManager, rxLocation, rxPermissions);
  }
}
