// Stand-in for the MaterialDrawer library (com.mikepenz:materialdrawer): a drawer row, here the
// sub-items of an ExpandableDrawerItem.
package com.mikepenz.materialdrawer.model;

public class SecondaryDrawerItem extends BaseDrawerItem<SecondaryDrawerItem> {
}
