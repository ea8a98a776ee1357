package com.belredex.allysian.event_bus.socket.listener;

/**
 * Socket "delete-activity": an activity was deleted.
 */
public interface DeleteActivityListener {

    void onDeleteActivity(String activityId);
}
