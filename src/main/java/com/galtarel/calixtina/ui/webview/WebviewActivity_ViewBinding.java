/*
 * Connects WebviewActivity's WebView field and close handler to its views, and undoes that on
 * unbind. The one-argument constructor searches the activity's whole window. unbind may run only
 * once, and afterwards the activity's WebView field is null and the close control has no listener.
 */
package com.galtarel.calixtina.ui.webview;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  private View viewClose;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The close control is kept in a field so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onClickBack'");
    viewClose = view;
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
    WebviewActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
