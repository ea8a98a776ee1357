/*
 * Fetches the first page of top users for one period and tag filter, then hands the result to the
 * attached page view. The view is looked up again in each callback, because it can detach while
 * the request runs. The subscription is kept in the presenter's subscriptions so it can be dropped
 * with the presenter.
 */
package com.belredex.allysian.ui.top_user;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.interactor.leaderboard.TopUsersInteractor;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the top users of one period (and tag filter) for a page of the top users screen.
 */
class TopUsersPresenter extends Presenter<TopUsersPresenter.View> {

    /**
     * Users on a page of the top users list.
     */
    private static final int LIMIT = 50;

    /**
     * Built in the constructor over the shared server API. Each presenter therefore holds its own
     * interactor.
     */
    private final TopUsersInteractor interactor;

    TopUsersPresenter() {
        interactor = new TopUsersInteractor(Dependencies.getServerAPI());
    }

    /**
     * Returns with nothing shown when no view is attached, so a call made before attach starts no
     * request. The request always asks for page 1 with LIMIT users, and a null tag list is sent as
     * an empty list.
     */
    void loadTopUsers(String period, List<Integer> tags, String tagOperator) {
        View view = view();
        if (view == null) {
            return;
        }
        view.showLoadingUi();
        // TopUsersParams is an inner class of the interactor, so it is created through this
        // interactor instance.
        TopUsersInteractor.TopUsersParams params = interactor.new TopUsersParams();
        params.limit = LIMIT;
        params.page = 1;
        params.period = period;
        params.tags = tags != null ? tags : new ArrayList<>();
        params.tagOperator = tagOperator;
        // The request runs on the io scheduler and its result comes back on the main thread, where
        // the view methods can touch widgets.
        subscriptions.add(interactor.buildObservable(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(users -> {
                    // The view captured before the request may be gone by now. A null view drops
                    // the result without error.
                    View current = view();
                    if (current != null) {
                        current.showContentUi(users);
                    }
                }, error -> {
                    View current = view();
                    if (current != null) {
                        current.showErrorUi(error);
                    }
                }));
    }

    /**
     * A page of the top users screen.
     */
    interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener {

        void showLoadingUi();

        void showContentUi(List<UserEntity> data);

        void showErrorUi(Throwable error);
    }
}
