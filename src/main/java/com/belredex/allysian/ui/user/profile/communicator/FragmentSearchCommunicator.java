/*
 * BlockedFriendsFragment implements these: searchText stores the key, onRefresh reloads.
 */
package com.belredex.allysian.ui.user.profile.communicator;

public interface FragmentSearchCommunicator {
    void searchText(String s);
    void onRefresh();
}
