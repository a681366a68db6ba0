/*
 * Binds the AuthActivity view fields to layout views and wires the login button click to
 * onClickLogin, and unbind reverses this. The constructor looks each id up under the given root
 * view, so it must run after the layout is set. unbind may run only once.
 */
package com.galtarel.calixtina.ui.auth;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  private View btnLoginView;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // With no explicit root, the window decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.editUser = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'editUser'", AppCompatEditText.class);
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'editPass'", AppCompatEditText.class);
    target.textLostPass = Utils.findRequiredViewAsType(source, R.id.text_lost_pass, "field 'textLostPass'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", LinearLayout.class);
    // Kept so that unbind can remove the click listener after the field on the target has been
    // cleared.
    btnLoginView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onClickLogin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLogin();
      }
    });
    target.loadingAuth = Utils.findRequiredViewAsType(source, R.id.image_progress, "field 'loadingAuth'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUser = null;
    target.editPass = null;
    target.textLostPass = null;
    target.container = null;
    target.btnLogin = null;
    target.loadingAuth = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
