/*
 * Room entity for chat_group_table, keyed by a numeric id that the caller assigns, since
 * autoGenerate is not set. Room builds instances with the public no-arg constructor and fills the
 * private fields through the getter and setter pairs; several Java names differ from their column
 * names. ChatGroupDao can only delete these rows, either by a list of ids or all at once.
 */
package com.belredex.allysian.data.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A group chat: its name, admin, members' count and avatars (JSON array of URLs) and type
 * ("broadcast", "smart", ...). Messages of the group carry its id in group_id.
 */
@Entity(tableName = "chat_group_table")
public class ChatGroup {

    /**
     * A new object keeps id 0 until set, so two unset groups would share the same key.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "client_group_Id")
    private String clientGroupId;

    /**
     * The Java name adminKey maps to column admin_id.
     */
    @ColumnInfo(name = "admin_id")
    private String adminKey;

    /**
     * Stored on its own; it is not derived from the avatars array.
     */
    @ColumnInfo(name = "users_count")
    private int userCount;

    /**
     * The avatars stay one JSON string; nothing here parses it, so callers decode it themselves.
     */
    @ColumnInfo(name = "users_avatars")
    private String userAvatars;

    @ColumnInfo(name = "group_type")
    private String groupType;

    public ChatGroup() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClientGroupId() {
        return clientGroupId;
    }

    public void setClientGroupId(String clientGroupId) {
        this.clientGroupId = clientGroupId;
    }

    public String getAdminKey() {
        return adminKey;
    }

    public void setAdminKey(String adminKey) {
        this.adminKey = adminKey;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getUserAvatars() {
        return userAvatars;
    }

    public void setUserAvatars(String userAvatars) {
        this.userAvatars = userAvatars;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }
}
