package com.belredex.allysian.ui.groups;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of the group events map screen; the screen asks it for nothing yet.
 */
class GroupEventMapPresenter extends Presenter<GroupEventMapView> implements IGroupEventMapPresenter {
}
