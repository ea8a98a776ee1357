/*
 * Loads a challenge post for its view through a chain of asynchronous SDK calls and handles the
 * post's like, flag, delete and completion actions. The load chain runs in this order: channel
 * album, post album, then the tournament and its challenge entries when the post names a seed
 * album. It then loads the viewed and completed rank status, then the assets, and shows the detail
 * before and again after Vimeo links are resolved. Each step passes the same ChannelDetail and
 * Post2 to the next and fills in more of Post2. Most steps read view() again and stop if the view
 * has detached. The serverAPI and vimeoSubscription fields are shared across calls.
 */
package com.belredex.allysian.ui.challenges.post;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.CreateActivityRequest;
import com.belredex.allysian.data.api.models.GetVimeoVideoConfigResponse;
import com.belredex.allysian.data.api.models.PostCompleteContentRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.enums.PostContentType;
import com.belredex.allysian.data.repository.ViralityStatsRepository;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.IViralityStatsRepository;
import com.belredex.allysian.domain.repository.TaskRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.training.post.ScrollPositionObserver;
import com.belredex.allysian.utils.CommonUtils;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.ToastHelp;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AssetApiMap;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.GameObjectListResponse;
import com.altazo.sdk.responses.GameObjectResponse;
import com.altazo.sdk.responses.RankListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ul.media.youtube.helpers.OnCompleteListener;

/**
 * Presenter for the challenge post screen. Results come back in SDK callbacks or RxJava
 * subscribers, which either use the view captured when the call started or read view() again
 * before touching the UI.
 */
public class ChallengePostDetailPresenter extends Presenter<ChallengePostDetailPresenter.View> {
    // Reference to the server API
    private ServerAPI serverAPI = Dependencies.getServerAPI();

    /**
     * Package-private, so it is only created from within this package. It stores the two
     * repositories it is given and builds its own virality repository.
     */
    ChallengePostDetailPresenter(TaskRepository mTaskRepository, ChannelRepository channelRepository) {
        this.taskRepository = mTaskRepository;
        this.channelRepository = channelRepository;
        this.viralityStatsRepository = new ViralityStatsRepository(serverAPI);
    }

    private TaskRepository taskRepository;
    private ChannelRepository channelRepository;
    private IViralityStatsRepository viralityStatsRepository;

    /**
     * Likes the post's album when isRecommend is true and removes the like when it is false. The
     * view receives the same flag back, so it can tell which action succeeded or failed. It does
     * nothing without a view or a post. post.id must be numeric, because Long.parseLong throws
     * NumberFormatException otherwise.
     */
    void postRecommend(final PostDetail post, final boolean isRecommend) {
        final View view = view();
        if (view == null || post == null) {
            return;
        }

        // When offline it shows a toast and returns before any SDK call is made, so no success or
        // failure callback fires.
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (!isRecommend) {
                AltazoApiHelper.set(view.getContext())
                        .accountId(UserDBEntity.loggedInId())
                        .likeApi()
                        .performRemoveLike(ClassNameApiMap.ALBUM, Long.parseLong(post.id), (status, response, error, refId) -> {
                            // Valid and Invalid map to the success and fail callbacks with false.
                            // Any other status, such as a network failure, falls to the generic
                            // error message.
                            switch(status) {
                                case Valid:
                                    // TODO: See if we need analytics here
                                    view.showRecommendSuccess(false);

                                    break;
                                case Invalid:
                                    // TODO: See if we need analytics here
                                    view.showRecommendFail(false);
                                    break;
                                default:
                                    view.showMessageError();
                                    break;
                            }
                        });
            } else {
                // Same call shape as the removal above, with three extra arguments passed as null,
                // null and true. The callback maps statuses the same way but reports true.
                AltazoApiHelper.set(view.getContext())
                        .accountId(UserDBEntity.loggedInId())
                        .likeApi()
                        .performAddLike(ClassNameApiMap.ALBUM,
                                Long.parseLong(post.id),
                                null,
                                null,
                                true,
                                (status, response, error, refId) -> {
                            switch(status) {
                                case Valid:
                                    view.showRecommendSuccess(true);
                                    break;
                                case Invalid:
                                    view.showRecommendFail(true);
                                    break;
                                default:
                                    view.showMessageError();
                                    break;
                            }
                        });
            }
        }
    }

    void createActivity(List<String> liveChannelIds, CreateActivityRequest.Data post) {
        if (UserDBEntity.get() == null) {
            return;
        }
    }

    /**
     * Sends one Usage/Shares/Shared analytic per loop pass, with the parsed album id as its value.
     * For example, brandpokeId 3 sends three events. A value of 0 or less sends none, and in that
     * case albumId is never parsed.
     */
    public void setSharedContent(final String albumId, int brandpokeId) {
        for (int i = 0; i < brandpokeId; i++) {
            AltazoManager.getInstance().sendAnalytics("Usage", "Shares", "Shared", Long.parseLong(albumId));
        }
    }

    /**
     * Flags the note identified by noteId, which must parse as a long. Only a Valid status reaches
     * the view's success callback. Every other status shows a toast built from a string resource
     * rather than going through the view.
     */
    void reportActivityPost(String channelId, String albumId, String noteId) {
        final View view = view();
        if (view == null) {
            return;
        }

        // The view captured above is used in the callback. It is not read again, so the callback
        // still refers to it if the screen detaches before the reply.
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .flagApi()
                .performCreateFlag(ClassNameApiMap.NOTE, Long.parseLong(noteId), null, (status, response, error, refId) -> {
                    switch(status) {
                        case Valid:
                            view.reportFlagCommentSuccess();
                            break;
                        default:
                            Toast.makeText(view.getContext(),
                                    R.string.message_error_report_activity,
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                });
    }

    /**
     * Deletes the note whose id is commentId, which must parse as a long. A Valid status calls
     * deleteCommentSuccess, and any other status calls deleteCommentFail.
     */
    public void deleteComment(String channelId, final String commentId) {
        final View view = view();
        if (view == null) {
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .noteApi()
                .performDeleteNote(Long.parseLong(commentId), (status, response, error, refId) -> {
                    switch(status) {
                        case Valid:
                            view.deleteCommentSuccess();
                            break;
                        default:
                            view.deleteCommentFail();
                            break;
                    }
                });
    }

    /**
     * Records completion of a post: it joins the post's audience, sends the completed rank and
     * badge analytics, then forces a save. postDetail must not be null. Unlike the other actions,
     * it runs even when the view is null; the null check happens only in the save callback.
     */
    void updateCompletionContent(PostCompleteContentRequest request, PostDetail postDetail) {
        // Getting reference of the view
        final View view = view();

        // If the post has an audience, add it to the logged in user's audiences
        if (postDetail.albumAudienceId != null) {
            // The single audience id is wrapped in a mutable ArrayList rather than passed as the
            // immutable singleton list.
            AltazoManager.getInstance().addOrRemoveAudienceIdsToLoggedInUser(new ArrayList<Long>(Collections.singletonList(postDetail.albumAudienceId)), null, null);
        }

        // Send up leaderboard rank for completed rankType
        if(!TextUtils.isEmpty(postDetail.leaderboardCompletedRankType)) {
            LogCat.d(ChallengePostDetailPresenter.class.getSimpleName(),
                    "Sending in Tournament Post completed rankType analytic: " + postDetail.leaderboardCompletedRankType);
            AltazoManager.getInstance().sendAnalytic(postDetail.leaderboardCompletedRankType, null);
        }

        // Send up associated badge ranks for completed rankType
        if(postDetail.badgeTags != null) {
            // Each badge tag is sent as its own rank-type analytic. An empty list sends none.
            for(String tag : postDetail.badgeTags) {
                LogCat.d(ChallengePostDetailPresenter.class.getSimpleName(),
                        "Sending in Tournament Post badge rankType analytic: " + tag);
                AltazoManager.getInstance().sendAnalytic(tag, null);
            }
        }

        // Start sending up the analytics to save them
        final boolean completed = postDetail.completed;
        // forceSaveAnalytics is called last, after the rank analytics above were sent. Only a
        // non-Valid status is surfaced, and only if a view was attached when this method started.
        AltazoManager.getInstance().forceSaveAnalytics(false, true, (status, response, error, refId) -> {
            if (status != AltazoApiCall.Status.Valid && view != null) {
                view.showMessageError();
            }
        });
    }

    /**
     * Entry point for loading a post. It logs both ids and starts the chain at the channel album.
     */
    void getChannelPostDetail(long channelId, long postId) {
        Timber.d("ChannelPostDetailPresenter getChannelPostDetail channelId =" + channelId + " postId=" + postId);
        performLoadChannel(channelId, postId);
    }

    /**
     * First step of the load chain. It shows the progress bar and fetches the channel as an album.
     * On success it hands the album on to load the post; on failure it ends the chain with an
     * error.
     */
    private void performLoadChannel(long channelId, final long postId) {
        final View view = view();
        if (view == null) {
            return;
        } else {
            view.showProgressBar();
        }

        AltazoApiHelper.set(view.getContext())

            .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(channelId, (status, response, error, refId) -> {
                    switch(status) {
                        case Valid: {
                            performLoadChannelPost(response, postId);
                            break;
                        }

                        default: {
                            // An error whose message contains "404", for example "HTTP 404", is
                            // shown as the paid-post message. Any other failure, or one with no
                            // error message at all, shows the generic error.
                            if(error != null && error.getMessage() != null && error.getMessage().contains("404")) {
                                view.showMessageErrorPaidPost();
                            } else {
                                view.showMessageError();
                            }
                            break;
                        }
                    }
                });
    }

    /**
     * Get the Post for the channel we are showing
     * @param albumResponse
     * @param postId
     */
    private void performLoadChannelPost(AlbumFullResponse albumResponse, long postId) {
        // The view is read again because it may have detached while the channel request ran. The
        // post itself is fetched as an album with postId.
        final View view = view();
        if (view == null) { return; }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(postId, (status, response, error, refId) -> {
                    switch(status) {
                        case Valid: {
                            // The channel response becomes the ChannelDetail. The post response
                            // becomes a Post2 tied to the channel's album id as a string. Both are
                            // then carried through every later step.
                            performLoadTournament(AltazoProxy.toChannelDetail(albumResponse, null, true),
                                    AltazoProxy.toChannelPost(response, albumResponse.getAlbumId().toString(), true));
                            break;
                        }

                        default: {
                            if(error != null && error.getMessage() != null && error.getMessage().contains("404")) {
                                view.showMessageErrorPaidPost();
                            } else {
                                view.showMessageError();
                            }
                            break;
                        }
                    }
                });
    }

    /**
     * Load the Tournament response and pass it in the Post2 object.
     * @param channelDetail
     * @param post2
     */
    private void performLoadTournament(final ChannelDetail channelDetail, final Post2 post2) {
        // When the post has a tournament seed album id, it fetches that tournament and chooses the
        // next step by whether it is active. Without one, it goes straight to the rank status.
        final View view = view();
        if (view == null) { return; }
        if(!TextUtils.isEmpty(post2.tournamentSeedAlbumId)) {
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .tournamentApi()
                    .performGetTournament(null, post2.tournamentSeedAlbumId, Ownership.MINE, (status, response, error, refId) -> {
                        // The new wrapper combines the fetched response with any
                        // tournamentResponse the post already had. The callback does not check the
                        // status before building it.
                        SkylabTournamentResponse tournament = new SkylabTournamentResponse(response, post2.tournamentResponse);
                        // An active tournament is stored on the post and the chain moves on. An
                        // inactive one is passed unstored to the challenge entry search, which
                        // decides whether to store it.
                        if(tournament.isActive()) {
                            post2.tournamentResponse = new SkylabTournamentResponse(response, post2.tournamentResponse);
                            performLoadChannelPostViewedAndCompletedStatus(channelDetail, post2);
                        } else {
                            // Tournament not active, lets fetch the challenge entries
                            performLoadChallengeSubmissions(channelDetail, post2, tournament);
                        }
                    });
        } else {
            performLoadChannelPostViewedAndCompletedStatus(channelDetail, post2);
        }
    }

    /**
     * We are now fetching the appropriate albums/uploads that are a part of the challenge's mission.
     *
     * @param channelDetail
     * @param post2
     */
    private void performLoadChallengeSubmissions(final ChannelDetail channelDetail, final Post2 post2, final SkylabTournamentResponse tournamentResponse) {
        // Searches for the challenge's entry albums by a mission tag and fits them into the
        // tournament. It then continues to the rank status whatever the search result.
        final View view = view();
        if(view == null) {
            return;
        } else {
            // The tag is "tournament-" followed by the mission id, so mission id 57 searches for
            // "tournament-57".
            final String challengeMissionTag = "tournament-" + tournamentResponse.getItem().getMissionId().toString();
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .albumApi()
                    .performSearchAlbums(null, null,
                            null, null, challengeMissionTag,
                            null, null, 0, 2,
                            null, null, null, (status, response, error, refId) -> {
                        // Only a Valid search reporting a count of exactly 2 rewrites the
                        // tournament. A count of 1 or 3, or a failed search, leaves it unchanged.
                        if (status.equals(AltazoApiCall.Status.Valid) && response.getCount().equals(2)) {
                            // TODO : This is a hard code for develop and it will be refactor to apply for all situation
                            GameObjectResponse gameObjectResponsePlayer1 = new GameObjectResponse();
                            GameObjectResponse gameObjectResponsePlayer2 = new GameObjectResponse();
                            gameObjectResponsePlayer1.setAlbum(response.getItems().get(0));
                            gameObjectResponsePlayer2.setAlbum(response.getItems().get(1));
                            GameLevelResponse gameLevelResponse = new GameLevelResponse();
                            // This list comes from the new level's default game-object list and
                            // needs it to be non-null. The two player objects are added in result
                            // order, so the first search result becomes player one.
                            List<GameObjectResponse> gameObjectResponseList = gameLevelResponse.getGameObjects().getItems();
                            gameObjectResponseList.add(gameObjectResponsePlayer1);
                            gameObjectResponseList.add(gameObjectResponsePlayer2);
                            GameObjectListResponse gameObjectListResponse = new GameObjectListResponse();
                            gameObjectListResponse.setItems(gameObjectResponseList);
                            gameLevelResponse.setGameObjects(gameObjectListResponse);
                            List<GameLevelResponse> ls = new ArrayList<>();
                            ls.add(gameLevelResponse);
                            // The single new level replaces the levels of the first pack of the
                            // first game, and that pack is then made the active pack. Both lists
                            // must have at least one entry, or get(0) throws.
                            tournamentResponse.getItem().getGames().getItems().get(0).getPacks().getItems().get(0).getLevels().setItems(ls);
                            tournamentResponse.getItem().setActivePackId(tournamentResponse.getItem().getGames().getItems().get(0).getPacks().getItems().get(0).getPackId());
                        }
                        if(!TextUtils.isEmpty(post2.tournamentSeedAlbumId)) {
                            // The tournament is stored on the post only when its seed album id
                            // equals the post's parsed seed id. Otherwise Post2 keeps its earlier
                            // tournamentResponse.
                            if(Long.parseLong(post2.tournamentSeedAlbumId) == tournamentResponse.getItem().getSeedAlbumId()) {
                                post2.tournamentResponse = new SkylabTournamentResponse(tournamentResponse, post2.tournamentResponse);
                            }
                        }
                        // This is reached after both the rewrite and the no-match path, so the
                        // chain always goes on.
                        performLoadChannelPostViewedAndCompletedStatus(channelDetail, post2);
                    });
        }
    }

    /**
     * We have the tournament details, so we need to download the seed album for it
     *
     * @param channelDetail
     * @param post2
     */
    private void performLoadTournamentSeedAlbum(final ChannelDetail channelDetail, final Post2 post2) {
        // Fetches the tournament's seed album and attaches it before moving to the rank status.
        // Without a tournament response it returns to performLoadTournament first.
        final View view = view();
        if(view == null) {
            return;
        }

        // Can't load the album if we don't have the tournament response
        if(post2.tournamentResponse == null) {
            performLoadTournament(channelDetail, post2);
        } else {
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .albumApi()
                    .performGetAlbum(post2.tournamentResponse.getItem().getSeedAlbumId(),
                            (status, response, error, refId) -> {
                                // The response is stored without a status check, so a failed fetch
                                // leaves seedAlbum set to whatever the SDK passes back.
                                post2.tournamentResponse.seedAlbum = response;
                                performLoadChannelPostViewedAndCompletedStatus(channelDetail, post2);
                            });

        }
    }

    /**
     * Load the specified rank types to find out if the post has viewed/completed at the user level
     * @param channelDetail
     * @param post2
     */
    private void performLoadChannelPostViewedAndCompletedStatus(final ChannelDetail channelDetail,
                                                                final Post2 post2) {
        // Asks for the user's count on the post's viewed and completed rank types, which is at
        // most two. It skips the request and goes to the assets when neither type is set.
        final View view = view();
        if(view == null) {
            return;
        }

        List<String> rankTypes = new ArrayList<>();
        if(!TextUtils.isEmpty(post2.leaderboardViewedRankType)) {
            rankTypes.add(post2.leaderboardViewedRankType);
        }
        if(!TextUtils.isEmpty(post2.leaderboardCompletedRankType)) {
            rankTypes.add(post2.leaderboardCompletedRankType);
        }
        if(rankTypes.size() == 0) {
            performLoadChannelPostAssets(channelDetail, post2);
        } else {
            // The result limit equals the number of rank types, so one row is expected per type.
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .rankingApi()
                    .performSearchRankings(null, rankTypes,
                            RankMode.GLOBAL, null,
                            true, RankApiMap.TOTAL_COUNT,
                            true, 0, rankTypes.size(),
                            (status, response, error, refId) -> {
                                // Both flags are reset first, so a non-Valid status leaves the
                                // post marked as neither opened nor completed rather than keeping
                                // stale values.
                                post2.opened = false;
                                post2.completed = false;
                                switch (status) {
                                    case Valid:
                                        for (RankListResponse rank : response.getRankings()) {
                                            // A user count above zero sets the flag: a completed
                                            // count of 3 gives completed true, and 0 gives false.
                                            // If both rank types are the same string, only the
                                            // completed branch matches, because of the else.
                                            if (rank.getRankType().equals(post2.leaderboardCompletedRankType)) {
                                                post2.completed = rank.getUserRank().getCountValue() > 0;
                                            } else if(rank.getRankType().equals(post2.leaderboardViewedRankType)) {
                                                post2.opened = rank.getUserRank().getCountValue() > 0;
                                            }
                                        }
                                        break;
                                }
                                // The chain continues to the assets whether or not the ranking
                                // search succeeded.
                                performLoadChannelPostAssets(channelDetail, post2);
                            });
        }
    }

    /**
     * Now we need to fetch the assets with their content in order from the content order array on the post
     * @param channelDetail
     * @param post2
     */
    private void performLoadChannelPostAssets(final ChannelDetail channelDetail, final Post2 post2) {
        // Fetches the post's assets by id, turns each one into content, resolves video links off
        // the main thread, and then shows the post. A post with no asset ids still shows, with an
        // empty content list.
        final View view = view();
        if(view == null) {
            return;
        }

        List<Long> contentOrder = post2.assetsOrder;
        if(contentOrder == null || contentOrder.size() == 0) {
            // Besides the error toast, the post is still shown, with no contents.
            ToastHelp.textError("Error: No assets on post, albumId: " + post2.id);
            loadVimeoDirectLinks(AltazoProxy.toChannelPostDetail(channelDetail, post2, new ArrayList<>()));
        } else {
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .assetApi()
                    .performSearchAssets(null, contentOrder, null,
                            AssetApiMap.ID, null, null, 0, contentOrder.size(),
                            (status, response, error, refId) -> {
                                switch (status) {
                                    case Valid: {
                                        final List<PostDetail.Content> postDetailContents = new ArrayList<>();
                                        for (AssetResponse assetResponse : response.getItems()) {
                                            postDetailContents.add(AltazoProxy.toPostDetailContent(assetResponse, channelDetail, post2, true));
                                        }

                                        // Video and Vimeo contents whose file name lacks ".mp4"
                                        // have their file name replaced by AltazoManager.readUrl.
                                        // subscribeOn(io) keeps these calls off the main thread,
                                        // and observeOn delivers the list on the main thread.
                                        Observable.from(postDetailContents)
                                                .map(postDetailContent -> {
                                                    if ((PostContentType.VIDEO.toString().equals(postDetailContent.content_type_id)
                                                            || PostContentType.VIMEO.toString().equals(postDetailContent.content_type_id))
                                                            && !postDetailContent.file_name.contains(".mp4")) {

                                                        try {
                                                            postDetailContent.file_name = AltazoManager.readUrl(postDetailContent.file_name);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    return postDetailContent;
                                                })
                                                .toList()
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io())
                                                .subscribe(postDetailContentList -> {
                                                    // map changes and returns the same content objects,
                                                    // so postDetailContents already holds the updated
                                                    // file names that the emitted list carries.
                                                    final PostDetail postDetail = AltazoProxy.toChannelPostDetail(channelDetail, post2, postDetailContents);
                                                    loadVimeoDirectLinks(postDetail);
                                                }, throwable -> {
                                                    if (throwable != null) {
                                                        throwable.printStackTrace();
                                                    }
                                                    // The view is read again because the screen may have
                                                    // closed while the URLs were read in the background.
                                                    final View currentView = view();
                                                    if (currentView != null) {
                                                        currentView.showMessageError();
                                                    }
                                                });

                                        break;
                                    }
                                    default: {
                                        if(error != null && error.getMessage() != null && error.getMessage().contains("404")) {
                                            view.showMessageErrorPaidPost();
                                        } else {
                                            view.showMessageError();
                                        }
                                        break;
                                    }
                                }
                            });
        }
    }

    /**
     * Sends the viewed rank analytic and shows the post at once. It then replaces Vimeo ids with
     * direct video URLs and thumbnails, and shows the post a second time.
     */
    private void loadVimeoDirectLinks(PostDetail postDetail) {
        AltazoManager.getInstance().sendAnalytic(postDetail.leaderboardViewedRankType, null);

        // Lets display the post details without the video loading
        final View view = view();
        if(view != null) {
            Timber.d("ChannelPostDetailPresenter showPostDetail without video loading");
            view.showPostDetail(postDetail);
        }

        // Now lets download the video config details
        final Set<String> vimeoUrls = new HashSet<>();
        for (int i = 0; i < postDetail.contents.size(); i++) {
            if (PostContentType.VIMEO.toString().equals(postDetail.contents.get(i).content_type_id)
                    && !postDetail.contents.get(i).file_name.contains(".mp4")) {

                vimeoUrls.add(postDetail.contents.get(i).file_name);
            }
        }
        if(!vimeoUrls.isEmpty()) {
            // Any earlier lookup that is still running is cancelled, so it cannot later overwrite
            // this post with older results.
            if(vimeoSubscription != null && !vimeoSubscription.isUnsubscribed()) {
                vimeoSubscription.unsubscribe();
            }
            LogCat.e(ChallengePostDetailPresenter.class.getSimpleName(), "TODO: replace getVimeoVideo");
            // flatMap may return the configs in any order. The update step matches each config to
            // content by id, so that order does not matter.
            vimeoSubscription = Observable.from(vimeoUrls)
                    .flatMap(s -> serverAPI.getVimeoVideo(s))
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getVimeoVideoConfigResponses -> {
                                if (getVimeoVideoConfigResponses != null) {
                                    updateVimeoDataInPost(postDetail, getVimeoVideoConfigResponses);
                                }
                                final View currentView = view();
                                if(currentView != null) {
                                    Timber.d("ChallengePostDetailPresenter showPostDetail after video loading");
                                    currentView.showPostDetail(postDetail);
                                }
                            },
                            throwable -> Log.d("Dependencies", "VIMEO Parsing Error: " + throwable.getMessage()));
        }
    }

    /**
     * Takes each config's id from the part of shareUrl after the last '/'; for example, a share
     * URL ending in "/abc" gives "abc". That id is matched against content file names that lack
     * ".mp4", so a content already holding an .mp4 link is never changed.
     */
    private void updateVimeoDataInPost(PostDetail postDetail, List<GetVimeoVideoConfigResponse> getVimeoVideoConfigResponses) {
        Timber.d("ChannelPostDetailPresenter updateVimeoDataInPost");
        for (GetVimeoVideoConfigResponse vimeoVideoConfigResponse : getVimeoVideoConfigResponses) {
            for (int i = 0; i < postDetail.contents.size(); i++) {
                if (!postDetail.contents.get(i).file_name.contains(".mp4") && postDetail.contents.get(i).file_name.equals(vimeoVideoConfigResponse.video.shareUrl.substring(vimeoVideoConfigResponse.video.shareUrl.lastIndexOf('/') + 1))) {

                    // Keeps the URL of the tallest progressive file. For heights 360, 720 and 540,
                    // it ends on the 720 URL. Equal heights keep the first one found. If no file
                    // is taller than 0, the Vimeo id stays as the file name.
                    int heightCheck = 0;
                    for (int j = 0; j < vimeoVideoConfigResponse.request.files.progressive.size(); j++) {
                        if (vimeoVideoConfigResponse.request.files.progressive.get(j).height > heightCheck) {
                            postDetail.contents.get(i).file_name = vimeoVideoConfigResponse.request.files.progressive.get(j).url;
                            heightCheck = vimeoVideoConfigResponse.request.files.progressive.get(j).height;
                        }
                    }

                    // The thumbnail is the first non-null of the 1280, 960 and 640 sizes, then the
                    // base thumbnail, and an empty string when all of them are null.
                    postDetail.contents.get(i).file_path = vimeoVideoConfigResponse.video.thumbs.thumb1280 != null ? vimeoVideoConfigResponse.video.thumbs.thumb1280 :
                            vimeoVideoConfigResponse.video.thumbs.thumb960 != null ? vimeoVideoConfigResponse.video.thumbs.thumb960 :
                            vimeoVideoConfigResponse.video.thumbs.thumb640 != null ? vimeoVideoConfigResponse.video.thumbs.thumb640 :
                            vimeoVideoConfigResponse.video.thumbs.thumbBase != null ? vimeoVideoConfigResponse.video.thumbs.thumbBase : "";
                }
            }
        }

    }

    void postOpenStatus(final String channelId) {
        final View view = view();
        LogCat.e(ChallengePostDetailPresenter.class.getSimpleName(), "TODO: replace postOpenStatus");
    }

    /**
     * Screen contract the presenter drives. Callbacks may reach it from SDK or Rx threads as
     * arranged by each call, and the screen also acts as a media-completion, scroll and click
     * listener.
     */
    public interface View extends MvpView, OnCompleteListener, ul.media.video.helpers.OnCompleteListener, ScrollPositionObserver.OnScrolledToEndListener, android.view.View.OnClickListener {

        void deleteCommentSuccess();

        void deleteCommentFail();

        void reportFlagCommentSuccess();

        void showProgressBar();

        void hideProgressBar();

        void showMessageError();

        /**
         * Used whenever an SDK error message contains "404" during the load chain, in place of the
         * generic error.
         */
        void showMessageErrorPaidPost();

        void showRecommendSuccess(boolean isRecommended);

        void showRecommendFail(boolean isRecommended);

        /**
         * May be called twice for one load: once right away, and again after the Vimeo configs
         * resolve with updated URLs and thumbnails.
         */
        void showPostDetail(PostDetail postDetail);

        void showPostOpenStatusSuccess();

        void showPostOpenStatusFail();
        void showUnPublished();

        void goToChannels(String postId, String channelId, String startTime);
    }

    /**
     * Holds the Vimeo config lookup that is in flight so the next load can cancel it. It is null
     * until the first post with Vimeo contents loads.
     */
    private Subscription vimeoSubscription;
}
