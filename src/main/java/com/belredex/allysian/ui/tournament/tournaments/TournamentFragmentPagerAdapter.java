package com.belredex.allysian.ui.tournament.tournaments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the tournament screen with its two tabs (all, following), in the order of the
 * segmented control's buttons. Each page is a TournamentTabsFragment that gets its position as
 * the tab index.
 */
public class TournamentFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private static final int TOTAL_TABS = 2;

    private List<Fragment> fragmentList = new ArrayList<>();

    TournamentFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        TournamentTabsFragment fragment = TournamentTabsFragment.newInstance(position, false);
        // Kept in creation order, which is page order for the pager's first pass.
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
