/*
 * Supplies fragments with presenters. A Builder takes the parent AppComponent, and each inject
 * method builds a presenter around the parent's DataManager and stores it in the fragment's
 * mPresenter through BaseFragment_MembersInjector. Presenters are not cached, so every inject
 * call, even a second one on the same fragment, creates a new presenter. The DataManager inside it
 * is whatever the parent's getDataManager returns at that moment.
 */
package com.galtarel.calixtina.di.components;

import com.galtarel.calixtina.di.modules.FragmentModule;
import com.galtarel.calixtina.ui.base.BaseFragment_MembersInjector;
import com.galtarel.calixtina.ui.coupons.CouponsFragment;
import com.galtarel.calixtina.ui.coupons.CouponsPresenter;
import com.galtarel.calixtina.ui.home.ContentListFragment;
import com.galtarel.calixtina.ui.home.ContentPresenter;
import com.galtarel.calixtina.ui.itineraries.single.ItineraryPresenter;
import com.galtarel.calixtina.ui.itineraries.single.ItineraryTabFragment;
import com.galtarel.calixtina.ui.map.MapPlacesFragment;
import com.galtarel.calixtina.ui.map.MapPlacesPresenter;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
  private AppComponent appComponent;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * If the parent's getDataManager returns null, checkNotNull throws with the given message before
   * any presenter is built. The other three presenter methods follow the same pattern.
   */
  private ContentPresenter getContentPresenter() {
    return new ContentPresenter(Preconditions.checkNotNull(
        appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private MapPlacesPresenter getMapPlacesPresenter() {
    return new MapPlacesPresenter(Preconditions.checkNotNull(
        appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ItineraryPresenter getItineraryPresenter() {
    return new ItineraryPresenter(Preconditions.checkNotNull(
        appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private CouponsPresenter getCouponsPresenter() {
    return new CouponsPresenter(Preconditions.checkNotNull(
        appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only the parent component is kept, and every binding the presenters need comes through it.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ContentListFragment contentListFragment) {
    injectContentListFragment(contentListFragment);
  }

  @Override
  public void inject(MapPlacesFragment mapPlacesFragment) {
    injectMapPlacesFragment(mapPlacesFragment);
  }

  @Override
  public void inject(ItineraryTabFragment itineraryTabFragment) {
    injectItineraryTabFragment(itineraryTabFragment);
  }

  @Override
  public void inject(CouponsFragment couponsFragment) {
    injectCouponsFragment(couponsFragment);
  }

  /**
   * Returns the instance so the call can be chained, although inject ignores the returned value.
   */
  private ContentListFragment injectContentListFragment(ContentListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getContentPresenter());
    return instance;
  }

  private MapPlacesFragment injectMapPlacesFragment(MapPlacesFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMapPlacesPresenter());
    return instance;
  }

  private ItineraryTabFragment injectItineraryTabFragment(ItineraryTabFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getItineraryPresenter());
    return instance;
  }

  private CouponsFragment injectCouponsFragment(CouponsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCouponsPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException when no parent component was given, because every presenter
     * needs the parent's DataManager.
     */
    public FragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Rejects null at once through checkNotNull instead of waiting for build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
