/*
 * Looks up the five views of a beacon row inside the given item view and stores them in the
 * ViewHolder's fields; unbind nulls them again. Each lookup throws if an id is missing or the view
 * has another type, so the row layout must contain all five.
 */
package com.galtarel.calixtina.ui.bluewalk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class BlueWalkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlueWalkAdapter.ViewHolder target;

  @UiThread
  public BlueWalkAdapter$ViewHolder_ViewBinding(BlueWalkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title_bluewalk, "field 'mTextTitle'", TextView.class);
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.text_subtitle_bluewalk, "field 'mTextDesc'", TextView.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.mTextId = Utils.findRequiredViewAsType(source, R.id.text_beacon_id, "field 'mTextId'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_bluewalk, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueWalkAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextDesc = null;
    target.mTextType = null;
    target.mTextId = null;
    target.mImage = null;
  }
}
