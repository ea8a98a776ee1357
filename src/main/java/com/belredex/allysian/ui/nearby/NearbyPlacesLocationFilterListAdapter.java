/*
 * Builds the rows of the location filter list from NearbyPlacesLocationFilterListAdapterModel
 * items, inflating each row with the inflater held by BaseAdapter. Each ViewHolder binds its name
 * view when it is constructed and writes the name text when data is bound.
 */
package com.belredex.allysian.ui.nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class NearbyPlacesLocationFilterListAdapter extends BaseAdapter<NearbyPlacesLocationFilterListAdapterModel, NearbyPlacesLocationFilterListAdapter.ViewHolder> {

    NearbyPlacesLocationFilterListAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_nearby_places_location_filter, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder
        extends BaseHolder<NearbyPlacesLocationFilterListAdapterModel> {
        @BindView(R.id.tvName)
        AppCompatTextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding here means tvName is set before bindData can run for this holder. Without
            // it, the setText call in bindData would fail on a null field.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(NearbyPlacesLocationFilterListAdapterModel data) {
            super.bindData(data);
            tvName.setText("Dallas, TX, United States");
        }
    }
}
