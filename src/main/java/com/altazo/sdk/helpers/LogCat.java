/*
 * Wraps android.util.Log so that a null tag becomes "ALTAZO" and a null message becomes the text
 * "null" before each call reaches Log. One overload of i first builds its message with
 * MessageFormat.
 */
package com.altazo.sdk.helpers;

import android.util.Log;

/**
 * The SDK's log: android.util.Log that accepts null tags and messages.
 */
public final class LogCat {

    private static final String DEFAULT_TAG = "ALTAZO";

    private LogCat() {
    }

    private static String tag(String tag) {
        return tag != null ? tag : DEFAULT_TAG;
    }

    private static String msg(String msg) {
        return msg != null ? msg : "null";
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), msg(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), msg(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), msg(msg), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), msg(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag(tag), msg(msg), tr);
    }

    /** Logs {@code pattern} filled in by {@link java.text.MessageFormat} ({0}, {1}, ...). */
    public static void i(String tag, String pattern, Object... args) {
        // For example, the pattern "{0} of {1}" with args 3 and 5 logs "3 of 5". Single quotes are
        // MessageFormat quoting, so "it's {0}" loses its apostrophe. A call with a Throwable as
        // third argument picks the fixed-arity overload above, not this one.
        Log.i(tag(tag), msg(pattern == null ? null : java.text.MessageFormat.format(pattern, args)));
    }

    public static void v(String tag, String msg) {
        Log.v(tag(tag), msg(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), msg(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag(tag), msg(msg), tr);
    }
}
