package com.belredex.allysian.data.database.chat;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/**
 * The draft a user typed in a chat room but did not send, at most one per room.
 */
@Table(name = "ChatMessageNotSend")
public class TChatMessageNotSend extends Model {

    @Column(name = "room_id")
    public String room_id;

    @Column(name = "message")
    public String message;

    public TChatMessageNotSend() {
        super();
    }

    /** The draft of the room, or null when there is none. */
    public static TChatMessageNotSend getMessageByRoomId(String roomId) {
        return new Select()
                .from(TChatMessageNotSend.class)
                .where("room_id = ?", roomId)
                .executeSingle();
    }
}
