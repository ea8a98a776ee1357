package com.belredex.allysian.ui.groups;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of the group events list screen; the screen asks it for nothing yet.
 */
class GroupsEventsListPresenter extends Presenter<GroupsEventsListView> implements IGroupsEventsListPresenter {
}
