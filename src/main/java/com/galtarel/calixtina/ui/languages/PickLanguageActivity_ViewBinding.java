/*
 * Connects PickLanguageActivity to its views: it fills the background view and radio group fields
 * and sends start-button clicks to onClickStart through a debouncing listener. The one-argument
 * constructor searches the activity window's decor view. unbind nulls both fields and removes the
 * button listener, and it can run only once.
 */
package com.galtarel.calixtina.ui.languages;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.galtarel.calixtina.R;

public class PickLanguageActivity_ViewBinding implements Unbinder {
  private PickLanguageActivity target;

  private View buttonStartView;

  @UiThread
  public PickLanguageActivity_ViewBinding(PickLanguageActivity target) {
    // Searching the decor view only finds the views once setContentView has run, which onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickLanguageActivity_ViewBinding(final PickLanguageActivity target, View source) {
    this.target = target;

    target.mKenburns = Utils.findRequiredViewAsType(source, R.id.kenburns, "field 'mKenburns'", KenBurnsView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_start, "method 'onClickStart'");
    buttonStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled first, a second unbind throws IllegalStateException before reaching the
    // already cleared button view.
    this.target = null;

    target.mKenburns = null;
    target.mRadioGroup = null;

    buttonStartView.setOnClickListener(null);
    buttonStartView = null;
  }
}
