package com.belredex.allysian.data.api.models;

/**
 * Result of marking a lesson as opened.
 */
public class PostOpenStatusResponse {
    public boolean success;
}
