package com.belredex.allysian.domain.model;

import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;

import java.util.List;

/**
 * The selfie (voting) contests open to the user.
 */
public class SelfieContestsResponse {
    public int count;
    public List<VotingContest> results;
}
