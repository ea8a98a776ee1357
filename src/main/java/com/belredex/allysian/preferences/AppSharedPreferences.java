/*
 * Wraps the app's default SharedPreferences behind a lazily created singleton, exposing typed get,
 * put and remove helpers addressed by the PREF_KEY enum, whose KEY string is the name actually
 * stored. Overloads without a Context fall back to SkylabApplication.getInstance(). Each write
 * opens its own editor and commits it with apply().
 */
package com.belredex.allysian.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belredex.allysian.SkylabApplication;

public class AppSharedPreferences {

    private static AppSharedPreferences preferences;

    /**
     * Each constant maps to a literal stored key, so changing a KEY string leaves values saved
     * under the old string unreadable through this enum.
     */
    public enum PREF_KEY {
        ACCOUNT_NAME("account_name"),
        ENV_ID("env_id"),
        ACROSS_PLANET("across_planet"),
        IS_DEFAULT_EXP("is_default_exp"),
        LIVE_STREAM_STATUS("live_stream_status"),
        LIVE_STREAM_ID("live_stream_id"),
        LAST_VIDEO_ID("last_video_id"),
        ONE_SIGNAL_PLAYER_ID("one_signal_player_id"),
        ALTAZO_SERVER_HOST("altazo_server_host"),
        ALTAZO_PUBLIC_API_KEY("altazo_public_api_key"),
        ALTAZO_PRIVATE_API_KEY("altazo_private_api_key"),
        ALTAZO_REST_KEY("altazo_rest_key"),
        ALTAZO_PASSWORD_RESET_REFERRER("altazo_password_reset_referrer");

        public final String KEY;

        PREF_KEY(String key) {
            this.KEY = key;
        }
    }

    /**
     * Created on first call; the class holds no per-instance state, so the instance only serves as
     * a shared entry point.
     */
    public static AppSharedPreferences getInstance() {
        if (preferences == null) {
            preferences = new AppSharedPreferences();
        }
        return preferences;
    }

    // Get string
    public String getString(Context context, PREF_KEY key, String defaultValue) {
        // Returns defaultValue when the key is absent; if the key holds a non-string value,
        // SharedPreferences throws ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key.KEY, defaultValue);
    }

    // Get string
    public String getString(Context context, PREF_KEY key) {
        // A missing key yields "" rather than null, so callers cannot tell an absent key from a
        // stored empty string.
        return getString(context, key, "");
    }

    // Get string
    public String getString(PREF_KEY key, String defaultValue) {
        return getString(SkylabApplication.getInstance(), key, defaultValue);
    }

    // Get string
    public String getString(PREF_KEY key) {
        return getString(key, "");
    }

    // Put string
    public void putString(PREF_KEY key, String value) {
        putString(SkylabApplication.getInstance(), key, value);
    }

    // Put string
    public void putString(Context context, PREF_KEY key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key.KEY, value);
        // apply() updates the in-memory map at once and writes to disk in the background, so later
        // reads in the same process already see the value.
        editor.apply();
    }

    // Put boolean
    public void putBoolean(Context context, PREF_KEY key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key.KEY, value);
        editor.apply();
    }

    // Get boolean
    public boolean getBoolean(Context context, PREF_KEY key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key.KEY, false);
    }

    // Put int
    public void putInt(Context context, PREF_KEY key, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key.KEY, value);
        editor.apply();
    }

    // Get int
    public int getInt(Context context, PREF_KEY key) {
        // Defaults to 0, so a stored zero and a missing key read the same.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key.KEY, 0);
    }

    // Clear all keys and values in shared preferences
    public void clearAllPrefs(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Removes every entry in the default preferences file, including keys not listed in
        // PREF_KEY.
        editor.clear();
        editor.apply();
    }

    // Clear value for a specific key
    public void clearPrefs(Context context, PREF_KEY key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // After removal, the getters return their defaults for this key.
        editor.remove(key.KEY);
        editor.apply();
    }
}
