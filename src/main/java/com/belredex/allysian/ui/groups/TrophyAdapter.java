package com.belredex.allysian.ui.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

/**
 * Trophy case of a group's impact tab; each trophy is a circle like the impact list's.
 */
class TrophyAdapter extends BaseAdapter<ImpactAdapterModel, TrophyAdapter.ViewHolder> {

    TrophyAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_impact_circle, parent, false));
    }

    static class ViewHolder extends BaseHolder<ImpactAdapterModel> {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
