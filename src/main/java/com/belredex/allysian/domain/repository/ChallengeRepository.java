package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.ActionSelfieStep;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.challenges.PromoCode;
import com.belredex.allysian.domain.model.ChallengeStepResponse;
import com.belredex.allysian.domain.model.ChallengeStepsResponse;

import java.util.List;

import rx.Observable;

/**
 * Challenge contests: the challenges of a contest, the steps of a challenge, completing a step
 * and the promo codes of redeemed challenges and steps.
 */
public interface ChallengeRepository {

    Observable<ChallengeStepsResponse> getStepsOfChallenges(String contestId, String challengeId);

    Observable<ChallengeStepResponse> completedOneChallengeStep(String contestId, String challengeId, String stepId,
                                                                ActionSelfieStep actionSelfieStep);

    Observable<List<ChallengeCompletion>> getChallengeCompletions(String contestId);

    Observable<PromoCode> getRedeemChallengeCode(String contestId, String challengeId);

    Observable<PromoCode> getRedeemStepCode(String contestId, String challengeId, String stepId);
}
