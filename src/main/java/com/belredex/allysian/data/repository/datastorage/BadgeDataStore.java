package com.belredex.allysian.data.repository.datastorage;

import com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity;
import com.belredex.allysian.data.api.models.badge.BadgeDetailResponse;
import com.belredex.allysian.data.api.models.badge.BadgeHomeEntity;
import com.belredex.allysian.data.api.models.badge.RedeemResponse;
import com.belredex.allysian.event_bus.badges.WinBadge;

import java.util.List;

import rx.Observable;

/**
 * Where badge data comes from: the server (cloud store) or the device (disk store). A store
 * answers only what it holds; the others fail with UnsupportedOperationException.
 */
public interface BadgeDataStore {

    Observable<RedeemResponse> redeemBadge(String serial);

    Observable<BadgeDetailResponse> getBadgeId(String id);

    Observable<BadgeHomeEntity> badgeHomeList(String userId);

    Observable<BadgeDashboardEntity> badgeDashboard(String userId);

    Observable<Void> trackLogin();

    /** The won badges still to be shown; those already shown are dropped from the store. */
    Observable<List<WinBadge>> badgeEntityListToShow(List<String> badgesIdsAlreadyShown);

    /** Keeps a won badge to be shown later. */
    Observable<Void> saveBadgeIdToShow(WinBadge winBadge);
}
