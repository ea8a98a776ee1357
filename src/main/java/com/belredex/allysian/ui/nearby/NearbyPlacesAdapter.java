/*
 * Shows places near the user as rows with image, name, address and distance. Each bind first runs
 * BaseAdapter's own binding, then sets a click that reports only the row's position. The listener
 * has to map that position back to a place itself.
 */
package com.belredex.allysian.ui.nearby;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;

/**
 * Places-list adapter; rows are built from item_nearby_places_location, and taps report the row
 * position to the listener.
 */
class NearbyPlacesAdapter extends BaseAdapter<NearbyPlacesAdapterModel, NearbyPlacesAdapter.ViewHolder>
        implements INearbyAdapterItemClickManager {

    /**
     * Null until set, and taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    NearbyPlacesAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_nearby_places_location, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Set again on every bind so a recycled row reports the position it was last bound to.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    static class ViewHolder extends BaseHolder<NearbyPlacesAdapterModel> {

        private final ImageView ivPlaceImage;
        private final TextView tvPlaceName;
        private final TextView tvPlaceAddress;
        private final TextView tvPlaceDistance;

        ViewHolder(View itemView) {
            super(itemView);
            ivPlaceImage = itemView.findViewById(R.id.ivPlaceImage);
            tvPlaceName = itemView.findViewById(R.id.tvPlaceName);
            tvPlaceAddress = itemView.findViewById(R.id.tvPlaceAddress);
            tvPlaceDistance = itemView.findViewById(R.id.tvPlaceDistance);
        }

        @Override
        public void bindData(NearbyPlacesAdapterModel place) {
            // Rows are reused, so every field is set, empty when the place lacks it.
            tvPlaceName.setText(place.getLocationName());
            tvPlaceAddress.setText(place.getLocationAddress());
            tvPlaceDistance.setText(place.getLocationDistanceFromUser());
            // A URL loads through AWSUtils; with none, the gray color resource fills the view so
            // no earlier row's picture remains.
            if (!TextUtils.isEmpty(place.getLocationImage())) {
                AWSUtils.displayImage(itemView.getContext(), ivPlaceImage, place.getLocationImage());
            } else {
                ivPlaceImage.setImageResource(R.color.place_holder_gray);
            }
        }
    }
}
