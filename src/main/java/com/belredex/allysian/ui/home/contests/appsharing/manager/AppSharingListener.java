package com.belredex.allysian.ui.home.contests.appsharing.manager;

/**
 * A screen registered on a {@link ViralityContestItem}: told when the contest's leaderboard or
 * state changes.
 */
public interface AppSharingListener {

    /**
     * The leaderboard rows changed; position is the changed row's index before re-sorting, or -1.
     */
    void updateLeader(int position);

    /**
     * The contest with this id was updated (for example closed by the server).
     */
    void updateUI(int contestId);

    /**
     * The contest's countdown reached zero.
     */
    void closeContest();
}
