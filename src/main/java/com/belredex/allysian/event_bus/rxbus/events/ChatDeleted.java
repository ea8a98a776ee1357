/*
 * Event object that wraps an AlbumFullResponse in a public field so it can be passed around as an
 * event.
 */
package com.belredex.allysian.event_bus.rxbus.events;

import com.altazo.sdk.responses.AlbumFullResponse;

public class ChatDeleted {
    public AlbumFullResponse albumFullResponse;
    public ChatDeleted(AlbumFullResponse albumFullResponse){
        this.albumFullResponse = albumFullResponse;
    }
}
