/*
 * Room data access for message_table. Inserts replace any row with the same key, and deletes clear
 * rows by recipient, by group or by a list of groups. Reads return either one row or LiveData
 * lists that Room re-emits when the tables they read change. The join query pairs each message
 * with its contact and its group, leaving the side without a match null.
 */
package com.belredex.allysian.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.belredex.allysian.data.db.relation.SingleChatsInfo;

import java.util.List;

@Dao
public interface MessagesDao {

    /**
     * REPLACE overwrites the stored row whose key matches, so re-inserting a message updates its
     * status or read flag in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessage(MessageEntity message);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessageList(List<MessageEntity> chats);

    @Query("DELETE FROM message_table")
    void deleteAll();

    @Query("DELETE FROM message_table WHERE `to_user` = :recieverId")
    void deleteMessageByUserId(String recieverId);

    @Query("DELETE FROM message_table WHERE `group_id` = :channelId")
    void deleteMessageByChannelId(Integer channelId);

    @Query("DELETE FROM message_table WHERE `group_id` = :channelId")
    void removeMessageByChannelId(Integer channelId);

    @Query("SELECT * FROM message_table")
    LiveData<List<MessageEntity>> queryAllMessages();

    @Query("SELECT * FROM message_table WHERE `is_read` = 0")
    LiveData<List<MessageEntity>> getUnreadMessages();

    @Query("SELECT * FROM message_table where `key` = :message")
    MessageEntity queryMessage(String message);

    /**
     * A one-to-one message (group_id 0) usually finds no group row, so groupEntity comes back
     * null.
     */
    @Query("SELECT message_table.*, contact_table.*, chat_group_table.* FROM message_table LEFT JOIN contact_table ON message_table.to_user = contact_table.user_id  LEFT JOIN chat_group_table ON message_table.group_id = chat_group_table.id")
    LiveData<List<SingleChatsInfo>> queryAllMessagesWithContacts();

    /**
     * group_id 0 marks a one-to-one message. If several rows match, Room returns only the first,
     * and it returns null if none match.
     */
    @Query("SELECT * FROM message_table where `to_user` = :receiverId and group_id = 0")
    MessageEntity queryOneToOneConversation(String receiverId);

    @Query("SELECT * FROM message_table where `group_id` = :groupId")
    MessageEntity queryGroupConversation(String groupId);

    /**
     * Room expands the list into one placeholder per id, so an empty list deletes nothing.
     */
    @Query("DELETE FROM message_table WHERE `group_id` IN (:groupIds)")
    void deleteListMessagesByGroupId(List<Integer> groupIds);
}
