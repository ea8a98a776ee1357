/*
 * Shows filter categories as rows and passes taps to a listener without acting on them itself.
 * setCategories swaps in a whole list, and setSelection flips one row's selected flag and redraws
 * only that row. bind then reads children and selected to choose between the arrow and the check
 * mark. The list and its Category objects stay shared with the caller, so a toggle made here is
 * visible to whoever passed the list.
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
import com.belredex.allysian.data.api.models.LocationsFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of location filter categories. A category with children shows an arrow (the host opens
 * them); a leaf shows a check mark while it is selected.
 */
public class LocationFilterCategoryAdapter extends RecyclerView.Adapter<LocationFilterCategoryAdapter.ViewHolder> {

    public interface OnCategoryClickListener {
        void onCategoryClick(LocationsFilter.Category category);
    }

    private final LayoutInflater inflater;
    private final OnCategoryClickListener listener;
    /**
     * Starts empty, so getItemCount and setSelection work before setCategories is ever called.
     */
    private List<LocationsFilter.Category> categories = new ArrayList<>();

    public LocationFilterCategoryAdapter(Context context, OnCategoryClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Keeps the caller's list and redraws every row; null shows nothing.
     */
    public void setCategories(List<LocationsFilter.Category> categories) {
        this.categories = categories != null ? categories : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Toggles the selection of the category with this id, among the rows shown.
     */
    public void setSelection(int categoryId) {
        // Only the first row whose id matches flips. If no row matches, nothing changes and
        // nothing is redrawn, and calling it twice with the same id restores the first state.
        for (int i = 0; i < categories.size(); i++) {
            LocationsFilter.Category category = categories.get(i);
            if (category.id == categoryId) {
                // Changes the caller's own Category object, not a copy.
                category.selected = !category.selected;
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false leaves attaching to the RecyclerView; the parent is passed so the item layout's
        // params apply.
        return new ViewHolder(inflater.inflate(R.layout.item_location_filter_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtCategoryName;
        private final ImageView imgCategoryState;

        ViewHolder(View view) {
            super(view);
            txtCategoryName = view.findViewById(R.id.txtCategoryName);
            imgCategoryState = view.findViewById(R.id.imgCategoryState);
        }

        void bind(LocationsFilter.Category category) {
            txtCategoryName.setText(category.name);
            boolean hasChildren = category.children != null && !category.children.isEmpty();
            if (hasChildren) {
                // The back arrow turned around points into the subcategories.
                imgCategoryState.setImageResource(R.drawable.icn_navbar_blue_back);
                imgCategoryState.setRotation(180f);
                imgCategoryState.setVisibility(View.VISIBLE);
            } else {
                imgCategoryState.setImageResource(R.drawable.icn_language_checkmark);
                // A recycled holder may have shown a parent row, so the rotation set above is
                // reset here.
                imgCategoryState.setRotation(0f);
                // INVISIBLE rather than GONE keeps the icon's space in the row whether or not it
                // is checked.
                imgCategoryState.setVisibility(category.selected ? View.VISIBLE : View.INVISIBLE);
            }
            // A new listener is set on each bind so the click carries this row's category rather
            // than one from an earlier bind; parent rows are reported too.
            itemView.setOnClickListener(v -> {
                if (listener != null) listener.onCategoryClick(category);
            });
        }
    }
}
