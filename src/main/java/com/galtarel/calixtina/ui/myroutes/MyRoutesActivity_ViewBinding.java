/*
 * Binds MyRoutesActivity's back image to onClickBack and removes that binding on unbind. The
 * one-argument constructor searches the whole window decor view, so the layout must already be
 * set. A missing image_back view makes findRequiredView throw.
 */
package com.galtarel.calixtina.ui.myroutes;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class MyRoutesActivity_ViewBinding implements Unbinder {
  private MyRoutesActivity target;

  private View imageBackView;

  @UiThread
  public MyRoutesActivity_ViewBinding(MyRoutesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRoutesActivity_ViewBinding(final MyRoutesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    imageBackView = view;
    // The debouncing listener drops clicks that follow another too closely, so a double tap calls
    // onClickBack once.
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
    MyRoutesActivity target = this.target;
    // unbind may run only once; a second call throws. Clearing the listener means the view no
    // longer refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
