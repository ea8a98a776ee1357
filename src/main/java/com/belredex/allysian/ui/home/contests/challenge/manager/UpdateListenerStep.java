package com.belredex.allysian.ui.home.contests.challenge.manager;

import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;

/**
 * A screen showing the steps of a challenge, registered on the {@link ChallengeManager}: told when
 * a step is completed elsewhere (socket), a step's reward is redeemed, or the challenge's reward is
 * redeemed.
 */
public interface UpdateListenerStep {

    void updateStepSocket(ChallengeStep challengeStep);

    void updateRedeemStep(ChallengeStep challengeStep, String promoCode);

    void updateRedeemChallenge(Challenge challenge, String promoCode);
}
