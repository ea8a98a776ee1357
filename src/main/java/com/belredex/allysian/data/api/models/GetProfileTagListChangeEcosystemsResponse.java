package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.database.homedata.TagForSignUp;

import java.util.ArrayList;

/**
 * One page of the tags that select an experience (ecosystem); next is null on the last page.
 */
public class GetProfileTagListChangeEcosystemsResponse {
    public int count;
    public String next;
    public ArrayList<TagForSignUp> results;
}
