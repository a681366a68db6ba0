/*
 * Connects ScratchActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by id, casts it to the field's type and assigns it, then installs
 * debounced click listeners that call onClickContinue and onClickSaveCoupon. unbind undoes this
 * once by clearing the activity's fields, the listeners and the view references kept here. The
 * one-argument constructor searches from the window's decor view.
 */
package com.galtarel.calixtina.ui.scratch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.clock.scratch.ScratchView;
import com.galtarel.calixtina.R;

public class ScratchActivity_ViewBinding implements Unbinder {
  private ScratchActivity target;

  private View containerBtnContinueView;

  private View addCouponView;

  @UiThread
  public ScratchActivity_ViewBinding(ScratchActivity target) {
    // Searching from the decor view covers the whole window content, so this works only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScratchActivity_ViewBinding(final ScratchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is not under source, naming the quoted field in
    // the message, so a layout missing any of these views fails at bind time rather than later.
    target.scratchView = Utils.findRequiredViewAsType(source, R.id.scratch_view, "field 'scratchView'", ScratchView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_scratch, "field 'mImage'", ImageView.class);
    target.textTitleScratch = Utils.findRequiredViewAsType(source, R.id.text_title_scratch, "field 'textTitleScratch'", TextView.class);
    target.textCoupon = Utils.findRequiredViewAsType(source, R.id.text_coupon, "field 'textCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_btn_continue, "field 'containerBtnContinue' and method 'onClickContinue'");
    target.containerBtnContinue = Utils.castView(view, R.id.container_btn_continue, "field 'containerBtnContinue'", FrameLayout.class);
    containerBtnContinueView = view;
    // DebouncingOnClickListener drops further debounced clicks until its re-enable callback,
    // posted to the main thread, has run, so a fast double tap calls onClickContinue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
    target.mContainerButtons = Utils.findRequiredView(source, R.id.container_buttons, "field 'mContainerButtons'");
    // The add-coupon view has no field in the activity, so its reference is kept only to detach
    // the listener in unbind.
    view = Utils.findRequiredView(source, R.id.container_btn_add_coupon, "method 'onClickSaveCoupon'");
    addCouponView = view;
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
    ScratchActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scratchView = null;
    target.mImage = null;
    target.textTitleScratch = null;
    target.textCoupon = null;
    target.containerBtnContinue = null;
    target.mContainerButtons = null;

    containerBtnContinueView.setOnClickListener(null);
    containerBtnContinueView = null;
    addCouponView.setOnClickListener(null);
    addCouponView = null;
  }
}
