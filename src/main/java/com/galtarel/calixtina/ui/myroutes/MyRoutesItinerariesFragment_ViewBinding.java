/*
 * Assigns the itineraries fragment's list, empty view, progress image and progress container from
 * its inflated view, and nulls them on unbind. The fragment runs this in onCreateView and undoes
 * it in onDestroyView, so these fields are usable only while the view exists.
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

public class MyRoutesItinerariesFragment_ViewBinding implements Unbinder {
  private MyRoutesItinerariesFragment target;

  @UiThread
  public MyRoutesItinerariesFragment_ViewBinding(MyRoutesItinerariesFragment target, View source) {
    this.target = target;

    target.recyclerMyRoutesPlaces = Utils.findRequiredViewAsType(source, R.id.recycler_my_routes_places, "field 'recyclerMyRoutesPlaces'", RecyclerView.class);
    // The empty and progress containers are bound as plain View, so any view type with these ids
    // fits. The other two must be a RecyclerView and an ImageView.
    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty_places, "field 'mViewEmpty'");
    target.mImageProgress = Utils.findRequiredViewAsType(source, R.id.image_progress, "field 'mImageProgress'", ImageView.class);
    target.mViewProgress = Utils.findRequiredView(source, R.id.view_progress, "field 'mViewProgress'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRoutesItinerariesFragment target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMyRoutesPlaces = null;
    target.mViewEmpty = null;
    target.mImageProgress = null;
    target.mViewProgress = null;
  }
}
