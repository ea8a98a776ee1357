package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.ActionSelfieStep;
import com.belredex.allysian.domain.model.ChallengeStepResponse;
import com.belredex.allysian.domain.model.ChallengeStepsResponse;

import rx.Observable;

/**
 * Challenge contests: the steps of a challenge and completing a step.
 */
public interface ChallengeRepository {

    Observable<ChallengeStepsResponse> getStepsOfChallenges(String contestId, String challengeId);

    Observable<ChallengeStepResponse> completedOneChallengeStep(String contestId, String challengeId, String stepId,
                                                                ActionSelfieStep actionSelfieStep);
}
