package com.belredex.allysian.ui.home.contests.challenge.manager;

import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;

/**
 * An {@link UpdateListenerStep} that does nothing; a listener overrides only what it follows.
 */
public class SimpleListenerStep implements UpdateListenerStep {

    @Override
    public void updateStepSocket(ChallengeStep challengeStep) {
    }

    @Override
    public void updateRedeemStep(ChallengeStep challengeStep, String promoCode) {
    }

    @Override
    public void updateRedeemChallenge(Challenge challenge, String promoCode) {
    }
}
