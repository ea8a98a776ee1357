package com.belredex.allysian.utils.loadmorerecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Makes the header and footer rows of a {@link HeaderAndFooterRecyclerViewAdapter} span the whole
 * width of a grid.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderAndFooterRecyclerViewAdapter adapter;
    private final int spanSize;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.spanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isHeader(position) || adapter.isFooter(position) ? spanSize : 1;
    }
}
