/*
 * Binds one promotion row. The constructor finds the image, title, subtitle and dates views in the
 * row's view and stores them on the holder, and unbind clears them again. ButterKnife.bind in the
 * PromotionsAdapter holder constructor finds this class by name, which is how these lookups run
 * for each new row.
 */
package com.galtarel.calixtina.ui.promotions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class PromotionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PromotionsAdapter.ViewHolder target;

  @UiThread
  public PromotionsAdapter$ViewHolder_ViewBinding(PromotionsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_news_item, "field 'mImage'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_news_title, "field 'mTextTitle'", TextView.class);
    // The subtitle field is looked up under the image_news_subtitle id, so that id must name a
    // TextView in the row layout or the lookup throws.
    target.mTextSubtitle = Utils.findRequiredViewAsType(source, R.id.image_news_subtitle, "field 'mTextSubtitle'", TextView.class);
    target.mTextDatesValid = Utils.findRequiredViewAsType(source, R.id.text_promotions_dates, "field 'mTextDatesValid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionsAdapter.ViewHolder target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTextTitle = null;
    target.mTextSubtitle = null;
    target.mTextDatesValid = null;
  }
}
