package com.belredex.allysian.ui.chat_v2.group_info;

import android.content.Context;

/**
 * The one-to-one chat info screen, as its presenter updates it.
 */
public interface SingleChatInfoActivityView {

    Context getContext();

    /**
     * Shows whether "do not disturb" is on for the chat.
     */
    void isDND(boolean check);

    void updateBlockUser(boolean isBlock);
}
