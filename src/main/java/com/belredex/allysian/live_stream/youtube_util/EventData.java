package com.belredex.allysian.live_stream.youtube_util;

import com.google.api.services.youtube.model.LiveBroadcast;
import com.google.api.services.youtube.model.LiveStream;

/**
 * A YouTube live event: its broadcast, the stream bound to it and the RTMP address
 * (ingestion address/stream name) the camera sends to.
 */
public class EventData {

    private LiveBroadcast event;
    private LiveStream liveStream;
    private String ingestionAddress;

    public LiveBroadcast getEvent() {
        return event;
    }

    public void setEvent(LiveBroadcast event) {
        this.event = event;
    }

    public LiveStream getLiveStream() {
        return liveStream;
    }

    public void setLiveStream(LiveStream liveStream) {
        this.liveStream = liveStream;
    }

    public String getIngestionAddress() {
        return ingestionAddress;
    }

    public void setIngestionAddress(String ingestionAddress) {
        this.ingestionAddress = ingestionAddress;
    }

    /**
     * The broadcast's id, null without a broadcast.
     */
    public String getId() {
        return event != null ? event.getId() : null;
    }
}
