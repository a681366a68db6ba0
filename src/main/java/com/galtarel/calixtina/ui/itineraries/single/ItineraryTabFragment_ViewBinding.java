/*
 * Connects an ItineraryTabFragment to views found under a source view. It fills the text field and
 * the floating button field, and sends clicks on both the itineraries button and the fn button to
 * onClickChangeFragment through debouncing listeners. The target and both clicked views are kept
 * so that unbind can null the fields and detach the listeners; unbind works once, and a second
 * call throws.
 */
package com.galtarel.calixtina.ui.itineraries.single;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtarel.calixtina.R;

public class ItineraryTabFragment_ViewBinding implements Unbinder {
  private ItineraryTabFragment target;

  private View fabItinerariesView;

  private View fabFnView;

  @UiThread
  public ItineraryTabFragment_ViewBinding(final ItineraryTabFragment target, View source) {
    this.target = target;

    target.mTextItineraries = Utils.findRequiredViewAsType(source, R.id.text_fab_itineraries, "field 'mTextItineraries'", TextView.class);
    View view;
    // The required lookup throws with this description if the id is missing, so the layout must
    // contain both button ids.
    view = Utils.findRequiredView(source, R.id.fab_itineraries, "field 'mFab' and method 'onClickChangeFragment'");
    target.mFab = Utils.castView(view, R.id.fab_itineraries, "field 'mFab'", FloatingActionButton.class);
    fabItinerariesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeFragment();
      }
    });
    // The fn button has no field of its own and is bound only for its click. The view is still
    // kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.fab_fn, "method 'onClickChangeFragment'");
    fabFnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItineraryTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means a repeated unbind throws instead of touching views
    // that were already released.
    this.target = null;

    target.mTextItineraries = null;
    target.mFab = null;

    fabItinerariesView.setOnClickListener(null);
    fabItinerariesView = null;
    fabFnView.setOnClickListener(null);
    fabFnView = null;
  }
}
