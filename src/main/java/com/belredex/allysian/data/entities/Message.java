package com.belredex.allysian.data.entities;

/**
 * The parts of a notification's text: who acted, what they did and on what.
 */
public class Message {
    public String action_users_text;
    public String content_text;
    public String action_object_text;

    public Message() {
    }
}
