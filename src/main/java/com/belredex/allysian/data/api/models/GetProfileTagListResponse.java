/*
 * Holds a count, a next reference and the Tags results of a list response, with no logic.
 */
package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.database.homedata.Tags;

import java.util.ArrayList;

/**
 * A list of profile tags.
 */
public class GetProfileTagListResponse {
    public int count;
    public String next;
    public ArrayList<Tags> results;
}
