package com.belredex.allysian.data.entities;

/**
 * The draft typed in a chat room and not sent.
 */
public class ChatMessageNotSend {
    public String room_id;
    public String message;

    public ChatMessageNotSend(String roomId, String message) {
        this.room_id = roomId;
        this.message = message;
    }
}
