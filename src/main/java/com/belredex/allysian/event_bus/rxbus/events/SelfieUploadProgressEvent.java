package com.belredex.allysian.event_bus.rxbus.events;

/**
 * Progress of the selfie upload, in percent.
 */
public class SelfieUploadProgressEvent {

    private final int percent;

    public SelfieUploadProgressEvent(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
