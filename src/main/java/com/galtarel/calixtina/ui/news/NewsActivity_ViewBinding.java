/*
 * Connects NewsActivity's layout to its fields and click handler. The constructor looks up the
 * recycler and the back image in the given root view, and fails if either is missing or has the
 * wrong type. Back-image clicks reach onClickBack through a debouncing listener. unbind clears
 * those references and the listener.
 */
package com.galtarel.calixtina.ui.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  private View view7f0900e9;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // The window's decor view is the root here, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_news, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    view7f0900e9 = view;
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
    NewsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;

    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
  }
}
