package com.belredex.allysian.domain.model;

/**
 * Number of chat rooms with unread messages.
 */
public class ChatUnreadCountResponse {
    public int unseen_count;
}
