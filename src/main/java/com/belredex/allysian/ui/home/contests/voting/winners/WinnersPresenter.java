package com.belredex.allysian.ui.home.contests.voting.winners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.voting.HeaderListener;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter of the contest's winners page: pages of the winning photos.
 */
class WinnersPresenter extends Presenter<WinnersPresenter.WinnersView> {

    private final String contestId;
    private final ContestsRepository contestsRepository;
    /**
     * True while a page is on its way, so scrolling does not ask for the same page twice.
     */
    private boolean loading;

    WinnersPresenter(String contestId, ContestsRepository contestsRepository) {
        this.contestId = contestId;
        this.contestsRepository = contestsRepository;
    }

    /**
     * Loads page 1 again when onTop (the pages held so far are dropped), else the page after the
     * last one loaded; the contest keeps the merged photos.
     */
    void getWinnersSelfie(String contestId, boolean onTop) {
        Selfie selfie = VotingContestManager.getsInstance().getSelfie(contestId);
        WinnersView view = view();
        if (selfie == null || (loading && !onTop)) {
            return;
        }
        if (view != null && onTop) {
            view.showLoading();
        }
        int page = onTop ? 1 : selfie.winnersPage + 1;
        loading = true;
        subscriptions.add(contestsRepository.getWinnersSelfie(contestId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading = false;
                    if (response != null) {
                        selfie.setWinner(response, onTop);
                        selfie.winnersPage = page;
                    }
                    WinnersView current = view();
                    if (current != null) {
                        current.showWinners();
                    }
                }, error -> {
                    loading = false;
                    Timber.e(error, "Could not load page %d of contest %s.", page, contestId);
                    WinnersView current = view();
                    if (current != null) {
                        current.showError();
                    }
                }));
    }

    interface WinnersView extends MvpView, SwipeRefreshLayout.OnRefreshListener, HeaderListener, WinnersAdapter.Listener {

        void showWinners();

        void showLoading();

        void showError();
    }
}
