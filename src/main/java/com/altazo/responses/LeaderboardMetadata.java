package com.altazo.responses;

/**
 * Metadata of a leaderboard. {@code rankTypeGroupSearch} names the rank types whose rankings the
 * user's action stats search for this leaderboard.
 */
public class LeaderboardMetadata {

    protected String rankTypeGroupSearch;

    public String getRankTypeGroupSearch() {
        return rankTypeGroupSearch;
    }
}
