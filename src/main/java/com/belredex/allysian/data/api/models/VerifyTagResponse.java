package com.belredex.allysian.data.api.models;

/**
 * Whether the tag code was right.
 */
public class VerifyTagResponse {
    public boolean verified;
}
