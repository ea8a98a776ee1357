package com.belredex.allysian.ui.home.contests.voting.myphotos;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.voting.HeaderListener;
import com.belredex.allysian.ui.home.contests.voting.manager.Selfie;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.ui.home.contests.voting.manager.UpdateListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter of the contest's my photos page: pages of the user's own photos.
 */
class MyPhotosPresenter extends Presenter<MyPhotosPresenter.MyPhotosView> {

    private final String contestId;
    private final ContestsRepository contestsRepository;
    /**
     * True while a page is on its way, so scrolling does not ask for the same page twice.
     */
    private boolean loading;

    MyPhotosPresenter(String contestId, ContestsRepository contestsRepository) {
        this.contestId = contestId;
        this.contestsRepository = contestsRepository;
    }

    /**
     * Loads page 1 again when onTop (the pages held so far are dropped), else the page after the
     * last one loaded; the contest keeps the merged photos.
     */
    void getMyPhotosSelfie(String contestId, boolean onTop) {
        Selfie selfie = VotingContestManager.getsInstance().getSelfie(contestId);
        MyPhotosView view = view();
        if (selfie == null || (loading && !onTop)) {
            return;
        }
        if (view != null && onTop) {
            view.showLoading();
        }
        int page = onTop ? 1 : selfie.myPhotosPage + 1;
        loading = true;
        subscriptions.add(contestsRepository.getMyPhotosSelfie(contestId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading = false;
                    if (response != null) {
                        selfie.setMyPhoto(response, onTop);
                        selfie.myPhotosPage = page;
                    }
                    MyPhotosView current = view();
                    if (current != null) {
                        current.showMyPhotos();
                    }
                }, error -> {
                    loading = false;
                    Timber.e(error, "Could not load page %d of contest %s.", page, contestId);
                    MyPhotosView current = view();
                    if (current != null) {
                        current.showError();
                    }
                }));
    }

    interface MyPhotosView extends MvpView, SwipeRefreshLayout.OnRefreshListener, HeaderListener, UpdateListener, MyPhotosAdapter.Listener {

        void showMyPhotos();

        void showLoading();

        void showError();
    }
}
