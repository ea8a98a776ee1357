/*
 * Shows toasts from any thread, using the context from AppHelp.get(). Every public method ends in
 * show(). Resource ids are first turned into text by string(). The error variants log a warning
 * and use the long duration, and showServerMessage chooses between the server's text and the
 * generic error. With no context or empty text nothing is shown and nothing is thrown.
 */
package com.altazo.common.help;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.altazo.common.R;
import com.altazo.sdk.helpers.LogCat;

/**
 * Toasts shown with the application context, from any thread.
 */
public class ToastHelp {
    private static final String TAG = ToastHelp.class.getSimpleName();

    private ToastHelp() {
    }

    public static void textShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void textShort(int stringRes) {
        show(string(stringRes), Toast.LENGTH_SHORT);
    }

    public static void textLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void textLong(int stringRes) {
        show(string(stringRes), Toast.LENGTH_LONG);
    }

    /**
     * Errors stay up for the long duration and are logged.
     */
    public static void textError(String text) {
        LogCat.w(TAG, "Error toast: " + text);
        show(text, Toast.LENGTH_LONG);
    }

    public static void textError(int stringRes) {
        textError(string(stringRes));
    }

    /**
     * Shows the server's message, or a generic error when the server sent none.
     */
    public static void showServerMessage(String message) {
        // Null and "" both fall back to the generic error, so an empty server reply still tells
        // the user that something failed.
        if (TextUtils.isEmpty(message)) {
            textUnknownErrorPleaseTryAgain();
        } else {
            textError(message);
        }
    }

    public static void textSuccess() {
        textShort(R.string.common_toast_success);
    }

    public static void textComingSoon() {
        textShort(R.string.common_toast_coming_soon);
    }

    public static void textLoadingPleaseWait() {
        textShort(R.string.common_toast_loading_please_wait);
    }

    public static void textUnknownErrorPleaseTryAgain() {
        textError(R.string.common_toast_unknown_error_please_try_again);
    }

    /**
     * Returns null when there is no context; show then drops the toast, because it checks the same
     * context.
     */
    private static String string(int stringRes) {
        Context context = AppHelp.get();
        return context != null ? context.getString(stringRes) : null;
    }

    private static void show(final String text, final int duration) {
        final Context context = AppHelp.get();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // On the main thread the toast is shown at once; from any other thread it is posted to
        // AppHelp's handler, because Toast.makeText needs a thread with a looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            AppHelp.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, duration).show();
                }
            });
        }
    }
}
