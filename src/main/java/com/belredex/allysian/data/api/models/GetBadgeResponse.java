package com.belredex.allysian.data.api.models;

/**
 * Counts of unseen items shown as badges on the main tabs.
 */
public class GetBadgeResponse {

    public Badge channels;
    public Badge training;

    public static class Badge {
        /** Number of unseen items. */
        public int text;
    }
}
