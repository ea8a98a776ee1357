package com.belredex.allysian.ui.home.activitycard;

import android.view.View;

import butterknife.ButterKnife;

import org.zakariya.stickyheaders.SectioningAdapter;

/**
 * Sticky header row of the sectioned home feed. The row's views are bound (ButterKnife) and
 * {@link #bindEvent()} is called once, when the holder is made; {@link #bindData(Object)} shows
 * one item.
 */
class StickyHeaderViewHolder<T> extends SectioningAdapter.HeaderViewHolder {

    StickyHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        bindEvent();
    }

    /**
     * Shows one item. Does nothing here.
     */
    public void bindData(T data) {
    }

    /**
     * Sets up the row's listeners once per holder. Does nothing here.
     */
    public void bindEvent() {
    }
}
