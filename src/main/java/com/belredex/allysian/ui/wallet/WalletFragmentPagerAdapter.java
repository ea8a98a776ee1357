package com.belredex.allysian.ui.wallet;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class WalletFragmentPagerAdapter extends FragmentStatePagerAdapter {

  private static int TOTAL_TABS = 3;
  private List<Fragment> fragmentList;

  WalletFragmentPagerAdapter(FragmentManager fm) {
    super(fm);
    fragmentList = new ArrayList<>(Collections.nCopies(TOTAL_TABS, (Fragment) null));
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
    // Kept at the page's index; destroyItem clears it when the state adapter discards the page,
    // so the list holds only the live pages.
    fragmentList.set(position, fragment);

    return fragment;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    fragmentList.set(position, null);
    super.destroyItem(container, position, object);
  }

  List<Fragment> getFragmentList() {
    return fragmentList;
  }

  @Override public int getCount() {
    // Must match the number of radio buttons in the segmented group.
    return TOTAL_TABS;
  }
}
