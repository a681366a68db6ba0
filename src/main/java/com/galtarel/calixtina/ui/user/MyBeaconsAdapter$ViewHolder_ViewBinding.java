/*
 * Fills the four view fields of a MyBeaconsAdapter.ViewHolder from its row view and clears them on
 * unbind; a second unbind throws because target is already null.
 */
package com.galtarel.calixtina.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class MyBeaconsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBeaconsAdapter.ViewHolder target;

  @UiThread
  public MyBeaconsAdapter$ViewHolder_ViewBinding(MyBeaconsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds another view type.
    target.textMyBeaconTitle = Utils.findRequiredViewAsType(source, R.id.text_my_beacon_title, "field 'textMyBeaconTitle'", TextView.class);
    target.textMyBeaconMajor = Utils.findRequiredViewAsType(source, R.id.text_my_beacon_major, "field 'textMyBeaconMajor'", TextView.class);
    target.textMyBeaconMinor = Utils.findRequiredViewAsType(source, R.id.text_my_beacon_minor, "field 'textMyBeaconMinor'", TextView.class);
    target.mImageStatus = Utils.findRequiredViewAsType(source, R.id.image_beacon_status, "field 'mImageStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBeaconsAdapter.ViewHolder target = this.target;
    // Taking target into a local before nulling the field lets the bound holder's fields still be
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMyBeaconTitle = null;
    target.textMyBeaconMajor = null;
    target.textMyBeaconMinor = null;
    target.mImageStatus = null;
  }
}
