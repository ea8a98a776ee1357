package com.belredex.allysian.ui.tags.details;

import android.view.View;

import com.belredex.allysian.utils.loadmorerecyclerview.EndlessRecyclerOnScrollListener;

/**
 * Asks for the next page of the tag's users (onLoadMore) when the list comes to rest with its last
 * row shown.
 */
abstract class EndlessRecyclerOnSrollListener extends EndlessRecyclerOnScrollListener {

    @Override
    public void onLoadNextPage(View view) {
        onLoadMore();
    }

    public abstract void onLoadMore();
}
