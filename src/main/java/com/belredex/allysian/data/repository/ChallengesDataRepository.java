/*
 * Forwards each challenge request to the ServerAPI given at construction, with its arguments
 * unchanged, and returns that call's Observable as it is. It adds no caching, mapping or
 * scheduling, and holds no state besides serverAPI.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ActionSelfieStep;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.challenges.PromoCode;
import com.belredex.allysian.domain.model.ChallengeStepResponse;
import com.belredex.allysian.domain.model.ChallengeStepsResponse;
import com.belredex.allysian.domain.repository.ChallengeRepository;

import java.util.List;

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

    /**
     * Marks one step as done; actionSelfieStep is passed on unchanged along with the three ids.
     */
    @Override
    public Observable<ChallengeStepResponse> completedOneChallengeStep(String contestId, String challengeId, String stepId,
                                                                       ActionSelfieStep actionSelfieStep) {
        return serverAPI.completedOneChallengeStep(contestId, challengeId, stepId, actionSelfieStep);
    }

    /**
     * Lists the completions of a whole contest; no challenge id narrows the result.
     */
    @Override
    public Observable<List<ChallengeCompletion>> getChallengeCompletions(String contestId) {
        return serverAPI.getChallengeCompletions(contestId);
    }

    /**
     * Asks for the redeem code of a whole challenge; getRedeemStepCode below asks for the code of
     * one step by adding stepId.
     */
    @Override
    public Observable<PromoCode> getRedeemChallengeCode(String contestId, String challengeId) {
        return serverAPI.getRedeemChallengeCode(contestId, challengeId);
    }

    @Override
    public Observable<PromoCode> getRedeemStepCode(String contestId, String challengeId, String stepId) {
        return serverAPI.getRedeemStepCode(contestId, challengeId, stepId);
    }
}
