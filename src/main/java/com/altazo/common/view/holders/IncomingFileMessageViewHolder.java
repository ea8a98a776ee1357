/*
 * Binds an incoming file message into ChatKit's incoming text bubble, with the file label. The
 * message text is read as a path and shown as its file name, and the sender name and time are
 * filled in. getItem returns the last bound message, and a tap on the bubble hands that message to
 * onFileClick.
 */
package com.altazo.common.view.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.altazo.common.R;
import com.altazo.common.data.model.chat.ChatKitNoteFullResponse;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.io.File;

/**
 * Incoming chat bubble for a shared file. A tap on the bubble calls {@link #onFileClick}.
 */
public class IncomingFileMessageViewHolder
        extends MessageHolders.IncomingTextMessageViewHolder<ChatKitNoteFullResponse>
        implements IChatKitNoteFullResponseViewHolder {
    private ChatKitNoteFullResponse item;
    private final TextView tvTime;
    private final TextView tvName;
    private final TextView tvLabel;

    public IncomingFileMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        tvTime = itemView.findViewById(R.id.time_location);
        tvName = itemView.findViewById(R.id.tvName);
        tvLabel = itemView.findViewById(R.id.common_chat_attachment_label);
    }

    @Override
    public ChatKitNoteFullResponse getItem() {
        return item;
    }

    public void onBind(final ChatKitNoteFullResponse message) {
        super.onBind(message);
        // Stays null until the first bind, so getItem returns null before then.
        item = message;
        // The text is the attached file's name; only its last path segment is shown.
        if (text != null) {
            String name = message.getText();
            text.setText(name == null ? null : new File(name).getName());
            // TextUtils.isEmpty covers both null and "", so a message without a file name shows no
            // text line.
            text.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        }
        if (tvLabel != null) {
            tvLabel.setText(R.string.common_chat_file_label);
        }
        if (tvTime != null) {
            if (TextUtils.isEmpty(message.getLocationDescription())) {
                tvTime.setText(DateFormatter.format(message.getCreatedAt(), "h:mm aa"));
            } else {
                // With a location description the view gets two lines, for example "9:30 AM" and
                // then the description; without one it shows only the time.
                tvTime.setText(String.format("%s\n%s", DateFormatter.format(message.getCreatedAt(), "h:mm aa"), message.getLocationDescription()));
            }
        }
        if (tvName != null && message.getUser() != null) {
            tvName.setText(message.getUser().getName());
        }
        // Set again on each bind, so the click always reports the message this recycled row
        // currently shows.
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFileClick(message);
            }
        });
    }

    /**
     * Called when the bubble is tapped. Hook for subclasses; it does nothing by default.
     */
    protected void onFileClick(ChatKitNoteFullResponse message) {
    }
}
