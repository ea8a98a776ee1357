/*
 * Adapter for the location list that inflates item_nearby_places_location rows. Storing the data
 * and binding the rows are left to BaseAdapter and BaseHolder.
 */
package com.belredex.allysian.ui.nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class NearbyPlacesLocationListAdapter
        extends BaseAdapter<NearbyPlacesLocationListAdapterModel, NearbyPlacesLocationListAdapter.ViewHolder> {

    protected NearbyPlacesLocationListAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_nearby_places_location, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Adds nothing to BaseHolder. Being static, it keeps no reference to the adapter.
     */
    public static class ViewHolder extends BaseHolder<NearbyPlacesLocationListAdapterModel> {

        ViewHolder(View itemView) {
            super(itemView);

        }

    }
}
