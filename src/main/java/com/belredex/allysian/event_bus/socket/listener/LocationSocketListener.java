package com.belredex.allysian.event_bus.socket.listener;

import com.belredex.allysian.event_bus.socket.LocationEvent;

/**
 * Socket "get-location": the server asks for the device location.
 */
public interface LocationSocketListener {

    void getLocationEvent(LocationEvent locationEvent);
}
