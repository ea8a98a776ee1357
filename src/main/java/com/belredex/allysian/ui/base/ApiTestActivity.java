/*
 * A test screen that starts the audio icon's frame animation and, on a button press, posts a
 * high-priority message notification. Tapping the notification opens WelcomeActivity.
 */
package com.belredex.allysian.ui.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.welcome.WelcomeActivity;

public class ApiTestActivity extends BaseActivity {

    @BindView(R.id.item_message_audio_icon) ImageView ivSound;
    @BindView(R.id.ivTest) ImageView ivTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawable set in this layout must be an AnimationDrawable, or the cast below throws
        // ClassCastException.
        setContentView(R.layout.activity_api_test);

        ((AnimationDrawable) ivSound.getDrawable()).start();
    }

    @OnClick(R.id.btn_notification)
    public void onNotification() {
        Intent intent = new Intent(this, WelcomeActivity.class);

        // If WelcomeActivity is already in the task, the activities above it are cleared. The
        // running instance then gets the intent instead of a new one being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        // Maximum priority together with the message category asks the system to show the
        // notification as a heads-up banner.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(Notification.PRIORITY_MAX)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setContentTitle("Simple Heads-Up Notification")
                .setContentText("This is a heads-up notification.")
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same id replaces the earlier notification instead of adding a
        // second one.
        notificationManager.notify(324, builder.build());
    }
}
