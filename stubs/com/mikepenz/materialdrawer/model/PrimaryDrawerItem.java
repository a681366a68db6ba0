// Stand-in for the MaterialDrawer library (com.mikepenz:materialdrawer): a top-level drawer row.
package com.mikepenz.materialdrawer.model;

public class PrimaryDrawerItem extends BaseDrawerItem<PrimaryDrawerItem> {
}
