/*
 * Extends the base binding to add the itinerary excerpt view and the ripple-layout click handler.
 * The constructor runs the base lookups first and then its own. unbind reverses this order: it
 * clears its own fields, detaches the click listener, and finally calls the base unbind.
 */
package com.galtarel.calixtina.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class ItineraryHolder_ViewBinding extends ContentHolder_ViewBinding {
  private ItineraryHolder target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View layoutRipplePlaceItem;

  @UiThread
  public ItineraryHolder_ViewBinding(final ItineraryHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTextExcerpt = Utils.findRequiredViewAsType(source, R.id.text_itinerary_item_excerpt, "field 'mTextExcerpt'", TextView.class);
    layoutRipplePlaceItem = Utils.findRequiredView(source, R.id.layout_ripple_place_item, "method 'onClick'");
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the main thread
    // resets it, which stops one tap from opening a screen twice.
    layoutRipplePlaceItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ItineraryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This target field is separate from the one in the base class, and super.unbind performs its
    // own cleared check.
    this.target = null;

    target.mTextExcerpt = null;

    layoutRipplePlaceItem.setOnClickListener(null);
    layoutRipplePlaceItem = null;

    // The base unbind must run last; it nulls the shared views and is marked CallSuper.
    super.unbind();
  }
}
