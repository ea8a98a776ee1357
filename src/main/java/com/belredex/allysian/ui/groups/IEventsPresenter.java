package com.belredex.allysian.ui.groups;

/**
 * Presenter of the group events screen.
 */
public interface IEventsPresenter {
}
