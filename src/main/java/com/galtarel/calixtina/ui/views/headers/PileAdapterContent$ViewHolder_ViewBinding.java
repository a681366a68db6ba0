/*
 * Assigns a PileAdapterContent row holder's image and text fields from the shared item_pile layout
 * when ButterKnife.bind runs in the holder's constructor. Both lookups are required, and unbind
 * nulls both fields and may run only once.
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

public class PileAdapterContent$ViewHolder_ViewBinding implements Unbinder {
  private PileAdapterContent.ViewHolder target;

  @UiThread
  public PileAdapterContent$ViewHolder_ViewBinding(PileAdapterContent.ViewHolder target,
      View source) {
    this.target = target;

    // Uses the same ids as the category row, because both adapters inflate item_pile.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImage'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text_pile_category, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PileAdapterContent.ViewHolder target = this.target;
    // A second unbind throws, because the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mText = null;
  }
}
