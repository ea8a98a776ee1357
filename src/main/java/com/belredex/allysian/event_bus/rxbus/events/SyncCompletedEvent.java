package com.belredex.allysian.event_bus.rxbus.events;

/**
 * Sent when the address book sync finished.
 */
public class SyncCompletedEvent {

    public SyncCompletedEvent() {
    }
}
