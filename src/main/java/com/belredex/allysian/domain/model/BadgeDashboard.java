/*
 * Immutable holder of three category lists, one per badge tab. The lists are kept as given,
 * without copying or null checks. A null tab therefore stays null, and a caller's later changes
 * show through the getters.
 */
package com.belredex.allysian.domain.model;

import java.util.List;

/**
 * All badges of a user by tab, each tab a list of categories.
 */
public class BadgeDashboard {

    private final List<BadgeCategory> achievement;
    private final List<BadgeCategory> prize;
    private final List<BadgeCategory> training;

    public BadgeDashboard(List<BadgeCategory> achievement, List<BadgeCategory> prize, List<BadgeCategory> training) {
        this.achievement = achievement;
        this.prize = prize;
        this.training = training;
    }

    public List<BadgeCategory> getAchievement() {
        return achievement;
    }

    public List<BadgeCategory> getPrize() {
        return prize;
    }

    public List<BadgeCategory> getTraining() {
        return training;
    }
}
