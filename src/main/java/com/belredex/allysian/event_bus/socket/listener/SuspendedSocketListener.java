package com.belredex.allysian.event_bus.socket.listener;

import com.belredex.allysian.event_bus.socket.SuspendedEvent;

/**
 * Socket "suspended": the account was suspended or restored.
 */
public interface SuspendedSocketListener {

    void getSuspendedEvent(SuspendedEvent event);
}
