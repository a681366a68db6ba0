/*
 * Binds the distance label, the distance icon and the ripple-layout click for PlaceHolder on top
 * of the base bindings. The constructor runs the base lookups first, then finds these two required
 * views and attaches a debounced listener that calls the holder's no-argument onClick. unbind
 * clears these fields, detaches the listener, and then calls the base unbind to release the shared
 * views.
 */
package com.galtarel.calixtina.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class PlaceHolder_ViewBinding extends ContentHolder_ViewBinding {
  /**
   * Separate from the base class's target; each level clears its own reference.
   */
  private PlaceHolder target;

  private View layoutRipplePlaceItem;

  @UiThread
  public PlaceHolder_ViewBinding(final PlaceHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mDistance = Utils.findRequiredViewAsType(source, R.id.text_distance_place_item, "field 'mDistance'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon_distance_place_item, "field 'mIcon'", ImageView.class);
    // Both this class and ItineraryHolder_ViewBinding attach a click listener to the same ripple
    // layout id, each in its own row layout.
    layoutRipplePlaceItem = Utils.findRequiredView(source, R.id.layout_ripple_place_item, "method 'onClick'");
    layoutRipplePlaceItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlaceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDistance = null;
    target.mIcon = null;

    // Detaching the listener before nulling the field releases the anonymous listener's reference
    // to the holder.
    layoutRipplePlaceItem.setOnClickListener(null);
    layoutRipplePlaceItem = null;

    super.unbind();
  }
}
