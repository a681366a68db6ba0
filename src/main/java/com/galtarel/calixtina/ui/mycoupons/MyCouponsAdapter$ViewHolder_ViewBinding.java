/*
 * Fills in the four view fields of a coupon list row from its item view, and clears them again on
 * unbind. A second unbind throws.
 */
package com.galtarel.calixtina.ui.mycoupons;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class MyCouponsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCouponsAdapter.ViewHolder target;

  /**
   * No click listeners are bound here, so unbind only has to null the fields and no views are
   * kept.
   */
  @UiThread
  public MyCouponsAdapter$ViewHolder_ViewBinding(MyCouponsAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup fails if the row layout lacks the id, and a typed lookup also fails if the view is
    // not a TextView.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_coupon_title, "field 'mTextTitle'", TextView.class);
    target.mTextCode = Utils.findRequiredViewAsType(source, R.id.text_coupon_code, "field 'mTextCode'", TextView.class);
    target.mContainer = Utils.findRequiredView(source, R.id.container_my_coupon, "field 'mContainer'");
    target.mContainerButton = Utils.findRequiredView(source, R.id.button_my_coupon, "field 'mContainerButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextCode = null;
    target.mContainer = null;
    target.mContainerButton = null;
  }
}
