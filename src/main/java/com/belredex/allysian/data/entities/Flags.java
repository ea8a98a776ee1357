package com.belredex.allysian.data.entities;

import org.parceler.Parcel;

/**
 * How a chat message is drawn: with the sender's avatar and name, the time and the bubble arrow.
 */
@Parcel
public class Flags {
    public boolean show_avatar;
    public boolean show_name;
    public boolean show_timestamp;
    public boolean show_arrow;
}
