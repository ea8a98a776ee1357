/*
 * Fetches a leaderboard page through the GetTopWinner use case and forwards its rows to the view.
 * executeGetTopWinner sets contest, page and limit, then runs the use case with a
 * TopWinnerSubscriber. That subscriber's onNext hands the rows to the view unchanged. The list is
 * not trimmed to three here; the view gets every row in the response.
 */
package com.belredex.allysian.ui.home.contests.appsharing;

import com.belredex.allysian.data.api.models.viralitycontest.AppSharingLeaderBoardResponse;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.leaderboard.GetTopWinner;

import timber.log.Timber;

/**
 * Loads the first leaderboard page of an ended sharing contest and hands its rows to the podium
 * view.
 */
class AppSharingTopWinnerPresenter {

    private final GetTopWinner getTopWinner;
    private SharingContestLayoutView view;

    AppSharingTopWinnerPresenter(GetTopWinner getTopWinner, SharingContestLayoutView view) {
        this.getTopWinner = getTopWinner;
        this.view = view;
    }

    void executeGetTopWinner(int contestId, int page, int limit) {
        getTopWinner.setParams(contestId, page, limit).execute(new TopWinnerSubscriber());
    }

    private class TopWinnerSubscriber extends DefaultSubscriber<AppSharingLeaderBoardResponse> {

        @Override
        public void onNext(AppSharingLeaderBoardResponse response) {
            // A null view, response or results list is skipped silently.
            if (view != null && response != null && response.results != null) {
                view.renderThreePositions(response.results);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Failures are only logged; the view is not told, so it keeps what it already shows.
            Timber.e(e, "Could not load the contest winners.");
        }
    }
}
