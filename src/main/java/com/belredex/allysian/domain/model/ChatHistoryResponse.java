package com.belredex.allysian.domain.model;

import com.belredex.allysian.data.entities.ChatMessage;

import java.util.List;

/**
 * Messages of a chat room, newest first.
 */
public class ChatHistoryResponse {
    public int count;
    public String next;
    public List<ChatMessage> results;
}
