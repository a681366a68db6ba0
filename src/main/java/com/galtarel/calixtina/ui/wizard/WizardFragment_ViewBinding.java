/*
 * Finds the four views of an intro page inside the given root view and assigns them to
 * WizardFragment's fields, failing if any of the ids is missing from that layout. unbind nulls all
 * four fields so the fragment holds no view references, and a second call throws
 * IllegalStateException.
 */
package com.galtarel.calixtina.ui.wizard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class WizardFragment_ViewBinding implements Unbinder {
  private WizardFragment target;

  @UiThread
  public WizardFragment_ViewBinding(WizardFragment target, View source) {
    this.target = target;

    target.mImageWizard = Utils.findRequiredViewAsType(source, R.id.image_wizard, "field 'mImageWizard'", ImageView.class);
    target.mTextWizardTitle = Utils.findRequiredViewAsType(source, R.id.text_wizard_title, "field 'mTextWizardTitle'", TextView.class);
    target.mTextWizardDesc = Utils.findRequiredViewAsType(source, R.id.text_wizard_desc, "field 'mTextWizardDesc'", TextView.class);
    // The page container is bound as a plain View, so no type check is made.
    target.mLayoutWizard = Utils.findRequiredView(source, R.id.layout_wizard, "field 'mLayoutWizard'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageWizard = null;
    target.mTextWizardTitle = null;
    target.mTextWizardDesc = null;
    target.mLayoutWizard = null;
  }
}
