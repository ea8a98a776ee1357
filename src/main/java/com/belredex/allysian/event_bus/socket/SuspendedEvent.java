/*
 * Immutable holder of one suspension notice: both values are set once by the constructor and only
 * read back through the getters; is_suspended is a boxed Boolean, so it may be null.
 */
package com.belredex.allysian.event_bus.socket;

/**
 * Socket "suspended" event: the client admin whose account was (un)suspended.
 */
public class SuspendedEvent {

    private final String client_admin;
    private final Boolean is_suspended;

    public SuspendedEvent(String client_admin, Boolean is_suspended) {
        this.client_admin = client_admin;
        this.is_suspended = is_suspended;
    }

    public String getClient_admin() {
        return client_admin;
    }

    public Boolean getIs_suspended() {
        return is_suspended;
    }
}
