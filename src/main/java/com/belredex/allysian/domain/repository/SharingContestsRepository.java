package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.viralitycontest.AppSharingLeaderBoardResponse;

import rx.Observable;

/**
 * App-sharing (virality) contests.
 */
public interface SharingContestsRepository {

    /**
     * A page of the contest's leaderboard, best sharers first.
     */
    Observable<AppSharingLeaderBoardResponse> getLeaderBoard(int contestId, int page, int limit);
}
