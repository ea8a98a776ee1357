/*
 * Contract of the badge data source. It covers single badges, the won badges waiting to be shown,
 * home and dashboard layouts, redeeming a serial and login tracking, each answered through an
 * RxJava Observable.
 */
package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.badge.RedeemResponse;
import com.belredex.allysian.domain.model.BadgeDashboard;
import com.belredex.allysian.domain.model.BadgeHome;
import com.belredex.allysian.domain.model.BadgeSection;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.ui.home.contests.badges.Badge;

import java.util.List;

import rx.Observable;

/**
 * Badges of the user: the ones won and still to show, the home/dashboard sections, redeeming.
 */
public interface BadgesRepository {

    Observable<RedeemResponse> redeemBadge(String serial);

    Observable<Badge> getBadgeId(String id);

    /**
     * GetBadgesListToShow calls this twice. The first call, with an empty list, reads the waiting
     * badges. The second call passes the ids of those it emitted, so the store drops them.
     */
    Observable<List<WinBadge>> getBadgesListToShow(List<String> badgesIdsAlreadyShown);

    /**
     * Emits Void, so the subscriber learns only whether the call completed or failed.
     */
    Observable<Void> saveBadgeToShow(WinBadge winBadge);

    Observable<BadgeSection> getBadgeSection(String badgeType, String orderInCategory, String title);

    Observable<BadgeHome> getBadgeHomeLayout(String userId);

    Observable<BadgeDashboard> getBadgeDashboard(String userId);

    /**
     * Takes no arguments, so the implementation must know the current user itself.
     */
    Observable<Void> trackLogin();
}
