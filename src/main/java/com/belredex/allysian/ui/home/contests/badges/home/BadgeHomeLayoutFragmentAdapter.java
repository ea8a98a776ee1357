package com.belredex.allysian.ui.home.contests.badges.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the home badge widget, one BadgeLayoutFragment per tab in the order given. The
 * listener is told once, after the pages were first added, that the widget can load its badges.
 */
class BadgeHomeLayoutFragmentAdapter extends FragmentPagerAdapter {

    private final List<BadgeLayoutFragment> fragments;
    private BadgesFragmentAdapterListener listener;
    private boolean readyReported;

    BadgeHomeLayoutFragmentAdapter(List<BadgeLayoutFragment> fragments, FragmentManager fragmentManager,
                                   BadgesFragmentAdapterListener listener) {
        super(fragmentManager);
        this.fragments = fragments;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
        // The pages' views exist once the first update is committed, so their lists can take data.
        if (!readyReported && listener != null) {
            readyReported = true;
            listener.isReady();
        }
    }

    interface BadgesFragmentAdapterListener {

        void isReady();
    }
}
