package com.altazo.common.services;

import com.altazo.sdk.data.AnalyticShortResponse;

/**
 * One stored analytic with the id of its database row.
 */
public class AnalyticData {
    private final int mId;
    private final AnalyticShortResponse mAnalytic;

    public AnalyticData(int id, AnalyticShortResponse analytic) {
        mId = id;
        mAnalytic = analytic;
    }

    public int getId() {
        return mId;
    }

    public AnalyticShortResponse getAnalytic() {
        return mAnalytic;
    }
}
