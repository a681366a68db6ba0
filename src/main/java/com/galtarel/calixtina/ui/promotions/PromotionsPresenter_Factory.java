/*
 * Builds PromotionsPresenter instances. get and provideInstance take a DataManager from the
 * provider on each call and pass it to the constructor, while newPromotionsPresenter takes one
 * directly. Nothing is cached here, so every get returns a new presenter.
 */
package com.galtarel.calixtina.ui.promotions;

import com.galtarel.calixtina.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionsPresenter_Factory implements Factory<PromotionsPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public PromotionsPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public PromotionsPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static PromotionsPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    return new PromotionsPresenter(mDataManagerProvider.get());
  }

  public static PromotionsPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new PromotionsPresenter_Factory(mDataManagerProvider);
  }

  public static PromotionsPresenter newPromotionsPresenter(DataManager dataManager) {
    return new PromotionsPresenter(dataManager);
  }
}
