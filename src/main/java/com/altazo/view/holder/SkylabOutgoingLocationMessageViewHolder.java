/*
 * On a location tap, after the parent's handling, turns the message comment into a URL and opens
 * it with an ACTION_VIEW intent.
 */
package com.altazo.view.holder;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.altazo.common.data.model.chat.ChatKitNoteFullResponse;
import com.altazo.common.view.holders.OutgoingLocationMessageViewHolder;

public class SkylabOutgoingLocationMessageViewHolder extends OutgoingLocationMessageViewHolder {

    public SkylabOutgoingLocationMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }

    @Override
    protected void onLocationClick(ChatKitNoteFullResponse entity) {
        super.onLocationClick(entity);
        if (entity.hasAttachedLocation()) {
            Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getComment().replace("location", "http")));
            itemView.getContext().startActivity(mIntent);
        }
    }
}
