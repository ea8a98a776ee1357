/*
 * Room DAO that only deletes groups, either by a list of ids or by clearing every row.
 */
package com.belredex.allysian.data.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ChatGroupDao {

    @Query("DELETE FROM chat_group_table WHERE id IN (:ids)")
    void deleteByIds(List<Integer> ids);

    @Query("DELETE FROM chat_group_table")
    void deleteAll();
}
