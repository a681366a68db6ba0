/*
 * Wires BlueWalkActivity's recycler and image fields and its back-icon click to views found under
 * the given root, and undoes that in unbind. The one-argument constructor searches the window's
 * decor view. Each lookup throws if a required view is missing or has the wrong type.
 */
package com.galtarel.calixtina.ui.bluewalk;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class BlueWalkActivity_ViewBinding implements Unbinder {
  private BlueWalkActivity target;

  private View view7f0900e9;

  @UiThread
  public BlueWalkActivity_ViewBinding(BlueWalkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlueWalkActivity_ViewBinding(final BlueWalkActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_bluewalk, "field 'recyclerView'", RecyclerView.class);
    target.mImageAnim = Utils.findRequiredViewAsType(source, R.id.image_progress, "field 'mImageAnim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    view7f0900e9 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls onClickBack once.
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
    BlueWalkActivity target = this.target;
    // unbind may be called only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mImageAnim = null;

    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
  }
}
