package com.belredex.allysian.ui.nearby;

import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;

/**
 * Reviews tab of a place's details; places carry no reviews, so it shows that there are none.
 */
public class NearbyPlacesLocationReviewsFragment extends BaseFragment {

    public static NearbyPlacesLocationReviewsFragment newInstance() {
        Bundle args = new Bundle();
        NearbyPlacesLocationReviewsFragment fragment = new NearbyPlacesLocationReviewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_places_location_reviews;
    }
}
