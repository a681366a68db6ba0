/*
 * Dagger members injector for the activity. It holds a provider of the presenter, and on each
 * injectMembers call it gets a presenter from that provider and passes it to the base activity's
 * injector, which sets the mPresenter field.
 */
package com.galtarel.calixtina.ui.mynotifications;

import com.galtarel.calixtina.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyNotificationsActivity_MembersInjector implements MembersInjector<MyNotificationsActivity> {
  private final Provider<MyNotificationsPresenter> mPresenterProvider;

  public MyNotificationsActivity_MembersInjector(Provider<MyNotificationsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyNotificationsActivity> create(
      Provider<MyNotificationsPresenter> mPresenterProvider) {
    return new MyNotificationsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyNotificationsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
