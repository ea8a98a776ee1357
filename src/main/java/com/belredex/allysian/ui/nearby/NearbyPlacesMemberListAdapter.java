/*
 * RecyclerView adapter for the member list that inflates one item_nearby_places_member row per
 * holder. The holder adds no binding of its own beyond BaseHolder.
 */
package com.belredex.allysian.ui.nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

class NearbyPlacesMemberListAdapter extends BaseAdapter<NearbyPlacesMemberListAdapterModel, NearbyPlacesMemberListAdapter.ViewHolder> {


    protected NearbyPlacesMemberListAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the row gets layout params from it, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_nearby_places_member, viewGroup, false));
    }


    public static class ViewHolder extends BaseHolder<NearbyPlacesMemberListAdapterModel> {


        ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
