/*
 * Room entity keyed by the string id; image is a public field, while id and name sit behind
 * getters and setters, and Room creates each instance with the no-arg constructor.
 */
package com.belredex.allysian.data.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A chat user as the chat server names it: id, display name and avatar URL.
 */
@Entity(tableName = "comet_chat_users")
public class CometChatUser {

    /**
     * Because image is public, Room binds and fills it directly rather than through getImage and
     * setImage.
     */
    @ColumnInfo(name = "image")
    public String image;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id = "";

    @ColumnInfo(name = "name")
    private String name;

    public CometChatUser() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
