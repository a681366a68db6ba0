/*
 * Creates EventsPresenter instances for injection: each get() pulls a DataManager from its
 * provider and constructs a new presenter. Static helpers build the factory, or a presenter from a
 * given DataManager.
 */
package com.galtarel.calixtina.ui.events;

import com.galtarel.calixtina.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsPresenter_Factory implements Factory<EventsPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public EventsPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public EventsPresenter get() {
    return provideInstance(mDataManagerProvider);
  }

  public static EventsPresenter provideInstance(Provider<DataManager> mDataManagerProvider) {
    // Nothing is cached here, so every call returns a separate presenter.
    return new EventsPresenter(mDataManagerProvider.get());
  }

  public static EventsPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new EventsPresenter_Factory(mDataManagerProvider);
  }

  public static EventsPresenter newEventsPresenter(DataManager dataManager) {
    return new EventsPresenter(dataManager);
  }
}
