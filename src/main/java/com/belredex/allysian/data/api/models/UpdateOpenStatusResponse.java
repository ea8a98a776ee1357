package com.belredex.allysian.data.api.models;

/**
 * Result of marking a channel or post as opened.
 */
public class UpdateOpenStatusResponse {
    public boolean success;
    public boolean opened;
}
