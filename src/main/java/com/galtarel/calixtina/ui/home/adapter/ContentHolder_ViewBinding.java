/*
 * Connects a ContentHolder to the views of its row layout and later disconnects it. The
 * constructor looks up each view by id and assigns it to the holder's fields, and unbind sets
 * those fields back to null. Subclasses bind their own views and then chain to this class.
 */
package com.galtarel.calixtina.ui.home.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.galtarel.calixtina.R;

public class ContentHolder_ViewBinding implements Unbinder {
  private ContentHolder target;

  @UiThread
  public ContentHolder_ViewBinding(ContentHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type, so these three views must exist in every layout used with ContentHolder.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_place_item, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_title_place_item, "field 'mTitle'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_ripple_place_item, "field 'mLayout'", MaterialRippleLayout.class);
    // The optional lookup returns null when the layout has no CTA button.
    target.cta = Utils.findOptionalViewAsType(source, R.id.button_item_cta, "field 'cta'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentHolder target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mLayout = null;
    target.cta = null;
  }
}
