// Stand-in for the Paginate library (com.github.markomilos:paginate), whose release is built on the
// old support RecyclerView: the same entry point on androidx RecyclerView. It watches the list's
// scrolling and its adapter's data (adapter and layout manager are set before build()), and asks the
// Callbacks for more items when the last visible item is within the loading trigger threshold of the
// end, unless a load is running or all are loaded. build() checks right away.
package com.paginate;

import androidx.recyclerview.widget.RecyclerView;

public class Paginate {

    public interface Callbacks {
        void onLoadMore();

        boolean isLoading();

        boolean hasLoadedAllItems();
    }

    public static Builder with(RecyclerView recyclerView, Callbacks callbacks) {
        return new Builder(recyclerView, callbacks);
    }

    private final RecyclerView mRecyclerView;
    private final Callbacks mCallbacks;
    private final int mLoadingTriggerThreshold;

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkEndOffset();
        }
    };

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEndOffset();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEndOffset();
        }
    };

    private Paginate(RecyclerView recyclerView, Callbacks callbacks, int loadingTriggerThreshold) {
        mRecyclerView = recyclerView;
        mCallbacks = callbacks;
        mLoadingTriggerThreshold = loadingTriggerThreshold;
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.getAdapter().registerAdapterDataObserver(mDataObserver);
        checkEndOffset();
    }

    /**
     * An empty list counts as being at its end, so the first page is asked for at once.
     */
    private void checkEndOffset() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int childCount = layoutManager.getChildCount();
        int lastVisible = childCount == 0 ? -1 : layoutManager.getPosition(layoutManager.getChildAt(childCount - 1));
        boolean nearEnd = totalItemCount == 0 || totalItemCount - 1 - lastVisible <= mLoadingTriggerThreshold;
        if (nearEnd && !mCallbacks.isLoading() && !mCallbacks.hasLoadedAllItems()) {
            mCallbacks.onLoadMore();
        }
    }

    public static class Builder {
        private final RecyclerView mRecyclerView;
        private final Callbacks mCallbacks;
        private int mLoadingTriggerThreshold = 5;

        Builder(RecyclerView recyclerView, Callbacks callbacks) {
            mRecyclerView = recyclerView;
            mCallbacks = callbacks;
        }

        public Builder setLoadingTriggerThreshold(int threshold) {
            mLoadingTriggerThreshold = threshold;
            return this;
        }

        public Paginate build() {
            return new Paginate(mRecyclerView, mCallbacks, mLoadingTriggerThreshold);
        }
    }
}
