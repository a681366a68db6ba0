/*
 * Assigns MainToolbar's three bound views from a source view by id and nulls them on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.galtarel.calixtina.ui.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class MainToolbar_ViewBinding implements Unbinder {
  private MainToolbar target;

  @UiThread
  public MainToolbar_ViewBinding(MainToolbar target, View source) {
    this.target = target;

    // mButtonEnd and mContainer are plain Views, so only their presence is checked, while mImage
    // must also be an ImageView.
    target.mButtonEnd = Utils.findRequiredView(source, R.id.icon_toolbar_end, "field 'mButtonEnd'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_icon_toolbar_end, "field 'mImage'", ImageView.class);
    target.mContainer = Utils.findRequiredView(source, R.id.layout_toolbar, "field 'mContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonEnd = null;
    target.mImage = null;
    target.mContainer = null;
  }
}
