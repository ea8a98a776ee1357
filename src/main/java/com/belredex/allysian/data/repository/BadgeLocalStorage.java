package com.belredex.allysian.data.repository;

import com.belredex.allysian.domain.model.BadgeDashboard;

/**
 * The badge dashboard last built by the badges screen, kept in memory so a section of it can be
 * shown without loading it again.
 */
public class BadgeLocalStorage {

    private static BadgeLocalStorage instance;

    private BadgeDashboard badgeDashboard;

    private BadgeLocalStorage() {
    }

    public static synchronized BadgeLocalStorage getInstance() {
        if (instance == null) {
            instance = new BadgeLocalStorage();
        }
        return instance;
    }

    public void saveDashboardBadges(BadgeDashboard badgeDashboard) {
        this.badgeDashboard = badgeDashboard;
    }

    /** The saved dashboard, or null before the badges screen built one. */
    public BadgeDashboard getBadgeDashboard() {
        return badgeDashboard;
    }
}
