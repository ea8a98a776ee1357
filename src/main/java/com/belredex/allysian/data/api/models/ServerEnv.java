package com.belredex.allysian.data.api.models;

import com.belredex.allysian.R;

/**
 * A server the app can be switched to from the login screen's secret mode. The four known ones
 * are the constants; the server list call returns others.
 */
public class ServerEnv {

    public static final ServerEnv DEV = new ServerEnv("DEV", "Development", "https://dev-api.example/", 1, R.drawable.ic_notification_unknown);
    public static final ServerEnv STAGE = new ServerEnv("STAGE", "Stage", "http://stage-api.example/", 2, R.drawable.ic_notification_unknown);
    public static final ServerEnv PROD = new ServerEnv("PROD", "Production", "http://stage-api.example/", 3, R.drawable.ic_notification_unknown);
    public static final ServerEnv LERPAL_STAGE = new ServerEnv("LERPAL_STAGE", "Partner stage", "https://partner-stage.example/", 4, R.drawable.ic_notification_unknown);

    public String code;
    public String name;
    public String url;
    public int id;
    /** Drawable of the notification that shows the current server. */
    public int icon;

    public ServerEnv(String code, String name, String url, int id, int icon) {
        this.code = code;
        this.name = name;
        this.url = url;
        this.id = id;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return name;
    }
}
