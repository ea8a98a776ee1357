package com.belredex.allysian.event_bus.models;

import com.belredex.allysian.data.entities.ChatRoomItem;

/**
 * Socket payload of "add-participant" and "delete-participant".
 */
public class ParticipantRoomEvent {
    public ChatRoomItem room;
    public int total_participants;
}
