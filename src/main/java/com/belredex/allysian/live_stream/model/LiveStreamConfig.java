package com.belredex.allysian.live_stream.model;

/**
 * Socket event that a live stream configuration was added or changed; listeners reload the
 * configuration when it arrives.
 */
public class LiveStreamConfig {

    public LiveStreamConfig() {
    }
}
