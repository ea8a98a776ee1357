package com.belredex.allysian.ui.eventsnew;

/**
 * Presenter of the join-mission tab.
 */
public interface IJoinMissionPresenter {
}
