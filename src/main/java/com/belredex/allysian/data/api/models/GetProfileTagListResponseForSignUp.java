package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.database.homedata.TagForSignUp;

import java.util.ArrayList;

/**
 * The tags a user may pick for themself during sign-up or in the profile editor.
 */
public class GetProfileTagListResponseForSignUp {
    public int count;
    public String next;
    public ArrayList<TagForSignUp> results;
}
