package com.belredex.allysian.ui.white_label;

/**
 * What the app shares when the user invites others: the app icon's URL, the invitation text and
 * whether a share also creates an activity on the wall.
 */
public class AppInfoToShare {

    private final String appIconUrl;
    private final String description;
    private final boolean createActivity;

    public AppInfoToShare(String appIconUrl, String description, boolean createActivity) {
        this.appIconUrl = appIconUrl;
        this.description = description;
        this.createActivity = createActivity;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getDescription() {
        return description;
    }

    public boolean isCreateActivity() {
        return createActivity;
    }
}
