/*
 * ButterKnife binding for the activity. The constructor looks up the list, empty and progress
 * views by id in the given root, assigns them to the activity's fields, and wires the back image
 * to onClickBack. unbind clears those fields and the click listener, and it works only once.
 */
package com.galtarel.calixtina.ui.mynotifications;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class MyNotificationsActivity_ViewBinding implements Unbinder {
  private MyNotificationsActivity target;

  private View view2131296489;

  @UiThread
  public MyNotificationsActivity_ViewBinding(MyNotificationsActivity target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNotificationsActivity_ViewBinding(final MyNotificationsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerMybeacons = Utils.findRequiredViewAsType(source, R.id.recycler_mybeacons, "field 'recyclerMybeacons'", RecyclerView.class);
    target.mViewEmpty = Utils.findRequiredView(source, R.id.view_empty_notifications, "field 'mViewEmpty'");
    target.mViewProgress = Utils.findRequiredView(source, R.id.view_progress, "field 'mViewProgress'");
    // findRequiredView throws when the id is absent, so a layout lacking any of these views fails
    // here at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    view2131296489 = view;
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
    MyNotificationsActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMybeacons = null;
    target.mViewEmpty = null;
    target.mViewProgress = null;

    view2131296489.setOnClickListener(null);
    view2131296489 = null;
  }
}
