package com.belredex.allysian.event_bus.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of "com.belredex.allysian.delete.activity" (Navigator.sendBroadDeleteActivity): the
 * shown activity was deleted, the open screen reacts through
 * {@link ListenerLockChat.ListenerLock#onListener()}.
 */
public class DeleteActivityBroadcastReceiver extends BroadcastReceiver {

    private final ListenerLockChat.ListenerLock listener;

    public DeleteActivityBroadcastReceiver(ListenerLockChat.ListenerLock listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onListener();
        }
    }
}
