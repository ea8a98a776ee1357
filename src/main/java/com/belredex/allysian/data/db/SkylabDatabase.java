package com.belredex.allysian.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * Room cache of the chat list: chats, their senders, the latest message of each conversation and
 * the contacts and groups those messages belong to.
 */
@Database(entities = {ChatEntity.class, CometChatUser.class, MessageEntity.class, ContactEntity.class, ChatGroup.class},
        version = 1, exportSchema = false)
public abstract class SkylabDatabase extends RoomDatabase {

    public abstract ChatEntityDao chatEntityDao();

    public abstract MessagesDao messagesDao();

    public abstract CometChatUserDao cometChatUserDao();

    public abstract ChatGroupDao chatGroupDao();
}
