package com.altazo.common.view.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.altazo.common.R;
import com.altazo.common.data.model.chat.ChatKitNoteFullResponse;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.utils.DateFormatter;

/**
 * Outgoing chat bubble for a shared location (a "location://" link). A tap on the bubble calls
 * {@link #onLocationClick}.
 */
public class OutgoingLocationMessageViewHolder
        extends MessageHolders.OutcomingTextMessageViewHolder<ChatKitNoteFullResponse>
        implements IChatKitNoteFullResponseViewHolder {
    private ChatKitNoteFullResponse item;
    private final TextView tvTime;
    private final TextView tvName;
    private final TextView tvLabel;

    public OutgoingLocationMessageViewHolder(View itemView, Object payload) {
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
        item = message;
        // The text is the location link itself, so the label stands in for it.
        if (text != null) {
            text.setVisibility(View.GONE);
        }
        if (tvLabel != null) {
            tvLabel.setText(R.string.common_chat_location_label);
        }
        if (tvTime != null) {
            if (TextUtils.isEmpty(message.getLocationDescription())) {
                tvTime.setText(DateFormatter.format(message.getCreatedAt(), "h:mm aa"));
            } else {
                tvTime.setText(String.format("%s\n%s", DateFormatter.format(message.getCreatedAt(), "h:mm aa"), message.getLocationDescription()));
            }
        }
        if (tvName != null && message.getUser() != null) {
            tvName.setText(message.getUser().getName());
        }
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLocationClick(message);
            }
        });
    }

    /**
     * Called when the bubble is tapped. Hook for subclasses; it does nothing by default.
     */
    protected void onLocationClick(ChatKitNoteFullResponse message) {
    }
}
