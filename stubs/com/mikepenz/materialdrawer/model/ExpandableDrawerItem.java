// Stand-in for the MaterialDrawer library (com.mikepenz:materialdrawer), with the patched
// setIsLoading the app calls: a row with sub-items, which a tap shows or hides (the Drawer toggles
// it). Its end shows an arrow, or a spinner while it is loading; the row is redrawn by
// Drawer.updateItem.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExpandableDrawerItem extends BaseDrawerItem<ExpandableDrawerItem> {

    private final List<IDrawerItem> mSubItems = new ArrayList<>();
    private boolean mExpanded;
    private boolean mIsLoading;

    /**
     * Adds to the sub-items already there.
     */
    public ExpandableDrawerItem withSubItems(IDrawerItem... subItems) {
        mSubItems.addAll(Arrays.asList(subItems));
        return this;
    }

    public List<IDrawerItem> getSubItems() {
        return mSubItems;
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    protected View generateEndView(Context context) {
        if (mIsLoading) {
            ProgressBar progress = new ProgressBar(context);
            progress.setIndeterminate(true);
            progress.setLayoutParams(new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20)));
            return progress;
        }
        TextView arrow = new TextView(context);
        arrow.setText(mExpanded ? "\u25B4" : "\u25BE");
        arrow.setTextSize(16);
        return arrow;
    }
}
