/*
 * Connects CouponActivity's annotated fields and click handlers to views. The constructor looks up
 * each required view by id under the source view, using the decor view when only the activity is
 * given. It assigns the typed views to the activity's fields and attaches debounced click
 * listeners that call onClickShowPlace and onClickShowInstructions. unbind reverses this by
 * nulling the fields and listeners. It works only once, because it clears target and throws when
 * target is already null.
 */
package com.galtarel.calixtina.ui.coupons.single;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View viewCouponPlace;

  private View viewCouponNavigate;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set. A
    // missing id makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the message, so a missing or wrongly typed view reports which
    // binding failed.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_coupon, "field 'mImage'", ImageView.class);
    target.mTextNumber = Utils.findRequiredViewAsType(source, R.id.text_coupon_number, "field 'mTextNumber'", TextView.class);
    target.mTextSymbol = Utils.findRequiredViewAsType(source, R.id.text_coupon_symbol, "field 'mTextSymbol'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_coupon_title, "field 'mTextTitle'", TextView.class);
    target.mTextCompany = Utils.findRequiredViewAsType(source, R.id.text_coupon_company, "field 'mTextCompany'", TextView.class);
    target.mTextPrizeWithDiscount = Utils.findRequiredViewAsType(source, R.id.text_prize_with_discount, "field 'mTextPrizeWithDiscount'", TextView.class);
    target.mTextPrizeWithOutDiscount = Utils.findRequiredViewAsType(source, R.id.text_prize_without_discount, "field 'mTextPrizeWithOutDiscount'", TextView.class);
    target.mTextStartDate = Utils.findRequiredViewAsType(source, R.id.text_coupon_start_date, "field 'mTextStartDate'", TextView.class);
    target.mTextEndDate = Utils.findRequiredViewAsType(source, R.id.text_coupon_ends_date, "field 'mTextEndDate'", TextView.class);
    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.text_coupon_content, "field 'mTextContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_coupon_place, "method 'onClickShowPlace'");
    viewCouponPlace = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShowPlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_coupon_navigate, "method 'onClickShowInstructions'");
    viewCouponNavigate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShowInstructions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // Copying target to a local lets one reference drive both the check and the clearing. A second
    // unbind throws instead of writing to a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImage = null;
    target.mTextNumber = null;
    target.mTextSymbol = null;
    target.mTextTitle = null;
    target.mTextCompany = null;
    target.mTextPrizeWithDiscount = null;
    target.mTextPrizeWithOutDiscount = null;
    target.mTextStartDate = null;
    target.mTextEndDate = null;
    target.mTextContent = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    viewCouponPlace.setOnClickListener(null);
    viewCouponPlace = null;
    viewCouponNavigate.setOnClickListener(null);
    viewCouponNavigate = null;
  }
}
