package com.belredex.allysian.event_bus.rxbus.events;

/**
 * Sent by the selfie upload service when an upload failed.
 */
public class ErrorUploadSelfieEvent {

    public ErrorUploadSelfieEvent() {
    }
}
