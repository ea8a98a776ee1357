package com.altazo.shared;

import android.os.Handler;

/**
 * Receives the Handler of the shared background thread once it is running.
 */
public interface IBackgroundHandler {
    void onBackgroundHandlerDelivery(Handler handler);
}
