package com.belredex.allysian.data.entities;

/**
 * Socket event: a chat room was locked or unlocked by its owner.
 */
public class LockChat {
    public String room_id;
    public String owner;
    public ChatRoomItem room;
}
