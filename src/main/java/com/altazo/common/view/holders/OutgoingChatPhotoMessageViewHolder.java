/*
 * Binds an outgoing chat message that may carry a photo cover. Each bind stores the message, shows
 * or hides its text, writes the time (with any location description on a second line) and sets
 * which single view sends taps to onClickBackground, an empty hook for subclasses.
 */
package com.altazo.common.view.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altazo.common.R;
import com.altazo.common.data.model.chat.ChatKitNoteFullResponse;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.utils.DateFormatter;

/**
 * Outgoing chat bubble with an optional photo cover. A tap is handled by the cover when an image
 * is shown, and by the bubble otherwise.
 */
public class OutgoingChatPhotoMessageViewHolder
extends MessageHolders.OutcomingTextMessageViewHolder<ChatKitNoteFullResponse>
implements IChatKitNoteFullResponseViewHolder {
    /**
     * The last bound message, read by getItem; null until the first bind.
     */
    private ChatKitNoteFullResponse item;
    private TextView tvTime;
    private ImageView ivBackgroundCover;
    private TextView tvName;
    public OutgoingChatPhotoMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        tvTime = itemView.findViewById(R.id.time_location);
        ivBackgroundCover = itemView.findViewById(R.id.ivBackgroundCover);
        tvName = itemView.findViewById(R.id.tvName);
    }

    @Override
    public ChatKitNoteFullResponse getItem() {
        if (item != null) return item;
        return null;
    }

    public void onBind(ChatKitNoteFullResponse _item) {
        super.onBind(_item);
        item = _item;

        // Hidden for deep-link items and for text that is blank after trimming (for example "  ").
        // Both branches set visibility because a reused holder may keep the previous message's
        // state.
        if (_item.isDeepLinkItem() || TextUtils.isEmpty(_item.getText().trim())) {
            if (text != null) {
                text.setVisibility(View.GONE);
            }
        } else {
            if (text != null) {
                text.setVisibility(View.VISIBLE);
            }
        }

        // For example "3:05 PM", or "3:05 PM" then the description on a new line.
        if (TextUtils.isEmpty(item.getLocationDescription())) {
            tvTime.setText(DateFormatter.format(_item.getCreatedAt(), "h:mm aa"));
        } else {
            tvTime.setText(String.format("%s\n%s", DateFormatter.format(_item.getCreatedAt(), "h:mm aa"), item.getLocationDescription()));
        }

        if (ivBackgroundCover != null) {
            View.OnClickListener _listener = v -> {
                onClickBackground(_item);
            };

            // The cover shows only when the message has an image and an image loader is set. Each
            // branch clears the other view's listener, so exactly one of the cover or the bubble
            // reacts, even on a reused holder.
            if (_item.hasImage() && this.imageLoader != null) {
                ivBackgroundCover.setVisibility(View.VISIBLE);
                this.imageLoader.loadImage(ivBackgroundCover, _item.getImageUrl(), null);
                ivBackgroundCover.setOnClickListener(_listener);
                bubble.setOnClickListener(null);
            } else {
                ivBackgroundCover.setVisibility(View.GONE);
                bubble.setOnClickListener(_listener);
                ivBackgroundCover.setOnClickListener(null);
            }
        }

        tvName.setText(_item.getUser().getName());
    }

    protected void onClickBackground(ChatKitNoteFullResponse message) {
    }
}
