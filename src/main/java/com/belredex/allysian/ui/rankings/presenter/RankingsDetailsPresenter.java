/*
 * Loads one ranking's detail for a bound view: the first page of 20 top users for a period, tag
 * filter and statistic, zipped with the current user's own rank into a single RankingItemModel.
 * bindView must come first, since progress, the early display and the "you" label only happen
 * while a view is set. unbindView cancels the running request and drops the view, and each new
 * loadData cancels the previous one. The two streak setters share one property key, and
 * isDayStreaksEnabled is true when either flag is set.
 */
package com.belredex.allysian.ui.rankings.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.interactor.leaderboard.TopUsersInteractor;
import com.belredex.allysian.ui.rankings.mapper.RankingMapper;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;
import com.belredex.allysian.ui.rankings.model.RankingUser;
import com.belredex.allysian.ui.rankings.view.IRankingDetailView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankingsDetailsPresenter implements IRankingsDetailPresenter<IRankingDetailView> {

    private static final String TAG = RankingsDetailsPresenter.class.getName();
    private IRankingDetailView view;
    private TopUsersInteractor interactor;
    private Subscription rankingSubscription;
    private UserDBEntity userDBEntity;
    private WhiteLabelDataRepository wlRepository;
    boolean isStreakCountEnabled = false;
    boolean isStreakBestCountEnabled = false;

    public RankingsDetailsPresenter() {
        ServerAPI serverAPI = Dependencies.getServerAPI();
        interactor = new TopUsersInteractor(serverAPI);
    }


    /**
     * Both streak setters report under the same "streaks_enabled" key, because the view reads only
     * their combined result.
     */
    public void setStreakCountEnabled(boolean enabled) {
        this.isStreakCountEnabled = enabled;
        if (this.view != null) {
            this.view.notifyPropertyChanged("streaks_enabled");
        }
    }

    public void setStreakBestCountEnabled(boolean enabled) {
        this.isStreakBestCountEnabled = enabled;
        if (this.view != null) {
            this.view.notifyPropertyChanged("streaks_enabled");
        }
    }


    @Override
    public boolean isDayStreaksEnabled() {
        return isStreakCountEnabled || isStreakBestCountEnabled;
    }

    @Override
    public void loadData(String period, List<Integer> tags, String operator, RankingItemModel model, int statisticId) {
        // The passed model is shown before the request starts, so the header appears at once; the
        // same object is later filled in and shown again.
        if (this.view != null) {
            this.view.showProgressLoading();
        }
        if (model != null && this.view != null) {
            this.view.displayData(model);
        }
        // Cancelling the earlier request keeps a slower, stale result from overwriting the newer
        // one.
        if (this.rankingSubscription != null && !this.rankingSubscription.isUnsubscribed()) {
            this.rankingSubscription.unsubscribe();
        }

        if (tags == null) {
            tags = new ArrayList<>();
        }

        // Work is subscribed on the io scheduler and results are delivered on the main thread.
        // Both callbacks check the view again because unbindView may have cleared it meanwhile,
        // and an error still hides the progress indicator.
        this.rankingSubscription = buildRankingObservable(model, period, tags, operator, statisticId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rankingItem -> {
                    if (view != null) {
                        view.displayData(rankingItem);
                        view.hideProgressLoading();
                    }
                }, error -> {
                    error.printStackTrace();
                    if (view != null) {
                        view.hideProgressLoading();
                    }
                });
        populateRankingsFromExternalSource(model);
    }

    private void populateRankingsFromExternalSource(RankingItemModel model) {
        if (this.view == null) {
            Log.e(TAG, "No view provided.");
            return;
        }
    }

    @Override
    public void bindView(IRankingDetailView view) {
        this.view = view;
        // The stored user snapshot is read later only for the admin check on the current user's
        // row.
        this.userDBEntity = UserDBEntity.get();
    }

    @Override
    public void unbindView() {
        if (this.rankingSubscription != null && !this.rankingSubscription.isUnsubscribed()) {
            this.rankingSubscription.unsubscribe();
        }
        this.view = null;
    }

    private Observable<RankingItemModel> buildRankingObservable(RankingItemModel model, String period, List<Integer> tags, String tagOperator, int statisticType) {
        // TopUsersParams is an inner class, so it is created through this interactor instance. The
        // same params drive both zipped requests.
        TopUsersInteractor.TopUsersParams params = this.interactor.new TopUsersParams();
        params.limit = 20;
        params.page = 1;
        params.period = period;
        params.tags = tags;
        params.tagOperator = tagOperator;
        params.statisticType = statisticType;
        // zip needs one value from each source. defaultIfEmpty makes the list side emit an empty
        // list rather than nothing, so an empty leaderboard still produces a result.
        return Observable.zip(this.interactor.currentUserRankObservable(params), this.interactor.buildObservable(params).defaultIfEmpty(new ArrayList<>()), (performance, list) -> {
            RankingUser rankingUser;
            RankingItemModel rankingItem;
            // A passed model is reused and changed in place, so its server fields (sponsor, link,
            // sort field) survive and only the users are added.
            if (model != null) {
                rankingItem = model;
            } else {
                rankingItem = RankingMapper.rankingModelForPeriod(period);
            }
            boolean foundCurrentUser = false;
            List<RankingUser> rankingList = new ArrayList<>();
            // Places are 1-based from the list index: index 0 becomes place 1, so only the first
            // three entries get two-line names.
            for (int index = 0; index < list.size(); index++) {
                RankingUser user = RankingMapper.mapUser(list.get(index), index + 1);
                // A row is marked current only when the performance exists, has a non-empty id and
                // that id equals the row's userId.
                user.currentUser = (performance == null || TextUtils.isEmpty(performance.getUserId()) || !performance.getUserId().equals(user.userId)) ? false : true;
                // The field is copied into a local once, so the null check and getContext use the
                // same reference even if unbindView clears the field.
                IRankingDetailView currentView = this.view;
                if (user.currentUser && currentView != null) {
                    user.fullName = currentView.getContext().getString(R.string.you);
                }
                if (!foundCurrentUser) {
                    foundCurrentUser = user.currentUser;
                }
                rankingList.add(user);
            }
            // A separate current-user row is set only when that user is missing from the top 20.
            // If they appear, setCurrentUser is not called, and a reused model keeps whatever
            // current user it already had.
            if (!foundCurrentUser) {
                if (performance == null || TextUtils.isEmpty(performance.getUserId())) {
                    rankingUser = null;
                } else {
                    rankingUser = RankingMapper.mapUser(performance);
                }
                if (rankingUser != null) {
                    // For admins the row is still shown, but its place is hidden.
                    boolean isAdmin = this.userDBEntity != null && this.userDBEntity.isAdmin();
                    rankingUser.hideRankingPlace = isAdmin;
                }
                rankingItem.setCurrentUser(rankingUser);
            }
            rankingItem.setRankingUsers(rankingList);
            return rankingItem;
        });
    }
}
