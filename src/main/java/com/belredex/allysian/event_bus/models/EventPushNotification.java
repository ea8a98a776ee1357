package com.belredex.allysian.event_bus.models;

import com.belredex.allysian.data.entities.UserEntity;

import org.parceler.Parcel;

/**
 * An in-app push banner built from a socket notification or chat message.
 */
@Parcel
public class EventPushNotification {
    public String user_id;
    public UserEntity user;
    public String room_id;
    public String message;
    public int type;
    public int icon;
    public String resId;

    public EventPushNotification() {
    }
}
