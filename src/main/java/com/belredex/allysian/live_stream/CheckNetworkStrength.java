/*
 * Inspects the active network through ConnectivityManager and shows at most one long toast: a
 * connection error when there is no network with internet capability, or a weak-network warning
 * when the reported upstream is known and low. It only warns; nothing is returned or blocked.
 */
package com.belredex.allysian.live_stream;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.widget.Toast;

import com.belredex.allysian.R;

/**
 * Warns the broadcaster before going live when the connection cannot carry a stream.
 */
public class CheckNetworkStrength {

    /**
     * Upstream below this (kbit/s) makes a stream stall.
     */
    private static final int MIN_UPSTREAM_KBPS = 1500;

    private CheckNetworkStrength() {
    }

    public static void checkNetworkStrength(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager != null ? manager.getActiveNetwork() : null;
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        // Null capabilities (no manager or no active network) count as offline. In the next branch
        // an upstream of 0 or less counts as unknown and stays silent; 800 kbit/s warns, while
        // exactly 1500 does not, because the test is strictly below.
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            Toast.makeText(activity, R.string.internet_connection_error, Toast.LENGTH_LONG).show();
        } else if (capabilities.getLinkUpstreamBandwidthKbps() > 0
                && capabilities.getLinkUpstreamBandwidthKbps() < MIN_UPSTREAM_KBPS) {
            Toast.makeText(activity, R.string.ui_live_stream_weak_network, Toast.LENGTH_LONG).show();
        }
    }
}
