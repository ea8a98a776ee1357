package com.belredex.allysian.data.api.models.selfiecontest;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the photos of a selfie contest ordered by votes; next is null on the last page.
 */
public class LeaderBoardResponse {
    public int count;
    public String next;
    public String previous;
    public List<SelfieContestPhoto> results = new ArrayList<>();
}
