/*
 * Assigns the fragment's list, empty, progress image and progress views from the inflated layout
 * and nulls them again on unbind. Each lookup fails at once when the id is missing, and the two
 * plain View lookups skip the type cast. unbind() clears its target first, so a second call throws
 * IllegalStateException rather than running twice.
 */
package com.galtarel.calixtina.ui.myroutes;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class MyRoutesPlacesFragment_ViewBinding implements Unbinder {
  private MyRoutesPlacesFragment target;

  @UiThread
  public MyRoutesPlacesFragment_ViewBinding(MyRoutesPlacesFragment target, View source) {
    this.target = target;

    target.recyclerMyRoutesPlaces = Utils.findRequiredViewAsType(source, R.id.recycler_my_routes_places, "field 'recyclerMyRoutesPlaces'", RecyclerView.class);
    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty_places, "field 'mViewEmpty'");
    target.mImageProgress = Utils.findRequiredViewAsType(source, R.id.image_progress, "field 'mImageProgress'", ImageView.class);
    target.mViewProgress = Utils.findRequiredView(source, R.id.view_progress, "field 'mViewProgress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRoutesPlacesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMyRoutesPlaces = null;
    target.mViewEmpty = null;
    target.mImageProgress = null;
    target.mViewProgress = null;
  }
}
