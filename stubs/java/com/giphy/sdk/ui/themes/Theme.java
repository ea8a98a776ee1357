// Stands in for the Giphy SDK UI 1.x (com.giphy.sdk:ui, not served), plain stand-in (no Giphy service):
// a colour theme of the GIF dialog.
package com.giphy.sdk.ui.themes;

public abstract class Theme {
}
