/*
 * Injects MyRoutesActivity by taking a presenter from the provider on each injectMembers call and
 * storing it in the activity's inherited mPresenter through BaseActivity_MembersInjector.
 */
package com.galtarel.calixtina.ui.myroutes;

import com.galtarel.calixtina.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRoutesActivity_MembersInjector implements MembersInjector<MyRoutesActivity> {
  private final Provider<MyRoutesPresenter> mPresenterProvider;

  public MyRoutesActivity_MembersInjector(Provider<MyRoutesPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyRoutesActivity> create(
      Provider<MyRoutesPresenter> mPresenterProvider) {
    return new MyRoutesActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyRoutesActivity instance) {
    // Calls get() once per injection; whether that returns a fresh or a shared presenter depends
    // on the provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
