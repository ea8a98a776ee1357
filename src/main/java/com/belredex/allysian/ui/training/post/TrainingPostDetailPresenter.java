/*
 * Shows one training post: it loads the post's level, tier and album, works out whether the user
 * has opened or completed it, fetches its assets and turns Vimeo links into playable files before
 * handing the result to the View. Loading is a chain of callbacks: getTrainingPostDetail calls
 * performLoadTier, then performLoadTierPost, performLoadTrainingPostViewedAndCompletedStatus and
 * performLoadTierPostAssets, and then loadVimeoDirectLinks and updatePost loop until every Vimeo
 * item is resolved. The loaded post is kept in the tPost field, which postRecommend later reads.
 * Other methods handle completion analytics and activity creation, open status, likes, flagging
 * and deleting comments, the publish check and share analytics.
 */
package com.belredex.allysian.ui.training.post;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CreateActivityRequest;
import com.belredex.allysian.data.api.models.GetVimeoVideoConfigResponse;
import com.belredex.allysian.data.api.models.PostCompleteContentRequest;
import com.belredex.allysian.data.api.models.RecommendPostRequest;
import com.belredex.allysian.data.api.models.TrainingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.data.enums.PostContentType;
import com.belredex.allysian.data.repository.ViralityStatsRepository;
import com.belredex.allysian.domain.repository.TaskRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.pdf.PDFHelper;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;
import com.altazo.common.api.AltazoApiHelper;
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
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ul.media.youtube.helpers.OnCompleteListener;

/**
 * Almost every method reads view() once into a local and uses that reference inside its async
 * callbacks, so a callback acts on the view that was attached when the call began. Null checks
 * inside callbacks only guard against that first read being null.
 */
class TrainingPostDetailPresenter extends Presenter<TrainingPostDetailPresenter.View> {

    private ServerAPI serverAPI;
    /**
     * Makes sure showContentUI runs only once for each load that goes through the Vimeo path;
     * performLoadTierPostAssets resets it to false just before loadVimeoDirectLinks starts.
     */
    boolean isAllVimeoLinksLoaded = false;
    /**
     * Set on the main thread once the assets are loaded; loadVimeoDirectLinks passes it to
     * showContentUI and postRecommend reads its id. It stays null until a load has finished.
     */
    private TraningPostDetail tPost;

    private TaskRepository taskRepository;
    private TrainingRepository trainingRepository;
    private ViralityStatsRepository viralityStatsRepository;

    /**
     * serverAPI is taken from Dependencies, not passed in by the caller, and
     * viralityStatsRepository is built on top of it.
     */
    TrainingPostDetailPresenter(TrainingRepository trainingRepository, TaskRepository taskRepository) {

        serverAPI = Dependencies.getServerAPI();
        this.taskRepository = taskRepository;
        this.trainingRepository = trainingRepository;
        viralityStatsRepository = new ViralityStatsRepository(serverAPI);
    }

    /**
     * Besides its display callbacks, the View also has to act as the YouTube and video completion
     * listeners, the scroll-to-end listener, a click listener, the PDF opener and the
     * delete-content listener, because the screen hands these roles to one object.
     */
    public interface View extends MvpView, OnCompleteListener, ul.media.video.helpers.OnCompleteListener,
            ScrollPositionObserver.OnScrolledToEndListener, android.view.View.OnClickListener,
            PDFHelper.OpenPDFViewListener, ListenerDeleteContent {

        void updateContentSuccess();

        void showUnPublished();

        void showErrorMessage();

        void showContentUI(TraningPostDetail tPost);

        void setPreviousCompleted(TraningPostDetail tPost);

        void showContentLocked();

        void showPostOpenStatusSuccess();

        void showPostOpenStatusFail();

        void showRecommendSuccess(boolean like);

        void showRecommendFail();

        void showProgressBar();

        void hideProgressBar();

        void goToTrainning(String levelId, String tierId, String postType, String id);

        void showMessageError(String message);

        void reportFlagCommentSuccess();

        void deleteCommentSuccess(String deletedNoteId);

        void deleteCommentFail();

        void showMessageErrorPaidPost();
    }

    /**
     * Sends the completion signals first: the audience id, the completed rank-type analytic and
     * one analytic per badge tag. forceSaveAnalytics then flushes them, and only after it succeeds
     * is a "completed" activity created for a post that was not already complete.
     */
    void updateCompletionContent(PostCompleteContentRequest postCompleteRequest, TraningPostDetail tPost) {
        TrainingPostDetailPresenter.View view = view();

        String rankType = null;

        // With an audience id, the logged-in user is added to a one-element audience list; the two
        // null arguments are passed as they are.
        if (tPost.albumAudienceId != null) {
            ArrayList<Long> audiences = new ArrayList<>(Collections.singletonList(tPost.albumAudienceId));
            AltazoManager.getInstance().addOrRemoveAudienceIdsToLoggedInUser(audiences, null, null);
        }

        // An empty or null completed rank type sends no completion analytic, but the badge
        // analytics and the save still run.
        if (!TextUtils.isEmpty(tPost.leaderboardCompletedRankType)) {

            rankType = tPost.leaderboardCompletedRankType;

            LogCat.d(TrainingPostDetailPresenter.class.getSimpleName(),
                    "Sending in Training Post completed rankType analytic: " + rankType);
            AltazoManager.getInstance().sendAnalytic(rankType, null);
        }

        // Badges
        if (tPost.badgeTags != null) {
            for (String badgeTag : tPost.badgeTags) {
                LogCat.d(TrainingPostDetailPresenter.class.getSimpleName(),
                        "Sending in Training Post badge rankType analytic: " + badgeTag);
                AltazoManager.getInstance().sendAnalytic(badgeTag, null);
            }
        }

        // The completed flag is read before the async save so the callback can tell a first
        // completion from a repeat one. A repeat gets a Valid save but no activity and no view
        // update.
        final boolean previousCompleted = tPost.completed;

        AltazoManager.getInstance().forceSaveAnalytics(false, true,
                (status, responses, error, category) -> {
                    switch (status) {
                        case Valid:
                            // Only a first completion creates an activity. The objectID and linkTo
                            // carry the same type, label, ids and tier title, so the activity can
                            // link back to this lesson.
                            if (!previousCompleted) {
                                // This is a brand new completion
                                ActivityItem.ObjectID objectID = new ActivityItem.ObjectID();
                                objectID.type = "post";
                                objectID.label = "See Lesson";
                                objectID.tier_id = tPost.tier.id;
                                objectID.post_id = tPost.id;
                                objectID.tier_title = tPost.tier.title;
                                objectID.level_id = tPost.level.id;
                                // For example, level 5, tier 12 and post 40 produce
                                // "/levels/5/tiers/12/modules/40", and linkTo copies the same url.
                                objectID.setUrl(MessageFormat.format(
                                        "/levels/{0}/tiers/{1}/modules/{2}",
                                        objectID.level_id, objectID.tier_id, objectID.post_id));

                                ActivityItem.LinkTo linkTo = new ActivityItem.LinkTo();
                                linkTo.value = objectID.type;
                                linkTo.title = objectID.label;
                                linkTo.post_id = objectID.post_id;
                                linkTo.tier_id = objectID.tier_id;
                                linkTo.tier_title = objectID.tier_title;
                                linkTo.level_id = objectID.level_id;
                                linkTo.setUrl(objectID.url());

                                String activityTitle;
                                // When the tier has no title the activity reads "Completed Intro";
                                // when the tier is called "Basics" it reads "Completed Intro from
                                // Basics".
                                if (TextUtils.isEmpty(tPost.tier.title))
                                    activityTitle = MessageFormat.format("Completed {0}",
                                            tPost.title);
                                else
                                    activityTitle = MessageFormat.format(
                                            "Completed {0} from {1}",
                                            tPost.title,
                                            tPost.tier.title);

                                // The post id is parsed with Long.parseLong, so a non-numeric id
                                // throws NumberFormatException inside the save callback before the
                                // activity is sent.
                                AltazoManager.getInstance().createActivity(
                                        activityTitle,
                                        tPost.coverAssetId,
                                        "activity",
                                        null,
                                        null,
                                        null,
                                        0,
                                        tPost.completedAlbumTypeId,
                                        0,
                                        null,
                                        null,
                                        null,
                                        null,
                                        objectID,
                                        linkTo,
                                        "post",
                                        Long.parseLong(tPost.id),
                                        "medium",
                                        true,
                                        null,
                                        (status1, responses1, error1, category1) -> {
                                            // The completion is marked locally whatever status
                                            // createActivity reports, and the view is told only
                                            // after that.
                                            tPost.completed = true;
                                            if (view != null) {
                                                view.updateContentSuccess();
                                            }
                                        });
                            }
                            break;
                        // A failed save shows the error's message first, then the response's
                        // message, and the generic text only when both are null.
                        default:
                            if (view != null) {
                                String message = "Unknown error in completing training.";
                                if (error != null) message = error.getMessage();
                                else if (responses != null) message = responses.getMessage();

                                view.showMessageError(message);
                            }
                            break;
                    }
                });
    }

    /**
     * Updates the post's open status through the server API on an IO thread and reports the result
     * on the main thread. A response with success false counts as failure too.
     */
    void postOpenStatus(String postId) {
        TrainingPostDetailPresenter.View view = view();

        serverAPI.postOpenStatus(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postOpenStatusResponse -> {
                    if (postOpenStatusResponse.success) {
                        if (view != null) view.showPostOpenStatusSuccess();
                    } else {
                        if (view != null) view.showPostOpenStatusFail();
                    }
                }, (error) -> {
                    error.printStackTrace();
                    // Only HTTP errors reach the view; other errors are just printed.
                    if (view != null && error instanceof HttpException) {
                        view.showMessageError(((HttpException)error).message());
                    }
                });
    }

    /**
     * Starts the load chain by fetching the level as a category. Each later step runs inside the
     * previous step's success callback, so any failure stops the chain where it happens.
     */
    void getTrainingPostDetail(String levelId, String tierId, String postId) {
        TrainingPostDetailPresenter.View view = view();
        if (view == null) return;

        AltazoApiHelper
                .set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .categoryApi()
                .performGetCategories(Long.parseLong(levelId), false, (status, response, error, operation) -> {
                    switch (status) {
                        case Valid:
                            // The level is mapped to a TrainingResponse.Level with false passed as
                            // the second argument, and then it is handed on with the tier and post
                            // ids, which are still strings.
                            TrainingResponse.Level trainingLevel = AltazoProxy.toTrainingLevel(response.getItem(), false);
                            performLoadTier(trainingLevel, tierId, postId);
                            break;
                        default:
                            // A failure whose error message contains "404" is shown as a paid-post
                            // error. Any other failure shows the response's message, or the
                            // unknown-server string when there is no response. The next three
                            // steps handle errors the same way.
                            if (error != null && error.getMessage() != null && error.getMessage().contains("404"))
                                view.showMessageErrorPaidPost();
                            else {
                                view.showMessageError(response == null ? view.getContext().getString(R.string.error_unknown_server_msg) : response.getMessage());
                            }
                            break;
                    }
                });
    }

    /**
     * Fetches the tier as an album, maps it together with the level id, and passes the post id on
     * after parsing it to a long.
     */
    private void performLoadTier(TrainingResponse.Level training, String tierId, String tPostId) {
        TrainingPostDetailPresenter.View view = view();
        if (view == null) return;

        AltazoApiHelper
                .set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(Long.parseLong(tierId), (status, response, error, operation) -> {
                    switch (status) {
                        case Valid:
                            // Long.parseLong throws on a post id that is not numeric, and this
                            // happens inside the callback.
                            TrainingResponse.Tier tier = AltazoProxy.toTrainingTier(training.id, response);
                            performLoadTierPost(training, tier, Long.parseLong(tPostId));
                            break;
                        default:
                            if (error != null && error.getMessage() != null && error.getMessage().contains("404"))
                                view.showMessageErrorPaidPost();
                            else {
                                view.showMessageError(response == null ? view.getContext().getString(R.string.error_unknown_server_msg) : response.getMessage());
                            }
                            break;
                    }
                });
    }

    /**
     * Fetches the post itself as an album; its raw AlbumFullResponse is carried forward because
     * later steps map it again.
     */
    private void performLoadTierPost(TrainingResponse.Level training, TrainingResponse.Tier tier, long tPostId) {
        TrainingPostDetailPresenter.View view = view();
        if (view == null) return;

        AltazoApiHelper
                .set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(tPostId, (status, response, error, operation) -> {
                    switch (status) {
                        case Valid:
                            // The raw album goes on unmapped; the next step maps it to a
                            // TierPost.Post itself.
                            performLoadTrainingPostViewedAndCompletedStatus(training, tier, response);
                            break;
                        default:
                            if (error != null && error.getMessage() != null && error.getMessage().contains("404"))
                                view.showMessageErrorPaidPost();
                            else {
                                view.showMessageError(response == null ? view.getContext().getString(R.string.error_unknown_server_msg) : response.getMessage());
                            }
                            break;
                    }
                });
    }

    /**
     * Works out opened and completed from the user's counts on the post's viewed and completed
     * rank types, with at most two rank types, and then always moves on to the asset load, whether
     * the search succeeds or not.
     */
    private void performLoadTrainingPostViewedAndCompletedStatus(TrainingResponse.Level training, TrainingResponse.Tier tier, AlbumFullResponse tPost) {
        TrainingPostDetailPresenter.View view = view();
        if (view == null) return;

        TierPost.Post trainingPost = AltazoProxy.toTrainingTierPost(tPost);
        List<String> rankTypes = new ArrayList<>();

        // An empty or null rank type is left out, so the search only asks for the types that are
        // set.
        if (!TextUtils.isEmpty(trainingPost.leaderboardViewedRankType)) {
            rankTypes.add(trainingPost.leaderboardViewedRankType);
        }
        if (!TextUtils.isEmpty(trainingPost.leaderboardCompletedRankType)) {
            rankTypes.add(trainingPost.leaderboardCompletedRankType);
        }

        // With neither rank type set, the rankings search is skipped. opened and completed stay as
        // AltazoProxy mapped them.
        if (rankTypes.size() == 0) {
            performLoadTierPostAssets(training, tier, tPost, trainingPost);
            return;
        }

        AltazoApiHelper
                .set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .rankingApi()
                .performSearchRankings(null, rankTypes, RankMode.GLOBAL, null, true, RankApiMap.TOTAL_COUNT, true, 0, rankTypes.size(), (status, response, error, operation) -> {
                    // Both flags are cleared before the status is checked, so a failed search
                    // continues with the post marked neither opened nor completed.
                    trainingPost.opened = false;
                    trainingPost.completed = false;

                    switch (status) {
                        case Valid:
                            // A count above zero sets the flag. For example, viewed with count 2
                            // and completed with count 0 gives opened true and completed false.
                            // The completed type is checked first, so if both names are equal only
                            // completed is set.
                            for (RankListResponse listResponse : response.getRankings()) {
                                if (listResponse.getRankType().equals(trainingPost.leaderboardCompletedRankType))
                                    trainingPost.completed = listResponse.getUserRank().getCountValue() > 0;
                                else if (listResponse.getRankType().equals(trainingPost.leaderboardViewedRankType))
                                    trainingPost.opened = listResponse.getUserRank().getCountValue() > 0;
                            }
                            break;
                    }

                    // Runs for every status, so the content still loads when the rankings cannot
                    // be read.
                    performLoadTierPostAssets(training, tier, tPost, trainingPost);
                });
    }

    /**
     * Loads the post's assets by id, then converts non-mp4 VIDEO and VIMEO links on an IO thread
     * and builds the TraningPostDetail on the main thread.
     */
    private void performLoadTierPostAssets(TrainingResponse.Level training, TrainingResponse.Tier tier, AlbumFullResponse tPost, TierPost.Post trainingPost) {
        TrainingPostDetailPresenter.View view = view();
        if (view == null) return;

        List<Long> assetsOrder = trainingPost.assetsOrder;
        // An empty asset order stops the load here with a message and sends no request.
        if (assetsOrder.size() == 0) {
            view.showMessageError("No content to load.");
            return;
        }

        AltazoApiHelper
                .set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .assetApi()
                .performSearchAssets(null, assetsOrder, null, AssetApiMap.ID, null, null, 0, assetsOrder.size(), (status, response, errorException, operation) -> {
                    switch (status) {
                        case Valid:
                            // Each returned asset is mapped with the tier and post; the list
                            // follows the order in which the search returns the items.
                            List<TraningPostDetail.Content> dataTPostDetails = new ArrayList<>();
                            for (AssetResponse assetResponse : response.getItems()) {
                                TraningPostDetail.Content postDetailContent = AltazoProxy.toTrainingTierPostDetailContent(assetResponse, tier, trainingPost);
                                dataTPostDetails.add(postDetailContent);
                            }

                            // The subscription goes into subscriptions with the base presenter's
                            // other work. Because observeOn comes before subscribeOn, the map runs
                            // on the IO thread and only the final result is delivered on the main
                            // thread.
                            subscriptions.add(Observable.from(dataTPostDetails)
                                    .map((traningPostDetailContent) -> {
                                        // Only VIDEO or VIMEO items whose file_name has no ".mp4"
                                        // are sent through readUrl; every other item goes through
                                        // unchanged.
                                        if ((PostContentType.VIDEO.toString().equals(traningPostDetailContent.content_type_id)
                                                || PostContentType.VIMEO.toString().equals(traningPostDetailContent.content_type_id))
                                                && !traningPostDetailContent.file_name.contains(".mp4")) {
                                            try {
                                                // If readUrl throws, the exception is printed and
                                                // the item keeps its old file_name, so one bad link
                                                // does not stop the list.
                                                traningPostDetailContent.file_name = AltazoManager.readUrl(traningPostDetailContent.file_name);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return traningPostDetailContent;
                                        } else {
                                            return traningPostDetailContent;
                                        }
                                    })
                                    .toList()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(postDetailContents -> {
                                        // Builds the post from dataTPostDetails instead of
                                        // postDetailContents. The map changed those same Content
                                        // objects in place and returned them, so both lists hold
                                        // the same resolved items.
                                        TrainingPostDetailPresenter.this.tPost = AltazoProxy.toTrainingTierPostDetail(training, tier, trainingPost, tPost, dataTPostDetails);
                                        view.setPreviousCompleted(TrainingPostDetailPresenter.this.tPost);
                                        // A locked post is shown straight away, without resolving
                                        // Vimeo links and without sending the viewed analytic.
                                        if (TrainingPostDetailPresenter.this.tPost.locked) {
                                            view.showContentUI(TrainingPostDetailPresenter.this.tPost);
                                        } else {
                                            // The flag is cleared before resolving links so this
                                            // load can show the content once it is finished.
                                            isAllVimeoLinksLoaded = false;
                                            loadVimeoDirectLinks(TrainingPostDetailPresenter.this.tPost);
                                        }
                                    }, (error) -> {
                                        if (error != null)
                                            error.printStackTrace();
                                    }));
                            break;
                        default:
                            if (errorException != null && errorException.getMessage() != null && errorException.getMessage().contains("404"))
                                view.showMessageErrorPaidPost();
                            else {
                                view.showMessageError(response == null ? view.getContext().getString(R.string.error_unknown_server_msg) : response.getMessage());
                            }
                            break;
                    }
                });
    }

    void getTrainingPostDetailCompleted(String levelId, String tierId, String postId) {
        TrainingPostDetailPresenter.View view = view();
        if (view == null) return;
    }

    /**
     * Flags the item whose id is parsed from targetValue as a NOTE. Success calls
     * reportFlagCommentSuccess, and any other status shows a short toast.
     */
    void reportActivityPost(String reportCategory, String activityType, String targetValue) {
        TrainingPostDetailPresenter.View view = view();
        if (view == null) return;
        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).flagApi().performCreateFlag(ClassNameApiMap.NOTE, Long.parseLong(targetValue), null, (status, response, error, operation) -> {
            switch (status) {
                case Valid:
                    if (view != null) view.reportFlagCommentSuccess();
                    break;
                default:
                    if (view != null)
                        Toast.makeText(view.getContext(), R.string.message_error_report_activity, Toast.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    /**
     * Parses commentId to a long before deleting the note; deleteCommentSuccess gets back the same
     * commentId string.
     */
    public void deleteComment(String tPostId, String commentId) {
        TrainingPostDetailPresenter.View view = view();
        if (view == null) return;

        // The progress bar is hidden again in both the success and failure branches.
        view.showProgressBar();

        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).noteApi().performDeleteNote(Long.parseLong(commentId), (status, response, error, operation) -> {
            switch (status) {
                case Valid:
                    if (view != null) {
                        view.hideProgressBar();
                        view.deleteCommentSuccess(commentId);
                    }
                    break;
                default:
                    if (view != null) {
                        view.hideProgressBar();
                        view.deleteCommentFail();
                    }
                    break;
            }
        });
    }

    /**
     * Needs a stored user; without one the call returns quietly. The response is ignored and
     * errors are only printed.
     */
    void createActivities(List<String> list, CreateActivityRequest.Data data) {
        UserDBEntity user = UserDBEntity.get();
        if (user == null) return;

        taskRepository.createActivity(user.user_id, new CreateActivityRequest(list, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createActivityResponse -> {
                }, Throwable::printStackTrace);
    }

    /**
     * Sends one request per unresolved Vimeo item, and each response re-enters here through
     * updatePost. The content is shown only on a pass that finds no VIMEO item whose file_name
     * still lacks ".mp4". A pass that runs while other responses are still pending sends requests
     * again for the items that remain.
     */
    private void loadVimeoDirectLinks(TraningPostDetail postDetail) {

        // Sent at the start of every pass, including the passes that updatePost starts.
        AltazoManager.getInstance().sendAnalytic(postDetail.leaderboardViewedRankType, null);

        boolean outOfContent = true;

        // Any VIMEO item whose file_name has no ".mp4" clears outOfContent and starts a request.
        // Request errors are only logged, so that item stays unresolved and no later pass for it
        // follows.
        for (int i = 0; i < postDetail.contents.size(); i++) {
            if (PostContentType.VIMEO.toString().equals(postDetail.contents.get(i).content_type_id)
                    && !postDetail.contents.get(i).file_name.contains(".mp4")) {
                outOfContent = false;

                serverAPI.getVimeoVideo(postDetail.contents.get(i).file_name)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(vimeoResponse -> {
                            updatePost(postDetail, vimeoResponse);
                        }, throwable -> Log.d(Dependencies.class.getSimpleName(), "VIMEO Parsing Error: " + throwable.getMessage()));
            }
        }

        TrainingPostDetailPresenter.View view = view();

        // Shows the content once: the flag is set before showContentUI, so a later pass that also
        // finds nothing left to resolve does nothing.
        if (outOfContent == true && view() != null && !isAllVimeoLinksLoaded) {
            isAllVimeoLinksLoaded = true;
            if (view != null)
                view.showContentUI(tPost);
        }

    }

    /**
     * Matches the response to the content item whose file_name is the last path segment of the
     * response's share URL, then replaces that file_name with a progressive file's url and sets
     * file_path to the thumbnail base. After that it calls loadVimeoDirectLinks again to continue
     * the loop.
     */
    private void updatePost(TraningPostDetail postDetail, GetVimeoVideoConfigResponse vimeoResponse) {

        for (int i = 0; i < postDetail.contents.size(); i++) {
            // Only the first matching item is updated, because of the break.
            if (PostContentType.VIMEO.toString().equals(postDetail.contents.get(i).content_type_id)
                    && !postDetail.contents.get(i).file_name.contains(".mp4")
                    && postDetail.contents.get(i).file_name.equals(vimeoResponse.video.shareUrl.substring(vimeoResponse.video.shareUrl.lastIndexOf('/') + 1))) {

                // Pick the progressive file with the highest resolution
                int h = 0;
                // Picks the tallest file: with heights 360, 720 and 540, h goes from 0 to 360 to
                // 720, and the 720 url is kept. If no file is taller than 0, file_name stays as it
                // was.
                for (int j = 0; j < vimeoResponse.request.files.progressive.size(); j++) {
                    if (vimeoResponse.request.files.progressive.get(j).height > h) {
                        h = vimeoResponse.request.files.progressive.get(j).height;
                        postDetail.contents.get(i).file_name = vimeoResponse.request.files.progressive.get(j).url;
                    }
                }
                // The thumbnail is set even when no progressive file replaced the name.
                postDetail.contents.get(i).file_path = vimeoResponse.video.thumbs.thumbBase;
                break;
            }
        }

        // Runs even when nothing matched, so the loop always goes on to a re-scan.
        loadVimeoDirectLinks(postDetail);

    }

    /**
     * Goes to the training only when the first returned post and its level and tier are all both
     * published and visible. Otherwise it shows the unpublished state, and it hides the progress
     * bar in either case.
     */
    void checkTrainingPublished(String levelId, String tierId, String postType, String postId) {
        TrainingPostDetailPresenter.View view = view();
        if (view != null) {
            view.showProgressBar();
        }
        subscriptions.add(trainingRepository.getTrainingPostDetail(levelId, tierId, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ts -> {
                    if (view != null) {
                        if (ts.get(0).is_published && ts.get(0).visibility_show &&
                                ts.get(0).level.is_published && ts.get(0).level.visibility_show &&
                                ts.get(0).tier.is_published && ts.get(0).tier.visibility_show) {
                            view.goToTrainning(levelId, tierId, postType, postId);
                        } else {
                            view.showUnPublished();
                        }
                        view.hideProgressBar();
                    }
                }, throwable -> {
                    if (view != null) {
                        view.hideProgressBar();
                        // A failed lookup hides the progress bar and shows a toast with the common
                        // error.
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Checks the network first and sends nothing when offline. like false removes the like and
     * like true adds it, in both cases on the album whose id is parsed from post_id.
     */
    void postRecommend(RecommendPostRequest postRecommendRequest, boolean like) {
        TrainingPostDetailPresenter.View view = view();
        if (view == null) return;

        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), R.string.errors_connection,
                    Toast.LENGTH_SHORT).show();
        } else if (!like) {

            AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).likeApi().performRemoveLike(ClassNameApiMap.ALBUM, Long.parseLong(postRecommendRequest.post_id), (status, response, error, operation) -> {
                switch (status) {
                    case Valid:
                        if (view != null) {
                            view.showRecommendSuccess(false);
                            // The local like state is stored under the loaded tPost's id, not
                            // under post_id from the request.
                            DataMapper.saveLikeTrainingPosts(tPost.id, false);
                        }
                        break;
                    // Invalid shows the recommend failure; any other status that is not Valid
                    // shows the response's message, or the unknown-server string.
                    case Invalid:
                        view.showRecommendFail();
                        break;
                    default:
                        view.showMessageError(response == null ? view.getContext().getString(R.string.error_unknown_server_msg) : response.getMessage());
                        break;
                }
            });
        } else {
            AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).likeApi().performAddLike(ClassNameApiMap.ALBUM, Long.parseLong(postRecommendRequest.post_id), null, null, true, (status, response, error, operation) -> {
                switch (status) {
                    case Valid:
                        view.showRecommendSuccess(true);
                        DataMapper.saveLikeTrainingPosts(tPost.id, true);
                        break;
                    case Invalid:
                        view.showRecommendFail();
                        break;
                    default:
                        view.showMessageError(response == null ? view.getContext().getString(R.string.error_unknown_server_msg) : response.getMessage());
                        break;
                }
            });
        }
    }

    /**
     * Sends the "Usage"/"Shares"/"Shared" analytic once for each unit of state: state 3 sends it
     * three times, and 0 or a negative value sends nothing. The id is parsed with Long.parseLong
     * every time the loop runs.
     */
    public void setSharedContent(String id, int state) {
        for (int n = 0; n < state; n++) {
            AltazoManager.getInstance().sendAnalytics("Usage", "Shares", "Shared", Long.parseLong(id));
        }
    }

}
