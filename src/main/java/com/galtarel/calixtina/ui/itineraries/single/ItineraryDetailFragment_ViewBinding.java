/*
 * Binds the views of an itinerary detail layout to fields of an ItineraryDetailFragment, wires two
 * click handlers, and later releases them. The constructor looks up each view by id under the
 * source view. It keeps the two clickable views so unbind can detach their listeners. unbind nulls
 * the fragment's fields and works only once; a second call throws.
 */
package com.galtarel.calixtina.ui.itineraries.single;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galtarel.calixtina.R;

public class ItineraryDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it, and a null value marks the bindings as already cleared.
   */
  private ItineraryDetailFragment target;

  /**
   * Kept only so unbind can remove the listener set on the add-route button.
   */
  private View fabAddRouteView;

  private View shareView;

  @UiThread
  public ItineraryDetailFragment_ViewBinding(final ItineraryDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type; the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_single, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_toolbar, "field 'mImage'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_single_title, "field 'mTextTitle'", TextView.class);
    target.mTextDescription = Utils.findRequiredViewAsType(source, R.id.text_single_itinerary_description, "field 'mTextDescription'", TextView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count_places, "field 'mTextCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_add_route, "field 'mFabAddRoute' and method 'onClickAddRoute'");
    target.mFabAddRoute = Utils.castView(view, R.id.fab_add_route, "field 'mFabAddRoute'", FloatingActionButton.class);
    fabAddRouteView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap runs onClickAddRoute once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddRoute();
      }
    });
    target.mFabMenu = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'mFabMenu'", FloatingActionMenu.class);
    target.buttonCta = Utils.findRequiredViewAsType(source, R.id.button_item_cta, "field 'buttonCta'", Button.class);
    // The share button gets only a listener; no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the guard catch a repeated call before any state changes.
    ItineraryDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbar = null;
    target.mImage = null;
    target.mTextTitle = null;
    target.mTextDescription = null;
    target.mTextCount = null;
    target.mFabAddRoute = null;
    target.mFabMenu = null;
    target.buttonCta = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment.
    fabAddRouteView.setOnClickListener(null);
    fabAddRouteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
