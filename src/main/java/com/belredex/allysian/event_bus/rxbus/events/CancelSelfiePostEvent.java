package com.belredex.allysian.event_bus.rxbus.events;

/**
 * Asks the selfie upload service to cancel the running post.
 */
public class CancelSelfiePostEvent {

    public CancelSelfiePostEvent() {
    }
}
