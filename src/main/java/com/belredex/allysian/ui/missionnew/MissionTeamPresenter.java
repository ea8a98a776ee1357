package com.belredex.allysian.ui.missionnew;

/**
 * Presenter of {@link MissionTeamActivity}. The screen asks it for nothing yet.
 */
public class MissionTeamPresenter implements IMissionTeamPresenter {

    public MissionTeamPresenter() {
    }
}
