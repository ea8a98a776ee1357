/*
 * Immutable holder of one badge category: its kind, title, expanded flag and badges. The list is
 * stored as passed, without copying, so the caller's later changes to it show through
 * getBadgeEntities.
 */
package com.belredex.allysian.domain.model;

import com.belredex.allysian.data.api.models.badge.BadgeEntity;

import java.util.List;

/**
 * A group of badges of one kind ("achievement", "training" or "prize") under a category title.
 */
public class BadgeCategory {

    private final String type;
    private final String title;
    /**
     * Fixed at construction; nothing in this class toggles it.
     */
    private final boolean expanded;
    private final List<BadgeEntity> badgeEntities;

    public BadgeCategory(String type, String title, boolean expanded, List<BadgeEntity> badgeEntities) {
        this.type = type;
        this.title = title;
        this.expanded = expanded;
        this.badgeEntities = badgeEntities;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public List<BadgeEntity> getBadgeEntities() {
        return badgeEntities;
    }
}
