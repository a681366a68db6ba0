/*
 * Fills the four view fields of a MyRoutesPlacesAdapter.ViewHolder from an inflated row and later
 * clears them. The constructor looks each view up by id in source and casts it, failing at once if
 * a view is absent or of another type. unbind() drops the target before nulling the fields, so it
 * can run only once.
 */
package com.galtarel.calixtina.ui.myroutes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;
import com.galtarel.calixtina.util.checkbox.SmoothCheckBox;

public class MyRoutesPlacesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyRoutesPlacesAdapter.ViewHolder target;

  @UiThread
  public MyRoutesPlacesAdapter$ViewHolder_ViewBinding(MyRoutesPlacesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title_place_my_route, "field 'mTextTitle'", TextView.class);
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.text_desc_place_my_route, "field 'mTextDesc'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_place_my_route, "field 'mImage'", ImageView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check_place, "field 'mCheck'", SmoothCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRoutesPlacesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextDesc = null;
    target.mImage = null;
    target.mCheck = null;
  }
}
