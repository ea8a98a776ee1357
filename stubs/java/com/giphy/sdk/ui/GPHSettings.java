// Stands in for the Giphy SDK UI 1.x (com.giphy.sdk:ui, not served), plain stand-in (no Giphy service):
// the look of the GIF dialog.
package com.giphy.sdk.ui;

import com.giphy.sdk.ui.themes.GridType;
import com.giphy.sdk.ui.themes.Theme;

public class GPHSettings {

    private GridType gridType = GridType.waterfall;
    private Theme theme;
    private boolean dimBackground;

    public void setGridType(GridType gridType) {
        this.gridType = gridType;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }
}
