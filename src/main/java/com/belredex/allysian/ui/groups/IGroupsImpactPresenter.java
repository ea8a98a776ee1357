package com.belredex.allysian.ui.groups;

/**
 * Presenter of a group's impact tab.
 */
public interface IGroupsImpactPresenter {
}
