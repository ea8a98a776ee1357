package com.belredex.allysian.utils.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener with empty callbacks: subclasses override only what they need.
 */
public class OnSimplePageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
