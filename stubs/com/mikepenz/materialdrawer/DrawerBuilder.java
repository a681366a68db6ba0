// Stand-in for the MaterialDrawer library (com.mikepenz:materialdrawer), whose release lacks members
// the app calls and needs the old support library: collects the header, items and click listener,
// and build() moves the activity's content view into a new androidx DrawerLayout, whose start drawer
// is the Drawer's panel.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawerBuilder {

    private Activity mActivity;
    private boolean mInnerShadow;
    private AccountHeader mAccountHeader;
    private final List<IDrawerItem> mItems = new ArrayList<>();
    private Drawer.OnDrawerItemClickListener mOnDrawerItemClickListener;

    public DrawerBuilder withActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    public DrawerBuilder withInnerShadow(boolean innerShadow) {
        mInnerShadow = innerShadow;
        return this;
    }

    public DrawerBuilder withAccountHeader(AccountHeader accountHeader) {
        mAccountHeader = accountHeader;
        return this;
    }

    public DrawerBuilder addDrawerItems(IDrawerItem... items) {
        mItems.addAll(Arrays.asList(items));
        return this;
    }

    public DrawerBuilder withOnDrawerItemClickListener(Drawer.OnDrawerItemClickListener listener) {
        mOnDrawerItemClickListener = listener;
        return this;
    }

    /**
     * The activity's content view must already be set.
     */
    public Drawer build() {
        ViewGroup contentRoot = mActivity.findViewById(android.R.id.content);
        View content = contentRoot.getChildAt(0);
        contentRoot.removeView(content);
        DrawerLayout drawerLayout = new DrawerLayout(mActivity);
        drawerLayout.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentRoot.addView(drawerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new Drawer(mActivity, drawerLayout, mAccountHeader, mItems, mInnerShadow, mOnDrawerItemClickListener);
    }
}
