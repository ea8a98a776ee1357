/*
 * Drives a channel detail screen. It reads the channel id and a home flag from the launching
 * activity's extras, then loads the album through the Altazo album API and turns it into a
 * ChannelDetail. Next it loads the channel's posts with a collection search and, when posts name
 * leaderboard rank types, a rankings search that marks each post opened or completed. Follow,
 * unfollow and unsubscribe change the shared channel object in place and redraw the header.
 * getIntentData must run before any call that parses channelId, and most actions dereference
 * channel, which is set only once the detail load succeeds.
 */
package com.belredex.allysian.ui.channel.details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.CreateActivityRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.TaskRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.RankListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the loaded channel and its visible posts between network callbacks; each callback uses the
 * View captured when its request started.
 */
class ChannelDetailPresenter extends Presenter<ChannelDetailPresenter.View> {

    private TaskRepository taskRepository;
    private ChannelRepository channelRepository;
    /**
     * Set only by getIntentData; must hold a numeric string before getChannelDetail or
     * callUserFollowsPost run, since both pass it to Long.parseLong.
     */
    private String channelId;
    /**
     * Last list handed to the view, already sorted by order and filtered to published posts, so a
     * list position from the view indexes it directly; null until posts load, emptied on
     * unsubscribe.
     */
    private List<Post2> chanelPosts;
    /**
     * Null until the album request returns Valid; assigned on each successful load.
     */
    ChannelDetail channel;
    /**
     * Stays false unless the launching intent carried a "home" extra.
     */
    private boolean isHome;

    ChannelDetailPresenter(TaskRepository taskRepository, ChannelRepository channelRepository) {
        this.taskRepository = taskRepository;
        this.channelRepository = channelRepository;
    }

    /**
     * Casts the view's context to Activity, so the view must be attached to one; a missing key
     * leaves the matching field as it was.
     */
    public void getIntentData() {
        View v = view();
        if (v != null) {
            Activity activity = (Activity) v.getContext();
            Bundle bundle = activity.getIntent().getExtras();
            if (bundle != null && bundle.containsKey("channelid")) {
                channelId = bundle.getString("channelid");
            }
            if (bundle != null && bundle.containsKey("home")) {
                isHome = bundle.getBoolean("home", false);
            }
        }
    }

    /**
     * Offline shows a toast and returns before the loading UI appears; otherwise any non-Valid
     * status shows the failure UI and no posts are requested.
     */
    void getChannelDetail() {
        View v = view();
        if (v == null) return;
        if (!CommonUtils.isNetworkOnline(v.getContext())) {
            Toast.makeText(v.getContext(), v.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        v.showLoadingContentUi();


        AltazoApiHelper.set(v.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(Long.parseLong(channelId), (status, response, error, responseCode) -> {
                    switch (status) {
                        case Valid:
                            channel = AltazoProxy.toChannelDetail(response, null, true);
                            v.showContentUi(channel);
                            // Posts are requested only after channel is assigned, because
                            // callGetChannelPost returns early without it and reads
                            // channel.albumIds.
                            callGetChannelPost();
                            break;
                        default:
                            v.showChannelDetailFail();
                    }
                });

    }

    /**
     * A price that is non-empty and not zero makes the channel paid. Paid and not followed shows
     * the price confirmation; paid, followed and not subscribed unfollows; paid, followed and
     * subscribed unsubscribes. A free channel (empty price or "0") always toggles the follow.
     * Example: price "4.99", followed true, subscribed true leads to channelUnsubscribed. Requires
     * channel to be loaded.
     */
    void onFollowClicked(){
        if (!TextUtils.isEmpty(channel.price) && Float.parseFloat(channel.price) != 0) {
            if (!channel.followed) {
                View v = view();
                if (v != null) {
                    v.showDialogConfirmWithPriceUi(channel);
                }
            } else {
                if (!channel.subscribed) {
                    callUserFollowsPost();
                } else {
                    channelUnsubscribed();
                }
            }

        } else {
            callUserFollowsPost();
        }


    }


    /**
     * Does nothing unless the static white-label presenter and its user env exist with a non-empty
     * env id. On success only subscribed is cleared, followed is left as is, and the post list
     * shown becomes empty.
     */
    private void channelUnsubscribed() {
        View v = view();

        if (!TextUtils.isEmpty(channelId)) {
            //-- Unsubscribe
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null && WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv() != null) {
                String envId = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv().user_env_id;
                if (!TextUtils.isEmpty(envId)) {
                    if (v != null) v.showLoadingHeaderChannelFollowUi();
                    LogCat.e(ChannelDetailPresenter.class.getSimpleName(), "TODO: Replace channel unsubscribe with Altazo");
                    // Unlike the other repository calls here, no subscribeOn or observeOn is
                    // applied, so callbacks run on whatever scheduler the returned observable
                    // uses.
                    channelRepository.channelUnsubscribed(channel.id, channel.id, envId)
                            .subscribe(
                                    result -> {
                                        channel.subscribed = false;
                                        chanelPosts = new ArrayList<>();
                                        if (v != null) {
                                            v.showHeaderChannelFollowUi(channel);
                                            v.showChannelPostUi(chanelPosts);
                                        }
                                    },
                                    throwable -> {
                                        if (v != null)
                                            v.showErrorHeaderChannelFollowUi();
                                    });
                }
            }
        }
    }

    /**
     * Toggles the like on the album with id channelId: a followed channel removes the like,
     * otherwise one is added. follower_count is adjusted locally rather than reloaded, e.g. 10
     * becomes 11 on follow. On failure the flags stay unchanged and the header shows its error
     * state.
     */
    void callUserFollowsPost() {

        View v = view();
        if (v == null) return;
        if (!TextUtils.isEmpty(channelId)) {
            v.showLoadingHeaderChannelFollowUi();
            if (channel.followed) {
                AltazoApiHelper.set(v.getContext())
                        .likeApi()
                        .performRemoveLike(ClassNameApiMap.ALBUM, Long.parseLong(channelId),(status1, response1, error1, responseCode1) -> {
                            if (status1.equals(AltazoApiCall.Status.Valid)) {
                                channel.followed=false;
                                channel.follower_count -= 1;
                            } else {
                                Toast.makeText(v.getContext(), R.string.message_error_channel_follow, Toast.LENGTH_SHORT).show();
                                v.showErrorHeaderChannelFollowUi();
                                return;
                            }

                            v.showHeaderChannelFollowUi(channel);

                        });


            } else {
                AltazoApiHelper.set(v.getContext())
                        .likeApi().performAddLike(ClassNameApiMap.ALBUM, Long.parseLong(channelId),null,null,true,(status1,response1,error1,responseCode1) -> {
                            if (status1.equals(AltazoApiCall.Status.Valid)) {
                                // Records the follow activity in parallel; its outcome does not
                                // affect the follow state set below.
                                createActivities(String.valueOf(channel.id));
                                channel.followed=true;
                                channel.follower_count += 1;
                            } else {
                                Toast.makeText(v.getContext(), R.string.message_error_channel_follow, Toast.LENGTH_SHORT).show();
                                v.showErrorHeaderChannelFollowUi();
                                return;
                            }
                            v.showHeaderChannelFollowUi(channel);
                        });
            }
        }
    }

    /**
     * Skips the post load when channelId is empty or the channel has not loaded; the list's
     * loading indicator appears only when the channel carries no posts yet.
     */
    void callGetChannelPost() {

        View v = view();
        if (!TextUtils.isEmpty(channelId)) {
            if (channel != null) {

                if ((channel == null || channel.posts == null || channel.posts.size() == 0) &&
                        v != null) {
                    v.showLoadingChannelPostUi();
                }

                performLoadChannelPosts(channel.albumIds);
            }
        }
    }

    /**
     * A null or empty id list shows the error UI instead of an empty list, and no request is made.
     */
    private void performLoadChannelPosts(List<Long> albumIdList) {

        View v = view();
        if (v==null) return;

        if (albumIdList==null||albumIdList.size()==0){
            v.showErrorChannelPostUi();
            return;
        }

        AltazoApiHelper.set(v.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null,
                        null,
                        albumIdList,
                        null,
                        Collections.singletonList(Ownership.ALL),
                        null,
                        null,
                        null,
                        AlbumApiMap.ALBUM_ID,
                        false,
                        0,
                        albumIdList.size(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        SearchIndexMode.RDS,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        (status, response, error, responseCode) -> {
                            switch (status){
                                case Valid:
                                    List<Post2> posts = new ArrayList<>();

                                    // Each album becomes a Post2 tagged with channelId; response
                                    // order does not matter since posts are sorted by order before
                                    // display.
                                    List<AlbumFullResponse> albumFullResponseList = response.getItems();
                                    for (AlbumFullResponse albumFullResponse:albumFullResponseList){
                                        Post2 post = AltazoProxy.toChannelPost(albumFullResponse,channelId,true);
                                        posts.add(post);
                                    }

                                    // Posts are not shown here; display waits for the viewed and
                                    // completed lookup.
                                    performLoadChannelPostViewedAndCompletedStatus(posts);

                                    break;
                                default:
                                    v.showErrorChannelPostUi();
                            }
                        });
    }

    /**
     * Collects every post's viewed and completed rank types, duplicates included. With none, it
     * sorts, filters and shows the posts at once. Otherwise one global rankings search covers all
     * types and sets each post's flags from the user's count before the same sort and filter.
     */
    private void performLoadChannelPostViewedAndCompletedStatus(List<Post2> posts){
        View v = view();
        if (v==null) return;

        List<String> leaderboardRankTypes = new ArrayList<>();
        for (Post2 post2:posts){
            if (!TextUtils.isEmpty(post2.leaderboardViewedRankType)){
                leaderboardRankTypes.add(post2.leaderboardViewedRankType);
            }
            if (!TextUtils.isEmpty(post2.leaderboardCompletedRankType)){
                leaderboardRankTypes.add(post2.leaderboardCompletedRankType);
            }
        }

        if (leaderboardRankTypes.size()==0){
            // Ascending by order; Integer.compare gives the same result as subtraction without the
            // overflow risk on extreme values.
            Collections.sort(posts,(o1, o2) -> Integer.compare(o1.order,o2.order));
            List<Post2> publishedPosts = getPublishedPosts(posts);
            chanelPosts = publishedPosts;

            v.showChannelPostUi(chanelPosts);

            return;
        }

        AltazoApiHelper.set(v.getContext())
                .accountId(UserDBEntity.loggedInId())
                .rankingApi()
                .performSearchRankings(null,
                        leaderboardRankTypes,
                        RankMode.GLOBAL,
                        null,
                        true,
                        RankApiMap.TOTAL_COUNT,
                        true,
                        0,
                        leaderboardRankTypes.size(),
                        (rankStatus, rankResponse, rankError, rankResponseCode) -> {
                            // Any non-Valid status skips flag updates, but the posts are still
                            // sorted and shown with the flags the converter gave them.
                            if (rankStatus== AltazoApiCall.Status.Valid){

                                List<RankListResponse> rankList = rankResponse.getRankings();
                                for (RankListResponse rankListResponse:rankList){

                                    for (Post2 post2:posts){
                                        // The completed type is tested first, so if a post uses
                                        // the same type for both, only completed is set. A count
                                        // above zero means true: count 3 sets completed, count 0
                                        // clears it.
                                        if (rankListResponse.getRankType().equals(post2.leaderboardCompletedRankType)){
                                            post2.completed = rankListResponse.getUserRank().getCountValue() > 0;
                                        }else if (rankListResponse.getRankType().equals(post2.leaderboardViewedRankType)){
                                            post2.opened = rankListResponse.getUserRank().getCountValue() > 0;
                                        }
                                    }
                                }
                            }

                            Collections.sort(posts,(o1, o2) -> Integer.compare(o1.order,o2.order));
                            List<Post2> publishedPosts = getPublishedPosts(posts);
                            chanelPosts = publishedPosts;
                            v.showChannelPostUi(chanelPosts);
                        });
    }

    /**
     * Fire-and-forget: both success and error are ignored, and nothing is sent before the channel
     * has loaded.
     */
    void updateOpenStatusChannel() {
        if (channel == null || TextUtils.isEmpty(channelId)) return;

        channelRepository.updateOpenStatusChannel(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {

                        },
                        throwable -> {

                        }
                );
    }

    /**
     * Builds a request with the single action "followChannel" for the given channel id; skipped
     * when no user is stored, and errors are only printed.
     */
    private void createActivities(String assetId) {
        List<String> actionTypes = new ArrayList<>();
        actionTypes.add("followChannel");
        CreateActivityRequest.Data data = new CreateActivityRequest.Data();
        data.channelId = assetId;
        CreateActivityRequest request = new CreateActivityRequest(actionTypes, data);

        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null) return;
        taskRepository.createActivity(userDBEntity.user_id, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, Throwable::printStackTrace);
    }

    /**
     * requireNonNull throws before anything else if the view is detached. Locked content shows an
     * info dialog. A paid channel not yet followed asks to subscribe first. A followed paid
     * channel opens the post only when position is inside chanelPosts. A free channel opens it for
     * any non-negative position. Example: price "2", followed true, position 5 with three posts
     * does nothing.
     */
    void openChannelPostDetail(int position) {
        Objects.requireNonNull(view()).getContext();
        Context context = view().getContext();
        if (!channel.content_locked && !channel.access_locked) {
            if (!TextUtils.isEmpty(channel.price) && Float.parseFloat(channel.price) > 0 && !channel.followed) {
                final Dialog dialogConfirm = DialogFactory.createConfirmDialog(
                        context,
                        context.getString(R.string.confirmSubmission),
                        context.getString(R.string.confirm_subscribe),
                        context.getString(R.string.cancel),
                        context.getString(R.string.subscribe));
                dialogConfirm.show();

                // Relies on the confirm dialog's layout containing btnSubscribe; since the channel
                // is not followed here, callUserFollowsPost adds the like.
                dialogConfirm.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                    dialogConfirm.dismiss();
                    callUserFollowsPost();
                });
            } else if (channel.followed && !TextUtils.isEmpty(channel.price) && Float.parseFloat(channel.price) > 0 && position < chanelPosts.size()) {
                    Navigator.openChannelPostDetail(
                            context, String.valueOf(channel.id), chanelPosts.get(position).id, channel.title);
            } else if ((TextUtils.isEmpty(channel.price) || Float.parseFloat(channel.price) == 0) && position >= 0) {
                Navigator.openChannelPostDetail(
                        context, String.valueOf(channel.id), chanelPosts.get(position).id, channel.title);
            }
        } else {
            Dialog dialogInfo = DialogFactory.createDialogWithInfo(view().getContext(), null, view().getContext().getString(R.string.message_content_is_locked));
            dialogInfo.show();
        }
    }

    /**
     * Keeps posts that are both published and visible, in their current order; null or empty input
     * gives a new empty list, never null.
     */
    private List<Post2> getPublishedPosts(List<Post2> posts) {
        List<Post2> publishedPosts = new ArrayList<>();
        if (posts != null && posts.size() > 0) {
            for (Post2 post : posts) {
                if (post.is_published && post.visibility_show) {
                    publishedPosts.add(post);
                }
            }
        }
        return publishedPosts;
    }

    /**
     * Callbacks render three regions separately, each with loading, content and error states: the
     * whole channel content, the follow header and the post list.
     */
    interface View extends MvpView {
        void showLoadingContentUi();

        void showContentUi(ChannelDetail channel);

        void showDialogConfirmWithPriceUi(ChannelDetail channel);

        void showChannelDetailFail();

        void showLoadingHeaderChannelFollowUi();

        void showHeaderChannelFollowUi(ChannelDetail channel);

        void showErrorHeaderChannelFollowUi();

        void showLoadingChannelPostUi();

        void showChannelPostUi(List<Post2> posts);

        void showErrorChannelPostUi();
    }

    /**
     * False when the extra was absent or getIntentData has not run yet.
     */
    public boolean isHome() {
        return isHome;
    }
}
