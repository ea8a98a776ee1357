// Stands in for the Giphy SDK UI 1.x (com.giphy.sdk:ui, not served), plain stand-in (no Giphy service):
// a GIF picked in the dialog.
package com.giphy.sdk.core.models;

public class Media {

    private final String id;

    public Media(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
