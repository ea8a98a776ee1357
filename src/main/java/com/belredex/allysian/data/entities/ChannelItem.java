package com.belredex.allysian.data.entities;

/**
 * A channel a notification points at.
 */
public class ChannelItem {
    public String channel_id;
    public String title;
}
