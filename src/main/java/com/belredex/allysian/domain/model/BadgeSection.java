package com.belredex.allysian.domain.model;

import com.belredex.allysian.data.api.models.badge.BadgeEntity;

import java.util.List;

/**
 * One section of the badges of a group: its position, title, number of earned badges and the
 * badges.
 */
public class BadgeSection {

    private final int order;
    private final String title;
    private final int earned;
    private final List<BadgeEntity> badgeEntities;

    public BadgeSection(int order, String title, int earned, List<BadgeEntity> badgeEntities) {
        this.order = order;
        this.title = title;
        this.earned = earned;
        this.badgeEntities = badgeEntities;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public int getEarned() {
        return earned;
    }

    public List<BadgeEntity> getBadgeEntities() {
        return badgeEntities;
    }
}
