/*
 * Connects EventsActivity to its layout. It looks up the recycler view and the back image in a
 * source view, stores the recycler in the activity and wires clicks on the back image to
 * onClickBack. Unbind undoes both and may run only once.
 */
package com.galtarel.calixtina.ui.events;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class EventsActivity_ViewBinding implements Unbinder {
  private EventsActivity target;

  private View imageBackView;

  @UiThread
  public EventsActivity_ViewBinding(EventsActivity target) {
    // With no explicit source, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventsActivity_ViewBinding(final EventsActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing or has another type, ButterKnife throws here and names the field in
    // the message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_events, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    imageBackView = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // fast double tap navigates back only once.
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
    EventsActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
