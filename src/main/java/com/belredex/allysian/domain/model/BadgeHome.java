/*
 * Immutable holder of the home badge lists: one flat list of badge entities per tab, with no
 * categories as in BadgeDashboard. Lists are stored as passed, not copied, and null is not
 * checked.
 */
package com.belredex.allysian.domain.model;

import com.belredex.allysian.data.api.models.badge.BadgeEntity;

import java.util.List;

/**
 * The badges shown on the home badge widget, by tab.
 */
public class BadgeHome {

    private final List<BadgeEntity> achievement;
    private final List<BadgeEntity> prize;
    private final List<BadgeEntity> training;

    public BadgeHome(List<BadgeEntity> achievement, List<BadgeEntity> prize, List<BadgeEntity> training) {
        this.achievement = achievement;
        this.prize = prize;
        this.training = training;
    }

    public List<BadgeEntity> getAchievement() {
        return achievement;
    }

    public List<BadgeEntity> getPrize() {
        return prize;
    }

    public List<BadgeEntity> getTraining() {
        return training;
    }
}
