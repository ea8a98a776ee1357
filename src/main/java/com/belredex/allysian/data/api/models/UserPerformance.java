/*
 * Carries one user's place in a ranking, with getters that only return the matching public field,
 * so a field and its getter always give the same value.
 */
package com.belredex.allysian.data.api.models;

/**
 * A user's place in a ranking.
 */
public class UserPerformance {

    public String user_id;
    public String first_name;
    public String last_name;
    public String location;
    public String image_path;
    public String image_name;
    public String image_name_small;
    /**
     * Points arrive as a String while the position is an int, so any arithmetic on points needs a
     * parse first.
     */
    public String rank_points;
    public int rank_position;

    public String getUserId() {
        return user_id;
    }

    public String getFirstName() {
        return first_name;
    }

    public String getLastName() {
        return last_name;
    }

    public String getLocation() {
        return location;
    }

    public String getImagePath() {
        return image_path;
    }

    public String getImageName() {
        return image_name;
    }

    public String getImageNameSmall() {
        return image_name_small;
    }

    public String getRankPoints() {
        return rank_points;
    }

    public int getRankPosition() {
        return rank_position;
    }
}
