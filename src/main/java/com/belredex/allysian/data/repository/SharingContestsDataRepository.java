/*
 * Implements SharingContestsRepository with one call: getLeaderBoard forwards the contest id, page
 * and page size to ServerAPI.getAppSharingLeaderBoard and returns its Observable unchanged.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.viralitycontest.AppSharingLeaderBoardResponse;
import com.belredex.allysian.domain.repository.SharingContestsRepository;

import rx.Observable;

/**
 * App sharing (virality) contests through ServerAPI.
 */
public class SharingContestsDataRepository implements SharingContestsRepository {

    private final ServerAPI serverAPI;

    public SharingContestsDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    /**
     * The contest id is an int here, unlike the string ids of selfie contests.
     */
    @Override
    public Observable<AppSharingLeaderBoardResponse> getLeaderBoard(int contestId, int page, int limit) {
        return serverAPI.getAppSharingLeaderBoard(contestId, page, limit);
    }
}
