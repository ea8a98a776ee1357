package com.belredex.allysian.domain.model;

import com.belredex.allysian.data.api.models.challenges.ChallengeStep;

import java.util.List;

/**
 * The steps of a challenge with the user's progress on each.
 */
public class ChallengeStepsResponse {
    public int count;
    public List<ChallengeStep> results;
}
