/*
 * Wires RuletaActivity's views when ButterKnife.bind runs. It looks up the WebView and the close
 * button in the given root, failing at once if either id is missing, and routes close clicks to
 * onClickBack through a listener that ignores rapid repeat taps. unbind clears these references
 * and may run only once; a second call throws.
 */
package com.galtarel.calixtina.ui.ruleta;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class RuletaActivity_ViewBinding implements Unbinder {
  private RuletaActivity target;

  private View viewClose;

  @UiThread
  public RuletaActivity_ViewBinding(RuletaActivity target) {
    // This form searches the window's decor view, so it finds every view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuletaActivity_ViewBinding(final RuletaActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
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
    RuletaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
