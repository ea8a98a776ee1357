package com.belredex.allysian.event_bus.rxbus.events;

/**
 * State of the selfie upload, one of the {@link SelfieUploadingState} values.
 */
public class SelfieStateEvent {

    private final int state;

    public SelfieStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
