/*
 * Connects PlaceActivity to its layout. It looks up thirteen views by id into the activity's
 * fields and hooks seven views to the activity's click methods. Each clicked view is kept in its
 * own field so unbind can detach its listener. Every lookup is required, so a missing id or a
 * wrong view type throws while the binding is built. unbind clears the same fields and listeners
 * and may run only once.
 */
package com.galtarel.calixtina.ui.places.single;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galtarel.calixtina.R;
import com.zallanex.daynighttogglebutton.DayNightToggleButton;

public class PlaceActivity_ViewBinding implements Unbinder {
  private PlaceActivity target;

  /**
   * These seven fields each hold one view that was given a click listener. They exist only so
   * unbind can reach those views again.
   */
  private View view2131296394;

  private View view2131296393;

  private View view2131296386;

  private View view2131296395;

  private View view2131296485;

  private View view2131296391;

  private View view2131296350;

  @UiThread
  public PlaceActivity_ViewBinding(PlaceActivity target) {
    // Searching from the decor view means every id below must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceActivity_ViewBinding(final PlaceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, and the
    // message names the field. A layout change that drops or retypes a view therefore fails when
    // binding, not later in the activity.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_single, "field 'mToolbar'", Toolbar.class);
    target.mImageToolbar = Utils.findRequiredViewAsType(source, R.id.image_toolbar, "field 'mImageToolbar'", ImageView.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_single, "field 'mAppBarLayout'", AppBarLayout.class);
    // mLayoutMap is bound as a plain View, so any view type under that id is accepted.
    target.mLayoutMap = Utils.findRequiredView(source, R.id.map_place_detail, "field 'mLayoutMap'");
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_single_title, "field 'mTextTitle'", TextView.class);
    target.mTextDescription = Utils.findRequiredViewAsType(source, R.id.text_single_place_description, "field 'mTextDescription'", TextView.class);
    target.mRecyclerGallery = Utils.findRequiredViewAsType(source, R.id.galleryRecycler, "field 'mRecyclerGallery'", RecyclerView.class);
    // One view serves as both field and click source. It is found once, cast to the clans
    // FloatingActionButton for fabAddRoute, and then given the listener.
    view = Utils.findRequiredView(source, R.id.fab_add_route, "field 'fabAddRoute' and method 'onClickAddRoute'");
    target.fabAddRoute = Utils.castView(view, R.id.fab_add_route, "field 'fabAddRoute'", FloatingActionButton.class);
    view2131296394 = view;
    // The debouncing listener drops quick repeat taps, so a double tap on the add-route button
    // calls onClickAddRoute once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddRoute();
      }
    });
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'fabMenu'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.fab_speech, "field 'mFabSpeech' and method 'onClickSpeech'");
    // Two FloatingActionButton classes are in use here. fabAddRoute uses the clans type imported
    // above, while mFabSpeech uses the Material class written out in full, because the short name
    // already refers to the clans type.
    target.mFabSpeech = Utils.castView(view, R.id.fab_speech, "field 'mFabSpeech'", com.google.android.material.floatingactionbutton.FloatingActionButton.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpeech();
      }
    });
    target.mToggle = Utils.findRequiredViewAsType(source, R.id.toggle_text, "field 'mToggle'", DayNightToggleButton.class);
    target.mPileLayoutPlaces = Utils.findRequiredViewAsType(source, R.id.pileLayout_places, "field 'mPileLayoutPlaces'", RecyclerView.class);
    // From here on, views are bound only for clicks and no activity field is set for them. Each
    // one still gets its own field here so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.bt_navigate, "method 'onClickNavigate'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigate();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'onClickShare'");
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    // bt_view and button_see_map go to two separate handlers, onClickOpenMap and onClickSeeMap.
    view = Utils.findRequiredView(source, R.id.bt_view, "method 'onClickOpenMap'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_text, "method 'onClickText'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickText();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_see_map, "method 'onClickSeeMap'");
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceActivity target = this.target;
    // A second unbind throws here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so activity code that touches them after
    // unbind meets null.
    target.mToolbar = null;
    target.mImageToolbar = null;
    target.mCollapsingToolbar = null;
    target.mAppBarLayout = null;
    target.mLayoutMap = null;
    target.mTextTitle = null;
    target.mTextDescription = null;
    target.mRecyclerGallery = null;
    target.fabAddRoute = null;
    target.fabMenu = null;
    target.mFabSpeech = null;
    target.mToggle = null;
    target.mPileLayoutPlaces = null;

    // Removing each listener breaks the path from the view back to target, so the views no longer
    // keep the activity reachable.
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
  }
}
