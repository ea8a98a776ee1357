package com.belredex.allysian.ui.missionnew;

/**
 * Presenter of {@link CreateTeamActivity}. The screen asks it for nothing yet.
 */
public class CreateTeamPresenter implements ICreateTeamPresenter {

    public CreateTeamPresenter() {
    }
}
