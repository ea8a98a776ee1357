package com.belredex.allysian.data.entities;

/**
 * Socket event: a chat message was edited.
 */
public class UpdateItem {
    public String room_id;
    public ChatMessage message;
}
