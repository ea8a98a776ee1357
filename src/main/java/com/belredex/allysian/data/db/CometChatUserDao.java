/*
 * Room DAO caching chat users: inserts replace any row with the same id, queryAll yields LiveData
 * refreshed when the table changes, and deleteAll clears the table.
 */
package com.belredex.allysian.data.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CometChatUserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(CometChatUser user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUsers(List<CometChatUser> users);

    @Query("SELECT * FROM comet_chat_users")
    LiveData<List<CometChatUser>> queryAll();

    /**
     * Returns null when no row matches; the query runs on the calling thread.
     */
    @Query("SELECT * FROM comet_chat_users WHERE id = :id LIMIT 1")
    CometChatUser loadById(String id);

    @Query("DELETE FROM comet_chat_users")
    void deleteAll();
}
