package com.belredex.allysian.ui.home.contests.badges.seeall.group;

import android.content.Context;

import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.ui.home.contests.badges.BadgeAdapter;

import java.util.List;

/**
 * The badge group screen as its presenter sees it; badge taps come through the badge cells.
 */
interface BadgeGroupView extends BadgeAdapter.BadgeListener {

    Context context();

    void showLoading();

    void hideLoading();

    void showRetry();

    void hideRetry();

    void showError(String message);

    void setBrandingColor(String mainColor);

    void renderBadgeList(List<BadgeEntity> badgeList);

    void appendBadgeList(List<BadgeEntity> badgeList);
}
