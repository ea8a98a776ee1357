/*
 * Slide-down banner filled from an EventPushNotification by setNewChatMessageEvent and shown by
 * showChatNotification. The event is kept so a tap can open its target: a chat room when it has a
 * room id, else the activity card for like, comment and create-post events. Touches are reported
 * through ChangeFocusListener; the touch listener never consumes them, so the click still fires.
 * Hiding cancels the slide animation and resets the offset.
 */
package com.belredex.allysian.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.enums.NotificationActionType;
import com.belredex.allysian.event_bus.models.EventPushNotification;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

/**
 * In-app banner at the top of a screen for a new chat message or notification: the sender's
 * avatar and name, the text, and an icon for the kind of event. A tap opens the chat room or the
 * activity it is about. While a finger is on it the banner reports focus, so the screen keeps it
 * up.
 */
public class ChatNoficationView extends FrameLayout {

    /**
     * Told when the user starts (true) and stops (false) touching the banner.
     */
    public interface ChangeFocusListener {
        void onChangeFocus(boolean hasFocus);
    }

    private ImageView ivAvatar;
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvMessage;
    /**
     * Optional; notifyFocus does nothing while it is null.
     */
    private ChangeFocusListener changeFocusListener;
    /**
     * The last event given, read again when the banner is tapped.
     */
    private EventPushNotification event;

    public ChatNoficationView(Context context) {
        super(context);
        init();
    }

    public ChatNoficationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatNoficationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        inflate(getContext(), R.layout.view_chat_notification, this);
        ivAvatar = findViewById(R.id.ivChatNotificationAvatar);
        ivIcon = findViewById(R.id.ivChatNotificationIcon);
        tvName = findViewById(R.id.tvChatNotificationName);
        tvMessage = findViewById(R.id.tvChatNotificationMessage);
        setVisibility(GONE);

        // Returns false so the view's own handling, and so the click listener, still gets the
        // touch. Down reports focus, up and cancel release it.
        setOnTouchListener((v, motionEvent) -> {
            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    notifyFocus(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    notifyFocus(false);
                    break;
                default:
                    break;
            }
            return false;
        });
        setOnClickListener(v -> openEvent());
    }

    public void setChangeFocusListener(ChangeFocusListener changeFocusListener) {
        this.changeFocusListener = changeFocusListener;
    }

    /**
     * Fills the banner from the event; it is shown by {@link #showChatNotification()}.
     */
    public void setNewChatMessageEvent(EventPushNotification event) {
        // Stored even when null, so a later tap opens nothing; the texts from the previous event
        // stay in the views.
        this.event = event;
        if (event == null) {
            return;
        }
        String name = null;
        // Any literal "null" in the joined name is removed, e.g. "Ann null" becomes "Ann " and
        // then "Ann" after trim. With neither name part set, name stays null.
        if (event.user != null && (event.user.first_name != null || event.user.last_name != null)) {
            name = event.user.completeName().replace("null", "").trim();
        }
        tvName.setText(name);
        // The name line is hidden when nothing is left of the name.
        tvName.setVisibility(TextUtils.isEmpty(name) ? GONE : VISIBLE);
        tvMessage.setText(event.message);

        if (event.user != null && !TextUtils.isEmpty(event.user.image_name)) {
            AWSUtils.displayUserThumbnail(getContext(), ivAvatar, event.user);
        } else {
            ivAvatar.setImageResource(R.drawable.user_image);
        }
        // 0 means no icon, since 0 is never a valid resource id.
        if (event.icon != 0) {
            ivIcon.setImageResource(event.icon);
            ivIcon.setVisibility(VISIBLE);
        } else {
            ivIcon.setVisibility(GONE);
        }
    }

    public void showChatNotification() {
        // Already shown: the new content is visible at once and the slide does not restart.
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        setTranslationY(-getResources().getDisplayMetrics().density * 80);
        animate().translationY(0).setDuration(250).start();
    }

    public void hideChatNotification() {
        animate().cancel();
        setTranslationY(0);
        setVisibility(GONE);
    }

    private void notifyFocus(boolean hasFocus) {
        if (changeFocusListener != null) {
            changeFocusListener.onChangeFocus(hasFocus);
        }
    }

    private void openEvent() {
        // Held in a local for the checks below.
        EventPushNotification current = event;
        hideChatNotification();
        // Releases focus since the banner is now gone.
        notifyFocus(false);
        // Navigator needs an Activity; with any other context, e.g. a wrapped one, the tap only
        // closes the banner.
        if (current == null || !(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        // A room id wins over any card id; the room item gets only its id set.
        if (!TextUtils.isEmpty(current.room_id)) {
            ChatRoomItem room = new ChatRoomItem();
            room.room_id = current.room_id;
            Navigator.openConversation(activity, room);
        } else if (!TextUtils.isEmpty(current.resId)
                && (current.type == NotificationActionType.LIKE.getValue()
                || current.type == NotificationActionType.COMMENT.getValue()
                || current.type == NotificationActionType.CREATE_POST.getValue())) {
            // Reached only for like, comment and create-post events with a card id; any other
            // event just closes the banner.
            Navigator.openActivityCardDetail(activity, current.resId);
        }
    }
}
