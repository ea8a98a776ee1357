/*
 * Adapter that inflates item_impact_circle rows for ImpactAdapterModel items.
 */
package com.belredex.allysian.ui.groups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class ImpactAdapter extends BaseAdapter<ImpactAdapterModel, ImpactAdapter.ViewHolder> {

    protected ImpactAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent supplies layout params and RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_impact_circle, parent, false));
    }

    /**
     * This holder is an inner (non-static) class, so each instance keeps a reference to its
     * ImpactAdapter.
     */
    public class ViewHolder extends BaseHolder<ImpactAdapterModel> {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
