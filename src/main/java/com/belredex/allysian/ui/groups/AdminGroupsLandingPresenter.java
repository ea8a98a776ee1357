package com.belredex.allysian.ui.groups;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of the admin groups landing screen; the screen asks it for nothing yet.
 */
class AdminGroupsLandingPresenter extends Presenter<AdminGroupsLandingView> implements IAdminGroupsLandingPresenter {
}
