/*
 * When constructed, binds the fragment's RecyclerView field to the view_main view found in the
 * given root. unbind clears the field again.
 */
package com.galtarel.calixtina.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtarel.calixtina.R;

public class ContentListFragment_ViewBinding implements Unbinder {
    private ContentListFragment target;

    @UiThread
    public ContentListFragment_ViewBinding(ContentListFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view_main or that view is not a RecyclerView.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContentListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes a second unbind throw instead of running again.
        this.target = null;

        target.mRecycler = null;
    }
}
