package com.belredex.allysian.ui.groups;

/**
 * Presenter of a group's schedule tab.
 */
public interface IGroupsScheduleFragmentPresenter {
}
