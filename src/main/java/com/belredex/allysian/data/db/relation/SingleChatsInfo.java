package com.belredex.allysian.data.db.relation;

import androidx.room.Embedded;
import androidx.room.Ignore;

import com.belredex.allysian.data.db.ChatGroup;
import com.belredex.allysian.data.db.ContactEntity;
import com.belredex.allysian.data.db.MessageEntity;
import com.belredex.allysian.data.enums.RoomMode;

/**
 * A conversation's latest message with its contact (one-to-one) or its group. mode is not stored:
 * the chat list sets it when it sorts the conversations into tabs.
 */
public class SingleChatsInfo {

    @Embedded
    public MessageEntity messageEntity;

    @Embedded
    public ContactEntity contactEntity;

    @Embedded
    public ChatGroup groupEntity;

    @Ignore
    public RoomMode mode;

    public SingleChatsInfo() {
    }
}
