package com.belredex.allysian.ui.home.contests.badges;

import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;

import org.parceler.Parcel;

/**
 * A badge as the badge detail dialog shows it: the user's badge record (earned, redeemed,
 * progress) with the badge's own detail inside it. Passed to the dialog through Parceler.
 */
@Parcel
public class Badge {

    /**
     * The id of the user's badge record, or null when the record has none.
     */
    public String id;
    public BadgeEntity badge;

    public Badge() {
    }

    public Badge(BadgeEntity badge) {
        this.badge = badge;
        this.id = badge != null ? badge.id : null;
    }

    public BadgeEntity getBadge() {
        return badge;
    }

    /**
     * The badge's detail (name, images, links), or null when the record carries none.
     */
    public BadgeDetailEntity getBadgeDetail() {
        return badge != null ? badge.data : null;
    }
}
