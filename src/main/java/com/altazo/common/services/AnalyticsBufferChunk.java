/*
 * Holds a group of analytics that enter the circular buffer together, with the time the group was
 * added and its forced flag. Callers fill it either with ready analytics or by passing raw values
 * to the long addAnalytic, which builds one AnalyticShortResponse from them.
 */
package com.altazo.common.services;

import com.altazo.sdk.data.AnalyticShortResponse;

import java.util.ArrayList;

/**
 * Analytics added to the {@link CircularAnalyticsService} buffer together, with the time they
 * were added and whether they are always sent.
 */
public class AnalyticsBufferChunk {
    /** When the chunk entered the buffer, in milliseconds. */
    public long timeAdded;
    /** Forced chunks are sent even outside an action window. */
    public boolean mIsForced = false;
    /**
     * Keeps the analytics in the order they were added; the field is final, but the list is public
     * and callers can change it.
     */
    public final ArrayList<AnalyticShortResponse> mAnalytics = new ArrayList<>();

    public void setForced(boolean forced) {
        mIsForced = forced;
    }

    public void addAnalytic(AnalyticShortResponse analytic) {
        // A null analytic is dropped here, so neither this method nor addAnalytics ever adds a
        // null entry.
        if (analytic != null) {
            mAnalytics.add(analytic);
        }
    }

    public void addAnalytics(AnalyticShortResponse... analytics) {
        // A null array adds nothing, and null entries inside it are skipped by addAnalytic.
        if (analytics != null) {
            for (AnalyticShortResponse analytic : analytics) {
                addAnalytic(analytic);
            }
        }
    }

    /**
     * Builds an analytic from the values and adds it.
     */
    public void addAnalytic(String analyticTag, Long customId, String customType, String customMessage, String customMessage2,
                            Long customLong, Long customLong2, Double customValue, Double customValue2, Long clientTime,
                            Double latitude, Double longitude, Double altitude, Boolean isNullClientTimeSet,
                            Long achievementIncrement, String city, String state, String zip, String country,
                            String locationDescription) {
        // Each argument is copied onto the new analytic as is, nulls included. The analytic is
        // always added, unlike in the single-analytic overload, which drops null.
        AnalyticShortResponse analytic = new AnalyticShortResponse();
        analytic.setTag(analyticTag);
        analytic.setCustomId(customId);
        analytic.setCustomType(customType);
        analytic.setCustomMessage(customMessage);
        analytic.setCustomMessage2(customMessage2);
        analytic.setCustomLong(customLong);
        analytic.setCustomLong2(customLong2);
        analytic.setCustomValue(customValue);
        analytic.setCustomValue2(customValue2);
        analytic.setClientTime(clientTime);
        analytic.setLatitude(latitude);
        analytic.setLongitude(longitude);
        analytic.setAltitude(altitude);
        analytic.setBackgroundEvent(isNullClientTimeSet);
        analytic.setAchievementIncrement(achievementIncrement);
        analytic.setCity(city);
        analytic.setState(state);
        analytic.setZip(zip);
        analytic.setCountry(country);
        analytic.setLocationDescription(locationDescription);
        mAnalytics.add(analytic);
    }
}
