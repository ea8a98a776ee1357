/*
 * Adapter for the available-times grid, built on BaseAdapter with AvailableTimeAdapterModel items
 * and a holder type that wraps one item view. The inflater it receives is passed to BaseAdapter.
 */
package com.belredex.allysian.ui.missionnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class AvailableTimeAdapter extends BaseAdapter<AvailableTimeAdapterModel, AvailableTimeAdapter.AvailableTimeViewHolder> {

    protected AvailableTimeAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public AvailableTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to the adapter instance
     * that created it.
     */
    public class AvailableTimeViewHolder extends BaseHolder<AvailableTimeAdapterModel>{

        public AvailableTimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
