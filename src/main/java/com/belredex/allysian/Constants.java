package com.belredex.allysian;

import android.content.res.Configuration;

import java.util.Arrays;
import java.util.List;

/**
 * App-wide constants: intent extra and JSON keys of the live streaming screens, the legacy
 * server's OAuth client, password limits, and two pieces of shared screen state.
 */
public class Constants {

    public static final String APP_NAME = "Allysian";

    // ---- live streaming: intent extras ----
    public static final String RTMP_URL_KEY = "rtmp_url";
    public static final String BROADCAST_ID_KEY = "broadcast_id";
    public static final String STREAM_ID_KEY = "stream_id";
    public static final String KEY_ORIENTATION = "orientation";

    // ---- live streaming: fields of the live stream record sent to the server ----
    public static final String VIDEO_ID = "video_id";
    public static final String ADMIN_ID = "admin_id";
    public static final String EXPERIENCE_ID = "experience_id";
    public static final String TITLE = "title";
    public static final String IS_LIVE = "is_live";
    public static final String IS_CHAT = "is_chat";
    public static final String IS_SuperCHAT = "is_super_chat";
    public static final String CONFIG = "config";
    public static final String ORIENTATION = "orientation";

    /**
     * Album of the live chat when the stream has none of its own (0: none).
     */
    public static final long DEFAULT_LIVE_STREAM_CHAT_ALBUM_ID = 0L;

    /**
     * A new YouTube broadcast is scheduled this far in the future.
     */
    public static final long FUTURE_DATE_OFFSET_MILLIS = 5 * 1000;

    /**
     * Resolution of the YouTube live stream ingestion.
     */
    public static final String SET_CDN_FORMAT = "720p";

    /**
     * YouTube Data API keys, used in turn by the embedded players (one per YouTube item of a post,
     * twenty in all). Empty: the players run without a key.
     */
    public static final String[] YOU_TUBE_API_KEY = new String[20];

    static {
        Arrays.fill(YOU_TUBE_API_KEY, "");
    }

    /**
     * OAuth client of the legacy server API (basic auth of its token requests).
     */
    public static final String kClientId = "";
    public static final String kClientSecret = "";

    public static final int MIN_PASSWORD_LENGTH = 6;
    public static final int MAX_PASSWORD_LENGTH = 32;

    /**
     * Extra of the chat share model given to the chat creation screen.
     */
    public static final String SHARE_CHAT_MODEL = "share_chat_model";

    /**
     * Orientation of the full screen video player now shown (portrait or landscape).
     */
    public static int ScreenOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Position of the card in the middle of the home wall, as last computed by the home list.
     */
    public static int middlePos;

    private Constants() {
    }

    /**
     * True when the type is one of the given types, ignoring case.
     */
    public static boolean doesTypeMatchAny(String type, List<String> types) {
        if (type == null || types == null) {
            return false;
        }
        for (String candidate : types) {
            if (type.equalsIgnoreCase(candidate)) {
                return true;
            }
        }
        return false;
    }
}
