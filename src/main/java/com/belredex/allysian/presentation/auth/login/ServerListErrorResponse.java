package com.belredex.allysian.presentation.auth.login;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of the server list request (getServerList) when the secret code is refused.
 */
public class ServerListErrorResponse {

    @SerializedName("error")
    public String error;
}
