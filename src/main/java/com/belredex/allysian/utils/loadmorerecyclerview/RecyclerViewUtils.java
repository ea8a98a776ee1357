/*
 * Puts a single header view on a list whose adapter is a HeaderAndFooterRecyclerViewAdapter.
 */
package com.belredex.allysian.utils.loadmorerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds header views to a list whose adapter is a {@link HeaderAndFooterRecyclerViewAdapter}.
 */
public class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            // Only the first call adds a header; later calls, and lists with another adapter,
            // leave the list unchanged.
            if (headerAdapter.getHeaderViewsCount() == 0) {
                headerAdapter.addHeaderView(view);
            }
        }
    }
}
