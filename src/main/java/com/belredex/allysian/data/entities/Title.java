package com.belredex.allysian.data.entities;

/**
 * The new title of a chat room.
 */
public class Title {
    public String title;

    public Title(String title) {
        this.title = title;
    }
}
