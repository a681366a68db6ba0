/*
 * Connects ServicesActivity's two switches and back button to its layout. Each switch is found by
 * id, cast to SwitchCompat and given a checked-change listener that forwards to onCheckedChange1
 * or onCheckedChange2. The back image gets a debounced click listener that calls onClickBack. The
 * view references kept in fields let unbind detach those listeners after it clears the activity's
 * fields.
 */
package com.galtarel.calixtina.ui.services;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class ServicesActivity_ViewBinding implements Unbinder {
  private ServicesActivity target;

  private View switchItemService1View;

  private View switchItemService2View;

  private View backView;

  @UiThread
  public ServicesActivity_ViewBinding(ServicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicesActivity_ViewBinding(final ServicesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.switch_item_service_1, "field 'switchItemService1' and method 'onCheckedChange1'");
    target.switchItemService1 = Utils.castView(view, R.id.switch_item_service_1, "field 'switchItemService1'", SwitchCompat.class);
    // This listener is not debounced, so every change, including setChecked calls made by the
    // activity after binding, reaches onCheckedChange1. The activity's inOnCreate flag is what
    // filters out the initial calls.
    switchItemService1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChange1(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_item_service_2, "field 'switchItemService2' and method 'onCheckedChange2'");
    target.switchItemService2 = Utils.castView(view, R.id.switch_item_service_2, "field 'switchItemService2'", SwitchCompat.class);
    switchItemService2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChange2(p0, p1);
      }
    });
    // The back image has no field in the activity, so backView exists only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicesActivity target = this.target;
    // A second call throws because the first one sets target to null. The casts below rely on the
    // stored views being the switches found at bind time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchItemService1 = null;
    target.switchItemService2 = null;

    ((CompoundButton) switchItemService1View).setOnCheckedChangeListener(null);
    switchItemService1View = null;
    ((CompoundButton) switchItemService2View).setOnCheckedChangeListener(null);
    switchItemService2View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
