/*
 * Serves the server side of BadgeDataStore. The five badge and login calls forward to ServerAPI
 * unchanged, while the two methods about badges waiting to be shown return an error Observable
 * instead. BadgeDataStoreFactory builds it with the ServerAPI current at that moment.
 */
package com.belredex.allysian.data.repository.datastorage;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity;
import com.belredex.allysian.data.api.models.badge.BadgeDetailResponse;
import com.belredex.allysian.data.api.models.badge.BadgeHomeEntity;
import com.belredex.allysian.data.api.models.badge.RedeemResponse;
import com.belredex.allysian.event_bus.badges.WinBadge;

import java.util.List;

import rx.Observable;

/**
 * Badge data from the server through ServerAPI.
 */
public class CloudBadgeDataStore implements BadgeDataStore {

    private final ServerAPI serverAPI;

    /**
     * Package-private, so outside this package instances come only through BadgeDataStoreFactory.
     */
    CloudBadgeDataStore(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<RedeemResponse> redeemBadge(String serial) {
        return serverAPI.redeemBadge(serial);
    }

    @Override
    public Observable<BadgeDetailResponse> getBadgeId(String id) {
        return serverAPI.getBadgeId(id);
    }

    @Override
    public Observable<BadgeHomeEntity> badgeHomeList(String userId) {
        return serverAPI.badgeHomeList(userId);
    }

    @Override
    public Observable<BadgeDashboardEntity> badgeDashboard(String userId) {
        return serverAPI.badgeDashboard(userId);
    }

    /**
     * trackLogin takes no user id; the call carries none.
     */
    @Override
    public Observable<Void> trackLogin() {
        return serverAPI.trackLogin();
    }

    @Override
    public Observable<List<WinBadge>> badgeEntityListToShow(List<String> badgesIdsAlreadyShown) {
        // The error is delivered to the subscriber rather than thrown, so these requests have to
        // go to the disk store.
        return Observable.error(new UnsupportedOperationException("badges to show are kept on the device"));
    }

    @Override
    public Observable<Void> saveBadgeIdToShow(WinBadge winBadge) {
        return Observable.error(new UnsupportedOperationException("badges to show are kept on the device"));
    }
}
