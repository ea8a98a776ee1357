package com.belredex.allysian.data.api.models;

/**
 * Snoozes a chat room; snooze is the chosen duration option.
 */
public class SnoozeChatRoomRequest extends BaseRequest {

    public int snooze;

    public SnoozeChatRoomRequest(int snooze) {
        this.snooze = snooze;
    }
}
