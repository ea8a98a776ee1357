/*
 * Adds navigation to the outgoing video/audio bubble's min/max click, after the parent's handling,
 * where deep-link messages open an activity card or the deep-link parser and other messages pass
 * their attached asset URL to the image viewer as a video or an audio clip.
 */
package com.altazo.view.holder;

import android.text.TextUtils;
import android.view.View;

import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.data.model.chat.ChatKitNoteFullResponse;
import com.altazo.common.view.holders.OutgoingChatVideoAudioMessageViewHolder;

public class SkylabOutgoingChatVideoAudioMessageViewHolder extends OutgoingChatVideoAudioMessageViewHolder {

    public SkylabOutgoingChatVideoAudioMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }

    @Override
    public void onClickMinMax(ChatKitNoteFullResponse message) {
        super.onClickMinMax(message);
        if (message.isDeepLinkItem()) {
            if (message.isActivityItem() && message.getActivityId() != null) {
                Navigator.openActivityCardDetail(itemView.getContext(), message.getActivityId());
            } else {
                NavigationDLHelper.parseDLData(bubble.getContext(), message.getText(), null);
            }
        } else {
            // At most one of these is set, because the video check runs first; a message flagged
            // as both is treated as video.
            String videoUrl = null, audioUrl = null;
            if (message.hasAttachedVideoClip()) {
                videoUrl = message.getAttachedAssetURL();
            } else if (message.hasAttachedAudioClip()){
                audioUrl = message.getAttachedAssetURL();
            }
            // Nothing opens when no clip is attached or the asset URL is null or empty, even if
            // the message has an image.
            if(!TextUtils.isEmpty(videoUrl) || !TextUtils.isEmpty(audioUrl)) {
                Navigator.openImageViewerActivity(message.getImageUrl(), null,
                        "ChatDetailsActivity", videoUrl, audioUrl);
            }
        }
    }
}
