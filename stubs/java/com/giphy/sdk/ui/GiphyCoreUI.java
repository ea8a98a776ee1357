// Stands in for the Giphy SDK UI 1.x (com.giphy.sdk:ui, not served), plain stand-in (no Giphy service):
// the SDK set-up with an API key.
package com.giphy.sdk.ui;

import android.content.Context;

public final class GiphyCoreUI {

    public static final GiphyCoreUI INSTANCE = new GiphyCoreUI();

    private String apiKey;

    private GiphyCoreUI() {
    }

    public void configure(Context context, String apiKey) {
        this.apiKey = apiKey;
    }
}
