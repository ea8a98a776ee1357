package com.belredex.allysian.event_bus.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belredex.allysian.utils.listener.ListenerUpdateWL;

/**
 * Receiver of "com.belredex.allysian.update.wl" (Navigator.sendBroadUpdateWL): the white-label
 * settings changed, the open screen re-applies them through {@link ListenerUpdateWL#updateWL()}.
 */
public class UpdateWLSetting extends BroadcastReceiver {

    private final ListenerUpdateWL listener;

    public UpdateWLSetting(ListenerUpdateWL listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.updateWL();
        }
    }
}
