/*
 * Carries thirteen profile fields, which fromUser fills from a stored user.
 */
package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.database.user.UserDBEntity;

/**
 * The profile fields sent when the user's location or phone changes.
 */
public class UpdateProfileRequestSignUp extends BaseRequest {

    public String first_name;
    public String last_name;
    public String email;
    public String phone;
    public String phone_number;
    public String country_code;
    public String location;
    public String country;
    public String state;
    public String city;
    public String bio;
    /**
     * Integer rather than int, so a missing gender can stay null instead of becoming 0.
     */
    public Integer gender;
    public String language;

    /**
     * Copies each field one to one from the user entity, including both phone and phone_number,
     * and keeps null values as they are. The user must not be null, since its fields are read
     * directly.
     */
    public static UpdateProfileRequestSignUp fromUser(UserDBEntity user) {
        UpdateProfileRequestSignUp request = new UpdateProfileRequestSignUp();
        request.first_name = user.first_name;
        request.last_name = user.last_name;
        request.email = user.email;
        request.phone = user.phone;
        request.phone_number = user.phone_number;
        request.country_code = user.country_code;
        request.location = user.location;
        request.country = user.country;
        request.state = user.state;
        request.city = user.city;
        request.bio = user.bio;
        request.gender = user.gender;
        request.language = user.language;
        return request;
    }
}
