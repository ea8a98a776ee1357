/*
 * Scroll listener that spots a list coming to rest at its end: onScrolled records the last visible
 * adapter position, and once scrolling goes idle onScrollStateChanged compares it with the item
 * count and calls the onLoadNextPage hook, which subclasses override to fetch more.
 */
package com.belredex.allysian.utils.loadmorerecyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls {@link #onLoadNextPage(View)} when the list stops scrolling with its last item shown.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Carried from onScrolled to onScrollStateChanged; stays 0 until the first scroll event.
     */
    private int lastVisibleItemPosition;
    private int[] lastPositions;

    public EndlessRecyclerOnScrollListener() {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            if (lastPositions == null) {
                // Allocated once with one slot per span, then reused on every scroll.
                lastPositions = new int[staggered.getSpanCount()];
            }
            staggered.findLastVisibleItemPositions(lastPositions);
            // Each span reports its own last visible item; the largest is the list's last, e.g.
            // spans at 17 and 18 give 18.
            int max = lastPositions[0];
            for (int value : lastPositions) {
                max = Math.max(max, value);
            }
            lastVisibleItemPosition = max;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Needs an idle list with laid-out children whose last visible position is the final item:
        // with 20 items, position 19 triggers a load.
        if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                && lastVisibleItemPosition >= totalItemCount - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    public void onLoadNextPage(View view) {
    }
}
