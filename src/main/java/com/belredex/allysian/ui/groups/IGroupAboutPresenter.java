package com.belredex.allysian.ui.groups;

/**
 * Presenter of a group's about tab.
 */
public interface IGroupAboutPresenter {
}
