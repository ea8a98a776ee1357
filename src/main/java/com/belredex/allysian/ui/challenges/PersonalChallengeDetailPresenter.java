package com.belredex.allysian.ui.challenges;

/**
 * Presenter of {@link PersonalChallengeDetailActivity}. The screen asks it for nothing yet; its
 * challenge list starts empty.
 */
public class PersonalChallengeDetailPresenter implements IPersonalChallengeDetailPresenter {

    public PersonalChallengeDetailPresenter() {
    }
}
