/*
 * Assigns HomeHeaderView's view fields from views found by id inside the inflated header and wires
 * the optional buy-tickets click to onClickBuyTickets. ButterKnife.bind in HomeHeaderView.init
 * creates this binder. Each field lookup is required and fails when its view is missing or of the
 * wrong type, whereas the click view is looked up leniently. unbind nulls the fields and detaches
 * the click listener, and it may run only once.
 */
package com.galtarel.calixtina.ui.views.headers;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;
import com.galtarel.calixtina.R;

/**
 * Keeps the target until unbind, which uses its nullness to detect a second call.
 */
public class HomeHeaderView_ViewBinding implements Unbinder {
  private HomeHeaderView target;

  /**
   * Kept so that unbind can remove the click listener. It stays null when the layout has no
   * buy-tickets view.
   */
  private View clickBuyTickets;

  @UiThread
  public HomeHeaderView_ViewBinding(HomeHeaderView target) {
    // Uses the header itself as the root for the view lookups.
    this(target, target);
  }

  @UiThread
  public HomeHeaderView_ViewBinding(HomeHeaderView target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field when the id is missing or the view
    // has a different type.
    target.mSlider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'mSlider'", SliderLayout.class);
    target.mPileLayoutPlaces = Utils.findRequiredViewAsType(source, R.id.pileLayout, "field 'mPileLayoutPlaces'", RecyclerView.class);
    target.mLoadingSlider = Utils.findRequiredView(source, R.id.loading_slider, "field 'mLoadingSlider'");
    target.mLoadingPilePlaces = Utils.findRequiredView(source, R.id.loading_content_horizontal, "field 'mLoadingPilePlaces'");
    target.mPileLayoutPlacesSingles = Utils.findRequiredViewAsType(source, R.id.pileLayout_places, "field 'mPileLayoutPlacesSingles'", RecyclerView.class);
    target.mLoadingPilePlacesSingles = Utils.findRequiredView(source, R.id.loading_content_horizontal_places, "field 'mLoadingPilePlacesSingles'");
    target.mContainerPilePlaces = Utils.findRequiredView(source, R.id.content_horizontal_pile, "field 'mContainerPilePlaces'");
    target.mLoadingRecyclerPlaces = Utils.findRequiredView(source, R.id.loading_recycler_places_header, "field 'mLoadingRecyclerPlaces'");
    target.mRecyclerPlaces = Utils.findRequiredViewAsType(source, R.id.recycler_places_header, "field 'mRecyclerPlaces'", RecyclerView.class);
    target.mPileLayoutItineraries = Utils.findRequiredViewAsType(source, R.id.pileLayout_itineraries, "field 'mPileLayoutItineraries'", RecyclerView.class);
    target.mLoadingPileItineraries = Utils.findRequiredView(source, R.id.loading_content_horizontal_itineraries, "field 'mLoadingPileItineraries'");
    target.mContainerPileItineraries = Utils.findRequiredView(source, R.id.content_horizontal_pile_itineraries, "field 'mContainerPileItineraries'");
    View view;
    // A plain findViewById that returns null when the view is absent, which matches @Optional on
    // the click method.
    view = source.findViewById(R.id.click_buy_tickets);
    if (view != null) {
      clickBuyTickets = view;
      // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap
      // starts the browser intent once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBuyTickets();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call fails fast.
    this.target = null;

    target.mSlider = null;
    target.mPileLayoutPlaces = null;
    target.mLoadingSlider = null;
    target.mLoadingPilePlaces = null;
    target.mPileLayoutPlacesSingles = null;
    target.mLoadingPilePlacesSingles = null;
    target.mContainerPilePlaces = null;
    target.mLoadingRecyclerPlaces = null;
    target.mRecyclerPlaces = null;
    target.mPileLayoutItineraries = null;
    target.mLoadingPileItineraries = null;
    target.mContainerPileItineraries = null;

    // The listener is detached only if one was attached in the constructor.
    if (clickBuyTickets != null) {
      clickBuyTickets.setOnClickListener(null);
      clickBuyTickets = null;
    }
  }
}
