package com.belredex.allysian.data.entities;

/**
 * A connection of the user: the other user and who asked for it.
 */
public class ContactItem {
    public String user_id;
    /** The user who started the connection. */
    public UserEntity initiator;
    public UserEntity user;
}
