package com.belredex.allysian.live_stream.model;

/**
 * Socket event that a live stream started or stopped ("live-stream"); listeners only react to its
 * arrival.
 */
public class LiveStreamEvent {

    public LiveStreamEvent() {
    }
}
