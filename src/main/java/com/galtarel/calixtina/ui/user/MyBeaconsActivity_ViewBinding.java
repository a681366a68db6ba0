/*
 * Binds MyBeaconsActivity's views and click handlers, and clears them again. The constructor looks
 * up each view by id, assigns the activity's fields and attaches debouncing click listeners that
 * call the activity's handlers. unbind nulls the fields, detaches the listeners and may run only
 * once.
 */
package com.galtarel.calixtina.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class MyBeaconsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private MyBeaconsActivity target;

  /**
   * Views that are bound for clicks are kept here so that unbind can remove their listeners.
   */
  private View buttonBeaconsFoundView;

  private View btnEnableServiceView;

  private View fabInfoView;

  private View imageBackView;

  private View fabReloadView;

  @UiThread
  public MyBeaconsActivity_ViewBinding(MyBeaconsActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBeaconsActivity_ViewBinding(final MyBeaconsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or, for typed lookups, if the view has another
    // type; the description text names the field in that message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_my_beacons, "field 'mRecycler'", RecyclerView.class);
    // This one view is both the mViewBeaconsFound field and the register button.
    view = Utils.findRequiredView(source, R.id.button_beacons_found, "field 'mViewBeaconsFound' and method 'onClickRegister'");
    target.mViewBeaconsFound = view;
    buttonBeaconsFoundView = view;
    // The debouncing listener drops extra clicks that arrive before the previous one has been
    // handled, so a quick double tap does not start registration twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    target.mViewBeaconsLoading = Utils.findRequiredView(source, R.id.view_loading_beacons, "field 'mViewBeaconsLoading'");
    target.mTextBeacons = Utils.findRequiredViewAsType(source, R.id.text_beacons_found_title, "field 'mTextBeacons'", TextView.class);
    // Bound only for its click; the activity reaches this view through findViewById.
    view = Utils.findRequiredView(source, R.id.btn_enable_service, "method 'onClickEnableService'");
    btnEnableServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnableService();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_info, "method 'onClickInfo'");
    fabInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClickBack'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_reload, "method 'onClickReload'");
    fabReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBeaconsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mViewBeaconsFound = null;
    target.mViewBeaconsLoading = null;
    target.mTextBeacons = null;

    buttonBeaconsFoundView.setOnClickListener(null);
    buttonBeaconsFoundView = null;
    btnEnableServiceView.setOnClickListener(null);
    btnEnableServiceView = null;
    fabInfoView.setOnClickListener(null);
    fabInfoView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    fabReloadView.setOnClickListener(null);
    fabReloadView = null;
  }
}
