package com.belredex.allysian.ui.groups;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of an approved group's details screen; the screen asks it for nothing yet.
 */
class GroupDetailsApprovedPresenter extends Presenter<IGroupDetailsApprovedView> implements IGroupDetailsApprovedPresenter {
}
