/*
 * Fills QRActivity's injected DataManager field. injectMembers asks the provider for a value and
 * hands it to injectManager, which assigns the package-visible field directly, so
 * QRActivity.manager has to stay non-private.
 */
package com.galtarel.calixtina.ui.qr;

import com.galtarel.calixtina.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRActivity_MembersInjector implements MembersInjector<QRActivity> {
  private final Provider<DataManager> managerProvider;

  public QRActivity_MembersInjector(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<QRActivity> create(Provider<DataManager> managerProvider) {
    return new QRActivity_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(QRActivity instance) {
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(QRActivity instance, DataManager manager) {
    instance.manager = manager;
  }
}
