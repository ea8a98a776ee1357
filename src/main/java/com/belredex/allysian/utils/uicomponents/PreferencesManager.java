package com.belredex.allysian.utils.uicomponents;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named values of the app kept in its own preferences file ("skylab_preferences"): flags such as
 * "is-run-first", small strings such as "user_is_verified", and the server base URL chosen on the
 * login screen (which overrides the built-in one).
 */
public class PreferencesManager {

    private static final String PREFERENCES_NAME = "skylab_preferences";
    private static final String KEY_BASE_URL = "base_url";

    private PreferencesManager() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The value, or "" when none was set.
     */
    public static String getPreferenceByKey(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void setPreferenceByKey(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * The flag, false when never set.
     */
    public static boolean getPreferenceBooleanByKey(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void setPreferenceBooleanByKey(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The server base URL chosen by the user, or "" for the built-in one.
     */
    public static String getBaseURL(Context context) {
        return preferences(context).getString(KEY_BASE_URL, "");
    }

    public static void setBaseURL(Context context, String baseUrl) {
        preferences(context).edit().putString(KEY_BASE_URL, baseUrl).apply();
    }
}
