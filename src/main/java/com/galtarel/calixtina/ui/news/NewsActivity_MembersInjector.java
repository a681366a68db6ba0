/*
 * Supplies a NewsActivity with its presenter. Each injectMembers call takes a value from the
 * provider and hands it to the base activity's presenter injection, so whether instances are
 * shared depends on the provider.
 */
package com.galtarel.calixtina.ui.news;

import com.galtarel.calixtina.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsActivity_MembersInjector implements MembersInjector<NewsActivity> {
  private final Provider<NewsPresenter> mPresenterProvider;

  public NewsActivity_MembersInjector(Provider<NewsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NewsActivity> create(
      Provider<NewsPresenter> mPresenterProvider) {
    return new NewsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NewsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
