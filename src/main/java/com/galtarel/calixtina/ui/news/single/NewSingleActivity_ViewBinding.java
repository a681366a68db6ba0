/*
 * Connects NewSingleActivity's layout to its six view fields, and each lookup in the given root
 * view fails if the id is missing or has another view type. The one-argument constructor uses the
 * window's decor view, so the content view must be set first. unbind nulls all six fields and
 * throws if the bindings were already cleared.
 */
package com.galtarel.calixtina.ui.news.single;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galtarel.calixtina.R;

public class NewSingleActivity_ViewBinding implements Unbinder {
  private NewSingleActivity target;

  @UiThread
  public NewSingleActivity_ViewBinding(NewSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSingleActivity_ViewBinding(NewSingleActivity target, View source) {
    this.target = target;

    // Lookups run in order, and the first missing view throws before the later fields are set.
    target.imageToolbar = Utils.findRequiredViewAsType(source, R.id.image_toolbar, "field 'imageToolbar'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_single, "field 'mToolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbarSingle = Utils.findRequiredViewAsType(source, R.id.appbar_single, "field 'appbarSingle'", AppBarLayout.class);
    target.textSingleTitle = Utils.findRequiredViewAsType(source, R.id.text_single_title, "field 'textSingleTitle'", TextView.class);
    target.textSinglePlaceDescription = Utils.findRequiredViewAsType(source, R.id.text_single_place_description, "field 'textSinglePlaceDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields is what makes a second call throw.
    this.target = null;

    target.imageToolbar = null;
    target.mToolbar = null;
    target.collapsingToolbar = null;
    target.appbarSingle = null;
    target.textSingleTitle = null;
    target.textSinglePlaceDescription = null;
  }
}
