package com.belredex.allysian.event_bus.rxbus.events;

/**
 * Sent when the user's action list changed, so the dashboard reloads it.
 */
public class ActionChanged {

    public ActionChanged() {
    }
}
