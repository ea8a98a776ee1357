package com.belredex.allysian.onesignal;

import android.content.Context;
import android.content.Intent;

import com.belredex.allysian.ui.welcome.SplashActivity;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Opens the app when the user taps a OneSignal push. The push data is handed to SplashActivity
 * with the same extras as the FCM notifications (FcmListenerService), so the splash routes it to
 * the screen of the resource.
 */
public class SkylabNotificationOpenedHandler implements OneSignal.OSNotificationOpenedHandler {

    private static final String MESSAGE_KEY = "message";
    private static final String ACTION_TYPE_KEY = "action_type";
    private static final String TYPE_ID_KEY = "type";
    private static final String VIDEO_ID_KEY = "video_id";
    /**
     * Action type of a live video push, whose message is the video id.
     */
    private static final String LIVE_VIDEO_ACTION_TYPE = "15";

    private final Context context;

    public SkylabNotificationOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenedResult result) {
        OSNotification notification = result == null ? null : result.getNotification();
        JSONObject data = notification == null ? null : notification.getAdditionalData();
        Timber.d("OneSignal notification opened: %s", data);

        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null) {
            String actionType = data.optString(ACTION_TYPE_KEY, "");
            intent.putExtra("RESOURCE_ID_KEY", data.optString(TYPE_ID_KEY, ""));
            intent.putExtra("RESOURCE_TYPE_KEY", actionType);
            if (LIVE_VIDEO_ACTION_TYPE.equalsIgnoreCase(actionType)) {
                intent.putExtra(MESSAGE_KEY, data.optString(VIDEO_ID_KEY, ""));
            } else {
                intent.putExtra(MESSAGE_KEY, data.optString(MESSAGE_KEY,
                        notification.getBody() == null ? "" : notification.getBody()));
            }
        }
        context.startActivity(intent);
    }
}
