package com.belredex.allysian.domain.model;

import com.belredex.allysian.data.entities.ChatMessage;

/**
 * A chat message as stored by the server after it was sent or edited.
 */
public class ChatMessageResponse {
    public ChatMessage message;
}
