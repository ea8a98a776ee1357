package com.belredex.allysian.data.enums;

/**
 * Type of the resource a notification points at. getString() is the decimal form of getValue(),
 * as push extras carry it. The selfie types form a range: SELFIE_VOTE up to SELFIE_WIN_HAS_BADGE.
 */
public enum NotificationResourceType {
    UNKNOWN(-1),
    ACTIVITY(1),
    POST(2),
    CHANNEL(3),
    CHAT(4),
    CONTACT(5),
    SCHEDULE(6),
    LIVE_VIDEO(40),
    SELFIE_VOTE(20),
    SELFIE_WIN_NO_BADGE(21),
    SELFIE_WIN_HAS_BADGE(22);

    private final int value;

    NotificationResourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getString() {
        return String.valueOf(value);
    }
}
