/*
 * Fills EventSingleActivity's @BindView fields with views looked up by id, and clears them again
 * on unbind. Each lookup takes the layout id, a field description used in the error if the view is
 * missing or of the wrong class, and the expected type. The binding keeps a reference to the
 * activity until unbind, which clears every field it set and can run only once.
 */
package com.galtarel.calixtina.ui.events;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galtarel.calixtina.R;

public class EventSingleActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it becomes null once unbind has run.
     */
    private EventSingleActivity target;

    @UiThread
    public EventSingleActivity_ViewBinding(EventSingleActivity target) {
        // Searches the whole window through its decor view, so setContentView must already have
        // run, as it does in onCreate before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Views are resolved under source, whose subtree must contain every id below.
     */
    @UiThread
    public EventSingleActivity_ViewBinding(EventSingleActivity target, View source) {
        this.target = target;

        // Every field here is required, so a layout without one of these ids fails at bind time
        // instead of leaving a null field.
        target.imageToolbar = Utils.findRequiredViewAsType(source, R.id.image_toolbar, "field 'imageToolbar'", ImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_single, "field 'mToolbar'", Toolbar.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appbarSingle = Utils.findRequiredViewAsType(source, R.id.appbar_single, "field 'appbarSingle'", AppBarLayout.class);
        target.textSingleTitle = Utils.findRequiredViewAsType(source, R.id.text_single_title, "field 'textSingleTitle'", TextView.class);
        target.textSinglePlaceDescription = Utils.findRequiredViewAsType(source, R.id.text_single_place_description, "field 'textSinglePlaceDescription'", TextView.class);
        target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
        target.lytAddress = Utils.findRequiredViewAsType(source, R.id.lyt_address, "field 'lytAddress'", LinearLayout.class);
        target.textDistance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'textDistance'", TextView.class);
        target.lytDistance = Utils.findRequiredViewAsType(source, R.id.lyt_distance, "field 'lytDistance'", LinearLayout.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
        target.lytPhone = Utils.findRequiredViewAsType(source, R.id.lyt_phone, "field 'lytPhone'", LinearLayout.class);
        target.textWebsite = Utils.findRequiredViewAsType(source, R.id.text_website, "field 'textWebsite'", TextView.class);
        target.lytWebsite = Utils.findRequiredViewAsType(source, R.id.lyt_website, "field 'lytWebsite'", LinearLayout.class);
        target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
        target.mButtonCta = Utils.findRequiredViewAsType(source, R.id.button_item_cta, "field 'mButtonCta'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventSingleActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the references lets the views be released even while this binding object is
        // still held.
        target.imageToolbar = null;
        target.mToolbar = null;
        target.collapsingToolbar = null;
        target.appbarSingle = null;
        target.textSingleTitle = null;
        target.textSinglePlaceDescription = null;
        target.textAddress = null;
        target.lytAddress = null;
        target.textDistance = null;
        target.lytDistance = null;
        target.textPhone = null;
        target.lytPhone = null;
        target.textWebsite = null;
        target.lytWebsite = null;
        target.textDate = null;
        target.container = null;
        target.mButtonCta = null;
    }
}
