package com.belredex.allysian.ui.view;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener with empty callbacks, for callers that only need some of them.
 */
public class SimpleTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
