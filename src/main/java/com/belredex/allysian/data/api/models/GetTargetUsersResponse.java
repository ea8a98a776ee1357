package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.UserEntity;

import java.util.ArrayList;

/**
 * The users matched by a tag filter, and how many they are.
 */
public class GetTargetUsersResponse {
    public int count;
    public ArrayList<UserEntity> results;
}
