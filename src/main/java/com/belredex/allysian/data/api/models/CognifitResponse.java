package com.belredex.allysian.data.api.models;

/**
 * Access token of the Cognifit brain-training service.
 */
public class CognifitResponse {
    public String cognifit_access_token;
}
