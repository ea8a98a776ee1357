/*
 * Reports whether the device has a network. It returns false for a null context, a missing
 * ConnectivityManager or no active network, and true while the active network is connected or
 * still connecting.
 */
package com.belredex.allysian.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Common helpers.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isNetworkOnline(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts, so true does not promise that traffic gets
        // through yet.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
