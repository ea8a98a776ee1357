package com.belredex.allysian.data.api.models.selfiecontest;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the signed-in user's photos in a selfie contest.
 */
public class MyPhotosResponse {
    public int count;
    public String next;
    public String previous;
    public List<SelfieContestPhoto> results = new ArrayList<>();
}
