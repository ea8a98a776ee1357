package com.belredex.allysian.data.db.relation;

import androidx.room.Embedded;

import com.belredex.allysian.data.db.ChatEntity;
import com.belredex.allysian.data.db.CometChatUser;

/**
 * A chat with the user who sent its last message (chats_table.from_id = comet_chat_users.id);
 * fromUser is null when that user is unknown.
 */
public class ChatWithSender {

    @Embedded
    public ChatEntity chatEntity;

    @Embedded
    public CometChatUser fromUser;

    public ChatWithSender() {
    }
}
