package com.belredex.allysian.ui.groups.grouplist;

/**
 * Buttons of the groups list toolbar: map/list toggle and create group.
 */
public interface GroupsToolbarListener {

    void onMapClick();

    void onAddClick();

    void onListClick();
}
