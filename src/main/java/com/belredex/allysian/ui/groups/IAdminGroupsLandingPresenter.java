package com.belredex.allysian.ui.groups;

/**
 * Presenter of the admin groups landing screen.
 */
public interface IAdminGroupsLandingPresenter {
}
