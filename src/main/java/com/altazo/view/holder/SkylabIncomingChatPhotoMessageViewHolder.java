/*
 * Extends the incoming photo bubble holder so that a tap on the bubble background, after the
 * parent's own handling, opens something: deep-link messages go to an activity card or the
 * deep-link parser, and plain image messages open the image viewer.
 */
package com.altazo.view.holder;

import android.view.View;

import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.data.model.chat.ChatKitNoteFullResponse;
import com.altazo.common.view.holders.IncomingChatPhotoMessageViewHolder;

public class SkylabIncomingChatPhotoMessageViewHolder extends IncomingChatPhotoMessageViewHolder {

    public SkylabIncomingChatPhotoMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }

    @Override
    protected void onClickBackground(ChatKitNoteFullResponse entity) {
        super.onClickBackground(entity);
        if (entity.isDeepLinkItem()) {
            // An activity item with a null activity id is not skipped; its text goes to the
            // deep-link parser instead.
            if (entity.isActivityItem() && entity.getActivityId() != null) {
                Navigator.openActivityCardDetail(itemView.getContext(), entity.getActivityId());
            } else {
                NavigationDLHelper.parseDLData(bubble.getContext(), entity.getText(), null);
            }
        } else if (entity.hasImage()) {
            Navigator.openImageViewerActivity(entity.getImageUrl(), null, "ChatDetailsActivity", null, null);
        }
    }
}
