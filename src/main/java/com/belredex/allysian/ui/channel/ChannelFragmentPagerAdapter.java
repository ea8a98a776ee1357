/*
 * Supplies a fixed two-page set of ChannelTabsFragment instances to a view pager and keeps every
 * fragment it creates in fragmentList.
 */
package com.belredex.allysian.ui.channel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

class ChannelFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private static int TOTAL_TABS = 2;
    private List<Fragment> fragmentList = new ArrayList<>();

    ChannelFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Each getItem call appends a new entry, so the list holds the fragments in the order they
        // were created.
        Fragment fragment = ChannelTabsFragment.newInstance(position, false);
        fragmentList.add(fragment);
        return fragment;
    }

    List<Fragment> getFragmentList() {
        return fragmentList;
    }

    @Override
    public int getCount() {
        return TOTAL_TABS;
    }
}
