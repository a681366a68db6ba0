/*
 * Links a CouponAdapter.ViewHolder to the views of one coupon row and forwards clicks on the row
 * container to the holder's onClickCoupon. The constructor looks up nine typed views plus the
 * layout_coupon container and keeps that container in view7f090117. unbind nulls every holder
 * field, detaches the listener through the kept container, and fails if it is called a second
 * time.
 */
package com.galtarel.calixtina.ui.coupons;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.ViewHolder target;

  /**
   * The container is kept here as well as in target.mContainer because unbind clears the target's
   * field but still needs the view to remove its listener.
   */
  private View view7f090117;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(final CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_coupon, "field 'mImage'", ImageView.class);
    target.mTextNumber = Utils.findRequiredViewAsType(source, R.id.text_coupon_number, "field 'mTextNumber'", TextView.class);
    target.mTextSymbol = Utils.findRequiredViewAsType(source, R.id.text_coupon_symbol, "field 'mTextSymbol'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_coupon_title, "field 'mTextTitle'", TextView.class);
    target.mTextCompany = Utils.findRequiredViewAsType(source, R.id.text_coupon_company, "field 'mTextCompany'", TextView.class);
    target.mTextPrizeWithDiscount = Utils.findRequiredViewAsType(source, R.id.text_prize_with_discount, "field 'mTextPrizeWithDiscount'", TextView.class);
    target.mTextPrizeWithOutDiscount = Utils.findRequiredViewAsType(source, R.id.text_prize_without_discount, "field 'mTextPrizeWithOutDiscount'", TextView.class);
    target.mTextStartDate = Utils.findRequiredViewAsType(source, R.id.text_coupon_start_date, "field 'mTextStartDate'", TextView.class);
    target.mTextEndDate = Utils.findRequiredViewAsType(source, R.id.text_coupon_ends_date, "field 'mTextEndDate'", TextView.class);
    // The container is taken as a plain View: it serves only as the click source and as the view
    // passed on to the listener.
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'mContainer' and method 'onClickCoupon'");
    target.mContainer = view;
    view7f090117 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onClickCoupon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The final target is captured here, so the click goes to the holder, which forwards
        // whichever coupon it currently holds.
        target.onClickCoupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTextNumber = null;
    target.mTextSymbol = null;
    target.mTextTitle = null;
    target.mTextCompany = null;
    target.mTextPrizeWithDiscount = null;
    target.mTextPrizeWithOutDiscount = null;
    target.mTextStartDate = null;
    target.mTextEndDate = null;
    target.mContainer = null;

    // Removing the listener drops the anonymous listener's reference to the holder from the row
    // view.
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
  }
}
