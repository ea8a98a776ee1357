package com.belredex.allysian.ui.groups;

/**
 * Presenter of an approved group's details screen.
 */
public interface IGroupDetailsApprovedPresenter {
}
