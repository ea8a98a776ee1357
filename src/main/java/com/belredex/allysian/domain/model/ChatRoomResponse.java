package com.belredex.allysian.domain.model;

import com.belredex.allysian.data.entities.ChatRoomItem;

/**
 * Answer of the chat room calls that return the room as it is after the change.
 */
public class ChatRoomResponse {
    public ChatRoomItem room;
}
