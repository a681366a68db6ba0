// Stand-in for the MaterialDrawer library (com.mikepenz:materialdrawer), whose release lacks members
// the app calls (setOnDrawerListener: a patched copy) and needs the old support library: the built
// side drawer, on androidx DrawerLayout. Its panel shows the header, then one row per item
// (expanded ExpandableDrawerItems followed by their sub-items). A tap on a row first toggles an
// expandable item, then goes to the item's own OnDrawerItemClickListener and, unless that one
// consumed it (returned true), to the drawer's; when neither consumed it the drawer closes.
// DrawerLayout moves a settling drawer from computeScroll, which runs while views are drawn; a host
// that does not draw (Robolectric) would leave it half-way, so the Drawer also calls computeScroll on
// every animation frame while the drawer settles. Open and close therefore end, and the
// OnDrawerListener hears of it, a few frames after the call, as on a device.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Drawer {

    public interface OnDrawerItemClickListener {
        /**
         * @return true if the click was consumed
         */
        boolean onItemClick(View view, int position, IDrawerItem drawerItem);
    }

    public interface OnDrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerSlide(View drawerView, float slideOffset);
    }

    private final Activity mActivity;
    private final DrawerLayout mDrawerLayout;
    private final FrameLayout mSliderLayout;
    private final LinearLayout mItemsView;
    private final List<IDrawerItem> mItems;
    private final OnDrawerItemClickListener mOnDrawerItemClickListener;
    private OnDrawerListener mOnDrawerListener;
    private IDrawerItem mSelectedItem;
    private int mDrawerState = DrawerLayout.STATE_IDLE;

    private final Runnable mSettleFrame = new Runnable() {
        @Override
        public void run() {
            if (mDrawerState == DrawerLayout.STATE_SETTLING) {
                mDrawerLayout.computeScroll();
                ViewCompat.postOnAnimation(mDrawerLayout, this);
            }
        }
    };

    Drawer(Activity activity, DrawerLayout drawerLayout, AccountHeader header, List<IDrawerItem> items,
           boolean innerShadow, OnDrawerItemClickListener listener) {
        mActivity = activity;
        mDrawerLayout = drawerLayout;
        mItems = new ArrayList<>(items);
        mOnDrawerItemClickListener = listener;

        float density = activity.getResources().getDisplayMetrics().density;
        int width = Math.min(activity.getResources().getDisplayMetrics().widthPixels - (int) (56 * density),
                (int) (320 * density));
        mSliderLayout = new FrameLayout(activity);
        mSliderLayout.setBackgroundColor(Color.WHITE);
        mSliderLayout.setClickable(true);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        if (header != null) {
            list.addView(header.getView());
        }
        mItemsView = new LinearLayout(activity);
        mItemsView.setOrientation(LinearLayout.VERTICAL);
        list.addView(mItemsView);
        scroll.addView(list);
        mSliderLayout.addView(scroll);
        if (innerShadow) {
            View shadow = new View(activity);
            shadow.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.TRANSPARENT, 0x33000000}));
            mSliderLayout.addView(shadow, new FrameLayout.LayoutParams((int) (4 * density),
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        }
        mDrawerLayout.addView(mSliderLayout, new DrawerLayout.LayoutParams(width,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                if (mOnDrawerListener != null) {
                    mOnDrawerListener.onDrawerSlide(drawerView, slideOffset);
                }
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                if (mOnDrawerListener != null) {
                    mOnDrawerListener.onDrawerOpened(drawerView);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                if (mOnDrawerListener != null) {
                    mOnDrawerListener.onDrawerClosed(drawerView);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                mDrawerState = newState;
                if (newState == DrawerLayout.STATE_SETTLING) {
                    mDrawerLayout.removeCallbacks(mSettleFrame);
                    ViewCompat.postOnAnimation(mDrawerLayout, mSettleFrame);
                }
            }
        });
        renderItems();
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(mSliderLayout);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mSliderLayout);
    }

    public void setOnDrawerListener(OnDrawerListener listener) {
        mOnDrawerListener = listener;
    }

    /**
     * Redraws the rows, so the item's current state is shown.
     */
    public void updateItem(IDrawerItem item) {
        renderItems();
    }

    /**
     * Adds the item at the end of the list.
     */
    public void addItem(IDrawerItem item) {
        mItems.add(item);
        renderItems();
    }

    /**
     * Removes every top-level item with this identifier.
     */
    public void removeItem(long identifier) {
        Iterator<IDrawerItem> iterator = mItems.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getIdentifier() == identifier) {
                iterator.remove();
            }
        }
        renderItems();
    }

    private void renderItems() {
        mItemsView.removeAllViews();
        addRows(mItems);
    }

    private void addRows(List<IDrawerItem> items) {
        for (final IDrawerItem item : items) {
            final int position = mItemsView.getChildCount();
            View row = item.generateView(mActivity, item == mSelectedItem);
            if (item.isEnabled()) {
                row.setClickable(true);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRowClick(view, position, item);
                    }
                });
            }
            mItemsView.addView(row);
            if (item instanceof ExpandableDrawerItem && ((ExpandableDrawerItem) item).isExpanded()) {
                addRows(((ExpandableDrawerItem) item).getSubItems());
            }
        }
    }

    private void onRowClick(View view, int position, IDrawerItem item) {
        boolean expandable = item instanceof ExpandableDrawerItem;
        if (expandable) {
            ExpandableDrawerItem expandableItem = (ExpandableDrawerItem) item;
            expandableItem.setExpanded(!expandableItem.isExpanded());
        }
        if (item.isSelectable()) {
            mSelectedItem = item;
        }
        if (expandable || item.isSelectable()) {
            renderItems();
        }

        boolean consumed = false;
        if (item.getOnDrawerItemClickListener() != null) {
            consumed = item.getOnDrawerItemClickListener().onItemClick(view, position, item);
        }
        if (!consumed && mOnDrawerItemClickListener != null) {
            consumed = mOnDrawerItemClickListener.onItemClick(view, position, item);
        }
        if (!consumed && !expandable) {
            closeDrawer();
        }
    }
}
