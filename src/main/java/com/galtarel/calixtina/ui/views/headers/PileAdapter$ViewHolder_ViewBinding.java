/*
 * Assigns a PileAdapter row holder's image and text fields from the item_pile layout when
 * ButterKnife.bind runs in the holder's constructor. Both lookups are required, and unbind nulls
 * the two fields and may be called only once.
 */
package com.galtarel.calixtina.ui.views.headers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class PileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PileAdapter.ViewHolder target;

  @UiThread
  public PileAdapter$ViewHolder_ViewBinding(PileAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the row layout, or the lookup fails and names the field.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImage'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text_pile_category, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PileAdapter.ViewHolder target = this.target;
    // The nulled target marks the binding as cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mText = null;
  }
}
