/*
 * Sets NewSingleActivity's manager field. injectMembers takes a value from the provider on each
 * call and passes it to injectManager, which writes the field directly. For that write to compile,
 * the field must stay non-private and in this package.
 */
package com.galtarel.calixtina.ui.news.single;

import com.galtarel.calixtina.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewSingleActivity_MembersInjector implements MembersInjector<NewSingleActivity> {
  private final Provider<DataManager> managerProvider;

  public NewSingleActivity_MembersInjector(Provider<DataManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<NewSingleActivity> create(Provider<DataManager> managerProvider) {
    return new NewSingleActivity_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(NewSingleActivity instance) {
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(NewSingleActivity instance, DataManager manager) {
    instance.manager = manager;
  }
}
