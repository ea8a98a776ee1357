/*
 * Holds the Altazo SDK connection settings: public, private and REST keys, server host and
 * password-reset referrer. Each value is cached in a static field. A getter fills the cache from
 * app shared preferences, with a string resource as the fallback. A setter writes both the cache
 * and the preference. initAltazo reads the host and both API keys through these getters and hands
 * a single-server configuration to the SDK singleton, so setters must run before initAltazo for
 * their values to take part in it.
 */
package com.belredex.allysian.altazo;

import android.os.Bundle;
import android.text.TextUtils;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.altazo.sdk.ServerInfo;
import com.altazo.sdk.Altazo;

import java.util.ArrayList;

public class AltazoSettings {
    public static final  int                  DEFAULT_INSTANCE        = 0;
    public static final  String               APP_CONFIG_VERSION      = "1.0";
    private static       String               PUBLIC_API_KEY;
    private static       String               PRIVATE_API_KEY;
    private static       String               REST_KEY;
    private static       String               SERVER_HOST;
    private static       String               PASSWORD_RESET_REFERRER;

    /**
     * The lookup runs again whenever the cached field is null or empty, so a key cleared with
     * setPublicApiKey("") is looked up in preferences again on each call instead of being returned
     * from the cache.
     */
    public static String publicApiKey() {
        if (TextUtils.isEmpty(PUBLIC_API_KEY)) {
            PUBLIC_API_KEY = AppSharedPreferences.getInstance()
                    .getString(AppSharedPreferences.PREF_KEY.ALTAZO_PUBLIC_API_KEY,
                            SkylabApplication.getInstance().getString(R.string.altazo_app_key));
        }
        return PUBLIC_API_KEY;
    }

    /**
     * The field and the stored preference are updated together, so the cache and the preference
     * the getter falls back to hold the same key.
     */
    public static void setPublicApiKey(String key) {
        PUBLIC_API_KEY = key;
        AppSharedPreferences.getInstance().putString(AppSharedPreferences.PREF_KEY.ALTAZO_PUBLIC_API_KEY, PUBLIC_API_KEY);
    }

    public static String privateApiKey() {
        if (TextUtils.isEmpty(PRIVATE_API_KEY)) {
            PRIVATE_API_KEY = AppSharedPreferences.getInstance()
                    .getString(AppSharedPreferences.PREF_KEY.ALTAZO_PRIVATE_API_KEY,
                            SkylabApplication.getInstance().getString(R.string.altazo_private_key));
        }
        return PRIVATE_API_KEY;
    }

    public static void setPrivateApiKey(String key) {
        PRIVATE_API_KEY = key;
        AppSharedPreferences.getInstance().putString(AppSharedPreferences.PREF_KEY.ALTAZO_PRIVATE_API_KEY, PRIVATE_API_KEY);
    }

    /**
     * Follows the same cache-then-preference-then-resource lookup as publicApiKey, but initAltazo
     * does not read this value.
     */
    public static String restKey() {
        if (TextUtils.isEmpty(REST_KEY)) {
            REST_KEY = AppSharedPreferences.getInstance()
                    .getString(AppSharedPreferences.PREF_KEY.ALTAZO_REST_KEY,
                            SkylabApplication.getInstance().getString(R.string.altazo_rest_key));
        }
        return REST_KEY;
    }

    public static void setRestKey(String key) {
        REST_KEY = key;
        AppSharedPreferences.getInstance().putString(AppSharedPreferences.PREF_KEY.ALTAZO_REST_KEY, REST_KEY);
    }

    public static String serverHost() {
        if (TextUtils.isEmpty(SERVER_HOST)) {
            SERVER_HOST = AppSharedPreferences.getInstance()
                    .getString(AppSharedPreferences.PREF_KEY.ALTAZO_SERVER_HOST,
                            SkylabApplication.getInstance().getString(R.string.altazo_host));
        }
        return SERVER_HOST;
    }

    public static void setServerHost(String key) {
        SERVER_HOST = key;
        AppSharedPreferences.getInstance().putString(AppSharedPreferences.PREF_KEY.ALTAZO_SERVER_HOST, SERVER_HOST);
    }

    public static String passwordResetReferrer() {
        if (TextUtils.isEmpty(PASSWORD_RESET_REFERRER)) {
            PASSWORD_RESET_REFERRER = AppSharedPreferences.getInstance()
                    .getString(AppSharedPreferences.PREF_KEY.ALTAZO_PASSWORD_RESET_REFERRER,
                            SkylabApplication.getInstance().getString(R.string.altazo_password_reset_referrer));
        }
        return PASSWORD_RESET_REFERRER;
    }

    public static void setPasswordResetReferrer(String key) {
        PASSWORD_RESET_REFERRER = key;
        AppSharedPreferences.getInstance().putString(AppSharedPreferences.PREF_KEY.ALTAZO_PASSWORD_RESET_REFERRER, PASSWORD_RESET_REFERRER);
    }

    /**
     * Each call builds a fresh Bundle with one ServerInfo, so only the host and keys current at
     * call time reach the SDK.
     */
    public static void initAltazo() {
        Bundle params = new Bundle();
        ArrayList<ServerInfo> serverList = new ArrayList<ServerInfo>();
        // The name "DefaultServer" must match the Current_Server_Name value put into the bundle
        // below, or that entry would name a server absent from Server_List.
        ServerInfo serverInfo = new ServerInfo("DefaultServer", serverHost(),
                publicApiKey(), privateApiKey());
        serverList.add(serverInfo);
        params.putString("Current_Server_Name", "DefaultServer");
        params.putBoolean("Log_Enabled", true);
        // Both timeouts are 30 * 1000, which is 30000.
        params.putInt("Connection_Timeout", 30 * 1000);
        params.putInt("Socket_Timeout", 30 * 1000);
        params.putFloat("Api_Version", 3.18f);
        params.putParcelableArrayList("Server_List", serverList);
        Altazo.getInstance().initialize(SkylabApplication.getInstance(), params);
    }

    /**
     * This returns the literal 0, as do defaultInstance and missionInstance, which matches
     * DEFAULT_INSTANCE but does not read it.
     */
    public static int albumInstance() {
        return 0;
    }

    public static int defaultInstance() {
        return 0;
    }

    public static int missionInstance() {
        return 0;
    }

}
