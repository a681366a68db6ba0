/*
 * The two flags passed to the constructor decide both whether ItemTouchHelper starts gestures by
 * itself and which directions getMovementFlags allows. Finished gestures reach the adapter as
 * adapter positions: onMove passes the adapter's answer back to ItemTouchHelper, and onSwiped asks
 * the adapter to dismiss the row.
 */
package com.galtarel.calixtina.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands drags (up and down, after a long press) and swipes (left or right) of a list to its
 * ItemTouchHelperAdapter, each only when enabled.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;
    private final boolean mSwipeEnabled;
    private final boolean mLongPressDragEnabled;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter, boolean swipeEnabled, boolean longPressDragEnabled) {
        mAdapter = adapter;
        mSwipeEnabled = swipeEnabled;
        mLongPressDragEnabled = longPressDragEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mLongPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return mSwipeEnabled;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // A disabled gesture gets 0 for its flags, so ItemTouchHelper allows it no direction, even
        // when a drag is started from code.
        int dragFlags = mLongPressDragEnabled ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        int swipeFlags = mSwipeEnabled ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the row has moved, and the drag then continues from
        // the target's position.
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe direction is ignored, so a swipe to either side dismisses the row.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
