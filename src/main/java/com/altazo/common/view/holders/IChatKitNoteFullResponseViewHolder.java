package com.altazo.common.view.holders;

import com.altazo.common.data.model.chat.ChatKitNoteFullResponse;

/**
 * A chat message row that exposes the message it shows.
 */
public interface IChatKitNoteFullResponseViewHolder {
    /**
     * The bound message, or null before the first bind.
     */
    ChatKitNoteFullResponse getItem();
}
