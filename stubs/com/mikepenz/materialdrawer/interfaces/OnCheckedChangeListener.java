// Stand-in for the MaterialDrawer library (com.mikepenz:materialdrawer), whose release lacks members
// the app calls (a patched copy) and needs the old support library: told when a SwitchDrawerItem's
// switch changes.
package com.mikepenz.materialdrawer.interfaces;

import android.widget.CompoundButton;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public interface OnCheckedChangeListener {
    void onCheckedChanged(IDrawerItem drawerItem, CompoundButton buttonView, boolean isChecked);
}
