package com.belredex.allysian.ui.challenges;

/**
 * Presenter of {@link StartTaskChallengeActivity}. The screen asks it for nothing yet.
 */
public class StartTaskChallengePresenter implements IStartTaskChallengePresenter {

    public StartTaskChallengePresenter() {
    }
}
