package com.belredex.allysian.ui.wallet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

class WalletFragmentPagerAdapter extends FragmentStatePagerAdapter {

  private static int TOTAL_TABS = 3;
  private List<Fragment> fragmentList;

  WalletFragmentPagerAdapter(FragmentManager fm) {
    super(fm);
    fragmentList = new ArrayList<>();
  }

  @Override public Fragment getItem(int position) {
    // Content type code passed to the tab's fragment
    int type = 1111;
    switch (position) {
      case 0:
        type = 1111;
        break;
      case 1:
        type = 1112;
        break;
      case 2:
        type = 1113;
        break;
    }

    WalletFragment fragment = WalletFragment.newInstance(type);
    // Every call appends, including when a page the state adapter discarded is rebuilt, so the
    // list can grow beyond three.
    fragmentList.add(fragment);

    return fragment;
  }

  List<Fragment> getFragmentList() {
    return fragmentList;
  }

  @Override public int getCount() {
    // Must match the number of radio buttons in the segmented group.
    return TOTAL_TABS;
  }
}
