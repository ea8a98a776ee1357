/*
 * Carries one entry of an app sharing contest leader board: share, download and signup counts, a
 * winner flag and the user's profile.
 */
package com.belredex.allysian.data.api.models.viralitycontest;

import com.belredex.allysian.data.entities.UserEntity;

import java.io.Serializable;

/**
 * A user on the leader board of an app sharing contest.
 */
public class LeaderBoardUser implements Serializable {

    public int id;
    public String user_id;
    public int share_number;
    public int download;
    public int signup;
    public boolean is_winner;
    /**
     * This User is the nested class below, not the selfie contest User.
     */
    public User user;

    public static class User implements Serializable {
        public String user_id;
        public String first_name;
        public String last_name;
        public String location;
        public String image_path;
        public String image_name;

        /**
         * Copies the six profile fields into a new UserEntity; every other UserEntity field keeps
         * whatever value a new UserEntity starts with.
         */
        public UserEntity mapper() {
            UserEntity userEntity = new UserEntity();
            userEntity.user_id = user_id;
            userEntity.first_name = first_name;
            userEntity.last_name = last_name;
            userEntity.location = location;
            userEntity.image_path = image_path;
            userEntity.image_name = image_name;
            return userEntity;
        }
    }
}
