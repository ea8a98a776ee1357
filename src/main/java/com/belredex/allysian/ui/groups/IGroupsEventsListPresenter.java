package com.belredex.allysian.ui.groups;

/**
 * Presenter of the group events list screen.
 */
public interface IGroupsEventsListPresenter {
}
