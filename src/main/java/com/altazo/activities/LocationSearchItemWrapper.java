/*
 * Holds the single text view of a location search row, bound from the row view at construction,
 * and fills it with the location's name; the item must be a LocationResponse, since it is cast
 * without a check.
 */
package com.altazo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altazo.sdk.responses.LocationResponse;
import com.skylab.newage2.R;

import java.util.TreeMap;

public class LocationSearchItemWrapper extends AppWrapper {

    @BindView(R.id.textView_location)
    TextView mLocation;

    public LocationSearchItemWrapper(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void populateItem(int group, int position, Object item, TreeMap<Integer, WrapperListener> listenerTreeMap, Bundle extras) {
        LocationResponse response = (LocationResponse) item;
        mLocation.setText(response.getName());
    }

}
