/*
 * Outer position 0 is the header when one is set, and outer position p maps to inner position p
 * minus the header count, which is 0 or 1. The observer is registered on the inner adapter in the
 * constructor, so the inner adapter's notifications are re-sent from this adapter, shifted by that
 * same count. View types come from the inner adapter, except for the header's reserved value.
 */
package com.galtarel.calixtina.util.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter and shows a header view above its rows. The wrapped adapter keeps its own
 * positions; its change notifications are passed on shifted by the header.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This value is reserved for the header, so the inner adapter must not use it as a view type.
     */
    private static final int TYPE_HEADER_VIEW = Integer.MIN_VALUE;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mInnerAdapter;
    private View mHeaderView;

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // A moved range is re-sent as one move per row, each shifted by the header: from 2 to
            // 5 with count 2 and a header gives the moves 3 to 6 and 4 to 7.
            int headerViewsCount = getHeaderViewsCount();
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + headerViewsCount + i, toPosition + headerViewsCount + i);
            }
        }
    };

    @SuppressWarnings("unchecked")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(mDataObserver);
    }

    /**
     * Sets the view shown at position 0.
     */
    public void setHeaderView(View header) {
        mHeaderView = header;
        // Adding or removing the header shifts every row by one position, so the whole list is
        // refreshed.
        notifyDataSetChanged();
    }

    private int getHeaderViewsCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderViewsCount() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderViewsCount()) {
            return TYPE_HEADER_VIEW;
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewsCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER_VIEW) {
            // RecyclerView.ViewHolder is abstract, so the header view is wrapped in an anonymous
            // subclass as given.
            return new RecyclerView.ViewHolder(mHeaderView) { };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header positions bind nothing, because the header view is shown exactly as it was set.
        if (position >= getHeaderViewsCount()) {
            mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewsCount());
        }
    }
}
