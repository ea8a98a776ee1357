package com.belredex.allysian.ui.groups;

/**
 * View of the admin groups landing screen.
 */
public interface AdminGroupsLandingView {
}
