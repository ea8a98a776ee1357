/*
 * Supplies the five pages of a place-details pager, each built from the selected place model given
 * to the constructor. FragmentStatePagerAdapter calls getItem only when it needs a page and keeps
 * saved state for pages it drops, so each call creates a new fragment instead of reusing one.
 */
package com.belredex.allysian.ui.nearby;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belredex.allysian.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

class NearbyPlacesLocationPagerAdapter extends FragmentStatePagerAdapter {
    NearbyPlacesAdapterModel selectedPlace;
    /**
     * Returned by getCount, so the pager asks getItem for positions 0 to 4 only.
     */
    private static int TOTAL_TABS = 5;

    private List<Fragment> fragmentList = new ArrayList<>();


    public NearbyPlacesLocationPagerAdapter(FragmentManager fm, NearbyPlacesAdapterModel selectedPlace) {
        super(fm);
        this.selectedPlace = selectedPlace;
    }

    @Override
    public Fragment getItem(int position) {
        // The details page is the fallback, so a position outside 0 to 4 still yields a fragment
        // rather than null.
        BaseFragment fragment = NearbyPlacesLocationDetailsFragment.newInstance(selectedPlace);

        switch (position) {
            case 0:
                fragment = NearbyPlacesLocationDetailsFragment.newInstance(selectedPlace);
                break;

            case 1:
                fragment = NearbyPlacesLocationOffersFragment.newInstance(selectedPlace);
                break;
            case 2:
                fragment = NearbyPlacesLocationOffersFragment.newInstance(selectedPlace);
                break;
            case 3:
                fragment = NearbyPlacesLocationAboutFragment.newInstance(selectedPlace);
                break;


            case 4:
                // Unlike the other pages, this one is created without the selected place.
                fragment = NearbyPlacesLocationReviewsFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return TOTAL_TABS;
    }
}
