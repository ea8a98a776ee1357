package com.belredex.allysian.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of the home wall's force-reload broadcast (HomeActivity.intentToForceReload): the wall
 * is loaded again through {@link ListenerReload#reloadHomeWall()}.
 */
public class ReloadBroadcastReceiver extends BroadcastReceiver {

    private final ListenerReload listener;

    public ReloadBroadcastReceiver(ListenerReload listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.reloadHomeWall();
        }
    }
}
