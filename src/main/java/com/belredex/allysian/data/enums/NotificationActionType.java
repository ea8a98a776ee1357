package com.belredex.allysian.data.enums;

/**
 * Numeric action type of a notification (socket "t" field, push type_id). The selfie values share
 * the numbers of NotificationResourceType so that range checks over either agree.
 */
public enum NotificationActionType {
    LIKE(1),
    COMMENT(2),
    CREATE_POST(3),
    CREATE_CHAT(4),
    CHAT(5),
    SELFIE_VOTE(20),
    SELFIE_WINNER(21),
    APP_SHARE_CONTEST(30),
    APP_SHARE_WINNER(31),
    LIVE_VIDEO(40);

    private final int value;

    NotificationActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
