/*
 * Extends the password change request with a third_party_login flag, set in the constructor
 * together with the new and confirmation passwords.
 */
package com.belredex.allysian.data.api;

import com.belredex.allysian.data.api.models.UserChangePasswordRequest;

public class UserChange3dpartyPasswordRequest extends UserChangePasswordRequest {


  private boolean third_party_login;

  public UserChange3dpartyPasswordRequest(String newPassword, String confirmationPassword, boolean third_party_login) {
    super(newPassword, confirmationPassword);
    this.third_party_login = third_party_login;
  }
}
