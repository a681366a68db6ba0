/*
 * Fills a BeaconFromPushActivity's manager field. injectMembers asks the provider for a
 * DataManager on each call and assigns it through injectManager, which can also be called directly
 * with an instance that already exists. The field is package-visible, which lets this class assign
 * it directly.
 */
package com.galtarel.calixtina.ui.push;

import com.galtarel.calixtina.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BeaconFromPushActivity_MembersInjector implements MembersInjector<BeaconFromPushActivity> {
  private final Provider<DataManager> managerProvider;

  public BeaconFromPushActivity_MembersInjector(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<BeaconFromPushActivity> create(
      Provider<DataManager> managerProvider) {
    return new BeaconFromPushActivity_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(BeaconFromPushActivity instance) {
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(BeaconFromPushActivity instance, DataManager manager) {
    instance.manager = manager;
  }
}
