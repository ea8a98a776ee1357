package com.belredex.allysian.ui.home.contests.badges.home;

import com.belredex.allysian.domain.model.BadgeHome;

/**
 * The home badge widget as its presenter sees it.
 */
interface BadgeView {

    void renderBadges(BadgeHome badgeHome);

    void renderMainColor(String color);

    void showErrorBadges();
}
