/*
 * Slide-down banner with an avatar, a name and a message, filled by setData. It starts hidden;
 * showNotification slides it in from above, and hideChatNotification, which a tap also calls,
 * hides it at once.
 */
package com.belredex.allysian.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.utils.AWSUtils;

/**
 * Banner at the top of a screen telling that someone exploded (deleted for everyone) a chat
 * thread: their avatar and name and the message. A tap closes it.
 */
public class ChatExplodedView extends FrameLayout {

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvMessage;

    public ChatExplodedView(Context context) {
        super(context);
        init();
    }

    public ChatExplodedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatExplodedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_chat_exploded, this);
        ivAvatar = findViewById(R.id.ivChatExplodedAvatar);
        tvName = findViewById(R.id.tvChatExplodedName);
        tvMessage = findViewById(R.id.tvChatExplodedMessage);
        // Hidden until showNotification is called.
        setVisibility(GONE);
        setOnClickListener(v -> hideChatNotification());
    }

    public void setData(String message, String name, String avatarUrl) {
        tvMessage.setText(message);
        tvName.setText(name);
        // A null or empty URL shows the default user image instead of loading one.
        if (!TextUtils.isEmpty(avatarUrl)) {
            AWSUtils.displayUserThumbnailFromString(getContext(), ivAvatar, avatarUrl);
        } else {
            ivAvatar.setImageResource(R.drawable.user_image);
        }
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void showNotification() {
        // A second call while it is shown does nothing, so the slide-in does not restart.
        if (isVisible()) {
            return;
        }
        setVisibility(VISIBLE);
        // Starts 80 dp above its place, e.g. -240 px at density 3, then slides down over 250 ms.
        setTranslationY(-getResources().getDisplayMetrics().density * 80);
        animate().translationY(0).setDuration(250).start();
    }

    public void hideChatNotification() {
        // Cancelling stops a running slide-in from moving the hidden view, and the reset leaves it
        // in place for the next show.
        animate().cancel();
        setTranslationY(0);
        setVisibility(GONE);
    }
}
