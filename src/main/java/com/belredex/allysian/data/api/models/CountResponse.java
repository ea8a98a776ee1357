package com.belredex.allysian.data.api.models;

/**
 * A count, e.g. of unseen notifications.
 */
public class CountResponse {
    public int count;
}
