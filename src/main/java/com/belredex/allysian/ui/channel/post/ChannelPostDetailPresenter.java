/*
 * Loads a channel post for display and handles the reader's actions on it, calling back into the
 * attached View. Loading is a chain of asynchronous steps, each started from the previous one's
 * callback: getChannelPostDetail fetches the channel album, then the post album, then the user's
 * viewed and completed rankings, then the post's assets, then resolves Vimeo links before
 * showPostDetail receives the built PostDetail. Each step re-reads view() and stops if none is
 * attached. Likes, comment flags and deletes, share analytics and completion reporting are
 * separate one-shot calls. Besides the injected collaborators, vimeoSubscription is the one piece
 * of state carried between calls.
 */
package com.belredex.allysian.ui.channel.post;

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
import com.belredex.allysian.data.api.models.RecommendPostRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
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
import com.altazo.sdk.enums.AssetApiMap;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.RankListResponse;

import java.text.MessageFormat;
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

class ChannelPostDetailPresenter extends Presenter<ChannelPostDetailPresenter.View> {

    private ServerAPI serverAPI;
    private TaskRepository taskRepository;
    private ChannelRepository channelRepository;
    private IViralityStatsRepository viralityStatsRepository;

    /**
     * Latest Vimeo lookup; loadVimeoDirectLinks unsubscribes it before starting a new one, so an
     * older result cannot render over a newer load.
     */
    private Subscription vimeoSubscription;

    /**
     * The ServerAPI comes from Dependencies, not the caller, and the virality repository is built
     * on that same instance.
     */
    ChannelPostDetailPresenter(TaskRepository taskRepository, ChannelRepository channelRepository) {
        this.serverAPI = Dependencies.getServerAPI();
        this.taskRepository = taskRepository;
        this.channelRepository = channelRepository;
        this.viralityStatsRepository = new ViralityStatsRepository(serverAPI);
    }

    /**
     * Adds or removes the current user's like on the post, chosen by addLike. request.post_id must
     * parse as a long, or parseLong throws before the request is sent. When offline, only a toast
     * is shown. addLike is passed back to the view so it knows which action succeeded or failed.
     */
    void postRecommend(RecommendPostRequest request, final boolean addLike) {
        View view = view();
        if (view == null) {
            return;
        }
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
        } else {
            if (!addLike) {
                AltazoApiHelper.set(view.getContext())
                        .accountId(UserDBEntity.loggedInId())
                        .likeApi().performRemoveLike(ClassNameApiMap.ALBUM, Long.parseLong(request.post_id), (s, likeResponse, e, o) -> {
                    // Valid means success and Invalid a refused request; any other status is
                    // treated as a generic failure.
                    switch (s) {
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
            } else {
                AltazoApiHelper.set(view.getContext())
                        .accountId(UserDBEntity.loggedInId())
                        .likeApi().performAddLike(ClassNameApiMap.ALBUM, Long.parseLong(request.post_id), null, null, true, (s, likeResponse, e, o) -> {
                    switch (s) {
                        case Valid:
                            if (view != null)
                                view.showRecommendSuccess(true);
                            break;
                        case Invalid:
                            if (view != null)
                                view.showRecommendFail(true);
                            break;
                        default:
                            if (view != null)
                                view.showMessageError();
                            break;
                    }
                });
            }
        }
    }

    void createActivity(List<String> tags, CreateActivityRequest.Data data) {
        if (UserDBEntity.get() == null) {
            return;
        }
    }

    /**
     * Sends one Usage/Shares/Shared analytic per unit of type, so type 3 sends three and zero or
     * less sends none; id must parse as a long.
     */
    public void setSharedContent(String id, int type) {
        for (int i = 0; i < type; i++) {
            AltazoManager.getInstance()
                    .sendAnalytics("Usage", "Shares", "Shared", Long.valueOf(Long.parseLong(id)));
        }
    }

    /**
     * Flags the comment identified by commentId as a NOTE. A Valid result tells the view; any
     * other result shows a toast.
     */
    void reportActivityPost(String channelId, String activityId, String commentId) {
        View view = view();
        if (view == null) {
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .flagApi().performCreateFlag(ClassNameApiMap.NOTE, Long.parseLong(commentId), null, (s, flagResponse, e, o) -> {
            switch (s) {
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
     * Deletes the note whose id is commentId and reports success or failure to the view; commentId
     * must parse as a long.
     */
    public void deleteComment(String taskId, final String commentId) {
        View view = view();
        if (view == null) {
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .noteApi().performDeleteNote(Long.parseLong(commentId), (s, noteResponse, e, o) -> {
            switch (s) {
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
     * Reports completion of a post. It adds the album audience to the user, queues the completed
     * and badge rank analytics, then forces them to be saved. A completion activity is created
     * only after a Valid save, and only if the post was not already completed. view may be null
     * here; it is used only on the error path, where it is checked.
     */
    void updateCompletionContent(PostCompleteContentRequest request, PostDetail post) {

        View view = view();

        //  Add the album audience id to the logged-in user
        if (post.albumAudienceId != null) {
            AltazoManager.getInstance().addOrRemoveAudienceIdsToLoggedInUser(new ArrayList<>(Collections.singletonList(post.albumAudienceId)), null, null);
        }

        //  Send the "Completed" rank type as an analytic
        if (!TextUtils.isEmpty(post.leaderboardCompletedRankType)) {
            LogCat.d(ChannelPostDetailPresenter.class.getSimpleName(), "Sending in Channel Post completed rankType analytic: " + post.leaderboardCompletedRankType);
            AltazoManager.getInstance().sendAnalytic(post.leaderboardCompletedRankType, null);
        }

        //  Send an analytic for each badge tag of the post
        if (post.badgeTags != null) {
            for (String badgeRankType : post.badgeTags) {
                LogCat.d(ChannelPostDetailPresenter.class.getSimpleName(), "Sending in Channel Post badge rankType analytic: " + badgeRankType);
                AltazoManager.getInstance().sendAnalytic(badgeRankType, null);
            }
        }

        // Captured before the save, so the callback decides on the completion status as it was
        // when completion was reported.
        final boolean originalCompleteStatus = post.completed;

        //  Save the analytics, then create the completion activity if the post was not completed before
        AltazoManager.getInstance().forceSaveAnalytics(false, true, (s, response, e, o) -> {

            switch (s) {
                case Valid:
                    if (originalCompleteStatus)
                        break;

                    // The object and the link carry the same type, label, ids, channel title and
                    // URL; for channel id 7 and post id 42 the URL is /channels/7/posts/42.
                    // post.channel must be non-null here.
                    ActivityItem.ObjectID objectId = new ActivityItem.ObjectID();
                    objectId.type = "post";
                    objectId.label = "See Post";
                    objectId.channel_id = Long.toString(post.channel.id);
                    objectId.post_id = post.id;
                    objectId.channel_title = post.channel.title;
                    objectId.setUrl(MessageFormat.format("/channels/{0}/posts/{1}", objectId.channel_id, objectId.post_id));
                    ActivityItem.LinkTo linkTo = new ActivityItem.LinkTo();
                    linkTo.value = objectId.type;
                    linkTo.title = objectId.label;
                    linkTo.post_id = objectId.post_id;
                    linkTo.channel_id = objectId.channel_id;
                    linkTo.channel_title = objectId.channel_title;
                    linkTo.setUrl(objectId.url());

                    // With no channel title the text is "Completed <post title>"; otherwise it is
                    // "Completed <post title> from <channel title>".
                    String title = "";
                    if (TextUtils.isEmpty(post.channel.title)) {
                        title = MessageFormat.format("Completed {0}", post.title);
                    } else {
                        title = MessageFormat.format("Completed {0} from {1}", post.title, post.channel.title);
                    }

                    // post.id must parse as a long here. The callback marks the post completed
                    // whatever status it receives, so a later call on the same object skips
                    // creating a second activity.
                    AltazoManager.getInstance().createActivity(
                            title,
                            post.coverAssetId,
                            "activity",
                            null,
                            null,
                            null,
                            0,
                            post.completedAlbumTypeId,
                            0,
                            null,
                            null,
                            null,
                            null,
                            objectId,
                            linkTo,
                            "post",
                            Long.parseLong(post.id),
                            "medium",
                            true,
                            null,
                            (s1, response1, e1, o1) -> {
                                post.completed = true;
                            });
                    break;
                // Any save status other than Valid creates no activity and shows an error if a
                // view is attached.
                default:
                    if (view != null)
                        view.showMessageError();
                    break;
            }
        });
    }

    /**
     * Entry point of the load chain; albumId is the channel album and post_id the post album, and
     * both are fetched with the album API.
     */
    void getChannelPostDetail(long albumId, long post_id) {
        Timber.d("ChannelPostDetailPresenter getChannelPostDetail channelId =" + albumId + " postId=" + post_id);
        performLoadChannel(albumId, post_id);
    }

    private void performLoadChannel(long albumId, long post_id) {

        View view = view();
        if (view == null) {
            return;
        }

        // The progress bar is shown once here, at the start of the chain.
        view.showProgressBar();

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi().performGetAlbum(albumId, (s, response, e, o) -> {
            switch (s) {
                case Valid:
                    // The channel response is carried forward, because it is needed again once the
                    // post has been fetched.
                    performLoadChannelPost(response, post_id);
                    break;
                default:
                    // A failure whose message contains "404" gets the paid-post message; any other
                    // failure gets the generic error.
                    if (e != null && e.getMessage() != null && e.getMessage().contains("404")) {
                        view.showMessageErrorPaidPost();
                    } else {
                        view.showMessageError();
                    }
                    break;
            }
        });
    }

    /**
     * Fetches the post album by post_id, then converts both responses to app models; the post is
     * tagged with the channel's album id.
     */
    private void performLoadChannelPost(AlbumFullResponse channelResponse, long post_id) {

        View view = view();
        if (view == null) {
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi().performGetAlbum(post_id, (s, response, e, o) -> {
            switch (s) {
                case Valid:
                    ChannelDetail channelDetail = AltazoProxy.toChannelDetail(channelResponse, null, false);
                    Post2 post2 = AltazoProxy.toChannelPost(response, channelResponse.getAlbumId().toString(), false);
                    performLoadChannelPostViewedAndCompletedStatus(channelDetail, post2);
                    break;
                default:
                    if (e != null && e.getMessage() != null && e.getMessage().contains("404")) {
                        view.showMessageErrorPaidPost();
                    } else {
                        view.showMessageError();
                    }
                    break;
            }
        });
    }

    /**
     * Fills post2.opened and post2.completed from the user's rankings for the post's viewed and
     * completed rank types, then moves on to the assets. Empty rank types are left out; when both
     * are empty, the ranking call is skipped and both flags keep the values the conversion set.
     */
    private void performLoadChannelPostViewedAndCompletedStatus(ChannelDetail channelDetail, Post2 post2) {

        View view = view();
        if (view == null) {
            return;
        }

        List<String> tags = new ArrayList<>();

        if (!TextUtils.isEmpty(post2.leaderboardViewedRankType)) {
            tags.add(post2.leaderboardViewedRankType);
        }

        if (!TextUtils.isEmpty(post2.leaderboardCompletedRankType)) {
            tags.add(post2.leaderboardCompletedRankType);
        }

        if (tags.size() == 0) {
            performLoadChannelPostAssets(channelDetail, post2);
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .rankingApi().performSearchRankings(null, tags, RankMode.GLOBAL, null, true, RankApiMap.TOTAL_COUNT, true, 0, tags.size(), (s, response, e, o) -> {
            // Both flags are reset first, so a failed call leaves the post neither opened nor
            // completed, and loading still continues to the assets.
            post2.opened = false;
            post2.completed = false;
            switch (s) {
                case Valid:
                    for (RankListResponse rankListResponse : response.getRankings()) {
                        // A count above zero sets the flag. completed is tested first, so if both
                        // rank types are the same string only completed is set. Example: a
                        // completed count of 0 and a viewed count of 2 give completed false and
                        // opened true.
                        if (rankListResponse.getRankType().equals(post2.leaderboardCompletedRankType)) {
                            post2.completed = (rankListResponse.getUserRank().getCountValue() > 0);
                        } else if (rankListResponse.getRankType().equals(post2.leaderboardViewedRankType)) {
                            post2.opened = (rankListResponse.getUserRank().getCountValue() > 0);
                        }
                    }
                    break;
                default:
                    break;
            }

            performLoadChannelPostAssets(channelDetail, post2);
        });
    }

    /**
     * Builds the post's content list from the assets named in assetsOrder and passes the finished
     * PostDetail to loadVimeoDirectLinks.
     */
    private void performLoadChannelPostAssets(ChannelDetail channelDetail, Post2 post2) {

        View view = view();
        if (view == null) {
            return;
        }

        List<Long> assetIds = post2.assetsOrder;
        // Without assetsOrder an error toast is shown, but the post still loads with no content.
        if (assetIds == null) {
            ToastHelp.textError("Error: \"assetsOrder\" is null on metaData for albumId: " + post2.id);
            List<PostDetail.Content> postDetailContents = new ArrayList<>();
            PostDetail postDetail = AltazoProxy.toChannelPostDetail(channelDetail, post2, postDetailContents);

            loadVimeoDirectLinks(postDetail);
        } else {
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .assetApi().performSearchAssets(null, assetIds, null, AssetApiMap.ID, null, null, 0, assetIds.size(), (s, response, e, o) -> {
                switch (s) {
                    case Valid:
                        List<PostDetail.Content> contents = new ArrayList<>();
                        // Contents follow the order of the items in the search response.
                        for (AssetResponse assetResponse : response.getItems()) {
                            PostDetail.Content postDetailContent = AltazoProxy.toPostDetailContent(assetResponse, channelDetail, post2, false);
                            contents.add(postDetailContent);
                        }

                        // For video and Vimeo items whose file_name lacks ".mp4", readUrl replaces
                        // the name; if the read fails, the name stays unchanged. subscribeOn(io)
                        // keeps these reads off the main thread, and the list comes back on the
                        // main thread.
                        Observable.from(contents).map(content -> {
                            if (PostContentType.VIDEO.toString().equals(content.content_type_id) || PostContentType.VIMEO.toString().equals(content.content_type_id)) {
                                if (!content.file_name.contains(".mp4")) {
                                    try {
                                        content.file_name = AltazoManager.readUrl(content.file_name);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }

                            return content;
                        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(contentss -> {
                            PostDetail postDetail = AltazoProxy.toChannelPostDetail(channelDetail, post2, contentss);

                            loadVimeoDirectLinks(postDetail);

                        }, e1 -> {
                            // An error in this chain is only printed; the view gets no call.
                            if (e1 != null) {
                                e1.printStackTrace();
                            }
                        });
                        break;
                    default:
                        if (e != null && e.getMessage() != null && e.getMessage().contains("404")) {
                            view.showMessageErrorPaidPost();
                        } else {
                            view.showMessageError();
                        }
                        break;
                }
            });
        }
    }

    /**
     * Resolves Vimeo items to playable files before showing the post. The viewed analytic is sent
     * before the view check, so it goes out even when no view is attached.
     */
    private void loadVimeoDirectLinks(PostDetail postDetail) {

        //  Sends the viewed rank type analytic
        AltazoManager.getInstance().sendAnalytic(postDetail.leaderboardViewedRankType, null);

        View view = this.view();
        if (view == null) {
            return;
        }

        // A set, so several items naming the same Vimeo id cause a single lookup. Only VIMEO items
        // without ".mp4" count, so items that readUrl already turned into an .mp4 name are
        // skipped.
        Set<String> datas = new HashSet<>();
        for (int i = 0; i < postDetail.contents.size(); i++) {
            if (PostContentType.VIMEO.toString().equals(postDetail.contents.get(i).content_type_id) && !postDetail.contents.get(i).file_name.contains(".mp4")) {
                datas.add(postDetail.contents.get(i).file_name);
            }
        }

        if (!datas.isEmpty()) {
            // Cancels a lookup still running from an earlier load, so only the newest result
            // reaches the view.
            if (this.vimeoSubscription != null && !this.vimeoSubscription.isUnsubscribed()) {
                this.vimeoSubscription.unsubscribe();
            }
            // toList waits for every lookup to finish. If any one fails, the error is logged and
            // shown, and the post is not shown.
            this.vimeoSubscription = Observable.from(datas)
                    .flatMap(s -> serverAPI.getVimeoVideo(s))
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(vimeo -> {
                        if (vimeo != null) {
                            updateVimeoDataInPost(postDetail, vimeo);
                        }
                        Timber.d("ChannelPostDetailPresenter showPostDetail after video loading");
                        // Runs on the main thread after every lookup has finished; view is the one
                        // captured when this method started.
                        view.showPostDetail(postDetail);
                    }, e -> {
                        Log.d("Dependencies", "VIMEO Parsing Error: " + e.getMessage());
                        view.showMessageError();
                    });
        } else {
            Timber.d("ChannelPostDetailPresenter showPostDetail without video loading");
            view.showPostDetail(postDetail);
        }
    }

    /**
     * For each Vimeo response, every content item whose file_name lacks ".mp4" is compared with
     * the text after the last '/' of the response's shareUrl. On a match, file_name is replaced by
     * a progressive file URL and file_path by a thumbnail.
     */
    private void updateVimeoDataInPost(PostDetail postDetail, List<GetVimeoVideoConfigResponse> vimeo) {
        Timber.d("ChannelPostDetailPresenter updateVimeoDataInPost");
        for (GetVimeoVideoConfigResponse data : vimeo) {
            for (int i = 0; i < postDetail.contents.size(); i++) {
                if (!postDetail.contents.get(i).file_name.contains(".mp4")) {
                    String id = postDetail.contents.get(i).file_name;
                    String urlToCompare = data.video.shareUrl.substring(data.video.shareUrl.lastIndexOf('/') + 1);
                    if (id.equals(urlToCompare)) {
                        // Pick the progressive file with the greatest height
                        int width = 0;
                        // Example: progressive heights 360, 720 and 540 leave 720 in width and its
                        // URL in file_name; with no progressive files, file_name keeps the Vimeo
                        // id.
                        for (int j = 0; j < data.request.files.progressive.size(); j++) {
                            String value = data.request.files.progressive.get(j).url;
                            if (data.request.files.progressive.get(j).height > width) {
                                width = data.request.files.progressive.get(j).height;
                                postDetail.contents.get(i).file_name = value;
                            }
                        }
                        // The thumbnail falls back from 1280 to 960 to 640 to the base thumb, and
                        // to an empty string when all of them are null.
                        postDetail.contents.get(i).file_path = data.video.thumbs.thumb1280 != null ? data.video.thumbs.thumb1280 : data.video.thumbs
                                .thumb960 != null ? data.video.thumbs.thumb960 : data.video.thumbs.thumb640 != null ? data.video.thumbs.thumb640 : (data.video.thumbs
                                .thumbBase != null ? data.video.thumbs.thumbBase : "");
                    }
                }
            }
        }
    }

    void postOpenStatus(String postId) {
        View view = view();
        LogCat.e(ChannelPostDetailPresenter.class.getSimpleName(), "TODO: replace postOpenStatus");
    }

    /**
     * Besides the presenter callbacks, an implementation must also be a completion listener for
     * both media helper packages, a scrolled-to-end listener and a click listener.
     */
    public interface View extends MvpView, OnCompleteListener, ul.media.video.helpers.OnCompleteListener, ScrollPositionObserver.OnScrolledToEndListener, android.view.View.OnClickListener {

        void reportFlagCommentSuccess();

        void showMessageError();

        void deleteCommentSuccess();

        void deleteCommentFail();

        void hideProgressBar();

        void goToChannels(String action, String object, String objectId);

        void showPostOpenStatusSuccess();

        void showPostOpenStatusFail();

        void showRecommendFail(boolean like);

        void showRecommendSuccess(boolean like);

        void showMessageErrorPaidPost();

        void showPostDetail(PostDetail post);

        void showUnPublished();

        void showProgressBar();
    }
}
