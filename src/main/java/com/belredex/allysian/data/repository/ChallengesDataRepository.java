package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ActionSelfieStep;
import com.belredex.allysian.domain.model.ChallengeStepResponse;
import com.belredex.allysian.domain.model.ChallengeStepsResponse;
import com.belredex.allysian.domain.repository.ChallengeRepository;

import rx.Observable;

/**
 * Challenge contests through ServerAPI.
 */
public class ChallengesDataRepository implements ChallengeRepository {

    private final ServerAPI serverAPI;

    public ChallengesDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<ChallengeStepsResponse> getStepsOfChallenges(String contestId, String challengeId) {
        return serverAPI.getStepsOfChallenges(contestId, challengeId);
    }

    @Override
    public Observable<ChallengeStepResponse> completedOneChallengeStep(String contestId, String challengeId, String stepId,
                                                                       ActionSelfieStep actionSelfieStep) {
        return serverAPI.completedOneChallengeStep(contestId, challengeId, stepId, actionSelfieStep);
    }
}
