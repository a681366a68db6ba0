/*
 * Gives a ContentListFragment its presenter for Dagger. create wraps the given provider, and each
 * injectMembers call takes a presenter from it and stores it through the base fragment's injector.
 */
package com.galtarel.calixtina.ui.home;

import com.galtarel.calixtina.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentListFragment_MembersInjector implements MembersInjector<ContentListFragment> {
  private final Provider<ContentPresenter> mPresenterProvider;

  public ContentListFragment_MembersInjector(Provider<ContentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContentListFragment> create(
      Provider<ContentPresenter> mPresenterProvider) {
    return new ContentListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ContentListFragment instance) {
    // Calls get once per injection; the provider decides whether that presenter is new or shared.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
