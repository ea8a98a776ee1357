/*
 * Plain object that is not a database table: the constructor copies ten keys of one JSON object
 * into public fields, and four getters return some of the same strings.
 */
package com.belredex.allysian.data.database.training;

import org.json.JSONObject;

/**
 * An author of a training tier or post, read from one element of the stored authors JSON array.
 * Missing keys give empty strings.
 */
public class Author {

    public String userId;
    public String firstName;
    public String lastName;
    public String bio;
    public String location;
    public String image_path;
    public String image_name;
    public String image_name_small;
    public String image_name_med;
    public String image_name_large;

    /**
     * Values are stored as read, with no trimming or checks; a null json argument throws
     * NullPointerException at the first optString call.
     */
    public Author(JSONObject json) {
        userId = json.optString("user_id");
        firstName = json.optString("first_name");
        lastName = json.optString("last_name");
        bio = json.optString("bio");
        location = json.optString("location");
        image_path = json.optString("image_path");
        image_name = json.optString("image_name");
        image_name_small = json.optString("image_name_small");
        image_name_med = json.optString("image_name_med");
        image_name_large = json.optString("image_name_large");
    }

    /**
     * The getters return the same references held in the public fields, so a caller may read
     * either.
     */
    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getImage_path() {
        return image_path;
    }
}
