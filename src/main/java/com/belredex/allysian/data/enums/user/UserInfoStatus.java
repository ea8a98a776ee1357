package com.belredex.allysian.data.enums.user;

/**
 * How complete the stored user's profile is: NULL without a user id, NOTFILLED without a name or
 * picture, FILLED otherwise.
 */
public enum UserInfoStatus {
    NULL,
    NOTFILLED,
    FILLED
}
