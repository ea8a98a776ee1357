package com.belredex.allysian.event_bus.badges;

import com.belredex.allysian.data.api.models.badge.BadgeEntity;

import org.parceler.Parcel;

/**
 * Socket payload of "win-badge"; type is "action", "normal" or "others".
 */
@Parcel
public class WinBadge {
    public String id;
    public String type;
    public BadgeEntity badge;

    public WinBadge() {
    }

    /** The id of the won badge: the badge's own id, else the payload id (badges made in the app have none). */
    public String badgeId() {
        return badge != null && badge.id != null ? badge.id : id;
    }
}
