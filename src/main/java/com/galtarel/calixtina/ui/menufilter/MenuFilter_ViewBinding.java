/*
 * Looks up the popup's required recycler view by id in the inflated layout and stores it on the
 * popup; unbind clears that field and throws if the binding was already cleared.
 */
package com.galtarel.calixtina.ui.menufilter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class MenuFilter_ViewBinding implements Unbinder {
  private MenuFilter target;

  @UiThread
  public MenuFilter_ViewBinding(MenuFilter target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_dialog_filter, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFilter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mRecycler = null;
  }
}
