// Stand-in for the MaterialDrawer library (com.mikepenz:materialdrawer), whose release lacks members
// the app calls (a patched copy) and needs the old support library: one entry of a Drawer's list.
// Besides getIdentifier, which the app reads, it has what the Drawer needs to show the entry as a
// row and to handle a tap on it.
package com.mikepenz.materialdrawer.model.interfaces;

import android.content.Context;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;

public interface IDrawerItem {

    long getIdentifier();

    /**
     * Whether a tap leaves this item shown as selected.
     */
    boolean isSelectable();

    /**
     * Whether the row takes taps at all (sections and dividers do not).
     */
    boolean isEnabled();

    Drawer.OnDrawerItemClickListener getOnDrawerItemClickListener();

    /**
     * A new row view for this item in its current state.
     */
    View generateView(Context context, boolean selected);
}
