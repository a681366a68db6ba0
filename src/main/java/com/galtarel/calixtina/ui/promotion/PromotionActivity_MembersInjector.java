/*
 * Sets PromotionActivity's manager field from a DataManager provider. injectMembers asks the
 * provider for an instance on each call and assigns it through injectManager, which can also be
 * called directly with an instance.
 */
package com.galtarel.calixtina.ui.promotion;

import com.galtarel.calixtina.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionActivity_MembersInjector implements MembersInjector<PromotionActivity> {
  private final Provider<DataManager> managerProvider;

  public PromotionActivity_MembersInjector(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<PromotionActivity> create(Provider<DataManager> managerProvider) {
    return new PromotionActivity_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(PromotionActivity instance) {
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(PromotionActivity instance, DataManager manager) {
    // A direct field write, so manager must not be private.
    instance.manager = manager;
  }
}
