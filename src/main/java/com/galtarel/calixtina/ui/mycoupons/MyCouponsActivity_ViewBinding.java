/*
 * Connects MyCouponsActivity's annotated view fields and its back-button click to views in its
 * layout, and releases them in unbind. Construction looks up each view under the given root and
 * stores it into the target. unbind clears those fields and the click listener, and may run only
 * once.
 */
package com.galtarel.calixtina.ui.mycoupons;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class MyCouponsActivity_ViewBinding implements Unbinder {
  private MyCouponsActivity target;

  private View imageBackView;

  /**
   * Searches from the activity window's decor view.
   */
  @UiThread
  public MyCouponsActivity_ViewBinding(MyCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponsActivity_ViewBinding(final MyCouponsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout has no view with that id, and a typed lookup also
    // fails if the view is of another class.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_mybeacons, "field 'mRecycler'", RecyclerView.class);
    target.viewEmptyCoupons = Utils.findRequiredViewAsType(source, R.id.view_empty_coupons, "field 'viewEmptyCoupons'", FrameLayout.class);
    target.imageProgress = Utils.findRequiredViewAsType(source, R.id.image_progress, "field 'imageProgress'", ImageView.class);
    target.mViewProgress = Utils.findRequiredView(source, R.id.view_progress, "field 'mViewProgress'");
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    // Kept so unbind can detach the click listener.
    imageBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps runs the back action
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.viewEmptyCoupons = null;
    target.imageProgress = null;
    target.mViewProgress = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
