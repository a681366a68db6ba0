/*
 * Binds NotificationsActivity's WebView field and connects the back image to onClickBack, finding
 * both under a source view. unbind undoes both. unbind can run only once, because it clears target
 * and throws on a second call.
 */
package com.galtarel.calixtina.ui.notifications;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  private View view2131296489;

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // With only the activity given, the window's decor view is the search root, so both ids must
    // be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsActivity_ViewBinding(final NotificationsActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view is not a WebView, this throws, and the string names the
    // field in the message.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webiew, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    view2131296489 = view;
    // The debouncing listener ignores quick repeat taps, so a double tap on the back image calls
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
    NotificationsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    // Removing the listener drops its reference to target, so the back image no longer holds the
    // activity.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
  }
}
