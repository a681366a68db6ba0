/*
 * Fills the four view fields of an EventsAdapter.ViewHolder from an item view and clears them
 * again on unbind. The holder's constructor reaches this code through ButterKnife.bind.
 */
package com.galtarel.calixtina.ui.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class EventsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventsAdapter.ViewHolder target;

  @UiThread
  public EventsAdapter$ViewHolder_ViewBinding(EventsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the item view or has the wrong type, so
    // item_events must contain all four views.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_event, "field 'mImage'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title_event, "field 'mTextTitle'", TextView.class);
    target.mTextSubtitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle_event, "field 'mTextSubtitle'", TextView.class);
    target.mTextDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'mTextDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsAdapter.ViewHolder target = this.target;
    // Target is nulled on the first call, so unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTextTitle = null;
    target.mTextSubtitle = null;
    target.mTextDate = null;
  }
}
