// Stands in for the Giphy SDK UI 1.x (com.giphy.sdk:ui, not served), plain stand-in (no Giphy service):
// the dark theme.
package com.giphy.sdk.ui.themes;

public final class DarkTheme extends Theme {

    public static final DarkTheme INSTANCE = new DarkTheme();

    private DarkTheme() {
    }
}
