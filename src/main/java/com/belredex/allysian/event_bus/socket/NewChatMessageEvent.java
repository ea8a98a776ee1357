package com.belredex.allysian.event_bus.socket;

import com.belredex.allysian.data.entities.ChatMessage;

import org.parceler.Parcel;

/**
 * Socket payload of "message": a new chat message in a room.
 */
@Parcel
public class NewChatMessageEvent {
    public String id;
    public int t;
    public String room_id;
    public String user_id;
    public ChatMessage message;

    public NewChatMessageEvent() {
    }
}
