package com.belredex.allysian.data.entities;

import java.io.Serializable;

/**
 * The user's settings of a chat room.
 */
public class RoomSetting implements Serializable {
    /** Do not disturb: no notifications from the room. */
    public boolean notdisturb;
}
