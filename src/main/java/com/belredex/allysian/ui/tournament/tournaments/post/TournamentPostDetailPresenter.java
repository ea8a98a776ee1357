/*
 * Drives the tournament post detail screen: it loads a post, then handles likes, comment flagging
 * and deletion, completion analytics and share analytics. Loading is a chain of asynchronous
 * calls: channel album, post album, optional tournament, viewed/completed rank lookup, asset
 * search, and then loadVimeoDirectLinks. Each step starts the next from its callback, and each
 * step re-reads view() first, so a detached view ends the chain. The post is shown once as soon as
 * its assets are built, and again after Vimeo configs replace share-link file names with direct
 * video URLs and thumbnails. vimeoSubscription is the one field changed after construction.
 */
package com.belredex.allysian.ui.tournament.tournaments.post;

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
 * presenter for {@link TournamentPostDetailsActivity}
 */
class TournamentPostDetailPresenter extends Presenter<TournamentPostDetailPresenter.View> {

    /**
     * Taken from Dependencies at construction and shared by the virality repository and the Vimeo
     * config requests.
     */
    private ServerAPI serverAPI = Dependencies.getServerAPI();
    private TaskRepository taskRepository;
    private ChannelRepository channelRepository;
    private IViralityStatsRepository viralityStatsRepository;

    /**
     * Field initializers run before this body, so serverAPI is already set when the virality
     * repository is built from it.
     */
    TournamentPostDetailPresenter(TaskRepository taskRepository,
                                  ChannelRepository channelRepository) {
        this.taskRepository = taskRepository;
        this.channelRepository = channelRepository;
        this.viralityStatsRepository = new ViralityStatsRepository(serverAPI);
    }

    /**
     * Sets the logged-in user's like on the post album: true adds a like and false removes it, and
     * the same boolean is passed back to showRecommendSuccess or showRecommendFail. Nothing is
     * sent if the view is detached, post is null, or the device is offline. post.id must parse as
     * a long, or Long.parseLong throws NumberFormatException.
     */
    void postRecommend(PostDetail post, boolean isRecommend) {
        View view = view();
        if (view == null || post == null) {
            return;
        }

        // When offline, a short connection-error toast is the only feedback, and no request is
        // made.
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        //REMOVE LIKE POST
        if (!isRecommend) {
            // The remove path returns after sending its request, so the add-like request below is
            // never also sent.
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .likeApi()
                    .performRemoveLike(ClassNameApiMap.ALBUM, Long.parseLong(post.id), (status, altazoResponses, throwable, returnObject) -> {
                        // Valid means success, Invalid means a failure for the same direction, and
                        // any other status shows the generic error.
                        switch (status) {
                            case Valid:
                                view.showRecommendSuccess(false);
                                break;
                            case Invalid:
                                view.showRecommendFail(false);
                                break;
                            default:
                                view.showMessageError();
                                break;
                        }
                    });
            return;
        }

        // Fixed at true and passed as the flag argument that follows the two null arguments of
        // performAddLike.
        boolean skylabQueueLikeAdded = true;

        //LIKE POST
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .likeApi()
                .performAddLike(ClassNameApiMap.ALBUM, Long.parseLong(post.id), null, null, skylabQueueLikeAdded,
                        (status, altazoResponses, throwable, returnObject) -> {
                            switch (status) {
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

    void createActivity(List<String> assetsList, CreateActivityRequest.Data data) {
        UserDBEntity user = UserDBEntity.get();

        if (user == null) {
            return;
        }
    }

    /**
     * Sends one Usage/Shares/Shared analytic per share, with the parsed post id as the value. For
     * example, shareNumber 3 sends three identical events, and zero or a negative number sends
     * none.
     */
    public void setSharedContent(String postId, int shareNumber) {
        for (int i = 0; i < shareNumber; i++) {
            AltazoManager.getInstance().sendAnalytics("Usage",
                    "Shares", "Shared", Long.parseLong(postId));
        }
    }

    /**
     * Creates a flag on the comment as a NOTE object identified by noteId, under the logged-in
     * account. Valid calls reportFlagCommentSuccess, and every other status shows a short error
     * toast. Nothing happens if the view is detached, and noteId must parse as a long.
     */
    void reportActivityPost(String userId, String albumId, String noteId) {
        View view = view();
        if (view == null) {
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .flagApi()
                .performCreateFlag(ClassNameApiMap.NOTE, Long.parseLong(noteId), null, (status, altazoResponses, throwable, returnObject) -> {
                    switch (status) {
                        case Valid:
                            view.reportFlagCommentSuccess();
                            break;
                        default:
                            Toast.makeText(view.getContext(), R.string.message_error_report_activity, Toast.LENGTH_SHORT).show();
                            break;
                    }
                });
    }

    /**
     * Deletes the note noteId under the logged-in account. Valid calls deleteCommentSuccess and
     * any other status calls deleteCommentFail, so the view decides how to refresh. Nothing is
     * sent if the view is detached.
     */
    public void deleteComment(String postId, String noteId) {
        View view = view();
        if (view == null) {
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .noteApi()
                .performDeleteNote(Long.parseLong(noteId), (status, altazoResponses, throwable, returnObject) -> {
                    switch (status) {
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
     * Records the post as completed. It adds the post's audience id to the logged-in user, queues
     * the completed rank analytic and one analytic per badge tag, then forces the queued analytics
     * to be saved. Unlike the other methods it runs with a detached view, and view is read once
     * here for the save callback.
     */
    void updateCompletionContent(PostCompleteContentRequest request, PostDetail post) {
        View view = view();


        // The single audience id is wrapped in a mutable list; the other two arguments are null.
        if (post.albumAudienceId != null) {
            AltazoManager.getInstance().addOrRemoveAudienceIdsToLoggedInUser(
                    new ArrayList<>(Collections.singletonList(post.albumAudienceId)), null, null);
        }

        //SEND THE COMPLETED RANK ANALYTIC
        if (!TextUtils.isEmpty(post.leaderboardCompletedRankType)) {
            LogCat.d(TournamentPostDetailPresenter.class.getSimpleName(), "Sending in Tournament Post completed rankType analytic: " + post.leaderboardCompletedRankType);
            AltazoManager.getInstance().sendAnalytic(post.leaderboardCompletedRankType, null);
        }


        //SEND A RANK ANALYTIC FOR EACH BADGE TAG
        if (post.badgeTags != null) {
            // Each badge tag is sent as its own rank type, so a post with two tags sends two
            // analytics besides the completed one.
            for (String badgeTag : post.badgeTags) {
                LogCat.d(TournamentPostDetailPresenter.class.getSimpleName(), "Sending in Tournament Post badge rankType analytic: " + badgeTag);
                AltazoManager.getInstance().sendAnalytic(badgeTag, null);
            }
        }
        boolean completedStatusPreLocal = post.completed;


        // Only a non-Valid save is reported, and only if a view was attached when the method
        // began; success is silent.
        AltazoManager.getInstance().forceSaveAnalytics(false, true, (status, altazoResponses, throwable, returnObject) -> {
            if (status != AltazoApiCall.Status.Valid) {
                if (view != null) {
                    view.showMessageError();
                }
            }
        });

    }

    /**
     * Entry point for loading: channelId is the parent album and postId the post album. Results
     * reach the view only through showPostDetail or one of the error methods.
     */
    void getChannelPostDetail(long channelId, long postId) {
        Timber.d("ChannelPostDetailPresenter getChannelPostDetail channelId =" + channelId + " postId=" + postId);
        performLoadChannel(channelId, postId);
    }

    /**
     * Shows the progress bar, fetches the channel album, and on success hands it to
     * performLoadChannelPost. A failure whose throwable message contains "404" (for example "HTTP
     * 404") shows showMessageErrorPaidPost. Every other failure, including a null throwable or a
     * null message, shows showMessageError.
     */
    private void performLoadChannel(long channelId, long postId) {
        //PERFORM PRIMARY API CALLS TO BUILD TOURNAMENT
        View view = view();
        if (view == null) {
            return;
        }

        view.showProgressBar();

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(channelId, (status, altazoResponses, throwable, returnObject) -> {
                    switch (status) {
                        case Valid:
                            this.performLoadChannelPost(altazoResponses, postId);
                            break;
                        default: {
                            if (throwable == null || throwable.getMessage() == null || !throwable.getMessage().contains("404")) {
                                view.showMessageError();
                            } else {
                                view.showMessageErrorPaidPost();
                            }
                            break;
                        }
                    }
                });
    }

    /**
     * Fetches the post album, converts both albums through AltazoProxy into a ChannelDetail and a
     * Post2 tied to the channel's album id, and then continues to the tournament step. Failures
     * use the same 404 split as the channel load.
     */
    private void performLoadChannelPost(AlbumFullResponse channel, long postId) {
        View view = view();
        if (view == null) {
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(postId, (status, altazoResponses, throwable, returnObject) -> {
                    switch (status) {
                        case Valid:
                            this.performLoadTournament(AltazoProxy.toChannelDetail(channel, null, true),
                                    AltazoProxy.toChannelPost(altazoResponses, channel.getAlbumId().toString(), true));
                            break;
                        default:
                            if (throwable == null || throwable.getMessage() == null || !throwable.getMessage().contains("404")) {
                                view.showMessageError();
                            } else {
                                view.showMessageErrorPaidPost();
                            }
                            break;
                    }
                });
    }

    /**
     * An empty tournamentSeedAlbumId skips the tournament request and goes straight to the rank
     * lookup. Otherwise the tournament is fetched with MINE ownership.
     */
    private void performLoadTournament(ChannelDetail channel, Post2 post) {
        View view = view();
        if (view == null) {
            return;
        }

        //LOAD LATEST TOURNAMENT FOR CONTEXT
        String latestTournamentId = post.tournamentSeedAlbumId;
        if (TextUtils.isEmpty(latestTournamentId)) {
            performLoadChannelPostViewedAndCompletedStatus(channel, post);
        } else {
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .tournamentApi()
                    .performGetTournament(null, post.tournamentSeedAlbumId, Ownership.MINE, (status, altazoResponses, throwable, returnObject) -> {
                        // Runs for every status, failures included. The response is wrapped
                        // together with the earlier tournamentResponse, and loading continues
                        // either way.
                        post.tournamentResponse = new SkylabTournamentResponse(altazoResponses, post.tournamentResponse);
                        performLoadChannelPostViewedAndCompletedStatus(channel, post);
                    });
        }
    }

    private void performLoadTournamentSeedAlbum(ChannelDetail channel, Post2 post) {
        View view = view();
        if (view == null) {
            return;
        }

        if (post.tournamentResponse == null) {
            performLoadTournament(channel, post);
        } else {
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .albumApi()
                    .performGetAlbum(post.tournamentResponse.getItem().getSeedAlbumId(), (status, altazoResponses, throwable, returnObject) -> {
                        post.tournamentResponse.seedAlbum = altazoResponses;
                        performLoadChannelPostViewedAndCompletedStatus(channel, post);
                    });
        }
    }

    /**
     * Queries only the rank types that are non-empty, so the list holds zero, one or two entries.
     * With none, no request is made and the opened and completed flags keep their current values.
     */
    private void performLoadChannelPostViewedAndCompletedStatus(ChannelDetail channel, Post2 post) {
        View view = view();
        if (view == null) {
            return;
        }

        //DETERMINE TOURNAMENT PRIMARY RANKS OPENED+COMPLETED STATUS
        List<String> rankTypes = new ArrayList<>();
        if (!TextUtils.isEmpty(post.leaderboardViewedRankType)) {
            rankTypes.add(post.leaderboardViewedRankType);
        }
        if (!TextUtils.isEmpty(post.leaderboardCompletedRankType)) {
            rankTypes.add(post.leaderboardCompletedRankType);
        }

        if (rankTypes.size() == 0) {
            performLoadChannelPostAssets(channel, post);
        } else {
            // Searches global total counts for the user, one page starting at 0 with size equal to
            // the number of rank types.
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .rankingApi()
                    .performSearchRankings(null, rankTypes, RankMode.GLOBAL, null, true,
                            RankApiMap.TOTAL_COUNT, true,
                            0, rankTypes.size(), (status, altazoResponses, throwable, returnObject) -> {

                                // Both flags are reset before the status is checked, so a failed
                                // search leaves the post marked neither opened nor completed.
                                post.opened = false;
                                post.completed = false;
                                switch (status) {
                                    case Valid:
                                        for (RankListResponse rankResponse : altazoResponses.getRankings()) {
                                            // A count above zero sets the flag: a count of 1 gives
                                            // true and 0 gives false. The completed type is
                                            // checked first, so if both types were the same string
                                            // only completed would be set.
                                            if (rankResponse.getRankType().equals(post.leaderboardCompletedRankType)) {
                                                post.completed = rankResponse.getUserRank().getCountValue() > 0;
                                            } else if (rankResponse.getRankType().equals(post.leaderboardViewedRankType)) {
                                                post.opened = rankResponse.getUserRank().getCountValue() > 0;
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                // Asset loading continues whatever the ranking status.
                                performLoadChannelPostAssets(channel, post);
                            });
        }
    }

    /**
     * Loads the assets listed in assetsOrder and converts them into PostDetail content. With no
     * asset ids an error toast appears, but the post is still built with empty content and shown.
     */
    private void performLoadChannelPostAssets(ChannelDetail channel, Post2 post) {
        View view = view();
        if (view == null) {
            return;
        }

        //LOAD POST ASSETS
        List<Long> assetIds = post.assetsOrder;
        if (assetIds == null || assetIds.size() == 0) {

            ToastHelp.textError("Error: No assets on post, albumId: " + post.id);

            loadVimeoDirectLinks(AltazoProxy.toChannelPostDetail(channel, post, new ArrayList<>()));

        } else {
            // Searches by ID for exactly assetIds.size() items from offset 0. Items are converted
            // in the order the response lists them.
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .assetApi()
                    .performSearchAssets(null, assetIds, null, AssetApiMap.ID,
                            null, null, 0, assetIds.size(), (status, altazoResponses, throwable, returnObject) -> {
                                switch (status) {
                                    case Valid:
                                        List<PostDetail.Content> postContent2s = new ArrayList<>();
                                        for (AssetResponse assetResponse : altazoResponses.getItems()) {
                                            postContent2s.add(AltazoProxy.toPostDetailContent(assetResponse, channel, post, true));
                                        }
                                        // On an io thread, VIDEO and VIMEO contents whose file
                                        // name lacks ".mp4" get file_name replaced by
                                        // AltazoManager.readUrl. If that call throws, the old name
                                        // is kept and the stack trace is printed. The subscriber
                                        // passes on the original list, which holds the same
                                        // changed objects.
                                        Observable.from(postContent2s)
                                                .map(postContent2 -> {
                                                    if (PostContentType.VIDEO.toString().equals(postContent2.content_type_id)
                                                            || PostContentType.VIMEO.toString().equals(postContent2.content_type_id)) {
                                                        if (!postContent2.file_name.contains(".mp4")) {
                                                            try {
                                                                postContent2.file_name = AltazoManager.readUrl(postContent2.file_name);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                    return postContent2;
                                                })
                                                .toList()
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeOn(Schedulers.io())
                                                .subscribe((postContent2s1 -> {
                                                    loadVimeoDirectLinks(AltazoProxy.toChannelPostDetail(channel, post, postContent2s));
                                                }), throwable1 -> {
                                                    // A stream error is only printed; the view is not
                                                    // told about it.
                                                    if (throwable1 != null) {
                                                        throwable1.printStackTrace();
                                                    }
                                                });

                                        break;
                                    default: {
                                        if (throwable == null || throwable.getMessage() == null || !throwable.getMessage().contains("404")) {
                                            view.showMessageError();
                                        } else {
                                            view.showMessageErrorPaidPost();
                                        }
                                        break;
                                    }
                                }
                            });
        }
    }

    /**
     * Holds the in-flight Vimeo config request so that a later load can cancel it. It stays null
     * until a post with unresolved Vimeo links is loaded.
     */
    private Subscription vimeoSubscription;

    /**
     * Final loading step. It sends the viewed rank analytic, shows the post at once, and then
     * resolves Vimeo share links. Only VIMEO contents without ".mp4" are collected, and the set
     * removes duplicates, so two contents with the same link cost one request.
     */
    private void loadVimeoDirectLinks(PostDetail postDetail) {

        // Sent before the view check, so the viewed analytic goes out even if the view has
        // detached.
        AltazoManager.getInstance().sendAnalytic(postDetail.leaderboardViewedRankType, null);


        View view = view();

        //SHOW POST TO USER
        if (view != null) {
            Timber.d("ChannelPostDetailPresenter showPostDetail without video loading");
            view.showPostDetail(postDetail);
        }


        //BUILD LIST OF VIMEOS TO SUPPLEMENT
        Set<String> vimeoLinks = new HashSet<>();
        for (int i = 0; i < postDetail.contents.size(); i++) {
            if (PostContentType.VIMEO.toString().equals(postDetail.contents.get(i).content_type_id)
                    && !postDetail.contents.get(i).file_name.contains(".mp4")) {
                vimeoLinks.add(postDetail.contents.get(i).file_name);
            }
        }
        if (!vimeoLinks.isEmpty()) {
            // An unfinished earlier Vimeo request is cancelled first, so results from an older
            // load cannot overwrite this post.
            Subscription oldSubscription = this.vimeoSubscription;
            if (oldSubscription != null && !oldSubscription.isUnsubscribed()) {
                oldSubscription.unsubscribe();
            }


            LogCat.e(TournamentPostDetailPresenter.class.getSimpleName(), "TODO: replace getVimeoVideo");
            // All config requests run on io and are gathered into one list. On the main thread the
            // post is updated and shown again to the view captured before the request. Any error
            // only logs and leaves the first display in place.
            this.vimeoSubscription = Observable.from(vimeoLinks)
                    .flatMap(vimeoLink -> serverAPI.getVimeoVideo(vimeoLink))
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(vimeoData -> {
                                if (vimeoData != null) {
                                    updateVimeoDataInPost(postDetail, vimeoData);
                                }
                                if (view != null) {
                                    Timber.d("TournamentPostDetailPresenter showPostDetail after video loading");
                                    view.showPostDetail(postDetail);
                                }
                            },
                            throwable -> Log.d("Dependencies", "VIMEO Parsing Error: " + throwable.getMessage()));
        }
    }

    /**
     * For each config, every non-".mp4" content whose file_name equals the last path segment of
     * the share url is updated. For example, a share url ending in "/123" matches a content named
     * "123". That content gets its best video file and its largest thumbnail.
     */
    private void updateVimeoDataInPost(PostDetail post, List<GetVimeoVideoConfigResponse> vimeoDatas) {
        Timber.d("ChannelPostDetailPresenter updateVimeoDataInPost");
        for (GetVimeoVideoConfigResponse vimeoData : vimeoDatas) {
            for (int i = 0; i < post.contents.size(); i++) {
                if (!post.contents.get(i).file_name.contains(".mp4")) {
                    // match the content by the last path segment of the share url
                    if (post.contents.get(i).file_name.equals(vimeoData.video.shareUrl.substring(vimeoData.video.shareUrl.lastIndexOf('/') + 1))) {
                        int tempHeight = 0;
                        // pick the progressive file with the highest resolution
                        for (int j = 0; j < vimeoData.request.files.progressive.size(); j++) {
                            // tempHeight starts at 0, so the largest height wins and a file of
                            // height 0 is never picked. Heights 360, 720 and 540 give the 720 url,
                            // and on equal heights the first one is kept.
                            if (vimeoData.request.files.progressive.get(j).height > tempHeight) {
                                post.contents.get(i).file_name = vimeoData.request.files.progressive.get(j).url;
                                tempHeight = vimeoData.request.files.progressive.get(j).height;
                            }
                        }
                        // Thumbnail preference is 1280, then 960, then 640, then base; the first
                        // non-null one is used, else an empty string.
                        post.contents.get(i).file_path = vimeoData.video.thumbs.thumb1280 != null ? (vimeoData.video.thumbs.thumb1280 + "")
                                : vimeoData.video.thumbs.thumb960 != null ? (vimeoData.video.thumbs.thumb960 + "")
                                : vimeoData.video.thumbs.thumb640 != null ? (vimeoData.video.thumbs.thumb640 + "")
                                : vimeoData.video.thumbs.thumbBase != null ? (vimeoData.video.thumbs.thumbBase + "") : "";
                    }
                }
            }
        }
    }

    void postOpenStatus(String postId) {
        View view = view();

        LogCat.e(TournamentPostDetailPresenter.class.getSimpleName(), "TODO: replace postOpenStatus");
    }

    /**
     * Screen contract used by the presenter. Besides the result and error callbacks, the view must
     * also be two completion listeners, a scroll-to-end listener and a click listener.
     */
    public interface View extends MvpView,
            OnCompleteListener, ul.media.video.helpers.OnCompleteListener,
            ScrollPositionObserver.OnScrolledToEndListener, android.view.View.OnClickListener {

        void showProgressBar();
        void hideProgressBar();

        void showPostDetail(PostDetail post);

        void goToChannels(String genreId, String sectorId, String channelId);

        /**
         * The load steps choose showMessageErrorPaidPost when a failure's message contains "404",
         * and showMessageError for any other failure.
         */
        void showMessageError();
        void showMessageErrorPaidPost();

        void showRecommendSuccess(boolean recommend);

        void showRecommendFail(boolean recommend);

        void showPostOpenStatusSuccess();

        void showPostOpenStatusFail();

        void reportFlagCommentSuccess();

        void deleteCommentSuccess();

        void deleteCommentFail();

        void showUnPublished();
    }

}
