package com.belredex.allysian.event_bus.socket.listener;

/**
 * Socket white-label change events: the app settings changed and must be reloaded.
 */
public interface UpdateWLListener {

    void onUpdate();
}
