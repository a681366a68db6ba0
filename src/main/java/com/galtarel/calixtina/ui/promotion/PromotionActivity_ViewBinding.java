/*
 * Looks up the promotion screen's seven views by id and stores them in the activity's fields, then
 * clears those fields on unbind. The one-argument constructor searches the window's decor view, so
 * the layout must already be set, as onCreate does before ButterKnife.bind. Each view is required:
 * a missing id or a view of the wrong type makes the constructor throw rather than leave a field
 * null.
 */
package com.galtarel.calixtina.ui.promotion;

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

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  @UiThread
  public PromotionActivity_ViewBinding(PromotionActivity target) {
    // The decor view holds the content set by setContentView, so every id is found there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionActivity_ViewBinding(PromotionActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception message when this lookup fails.
    target.imageToolbar = Utils.findRequiredViewAsType(source, R.id.image_toolbar, "field 'imageToolbar'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_single, "field 'mToolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbarSingle = Utils.findRequiredViewAsType(source, R.id.appbar_single, "field 'appbarSingle'", AppBarLayout.class);
    target.textSingleTitle = Utils.findRequiredViewAsType(source, R.id.text_single_title, "field 'textSingleTitle'", TextView.class);
    target.textSingleDates = Utils.findRequiredViewAsType(source, R.id.text_single_place_promotions_dates, "field 'textSingleDates'", TextView.class);
    target.textSinglePlaceDescription = Utils.findRequiredViewAsType(source, R.id.text_single_place_description, "field 'textSinglePlaceDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields below be cleared after this.target is nulled, and the nulled
    // field makes a second unbind throw.
    PromotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbind has run.
    target.imageToolbar = null;
    target.mToolbar = null;
    target.collapsingToolbar = null;
    target.appbarSingle = null;
    target.textSingleTitle = null;
    target.textSingleDates = null;
    target.textSinglePlaceDescription = null;
  }
}
