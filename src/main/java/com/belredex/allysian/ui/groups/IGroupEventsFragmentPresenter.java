package com.belredex.allysian.ui.groups;

/**
 * Presenter of a group's events tab.
 */
public interface IGroupEventsFragmentPresenter {
}
