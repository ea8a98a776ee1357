package com.belredex.allysian.ui.home.activitycard;

import android.view.View;

import butterknife.ButterKnife;

import org.zakariya.stickyheaders.SectioningAdapter;

/**
 * Item row of the sectioned home feed: an activity card body, or a whole feature layout handed in
 * as the row's view. The row's views are bound (ButterKnife) and {@link #bindEvent()} is called
 * once, when the holder is made; {@link #bindData(Object)} shows one item.
 */
class StickyItemViewHolder<T> extends SectioningAdapter.ItemViewHolder {

    StickyItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        bindEvent();
    }

    /**
     * Shows one item. Does nothing here (feature layouts bind themselves).
     */
    public void bindData(T data) {
    }

    /**
     * Sets up the row's listeners once per holder. Does nothing here.
     */
    public void bindEvent() {
    }
}
