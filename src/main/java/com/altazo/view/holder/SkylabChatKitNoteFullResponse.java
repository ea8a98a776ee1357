/*
 * Wraps a NoteFullResponse for chat display and passes the inherited image URL through
 * AWSUtils.replaceCloudFrontUrl before returning it.
 */
package com.altazo.view.holder;

import com.belredex.allysian.utils.AWSUtils;
import com.altazo.common.data.model.chat.ChatKitNoteFullResponse;
import com.altazo.sdk.responses.NoteFullResponse;

public class SkylabChatKitNoteFullResponse extends ChatKitNoteFullResponse {

    public SkylabChatKitNoteFullResponse(NoteFullResponse response) {
        super(response);
    }

    @Override
    public String getImageUrl() {
        return AWSUtils.replaceCloudFrontUrl(super.getImageUrl());
    }

}
