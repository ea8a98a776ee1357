/*
 * Supplies a three-page pager holding a friends list, a pending list and a blocked list, and tells
 * the host which page should receive search text. Each page fragment is created once per adapter
 * and returned by getItem. instantiateItem then swaps in whichever instance the FragmentManager
 * actually attaches, so later lookups reach the live fragment. The host must call
 * setCurrentPosition whenever the page changes, because getCurrentFragment reads only that stored
 * index.
 */
package com.belredex.allysian.ui.user.profile.friends;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belredex.allysian.ui.user.profile.communicator.FragmentSearchCommunicator;

public class FriendsFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Index read by getCurrentFragment; it stays 0, the friends page, until setCurrentPosition is
     * called.
     */
    private int position = 0;
    private Fragment mCurrentFragment;

    FriendsFragment friendsFragment = FriendsFragment.newInstance();
    PendingFriendsFragment pendingFriendsFragment = PendingFriendsFragment.newInstance();
    BlockedFriendsFragment blockedFriendsFragment = BlockedFriendsFragment.newInstance();

    public FriendsFragmentAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment the FragmentManager already holds, such as one
        // restored after recreation, rather than the one getItem built; storing it keeps
        // getCurrentFragment pointed at the page on screen.
        Object item = super.instantiateItem(container, position);
        if (item instanceof FriendsFragment) {
            friendsFragment = (FriendsFragment) item;
        } else if (item instanceof PendingFriendsFragment) {
            pendingFriendsFragment = (PendingFriendsFragment) item;
        } else if (item instanceof BlockedFriendsFragment) {
            blockedFriendsFragment = (BlockedFriendsFragment) item;
        }
        return item;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return friendsFragment;

            case 1:
                return pendingFriendsFragment;

            case 2://Blocked Friends
                return blockedFriendsFragment;
        }

        // Any index outside 0 to 2 falls back to the friends page.
        return friendsFragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Each branch returns its fragment as a FragmentSearchCommunicator, so all three fragment
     * classes must implement that interface for this to compile.
     */
    public FragmentSearchCommunicator getCurrentFragment() {
        Fragment fragment = getItem(position);

        mCurrentFragment = fragment;

        if (mCurrentFragment instanceof FriendsFragment) {
            return (FriendsFragment) mCurrentFragment;
        } else if (mCurrentFragment instanceof PendingFriendsFragment) {
            return (PendingFriendsFragment) mCurrentFragment;
        } else {
            return (BlockedFriendsFragment) mCurrentFragment;
        }
    }

    public void setCurrentPosition(int position) {
        this.position = position;
    }
}
