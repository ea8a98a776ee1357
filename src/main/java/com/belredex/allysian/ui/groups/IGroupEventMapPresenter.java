package com.belredex.allysian.ui.groups;

/**
 * Presenter of the group events map screen.
 */
public interface IGroupEventMapPresenter {
}
