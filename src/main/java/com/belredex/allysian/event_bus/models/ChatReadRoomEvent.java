package com.belredex.allysian.event_bus.models;

/**
 * Socket payload of "read-room": a user read a room.
 */
public class ChatReadRoomEvent {
    public String room_id;
    public String user_id;
    public int unseen_count;
}
