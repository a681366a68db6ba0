/*
 * Wires the gallery screen's close view to onClickClose and undoes that wiring on unbind. The
 * one-argument constructor searches the activity window's decor view. unbind may run only once;
 * after it the target and the view reference are dropped.
 */
package com.galtarel.calixtina.ui.places.single.gallery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  private View viewClose;

  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when view_close is absent, and the description string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onClickClose'");
    viewClose = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
