/*
 * ButterKnife binding for one row holder. The constructor finds the title, subtitle, type text and
 * image views in the row's root and stores them on the holder. unbind nulls those fields and the
 * target, so it can run only once.
 */
package com.galtarel.calixtina.ui.mynotifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class MyNotificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyNotificationsAdapter.ViewHolder target;

  @UiThread
  public MyNotificationsAdapter$ViewHolder_ViewBinding(MyNotificationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is both required and typed, so a missing id or a view of another class fails
    // here instead of later, when the row is first filled.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title_bluewalk, "field 'mTextTitle'", TextView.class);
    target.mTextDesc = Utils.findRequiredViewAsType(source, R.id.text_subtitle_bluewalk, "field 'mTextDesc'", TextView.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'mTextType'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_bluewalk, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNotificationsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mTextDesc = null;
    target.mTextType = null;
    target.mImage = null;
  }
}
