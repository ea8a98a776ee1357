/*
 * Feeds location search results into a list view, reusing one LocationSearchItemWrapper per
 * recycled row. The adapter keeps the list passed to its constructor and changes it in place, so
 * addItems, replaceItems and clearItems change what the base ArrayAdapter reports. Each of them
 * calls notifyDataSetChanged so the list redraws.
 */
package com.altazo.activities;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.altazo.sdk.responses.LocationResponse;
import com.skylab.newage2.R;

import java.util.List;

public class LocationSearchAdapter extends ArrayAdapter<LocationResponse> {

    private final LayoutInflater mInflater;
    private List<LocationResponse> mItems;

    public LocationSearchAdapter(Activity context, int textViewResourceId, List<LocationResponse> objects) {
        super(context, textViewResourceId, objects);
        this.mItems = objects;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addItems(List<LocationResponse> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationSearchItemWrapper wrapper;
        if (convertView == null) {
            // A new row is inflated only when no recycled view exists; the holder is stored as the
            // view's tag so later calls skip inflation and view lookup.
            convertView = mInflater.inflate(R.layout.wrapper_location_search, null);
            wrapper = new LocationSearchItemWrapper(convertView);
            convertView.setTag(wrapper);
        } else {
            wrapper = (LocationSearchItemWrapper) convertView.getTag();
        }

        LocationResponse response = mItems.get(position);
        // The group argument carries the row position and the position argument carries the list
        // size; this holder reads only the item.
        wrapper.populateItem(position, mItems.size(), response, null, null);
        return convertView;
    }


    public void replaceItems(List<LocationResponse> mItems) {
        this.mItems.clear();
        this.mItems.addAll(mItems);
        notifyDataSetChanged();
    }

    public void clearItems() {
        mItems.clear();
        notifyDataSetChanged();
    }

}
