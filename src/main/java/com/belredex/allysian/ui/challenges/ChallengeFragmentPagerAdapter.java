/*
 * Supplies a pager with three ChallengeTabsFragment tabs, each made for its position with the flag
 * false, and records every fragment it creates in fragmentList.
 */
package com.belredex.allysian.ui.challenges;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChallengeFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();

    private static int TOTAL_TABS = 3;

    ChallengeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        ChallengeTabsFragment f = ChallengeTabsFragment.newInstance(position, false);
        // Appended on each call, in creation order rather than tab order.
        fragmentList.add(f);
        return f;
    }

    /**
     * Returns the live list itself, not a copy.
     */
    List<Fragment> getFragmentList() {
        return fragmentList;
    }

    @Override
    public int getCount() {
        return TOTAL_TABS;
    }

}
