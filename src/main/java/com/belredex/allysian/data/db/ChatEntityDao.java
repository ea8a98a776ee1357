/*
 * Room DAO for chats_table: both inserts replace rows that share a chat_id, deletes clear all
 * chats or one chat, and reads come either as plain lists on the calling thread or as LiveData
 * that re-queries when the tables in its query change.
 */
package com.belredex.allysian.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.belredex.allysian.data.db.relation.ChatWithSender;

import java.util.List;

@Dao
public interface ChatEntityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChat(ChatEntity chatEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChats(List<ChatEntity> chatEntities);

    @Query("DELETE FROM chats_table")
    void deleteAll();

    @Query("DELETE FROM chats_table WHERE chat_id = :chatId")
    void deleteById(String chatId);

    /**
     * Returns a list although LIMIT 1 caps it at one row; an empty list means no one-to-one chat
     * has that id, which includes an id that belongs to a group.
     */
    @Query("SELECT * from chats_table where chat_id = :chatId and is_group = 0 LIMIT 1")
    List<ChatEntity> loadById(String chatId);

    @Query("SELECT * FROM chats_table")
    List<ChatEntity> queryAll();

    @Query("SELECT * FROM chats_table")
    LiveData<List<ChatEntity>> queryAllLiveData();

    /**
     * The LiveData is refreshed when either joined table changes.
     */
    @Query("SELECT chats_table.*, comet_chat_users.* FROM chats_table LEFT JOIN comet_chat_users ON chats_table.from_id = comet_chat_users.id")
    LiveData<List<ChatWithSender>> queryAllChats();
}
