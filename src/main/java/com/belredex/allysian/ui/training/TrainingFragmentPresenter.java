package com.belredex.allysian.ui.training;

import android.content.Context;
import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.TLevel;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.responses.TrainingTierAlbumMetaData;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.RankListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * Loads the content of one training tab (TabsTrainingFragment). A level with several tiers is a
 * module tab: its tiers come from the local store, which the training screen fills. A level with a
 * single tier shows that tier's lessons: the tier album, its lesson albums and the user's
 * viewed/completed rankings are fetched, stored, and the tier's published lessons are shown.
 */
class TrainingFragmentPresenter extends Presenter<TrainingFragmentPresenter.View> {

    private final TrainingRepository trainingRepository;

    TrainingFragmentPresenter(TrainingRepository trainingRepository) {
        this.trainingRepository = trainingRepository;
    }

    /**
     * Shows the stored tiers of the level at this tab position (levels in tab order).
     */
    void callTrainingTierLocal(int position) {
        View view = view();
        if (view == null) return;

        List<TLevel> levels = TrainingPresenter.gettLevels();
        if (levels == null) {
            levels = TLevel.all();
            Collections.sort(levels);
        }
        List<Tier> tiers = new ArrayList<>();
        if (position >= 0 && position < levels.size()) {
            tiers.addAll(levels.get(position).tiers());
        }
        view.hideRefreshLoading();
        view.showContentTabLayoutTierUi(tiers);
        view.showUi(R.id.rvTraining);
    }

    /**
     * Fetches the training levels and their tiers again (the same load as the training screen),
     * then shows the stored tiers of the level at this tab position.
     */
    void callGetTrainingLevels(int position) {
        View view = view();
        if (view == null) return;
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            // The load below only shows the connection message then.
            view.hideRefreshLoading();
        }

        TrainingPresenter levelsPresenter = new TrainingPresenter(trainingRepository);
        levelsPresenter.bindView(new TrainingPresenter.View() {
            @Override
            public Context getContext() {
                View current = view();
                return current != null ? current.getContext() : null;
            }

            @Override
            public void showLoadingUi() {
            }

            @Override
            public void showErrorUi() {
                View current = view();
                if (current != null) {
                    current.showErrorUi(null);
                }
                levelsPresenter.unbindView();
            }

            @Override
            public void showContentTabLayoutUi(List<TLevel> tLevels) {
                callTrainingTierLocal(position);
                levelsPresenter.unbindView();
            }

            @Override
            public void selectTab() {
            }

            @Override
            public void hideLoadingUi() {
            }

            @Override
            public void updateWL() {
            }
        });
        levelsPresenter.callGetTrainingLevels();
    }

    /**
     * Shows the stored lessons of the tier at once, then fetches them again. The loading child is
     * shown only when nothing is stored and the call is not a pull to refresh.
     */
    void callTrainingTier(String levelId, String tierId, String hashKey, boolean isRefresh) {
        View view = view();
        if (view == null) return;

        Tier tier = Tier.getByHashKey(hashKey);
        List<TPost> stored = getPublishedPosts(tier);
        if (stored.size() > 0) {
            view.showContentTabLayoutPostUi(stored);
            view.showUi(R.id.rvTraining);
        } else if (!isRefresh) {
            view.showUi(R.id.training_tab_progress);
        }
        if (tier == null) {
            // Nothing to store the lessons in: the training screen has not stored this tier yet.
            view.hideRefreshLoading();
            view.showUi(stored.size() > 0 ? R.id.rvTraining : R.id.training_tab_error);
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(Long.parseLong(tierId), (status, response, ex, opts) -> {
                    View current = view();
                    if (current == null) return;
                    TrainingTierAlbumMetaData metaData = status == AltazoApiCall.Status.Valid
                            ? AltazoProxy.toTrainingTierAlbumMetaData(response.getMetaData(), response.getAlbumId())
                            : null;
                    if (metaData != null) {
                        getTrainingPostAlbums(tier, response, metaData);
                    } else {
                        showPostsOrError(tier, ex != null ? ex : new IllegalStateException(String.valueOf(status)));
                    }
                });
    }

    private void getTrainingPostAlbums(Tier tier, AlbumFullResponse tierAlbum, TrainingTierAlbumMetaData metaData) {
        View view = view();
        if (view == null) return;
        List<Long> albumIds = metaData.getAlbumIds();
        List<Ownership> ownershipList = Collections.singletonList(Ownership.ALL);

        // One page covers every lesson album the tier lists.
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null, null, albumIds,
                        null, ownershipList, null, null, null, AlbumApiMap.ALBUM_ID,
                        true, 0, albumIds.size(), null, null, null, null,
                        null, null, null, null, null, SearchIndexMode.RDS,
                        false, null, null, null, null, null, null, null,
                        null, null, null, (status, searchResponse, ex, opts) -> {
                            if (status == AltazoApiCall.Status.Valid) {
                                TierPost tierPost = AltazoProxy.toTrainingTierPostObject(
                                        searchResponse.getItems(), tierAlbum, metaData);
                                performLoadViewedAndCompletedStatus(tier, tierPost);
                            } else {
                                showPostsOrError(tier, ex);
                            }
                        });
    }

    /**
     * Marks each lesson opened or completed from the user's rank counts, stores the lessons and
     * shows them. A failed ranking call leaves the flags as they came.
     */
    private void performLoadViewedAndCompletedStatus(Tier tier, TierPost tierPost) {
        View view = view();
        if (view == null) return;

        List<String> rankTypes = new ArrayList<>();
        for (TierPost.Post post : tierPost.posts) {
            if (!TextUtils.isEmpty(post.leaderboardViewedRankType)) {
                rankTypes.add(post.leaderboardViewedRankType);
            }
            if (!TextUtils.isEmpty(post.leaderboardCompletedRankType)) {
                rankTypes.add(post.leaderboardCompletedRankType);
            }
        }
        if (rankTypes.size() == 0) {
            storeAndShowPosts(tier, tierPost);
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .rankingApi()
                .performSearchRankings(null, rankTypes, RankMode.GLOBAL, null,
                        true, RankApiMap.TOTAL_COUNT, true, 0,
                        rankTypes.size(), (status, responseObject, ex, opts) -> {
                            if (status == AltazoApiCall.Status.Valid) {
                                for (RankListResponse ranking : responseObject.getRankings()) {
                                    for (TierPost.Post post : tierPost.posts) {
                                        if (ranking.getRankType().equals(post.leaderboardCompletedRankType)) {
                                            post.completed = ranking.getUserRank().getCountValue() > 0;
                                        } else if (ranking.getRankType().equals(post.leaderboardViewedRankType)) {
                                            post.opened = ranking.getUserRank().getCountValue() > 0;
                                        }
                                    }
                                }
                            }
                            storeAndShowPosts(tier, tierPost);
                        });
    }

    private void storeAndShowPosts(Tier tier, TierPost tierPost) {
        try {
            DataMapper.parseTrainingPosts(tierPost, tier, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showPostsOrError(tier, null);
    }

    /**
     * Shows the tier's stored published lessons; with none, the error child (with its retry
     * button) when a request failed, else the empty list.
     */
    private void showPostsOrError(Tier tier, Throwable error) {
        View view = view();
        if (view == null) return;
        List<TPost> posts = getPublishedPosts(Tier.getByHashKey(tier.hashkey));
        view.hideRefreshLoading();
        view.showContentTabLayoutPostUi(posts);
        if (posts.isEmpty() && error != null) {
            view.showUi(R.id.training_tab_error);
        } else {
            view.showUi(R.id.rvTraining);
        }
    }

    private static List<TPost> getPublishedPosts(Tier tier) {
        List<TPost> result = new ArrayList<>();
        if (tier != null) {
            for (TPost post : tier.posts()) {
                if (post.isPublished) {
                    result.add(post);
                }
            }
        }
        return result;
    }

    /**
     * Implemented by TabsTrainingFragment, which is also its list's pull-to-refresh listener.
     * showUi picks the animator child by id.
     */
    interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener {
        void showContentTabLayoutPostUi(List<TPost> tPosts);

        void showContentTabLayoutTierUi(List<Tier> tiers);

        void showUi(int viewId);

        void showErrorUi(Throwable e);

        void hideRefreshLoading();
    }
}
