package com.altazo.common.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A row of an {@link AltazoRecyclerAdapter}: inflates the given layout into the parent and binds
 * the subclass's ButterKnife fields, so they can be used right after {@code super(...)}.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** Row size before the adapter hid a filtered row, to restore it. */
    int mShownWidth;
    int mShownHeight;
    boolean mHiddenByFilter = false;

    public BaseViewHolder(int layoutRes, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        ButterKnife.bind(this, itemView);
    }
}
