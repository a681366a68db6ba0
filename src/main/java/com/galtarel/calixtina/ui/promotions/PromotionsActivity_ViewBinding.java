/*
 * Connects a PromotionsActivity to its layout. The constructor looks up the recycler and progress
 * views by id in the source view, and the lookup throws if one is missing or has another type. It
 * also sends clicks on the back image to onClickBack through a debouncing listener. unbind undoes
 * this once by clearing the fields and the listener, and the stored back view is kept only so that
 * its listener can be removed.
 */
package com.galtarel.calixtina.ui.promotions;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class PromotionsActivity_ViewBinding implements Unbinder {
  private PromotionsActivity target;

  private View view2131296489;

  @UiThread
  public PromotionsActivity_ViewBinding(PromotionsActivity target) {
    // With only the activity given, the window's decor view is the root that is searched for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionsActivity_ViewBinding(final PromotionsActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_promotions, "field 'mRecycler'", RecyclerView.class);
    target.viewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'viewProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    view2131296489 = view;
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
    PromotionsActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.viewProgress = null;

    view2131296489.setOnClickListener(null);
    view2131296489 = null;
  }
}
