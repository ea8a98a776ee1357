package com.belredex.allysian.event_bus.socket;

import com.belredex.allysian.data.entities.UserEntity;

import java.util.List;

/**
 * Socket payload of "notification_center:broadcast_message": a new notification, its type (t)
 * and the users it is about.
 */
public class NewNotificationEvent {
    public String id;
    public int t;
    public String message;
    public boolean show;
    public List<UserEntity> users;
}
