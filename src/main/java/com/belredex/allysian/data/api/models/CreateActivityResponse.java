package com.belredex.allysian.data.api.models;

/**
 * Result of recording task activities.
 */
public class CreateActivityResponse extends BaseResponse {
    public boolean success;
}
