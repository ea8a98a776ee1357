package com.belredex.allysian.domain.model;

import com.belredex.allysian.data.api.models.challenges.ChallengeStep;

/**
 * A challenge step as it is after the user completed it.
 */
public class ChallengeStepResponse {
    public ChallengeStep result;
}
