package com.belredex.allysian.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receiver of the Wi-Fi and connectivity changes: tells the screen whether the device is online,
 * 0 for no connection, 1 for Wi-Fi, 2 for mobile data (another network type counts as 1).
 */
public abstract class UpdateReceiver extends BroadcastReceiver {

    public static final int STATUS_NOT_CONNECTED = 0;
    public static final int STATUS_WIFI = 1;
    public static final int STATUS_MOBILE = 2;

    public abstract void handleConnection(int status);

    @Override
    public void onReceive(Context context, Intent intent) {
        handleConnection(getConnectivityStatus(context));
    }

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return STATUS_NOT_CONNECTED;
        }
        return activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE ? STATUS_MOBILE : STATUS_WIFI;
    }
}
