package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.UserEntity;

import java.util.List;

/**
 * One page of the user's contacts matching a search.
 */
public class SearchUserInContactsResponse {
    public int count;
    public String next;
    public List<UserEntity> results;
}
