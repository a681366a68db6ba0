/*
 * Dagger factory for ContentPresenter that builds a fresh presenter on each get by pulling a
 * DataManager from the provider; the static methods build one from a provider or directly from a
 * DataManager.
 */
package com.galtarel.calixtina.ui.home;

import com.galtarel.calixtina.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentPresenter_Factory implements Factory<ContentPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ContentPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ContentPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static ContentPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    // Provider.get is called on each creation, so the presenter gets whatever DataManager the
    // provider supplies at that moment.
    return new ContentPresenter(mDataManagerProvider.get());
  }

  public static ContentPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new ContentPresenter_Factory(mDataManagerProvider);
  }

  public static ContentPresenter newContentPresenter(DataManager dataManager) {
    return new ContentPresenter(dataManager);
  }
}
