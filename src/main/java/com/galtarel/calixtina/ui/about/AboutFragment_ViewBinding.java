/*
 * Connects AboutFragment to its layout. The constructor finds view_about, throwing if the view is
 * missing, and installs a DebouncingOnClickListener that calls target.onClick(). unbind() removes
 * the listener and clears both references, and a second unbind() throws.
 */
package com.galtarel.calixtina.ui.about;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View viewAbout;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_about, "method 'onClick'");
    viewAbout = view;
    // Taps go through ButterKnife's debouncing listener, so a click arriving right after another
    // may be dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops further taps from reaching the fragment after unbinding.
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
