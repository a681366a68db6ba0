package com.galtarel.calixtina.util.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Helpers for lists whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
public class RecyclerViewUtils {

    /**
     * The list's adapter must already be a HeaderAndFooterRecyclerViewAdapter.
     */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        ((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter()).setHeaderView(view);
    }
}
