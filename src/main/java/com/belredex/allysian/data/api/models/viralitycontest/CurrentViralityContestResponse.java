package com.belredex.allysian.data.api.models.viralitycontest;

import java.util.List;

/**
 * The app sharing contests running now.
 */
public class CurrentViralityContestResponse {
    public List<ViralityContest> results;
}
