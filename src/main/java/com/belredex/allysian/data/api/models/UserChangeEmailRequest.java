package com.belredex.allysian.data.api.models;

/**
 * Changes the e-mail address of the account the token belongs to.
 */
public class UserChangeEmailRequest extends BaseRequest {

    public String token;
    public String email;

    public UserChangeEmailRequest(String token, String email) {
        this.token = token;
        this.email = email;
    }
}
