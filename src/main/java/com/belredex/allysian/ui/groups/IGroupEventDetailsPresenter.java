package com.belredex.allysian.ui.groups;

/**
 * Presenter of a group event's details screen.
 */
public interface IGroupEventDetailsPresenter {
}
