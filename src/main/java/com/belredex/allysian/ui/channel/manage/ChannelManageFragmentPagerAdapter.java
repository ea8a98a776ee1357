/*
 * Supplies three ManageCategoryFragment pages, each created with the content-type code for its
 * position. Every fragment it creates is recorded in a list that the activity reads when
 * filtering.
 */
package com.belredex.allysian.ui.channel.manage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

class ChannelManageFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private static int TOTAL_TABS = 3;
    private List<Fragment> fragmentList = new ArrayList<>();

    ChannelManageFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Positions 0, 1 and 2 map to 111, 112 and 113, the category, channel and post codes of
        // ManageCategoryAdapter. Any other position falls back to 111.
        int style = 111;
        switch (i) {
            case 0:
                style = 111;
                break;
            case 1:
                style = 112;
                break;
            case 2:
                style = 113;
                break;
        }
        ManageCategoryFragment temp = ManageCategoryFragment.newInstance(style);
        // Fragments are appended in the order getItem is called, not by position.
        fragmentList.add(temp);
        return temp;
    }

    List<Fragment> getFragmentList() {
        return fragmentList;
    }

    @Override
    public int getCount() {
        return TOTAL_TABS;
    }
}
