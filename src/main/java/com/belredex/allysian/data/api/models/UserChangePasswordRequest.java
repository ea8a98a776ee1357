package com.belredex.allysian.data.api.models;

/**
 * Sets a new password; both values must match.
 */
public class UserChangePasswordRequest extends BaseRequest {

    private String new_password;
    private String confirm_password;

    public UserChangePasswordRequest(String newPassword, String confirmationPassword) {
        this.new_password = newPassword;
        this.confirm_password = confirmationPassword;
    }
}
