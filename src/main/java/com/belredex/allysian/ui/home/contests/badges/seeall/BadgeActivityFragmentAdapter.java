package com.belredex.allysian.ui.home.contests.badges.seeall;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the badge dashboard, one BadgeSeeAllFragment per shown tab. The list is the screen's
 * own: when the screen removes a page from it and calls notifyDataSetChanged, the page goes away.
 */
class BadgeActivityFragmentAdapter extends FragmentStatePagerAdapter {

    private List<BadgeSeeAllFragment> fragments;

    BadgeActivityFragmentAdapter(FragmentManager fragmentManager, List<BadgeSeeAllFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments != null ? fragments.indexOf(object) : -1;
        return index >= 0 ? index : POSITION_NONE;
    }

    /**
     * Drops the pages; the adapter shows nothing afterwards.
     */
    void release() {
        fragments = null;
    }
}
