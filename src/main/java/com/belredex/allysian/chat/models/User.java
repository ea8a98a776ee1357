package com.belredex.allysian.chat.models;

/**
 * A chat user as the chat service sends it (JSON): id, display name and avatar URL.
 */
public class User {
    public String id;
    public String name;
    public String avatar;
}
