/*
 * Fills a MyRoutesItinerariesAdapter.ViewHolder's title, excerpt, image and checkbox fields from
 * one inflated row, and nulls them again on unbind. ButterKnife.bind in the holder's constructor
 * runs this, so the fields are set before onBindViewHolder calls init.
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

public class MyRoutesItinerariesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyRoutesItinerariesAdapter.ViewHolder target;

  @UiThread
  public MyRoutesItinerariesAdapter$ViewHolder_ViewBinding(MyRoutesItinerariesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the row layout must
    // contain all four views with these types.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title_place_my_route, "field 'mTextTitle'", TextView.class);
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.text_desc_place_my_route, "field 'mTextDesc'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_place_my_route, "field 'mImage'", ImageView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.check_place, "field 'mCheck'", SmoothCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRoutesItinerariesAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextDesc = null;
    target.mImage = null;
    target.mCheck = null;
  }
}
