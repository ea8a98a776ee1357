package com.belredex.allysian.data.api.models;

import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.ChatRoomItem;

import java.util.List;

/**
 * One page of the user's chat rooms, newest first; next is null on the last page.
 */
public class GetChatRoomsResponse {

    public int count;
    public String next;
    public String previous;
    public List<ChatRoomItem> rooms;

    /**
     * Time of the last message of the oldest room of this page, the "before" value of the next
     * page; "" when the page is empty or that room has no message.
     */
    public String getBeforeTime() {
        if (rooms == null || rooms.isEmpty()) {
            return "";
        }
        ChatRoomItem last = rooms.get(rooms.size() - 1);
        if (last == null || last.last_messages == null || last.last_messages.isEmpty()) {
            return "";
        }
        ChatMessage message = last.last_messages.get(0);
        return message == null ? "" : String.valueOf((long) message.published_at);
    }
}
