/*
 * Renders a list of Location rows in a RecyclerView using the item_location layout. setLocations
 * replaces the whole list and refreshes every row. Each bound row shows the title, distance,
 * categories, first image thumbnail and a heart icon. A row click and a heart click go to the two
 * listener interfaces; a heart click first flips is_favorite on the Location itself, so the
 * listener receives the new state.
 */
package com.belredex.allysian.ui.locations.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.Location;
import com.belredex.allysian.utils.AWSUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationsAdapter extends RecyclerView.Adapter<LocationsAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setLocations is called.
     */
    List<Location> items;
    Context context;
    private final OnItemClickListener itemClickListener;
    private final OnFavoriteListener itemFavoriteListener;

    LayoutInflater inflater;

    public LocationsAdapter(Context context, OnItemClickListener itemClickListener, OnFavoriteListener itemFavoriteListener) {
        this.context = context;
        items = new ArrayList<>();
        this.itemClickListener = itemClickListener;
        this.itemFavoriteListener = itemFavoriteListener;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The given list is stored by reference, not copied, and every row is rebound.
     */
    public void setLocations(final List<Location> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the root without layout params, so full width and
        // wrap-content height are set explicitly.
        View view = View.inflate(context, R.layout.item_location, null);

        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bind(items.get(position), itemClickListener, itemFavoriteListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow list order rather than the Location.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtName;
        private final TextView txtDistance;
        private final TextView txtCategory;
        private final ImageView imgLocation;
        private final ImageView imgFavorite;

        public ViewHolder(View view) {
            super(view);

            txtName = view.findViewById(R.id.txtName);
            txtDistance = view.findViewById(R.id.txtDistance);
            txtCategory = view.findViewById(R.id.txtCategory);
            imgLocation = view.findViewById(R.id.imgLocation);
            imgFavorite = view.findViewById(R.id.imgLike);
        }

        public void bind(final Location item, final OnItemClickListener listener, final OnFavoriteListener itemFavoriteListener) {
            txtName.setText(item.title);
            // item.distance is the format argument of the location_mi string resource.
            txtDistance.setText(context.getString(R.string.location_mi, item.distance));
            txtCategory.setText(item.getCategories());

            // A thumbnail is loaded only when the first image has a non-empty post_thumbnail.
            // Otherwise the image is cleared, so a recycled row does not keep the previous row's
            // picture.
            if (item.images != null && item.images.size() > 0 && item.images.get(0).post_thumbnail != null && !item.images.get(0).post_thumbnail.isEmpty()) {
                AWSUtils.displayImage(context, imgLocation, item.images.get(0).post_thumbnail);
            } else {
                imgLocation.setImageDrawable(null);
            }

            imgFavorite.setImageDrawable(context.getResources().getDrawable(item.is_favorite ? R.drawable.icn_big_heart_red : R.drawable.icn_big_heart_inactive));

            // Listeners are reassigned on every bind so they capture this row's current item.
            itemView.setOnClickListener(v -> listener.onItemClick(item));

            imgFavorite.setOnClickListener(v -> {
                // The model flag and icon flip before the listener runs, so the listener sees
                // is_favorite true right after a favorite and false right after an unfavorite.
                item.is_favorite=!item.is_favorite;
                imgFavorite.setImageDrawable(context.getResources().getDrawable(item.is_favorite ? R.drawable.icn_big_heart_red : R.drawable.icn_big_heart_inactive));
                itemFavoriteListener.onItemFavoriteClick(item);
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final Location item);
    }
    public interface OnFavoriteListener {
        void onItemFavoriteClick(final Location item);
    }
}
