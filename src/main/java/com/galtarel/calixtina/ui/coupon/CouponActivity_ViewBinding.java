/*
 * Fills CouponActivity's four TextView fields from a view tree and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, so it only finds the views once
 * setContentView has run. unbind nulls target first, so a second call fails with
 * IllegalStateException.
 */
package com.galtarel.calixtina.ui.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // The decor view contains the whole window, so an id anywhere in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // field name goes into that error message.
    target.textCouponTitle = Utils.findRequiredViewAsType(source, R.id.text_coupon_title, "field 'textCouponTitle'", TextView.class);
    target.textCouponCode = Utils.findRequiredViewAsType(source, R.id.text_coupon_code, "field 'textCouponCode'", TextView.class);
    target.textCouponDescription = Utils.findRequiredViewAsType(source, R.id.text_coupon_description, "field 'textCouponDescription'", TextView.class);
    target.textCouponDate = Utils.findRequiredViewAsType(source, R.id.text_coupon_date, "field 'textCouponDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A null target means unbind already ran; repeating it is treated as an error rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCouponTitle = null;
    target.textCouponCode = null;
    target.textCouponDescription = null;
    target.textCouponDate = null;
  }
}
