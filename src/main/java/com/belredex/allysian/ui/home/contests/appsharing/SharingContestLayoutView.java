package com.belredex.allysian.ui.home.contests.appsharing;

import com.belredex.allysian.data.api.models.viralitycontest.LeaderBoardUser;

import java.util.List;

/**
 * The view side of {@link AppSharingTopWinnerPresenter}: shows the contest's top three.
 */
public interface SharingContestLayoutView {

    void renderThreePositions(List<LeaderBoardUser> leaderBoardUserList);
}
