package com.belredex.allysian.ui.home.contests.voting.leaderboard;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.voting.HeaderListener;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.home.contests.voting.leaderboard.LeaderBoardAdapter;
import com.belredex.allysian.ui.home.contests.voting.manager.UpdateListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter of the contest's leaderboard page: pages of photos by votes, and voting on them.
 */
class LeaderBoardPresenter extends Presenter<LeaderBoardPresenter.LeaderBoardView> {

    private final String contestId;
    private final ContestsRepository contestsRepository;
    /**
     * True while a page is on its way, so scrolling does not ask for the same page twice.
     */
    private boolean loading;

    LeaderBoardPresenter(String contestId, ContestsRepository contestsRepository) {
        this.contestId = contestId;
        this.contestsRepository = contestsRepository;
    }

    /**
     * Loads page 1 again when onTop (the pages held so far are dropped), else the page after the
     * last one loaded; the contest keeps the merged photos.
     */
    void getLeaderBoardSelfie(String contestId, boolean onTop) {
        Selfie selfie = VotingContestManager.getsInstance().getSelfie(contestId);
        LeaderBoardView view = view();
        if (selfie == null || (loading && !onTop)) {
            return;
        }
        if (view != null && onTop) {
            view.showLoading();
        }
        int page = onTop ? 1 : selfie.leaderBoardPage + 1;
        loading = true;
        subscriptions.add(contestsRepository.getLeaderBoardSelfie(contestId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading = false;
                    if (response != null) {
                        selfie.setLeaderBoard(response, onTop);
                        selfie.leaderBoardPage = page;
                    }
                    LeaderBoardView current = view();
                    if (current != null) {
                        current.showLeaderBoard();
                    }
                }, error -> {
                    loading = false;
                    Timber.e(error, "Could not load page %d of contest %s.", page, contestId);
                    LeaderBoardView current = view();
                    if (current != null) {
                        current.showError();
                    }
                }));
    }

    /**
     * Counts the vote at once (every page of the contest follows), then sends it; a refused vote
     * is taken back. Votes of one contest go one at a time.
     */
    void vote(String contestId, SelfieContestPhoto photo) {
        changeVote(contestId, photo, true);
    }

    void unVote(String contestId, SelfieContestPhoto photo) {
        changeVote(contestId, photo, false);
    }

    private void changeVote(String contestId, SelfieContestPhoto photo, boolean vote) {
        Selfie selfie = VotingContestManager.getsInstance().getSelfie(contestId);
        if (selfie == null || !selfie.canVote || photo.voted == vote) {
            return;
        }
        selfie.canVote = false;
        applyVote(selfie, photo, vote);
        subscriptions.add((vote ? contestsRepository.voteSelfiePhoto(contestId, photo.id)
                : contestsRepository.unvoteSelfiePhoto(contestId, photo.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> selfie.canVote = true, error -> {
                    Timber.e(error, "Could not change the vote on photo %s.", photo.id);
                    applyVote(selfie, photo, !vote);
                    selfie.canVote = true;
                }));
    }

    private static void applyVote(Selfie selfie, SelfieContestPhoto photo, boolean vote) {
        photo.votes += vote ? 1 : -1;
        photo.voted = vote;
        selfie.updateVotes(photo, true, null);
        selfie.updateChildVotes(photo, true, null);
    }

    interface LeaderBoardView extends MvpView, SwipeRefreshLayout.OnRefreshListener, HeaderListener, UpdateListener, LeaderBoardAdapter.ShowImageEvent {

        void showLeaderBoard();

        void showLoading();

        void showError();
    }
}
