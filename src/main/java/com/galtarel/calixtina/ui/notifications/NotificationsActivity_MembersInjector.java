/*
 * Fills NotificationsActivity's manager field from a DataManager provider when injectMembers runs.
 * The static injectManager lets the field be set directly without a provider.
 */
package com.galtarel.calixtina.ui.notifications;

import com.galtarel.calixtina.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsActivity_MembersInjector implements MembersInjector<NotificationsActivity> {
  private final Provider<DataManager> managerProvider;

  public NotificationsActivity_MembersInjector(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<NotificationsActivity> create(
      Provider<DataManager> managerProvider) {
    return new NotificationsActivity_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(NotificationsActivity instance) {
    // The provider is asked once per injection. Whether that yields a shared or a new DataManager
    // depends on how the provider is scoped.
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(NotificationsActivity instance, DataManager manager) {
    // This writes a package-private field, which only works because this class sits in the
    // activity's package.
    instance.manager = manager;
  }
}
