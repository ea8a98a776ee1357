/*
 * Adapter for the vertical trainers list, built on BaseAdapter with AvailableTrainersAdapterModel
 * items and a holder type that wraps one item view. The layout inflater it receives is passed to
 * BaseAdapter.
 */
package com.belredex.allysian.ui.missionnew;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class AvailableTrainersAdapter extends BaseAdapter<AvailableTrainersAdapterModel, AvailableTrainersAdapter.AvailableTrainersViewHolder> {

    protected AvailableTrainersAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public AvailableTrainersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its enclosing
     * adapter instance.
     */
    public class AvailableTrainersViewHolder extends BaseHolder<AvailableTrainersAdapterModel> {

        public AvailableTrainersViewHolder(View itemView) {
            super(itemView);
        }
    }
}
