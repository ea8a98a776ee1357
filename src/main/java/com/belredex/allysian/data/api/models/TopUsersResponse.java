package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.UserEntity;

import java.util.List;

/**
 * One page of a ranking's users, best first.
 */
public class TopUsersResponse {
    public int count;
    public String next;
    public List<UserEntity> results;
}
