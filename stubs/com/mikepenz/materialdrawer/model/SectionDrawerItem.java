// Stand-in for the MaterialDrawer library (com.mikepenz:materialdrawer): a section title between
// drawer rows, which takes no taps.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

public class SectionDrawerItem extends AbstractDrawerItem<SectionDrawerItem> {

    private String mName;
    private int mTextColor = 0x8A000000;

    public SectionDrawerItem() {
        mSelectable = false;
    }

    public SectionDrawerItem withName(String name) {
        mName = name;
        return this;
    }

    public SectionDrawerItem withTextColor(int textColor) {
        mTextColor = textColor;
        return this;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public View generateView(Context context, boolean selected) {
        TextView title = new TextView(context);
        title.setText(mName);
        title.setTextColor(mTextColor);
        title.setTextSize(14);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(dp(context, 16), dp(context, 16), dp(context, 16), dp(context, 8));
        return title;
    }
}
