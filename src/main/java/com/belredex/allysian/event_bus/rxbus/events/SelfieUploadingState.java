/*
 * Gives each upload step a fixed int code from 0 to 3, read through getValue, so a step can travel
 * as a plain int such as SelfieStateEvent's state.
 */
package com.belredex.allysian.event_bus.rxbus.events;

/**
 * Steps of a selfie upload.
 */
public enum SelfieUploadingState {
    UNDEFINED_STATE(0),
    RESIZE_STATE(1),
    UPLOADING_STATE(2),
    TASK_STATE(3);

    private final int value;

    SelfieUploadingState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
