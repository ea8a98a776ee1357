package com.belredex.allysian.utils.listener;

import com.belredex.allysian.data.entities.ChatMessage;

/**
 * What to do with a chat message that failed to send.
 */
public interface ListenerHandleMesssageError {

    void onTryAgainButtonListener(ChatMessage chatMessage);

    void onDeleteButtonListener(ChatMessage chatMessage, int position);
}
