/*
 * Returns the affected room's id and its snoozed_until value, nested under room.
 */
package com.belredex.allysian.data.api.models;

/**
 * The snoozed (or woken) room.
 */
public class SnoozeChatRoomResponse extends BaseResponse {

    public Room room;

    public static class Room {
        public String room_id;
        public double snoozed_until;
    }
}
