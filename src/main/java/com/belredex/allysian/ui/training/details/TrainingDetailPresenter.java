/*
 * Loads a tier's posts from the Altazo service in three steps, each started from the previous
 * step's callback and each sent for the logged-in account. First it fetches the tier album and
 * converts its metadata. Then it searches for the post albums that metadata lists. Last it looks
 * up the user's viewed and completed rankings for those posts. The filled TierPost and the stored
 * Tier go to DataMapper.parseTrainingPosts, and the bound view is told to refresh its list. Each
 * step reads the bound view once at its start and returns early when there is none.
 */
package com.belredex.allysian.ui.training.details;

import android.text.TextUtils;
import android.widget.AdapterView;

import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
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
 * Loads a tier's posts through three chained Altazo calls: the tier album, then its post albums,
 * then the viewed/completed rankings. Every failure path ends by hiding the loading view so the
 * spinner never stays up.
 */
class TrainingDetailPresenter extends Presenter<TrainingDetailPresenter.View> {

    TrainingDetailPresenter(final TrainingRepository trainingRepository) {
        this.trainingRepository = trainingRepository;
    }

    private TrainingRepository trainingRepository;

    /**
     * Starts the chain. tierId must be a decimal long, because Long.parseLong throws
     * NumberFormatException otherwise, before any request is sent. A Valid response whose metadata
     * converts to null, or any other status, ends the chain here.
     */
    @SuppressWarnings("ConstantConditions")
    void getTrainingPosts(final String levelId, String tierId, final Tier tier) {
        final View view = view();
        if (view == null) return;

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(Long.parseLong(tierId), (status, response, ex, opts) -> {

                    switch (status) {
                        case Valid:

                            TrainingTierAlbumMetaData metaData = AltazoProxy.toTrainingTierAlbumMetaData(
                                    response.getMetaData(), response.getAlbumId());
                            if (metaData != null) {
                                getTrainingPostAlbums(tier, response, metaData);
                            } else {
                                if (view != null) {
                                    view.hideLoadingView();
                                }
                            }

                            break;
                        default:
                            if (view != null) {
                                view.hideLoadingView();
                            }
                            break;
                    }
                });
    }

    /**
     * Second step: looks up every album whose id the tier metadata lists. The page starts at
     * offset 0 and its size is the number of ids, so 5 ids ask for one page of up to 5 results.
     * The tier album response and its metadata are carried forward so they can be combined with
     * the search items.
     */
    public void getTrainingPostAlbums(final Tier tier, final AlbumFullResponse response, final TrainingTierAlbumMetaData metaData) {
        final View view = view();
        if (view == null) return;
        List<Long> albumIds = metaData.getAlbumIds();

        List<Ownership> ownershipList = Collections.singletonList(Ownership.ALL);

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null, null, albumIds,
                        null, ownershipList, null, null, null, AlbumApiMap.ALBUM_ID,
                        true, 0, albumIds.size(), null, null, null, null,
                        null, null, null, null, null, SearchIndexMode.RDS,
                        false, null, null, null, null, null, null, null,
                        null, null, null, (status, searchResponse, ex, opts) -> {
                            switch (status) {
                                case Valid:
                                    // The search items, the tier album and its metadata become one
                                    // TierPost. Its posts carry the rank type names that the next
                                    // step queries.
                                    TierPost tierPost = AltazoProxy.toTrainingTierPostObject(
                                            searchResponse.getItems(), response, metaData);
                                    //.. check altazo rank if user viewed and completed
                                    performLoadTrainingPostViewedAndCompletedStatus(tier, tierPost);
                                    break;
                                default:
                                    if (view != null) {
                                        view.hideLoadingView();
                                    }
                                    break;
                            }
                        });
    }

    /**
     * Final step. For each post it collects the viewed rank type and then the completed rank type,
     * skipping null or empty ones. A tier with 3 posts that all have both types yields 6 types.
     */
    private void performLoadTrainingPostViewedAndCompletedStatus(Tier tier, final TierPost tierPost) {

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

        // With no rank types there is nothing to ask for. The posts are parsed and shown at once
        // with their flags as received, and no ranking request is sent.
        if (rankTypes.size() == 0) {
            try {
                DataMapper.parseTrainingPosts(tierPost, tier, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            view.updateViewPosts();
            view.hideLoadingView();
            return;
        }

        // All collected types are requested from offset 0 with a page size equal to their count,
        // so 6 types ask for up to 6 rankings in one page.
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .rankingApi()
                .performSearchRankings(null, rankTypes, RankMode.GLOBAL, null,
                        true, RankApiMap.TOTAL_COUNT, true, 0,
                        rankTypes.size(), (status, responseObject, ex, opts) -> {

                            // Only a Valid response changes the flags. On any other status the
                            // posts keep their flags and are still parsed and shown below.
                            if (status == AltazoApiCall.Status.Valid) {
                                List<RankListResponse> rankListResponses = responseObject.getRankings();
                                for (RankListResponse ranking : rankListResponses) {
                                    // Each ranking is compared with every post. The completed type
                                    // is checked first, so a ranking whose type equals both fields
                                    // of one post sets only completed. A user count above zero
                                    // sets the flag true and a count of zero sets it false. For
                                    // example, a ranking of type c1 with count 2 marks the post
                                    // whose completed type is c1 as completed.
                                    for (TierPost.Post post : tierPost.posts) {
                                        if (ranking.getRankType().equals(post.leaderboardCompletedRankType)) {
                                            post.completed = ranking.getUserRank().getCountValue() > 0;
                                        } else if (ranking.getRankType().equals(post.leaderboardViewedRankType)) {
                                            post.opened = ranking.getUserRank().getCountValue() > 0;
                                        }
                                    }
                                }
                            }

                            // Parsing runs whatever the status. A JSONException is printed and the
                            // view is still refreshed.
                            try {
                                DataMapper.parseTrainingPosts(tierPost, tier, null);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (view != null) {
                                view.updateViewPosts();
                                view.hideLoadingView();
                            }
                        });
    }

    /**
     * Extends AdapterView.OnItemClickListener so the implementing screen can be set as its own
     * list's click handler.
     */
    public interface View extends MvpView, AdapterView.OnItemClickListener {
        void hideLoadingView();
        void showLoadingView();
        void updateViewPosts();
    }
}
