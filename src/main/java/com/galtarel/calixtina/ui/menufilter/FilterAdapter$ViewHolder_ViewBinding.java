/*
 * Binds the filter row's button from the inflated row view onto its view holder, failing if the
 * button is missing, and clears it again on unbind.
 */
package com.galtarel.calixtina.ui.menufilter;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class FilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter.ViewHolder target;

  @UiThread
  public FilterAdapter$ViewHolder_ViewBinding(FilterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mButtonFilter = Utils.findRequiredViewAsType(source, R.id.btn_menu_filter, "field 'mButtonFilter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonFilter = null;
  }
}
