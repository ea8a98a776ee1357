package com.belredex.allysian.event_bus.socket.listener;

/**
 * Socket "admin-rights-changed": the admin rights of a user changed.
 */
public interface AdminRightsListener {

    void adminRightsChanged(String userId);
}
