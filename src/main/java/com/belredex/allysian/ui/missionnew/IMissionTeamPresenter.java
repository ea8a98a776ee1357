package com.belredex.allysian.ui.missionnew;

/**
 * Mission-team presenter contract, as {@link MissionTeamActivity} holds it.
 */
public interface IMissionTeamPresenter {
}
