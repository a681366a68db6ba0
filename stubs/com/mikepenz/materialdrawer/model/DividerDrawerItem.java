// Stand-in for the MaterialDrawer library (com.mikepenz:materialdrawer): a thin line between drawer
// rows, which takes no taps.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class DividerDrawerItem extends AbstractDrawerItem<DividerDrawerItem> {

    public DividerDrawerItem() {
        mSelectable = false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public View generateView(Context context, boolean selected) {
        View line = new View(context);
        line.setBackgroundColor(0x1F000000);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 1));
        params.setMargins(0, dp(context, 8), 0, dp(context, 8));
        line.setLayoutParams(params);
        return line;
    }
}
