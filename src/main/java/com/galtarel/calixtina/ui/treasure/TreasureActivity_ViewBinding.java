/*
 * Binds TreasureActivity's views and click handlers from the layout and releases them again. The
 * constructor looks up each view by ID and stores the three clickable views so unbind() can remove
 * their listeners. unbind() clears the activity's fields and may run only once.
 */
package com.galtarel.calixtina.ui.treasure;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galtarel.calixtina.R;

public class TreasureActivity_ViewBinding implements Unbinder {
  private TreasureActivity target;

  private View view2131296371;

  private View view2131296325;

  private View view2131296369;

  @UiThread
  public TreasureActivity_ViewBinding(TreasureActivity target) {
    // With no explicit root, views are searched in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TreasureActivity_ViewBinding(final TreasureActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or, for typed ones, has a different type, so
    // a layout mismatch shows up at bind time.
    target.lottieOpen = Utils.findRequiredViewAsType(source, R.id.lottie_open, "field 'lottieOpen'", LottieAnimationView.class);
    target.lottieNormal = Utils.findRequiredViewAsType(source, R.id.lottie_normal, "field 'lottieNormal'", LottieAnimationView.class);
    target.textTitleGift = Utils.findRequiredViewAsType(source, R.id.text_title_gift, "field 'textTitleGift'", TextView.class);
    target.textDescGift = Utils.findRequiredViewAsType(source, R.id.text_desc_gift, "field 'textDescGift'", TextView.class);
    target.mButtonContinue = Utils.findRequiredView(source, R.id.container_btn_continue, "field 'mButtonContinue'");
    view = Utils.findRequiredView(source, R.id.container_btn_open, "method 'onClickOpen'");
    view2131296371 = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread has
    // handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpen(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickContinue'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_btn_add_coupon, "method 'onClickSaveCoupon'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveCoupon(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TreasureActivity target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieOpen = null;
    target.lottieNormal = null;
    target.textTitleGift = null;
    target.textDescGift = null;
    target.mButtonContinue = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
