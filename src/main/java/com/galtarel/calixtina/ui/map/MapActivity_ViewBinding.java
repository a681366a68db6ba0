/*
 * Connects MapActivity to its layout. The constructor looks up the filter image into mImage and
 * wires the back image to onClickBack, and unbind releases both. Both lookups are required, so a
 * layout that lacks either id fails when binding instead of later.
 */
package com.galtarel.calixtina.ui.map;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View view7f0900e9;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_filter_map, "field 'mImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    view7f0900e9 = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap on back calls
    // onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // Unbinding works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;

    // Removing the listener stops the back view from holding a reference to the activity.
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
  }
}
