/*
 * Orders contest photos by vote count, highest first, for the leaderboard.
 */
package com.belredex.allysian.ui.home.contests.voting.leaderboard;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;

import java.util.Comparator;

/**
 * Leaderboard order of contest photos: most votes first.
 */
public class VoteComparator implements Comparator<SelfieContestPhoto> {

    @Override
    public int compare(SelfieContestPhoto first, SelfieContestPhoto second) {
        // The arguments are swapped to reverse the natural order: with 7 and 3 votes the result is
        // negative, so 7 comes first.
        return Integer.compare(second.votes, first.votes);
    }
}
