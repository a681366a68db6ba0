// Stand-in for the MaterialDrawer library (com.mikepenz:materialdrawer): the state every drawer item
// has (identifier, selectable, its own click listener), with with* setters that return the item's
// own type.
package com.mikepenz.materialdrawer.model;

import android.content.Context;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

@SuppressWarnings("unchecked")
public abstract class AbstractDrawerItem<T extends AbstractDrawerItem<T>> implements IDrawerItem {

    protected long mIdentifier = -1;
    protected boolean mSelectable = true;
    protected Drawer.OnDrawerItemClickListener mOnDrawerItemClickListener;

    public T withIdentifier(long identifier) {
        mIdentifier = identifier;
        return (T) this;
    }

    @Override
    public long getIdentifier() {
        return mIdentifier;
    }

    public T withSelectable(boolean selectable) {
        mSelectable = selectable;
        return (T) this;
    }

    @Override
    public boolean isSelectable() {
        return mSelectable;
    }

    /**
     * Always true here, since this stub lacks withEnabled; in MaterialDrawer an item can be
     * disabled.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    public T withOnDrawerItemClickListener(Drawer.OnDrawerItemClickListener listener) {
        mOnDrawerItemClickListener = listener;
        return (T) this;
    }

    @Override
    public Drawer.OnDrawerItemClickListener getOnDrawerItemClickListener() {
        return mOnDrawerItemClickListener;
    }

    protected static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
