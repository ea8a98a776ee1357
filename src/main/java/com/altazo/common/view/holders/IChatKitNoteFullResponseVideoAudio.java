package com.altazo.common.view.holders;

import android.content.Context;

import com.altazo.common.data.model.chat.ChatKitNoteFullResponse;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * A chat message row that plays the message's clip inline with a player the caller supplies.
 */
public interface IChatKitNoteFullResponseVideoAudio {
    ChatKitNoteFullResponse getItem();

    void playVideoAudio(Context context, ChatKitNoteFullResponse item, SimpleExoPlayer player);

    void pauseVideoAudio(ChatKitNoteFullResponse item, SimpleExoPlayer player);
}
