/*
 * Builds NewsPresenter instances for injection. get and provideInstance take a data manager from
 * the provider on each call and construct a new presenter. create wraps a provider in a factory,
 * and newNewsPresenter builds a presenter from a manager already at hand.
 */
package com.galtarel.calixtina.ui.news;

import com.galtarel.calixtina.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public NewsPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public NewsPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static NewsPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new NewsPresenter(mDataManagerProvider.get());
  }

  public static NewsPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new NewsPresenter_Factory(mDataManagerProvider);
  }

  public static NewsPresenter newNewsPresenter(DataManager dataManager) {
    return new NewsPresenter(dataManager);
  }
}
