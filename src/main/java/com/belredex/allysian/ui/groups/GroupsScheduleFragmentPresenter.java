package com.belredex.allysian.ui.groups;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of a group's schedule tab; the tab asks it for nothing yet.
 */
class GroupsScheduleFragmentPresenter extends Presenter<Object> implements IGroupsScheduleFragmentPresenter {
}
