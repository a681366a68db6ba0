/*
 * Fills an EventsActivity's presenter field. It holds a provider of EventsPresenter and, on each
 * injection, takes an instance from it and stores it through the base activity's injector.
 */
package com.galtarel.calixtina.ui.events;

import com.galtarel.calixtina.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsActivity_MembersInjector implements MembersInjector<EventsActivity> {
  private final Provider<EventsPresenter> mPresenterProvider;

  public EventsActivity_MembersInjector(Provider<EventsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EventsActivity> create(Provider<EventsPresenter> mPresenterProvider) {
    return new EventsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EventsActivity instance) {
    // Every call takes a new get() from the provider, so whether activities share a presenter
    // depends on how that provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
