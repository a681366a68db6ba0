/*
 * Attaches MusicPlayerActivity's views: it fills mToggle from the given root view and routes
 * clicks on the text button to onClickText() through a debouncing listener. unbind() clears both
 * and can succeed only once.
 */
package com.galtarel.calixtina.ui.music;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;
import com.zallanex.daynighttogglebutton.DayNightToggleButton;

public class MusicPlayerActivity_ViewBinding implements Unbinder {
  private MusicPlayerActivity target;

  /**
   * Kept so that unbind() can remove the click listener.
   */
  private View view7f0900be;

  @UiThread
  public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPlayerActivity_ViewBinding(final MusicPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.mToggle = Utils.findRequiredViewAsType(source, R.id.toggle_text, "field 'mToggle'", DayNightToggleButton.class);
    view = Utils.findRequiredView(source, R.id.fab_text, "method 'onClickText'");
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicPlayerActivity target = this.target;
    // A second unbind() throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToggle = null;

    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
  }
}
