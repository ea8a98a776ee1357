package com.belredex.allysian.ui.home.contests.challenge.manager;

import com.belredex.allysian.data.api.models.challenges.Challenge;

/**
 * A screen listing the challenges of a contest, registered on the {@link ChallengeManager}: told
 * when a challenge is completed or its count of completed steps changes.
 */
public interface UpdateListenerChallenge {

    void updateChallengeComplete(Challenge challenge);

    void updateChallengeStepCount();
}
