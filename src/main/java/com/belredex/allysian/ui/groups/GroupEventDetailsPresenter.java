package com.belredex.allysian.ui.groups;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of a group event's details screen; the screen asks it for nothing yet.
 */
class GroupEventDetailsPresenter extends Presenter<GroupEventDetailsView> implements IGroupEventDetailsPresenter {
}
