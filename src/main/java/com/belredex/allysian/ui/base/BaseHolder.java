package com.belredex.allysian.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Row holder of a {@link BaseAdapter}. The row's views are bound (ButterKnife) and
 * {@link #bindEvent()} is called once, when the holder is made; {@link #bind(Object, int)} is
 * called for every item the row shows and hands the item to {@link #bindData(Object)}.
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        bindEvent();
    }

    /**
     * Called by the adapter for the item at position.
     */
    public void bind(T data, int position) {
        bindData(data);
    }

    /**
     * Shows one item. Does nothing here (plain rows such as dividers).
     */
    public void bindData(T data) {
    }

    /**
     * Sets up the row's listeners once per holder. Does nothing here.
     */
    public void bindEvent() {
    }

    /**
     * Hands the holder the whole list its adapter shows. Does nothing here.
     */
    public void baseactivitydata(List<T> data) {
    }

    public void setTag(Object tag) {
        itemView.setTag(tag);
    }
}
