package com.belredex.allysian.event_bus.socket;

import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;

/**
 * The wrapped form of a chat room socket payload: the room with the acting user and the event.
 */
public class ChatRoomItemMTResponse {
    public String id;
    public int t;
    public String user_id;
    public UserEntity user;
    public ChatRoomItem room;
}
