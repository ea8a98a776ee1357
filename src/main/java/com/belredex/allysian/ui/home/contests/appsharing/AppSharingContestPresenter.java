package com.belredex.allysian.ui.home.contests.appsharing;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.models.ShareContentModel;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.SharingContestsRepository;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.appsharing.manager.AppSharingListener;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestItem;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Presenter of the app-sharing contest screen: pages the contest's leaderboard into the contest's
 * {@link ViralityContestItem} (kept by {@link ViralityContestManager}), gives the branding color
 * and records the user's shares.
 */
class AppSharingContestPresenter extends Presenter<AppSharingContestPresenter.View> {

    private final int contestId;
    private final GetBrandingColor getBrandingColor;
    private final SharingContestsRepository sharingContestsRepository;
    /**
     * True while a leaderboard page is on its way, so a second load-more does not ask for the
     * same page again.
     */
    private boolean loading;

    AppSharingContestPresenter(int contestId, GetBrandingColor getBrandingColor, SharingContestsRepository sharingContestsRepository) {
        this.contestId = contestId;
        this.getBrandingColor = getBrandingColor;
        this.sharingContestsRepository = sharingContestsRepository;
    }

    void getBrandingColor() {
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                View view = view();
                if (view != null && color != null) {
                    view.setupBrandingColor(color);
                }
            }
        });
    }

    /**
     * Loads one leaderboard page of the contest: page 1 again on a refresh (the rows held so far
     * are dropped), else the page after the last one loaded.
     */
    void requestLeaderBoard(int contestId, int pageSize, boolean isRefresh) {
        ViralityContestItem item = ViralityContestManager.getsInstance().getViralityContestItem(contestId);
        if (item == null || (loading && !isRefresh)) {
            View view = view();
            if (view != null && item == null) {
                view.showErrorUi(new IllegalStateException("No sharing contest with id " + contestId));
            }
            return;
        }
        View view = view();
        if (view != null && isRefresh) {
            view.showLoading();
        }
        int page = isRefresh ? 1 : item.pageIndex + 1;
        loading = true;
        subscriptions.add(sharingContestsRepository.getLeaderBoard(contestId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading = false;
                    if (response != null) {
                        item.updateDataLeaderBoards(response, isRefresh);
                        item.pageIndex = page;
                        item.updateIsWinnerForCurrentUser();
                    }
                    View current = view();
                    if (current != null) {
                        if (response != null) {
                            current.showDataLeaderBoard();
                        } else {
                            current.showErrorUi(new IllegalStateException("Empty leaderboard response"));
                        }
                    }
                }, error -> {
                    loading = false;
                    Timber.e(error, "Could not load the sharing contest leaderboard.");
                    View current = view();
                    if (current != null) {
                        current.showErrorUi(error);
                    }
                }));
    }

    /**
     * Records that the user shared the contest (shareNumber shares of shareType to destination).
     */
    void setSharedContent(String userId, String contestId, int shareNumber, String shareType, String destination) {
        ShareContentModel model = new ShareContentModel.ShareContentBuilder()
                .userId(userId)
                .shareNumber(shareNumber)
                .shareType(shareType)
                .destination(destination)
                .build();
        subscriptions.add(Dependencies.getServerAPI().shareContentModel(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> Timber.d("Share of contest %s recorded.", contestId),
                        error -> Timber.e(error, "Could not record the share of contest %s.", contestId)));
    }

    int getContestId() {
        return contestId;
    }

    /**
     * The contest screen: the header's and rows' callbacks, paging, refresh and the contest
     * item's updates all land on it.
     */
    interface View extends MvpView, AppSharingListener, AppSharingHeader.ListenerAppSharing,
            AppSharingContestAdapter.Listener, EndlessRecyclerViewAdapter.RequestToLoadMoreListener,
            SwipeRefreshLayout.OnRefreshListener {

        void setupBrandingColor(String mainColor);

        void showErrorUi(Throwable error);

        void showDataLeaderBoard();

        void showLoading();

        @Override
        void onLoadMoreRequested();

        @Override
        void onRefresh();
    }
}
