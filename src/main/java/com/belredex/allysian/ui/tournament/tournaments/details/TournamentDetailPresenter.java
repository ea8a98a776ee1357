/*
 * Drives a screen that shows one tournament channel. It reads the channel id and home flag from
 * the launching intent, loads the channel album from the Altazo album API, then chains
 * asynchronous calls: the channel's post albums, each post's tournament one at a time, and the
 * user's viewed and completed rankings, before showing the published posts in order. Follow,
 * unfollow and unsubscribe requests change the shared channel object in place and refresh the
 * header through the View interface. The loaded channel and the shown post list are kept in fields
 * that later clicks read, so getIntentData must run before getChannelDetail, and follow or post
 * clicks assume the channel has loaded.
 */
package com.belredex.allysian.ui.tournament.tournaments.details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.CreateActivityRequest;
import com.belredex.allysian.data.api.models.CreateActivityResponse;
import com.belredex.allysian.data.api.models.UpdateOpenStatusResponse;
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
import com.altazo.responses.SkylabTournamentResponse;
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
import com.altazo.sdk.responses.WrappedTournamentResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the tournament detail screen. Most steps look up the attached view again and
 * return when none is attached, so a detached screen halts the loading chain.
 */
class TournamentDetailPresenter extends Presenter<TournamentDetailPresenter.View> {

    /**
     * Used only for the unsubscribe and open-status requests; following goes through the Altazo
     * like API instead.
     */
    private ChannelRepository channelRepository;
    /**
     * Used only to record a followChannel activity after a follow succeeds.
     */
    private TaskRepository taskRepository;

    /**
     * Text taken from the tournamentid extra. The API calls parse it with Long.parseLong, so it
     * must hold a valid long before getChannelDetail or a follow request runs.
     */
    private String channelId;
    /**
     * Stays false unless the launching intent carries a home extra set to true.
     */
    private boolean isHome;
    /**
     * Null until getChannelDetail succeeds; follow and unsubscribe callbacks then change its
     * followed, subscribed and follower_count fields in place.
     */
    private ChannelDetail channel;
    /**
     * Sorted posts that are both published and visible, as currently shown;
     * openTournamentPostDetail maps a list position to a post id through it.
     */
    private List<Post2> chanelPosts;

    TournamentDetailPresenter(TaskRepository taskRepository, ChannelRepository channelRepository) {
        this.taskRepository = taskRepository;
        this.channelRepository = channelRepository;
    }

    /**
     * Must run before getChannelDetail. The view's context is cast to Activity to read its intent
     * extras; a missing bundle or key leaves the field's previous value untouched.
     */
    public void getIntentData(){
        View view = view();
        if (view == null) return;

        Activity activity = (Activity) view.getContext();
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null && bundle.containsKey("tournamentid")){
            channelId = bundle.getString("tournamentid");
        }
        if (bundle != null && bundle.containsKey("home")){
            this.isHome = bundle.getBoolean("home",false);
        }
    }

    /**
     * When offline, only a short toast is shown and nothing is requested. A Valid album response
     * is converted to the channel, shown in the header, and starts post loading; any other status
     * shows the detail failure UI.
     */
    void getChannelDetail() {
        View view = view();
        if (view == null) return;
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        view.showLoadingContentUi();

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(Long.parseLong(channelId), (status, data, exception, warnings) -> {
                    switch (status){
                        case Valid:
                            channel = AltazoProxy.toChannelDetail(data,null,false);
                            if (view != null) view.showContentUi(channel);
                            // Post loading starts only after channel has been set, which
                            // callGetChannelPost requires.
                            callGetChannelPost();
                            break;
                        default:
                            if (view != null) view.showChannelDetailFail();
                    }
                });
    }

    /**
     * Picks the follow action from price and state. A free channel, meaning an empty price or one
     * parsing to zero, toggles follow directly. A paid channel not yet followed asks for
     * confirmation with the price. A followed one that is not subscribed goes to
     * callUserFollowsPost, which unfollows because followed is true. A followed and subscribed one
     * is unsubscribed. Example: price "2.5", followed true, subscribed false removes the like.
     */
    void onFollowClicked() {
        if (TextUtils.isEmpty(channel.price) || Float.parseFloat(channel.price) == 0) {
            callUserFollowsPost();
        } else {
            if (!channel.followed) {
                View view = view();
                if  (view != null) view.showDialogConfirmWithPriceUi(channel);
            } else {
                if (!channel.subscribed) {
                    callUserFollowsPost();
                } else {
                    channelUnsubscribed();
                }
            }
        }
    }

    /**
     * Unsubscribes through the channel repository, using the user environment id held by the
     * white-label settings presenter; the channel id is passed as both of the first two arguments.
     * On error only the header error state is shown.
     */
    private void channelUnsubscribed() {
        View view = view();

        if (!TextUtils.isEmpty(channelId)) {
            // If the white-label presenter, its user env or its id is missing, no request is made
            // and the loading header is not shown.
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null && WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv() != null) {

                String userEnvId = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv().user_env_id;

                if (!TextUtils.isEmpty(userEnvId)) {

                    LogCat.e(TournamentDetailPresenter.class.getSimpleName(),"TODO: Replace channel unsubscribe with Altazo");
                    if (view != null) view.showLoadingHeaderChannelFollowUi();

                    channelRepository.channelUnsubscribed(channel.id, channel.id, userEnvId)
                            .subscribe(unsubscribed -> {
                                // On success the local subscribed flag is cleared and the post
                                // list reset before the header is redrawn.
                                channel.subscribed = false;
                                // Resets the cached list so positions from the old list no longer
                                // map to posts.
                                chanelPosts = new ArrayList<>();
                                if (view != null) view.showHeaderChannelFollowUi(channel);
                            }, throwable -> {
                                if (view != null) view.showErrorHeaderChannelFollowUi();
                            });


                }
            }

        }
    }

    /**
     * Toggles follow on the channel album through the like API, choosing remove or add from the
     * current followed flag. The follower count is adjusted locally by one instead of reloaded: 10
     * becomes 11 after a follow, or 9 after an unfollow. Requires channel to be loaded; with an
     * empty channelId nothing happens and no loading header is shown.
     */
    void callUserFollowsPost() {
        View view = view();
        if (view == null) return;

        if (!TextUtils.isEmpty(channelId)) {
            view.showLoadingHeaderChannelFollowUi();
            if (channel.followed) { //Unfollow

                AltazoApiHelper.set(view.getContext())
                        .likeApi()
                        .performRemoveLike(ClassNameApiMap.ALBUM,Long.parseLong(channelId), (status, data, exception, warnings) -> {
                            if (status.equals(AltazoApiCall.Status.Valid)){
                                channel.followed = false;
                                channel.follower_count = channel.follower_count - 1;
                                view.showHeaderChannelFollowUi(channel);
                            } else {
                                Toast.makeText(view.getContext(), R.string.message_error_channel_follow, Toast.LENGTH_SHORT).show();
                                view.showErrorHeaderChannelFollowUi();
                            }
                        });

            } else { //Follow

                AltazoApiHelper.set(view.getContext())
                        .likeApi()
                        .performAddLike(ClassNameApiMap.ALBUM,  Long.parseLong(channelId), null, null, true, (status, data, exception, warnings) -> {
                            if (status.equals(AltazoApiCall.Status.Valid)){
                                // The follow activity is recorded only after the like succeeds,
                                // and its outcome does not affect the header update below.
                                createActivities(String.valueOf(channel.id));
                                channel.followed = true;
                                channel.follower_count = channel.follower_count + 1;
                                view.showHeaderChannelFollowUi(channel);
                            } else {
                                Toast.makeText(view.getContext(), R.string.message_error_channel_follow, Toast.LENGTH_SHORT).show();
                                view.showErrorHeaderChannelFollowUi();
                            }
                        });

            }
        }
    }

    /**
     * Needs both the channel id and the loaded channel, otherwise nothing happens. The loading
     * placeholder is shown only when the channel carries no posts yet, but its album ids are
     * requested either way.
     */
    void callGetChannelPost() {
        View view = view();
        if (!TextUtils.isEmpty(channelId)) {
            if (channel != null) {
                if (channel == null || channel.posts == null
                        || (channel.posts != null && channel.posts.size() == 0)) {
                    if (view != null) view.showLoadingChannelPostUi();
                }
                performLoadChannelPosts(channel.albumIds);
            }
        }
    }

    /**
     * Looks up all post albums in one search starting at offset 0 with a page size equal to the
     * number of ids, so every id fits one page. A null or empty id list shows the post error UI
     * without a request. Each returned album becomes a Post2 tied to channelId before the
     * tournament step begins at index 0.
     */
    private void performLoadChannelPosts(List<Long> posts) {

        View view = view();
        if (view == null) return;

        if (posts == null || posts.size() == 0) {
            view.showErrorChannelPostUi();
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null, null, posts, null, Collections.singletonList(Ownership.ALL),
                        null , null, null, AlbumApiMap.ALBUM_ID, false,
                         0, posts.size(), null, null, null, null,
                        null, null, null, null, null,
                        SearchIndexMode.RDS, false, null, null, null, null,
                        null, null, null, null, null,
                        false, (status, data, exception, warnings) -> {
                            switch (status){
                                case Valid:
                                    List<AlbumFullResponse> responses = data.getItems();
                                    List<Post2> mList = new ArrayList<>();
                                    for (AlbumFullResponse response : responses){
                                        mList.add(AltazoProxy.toChannelPost(response,channelId,false));
                                    }

                                    performLoadChannelPostTournaments(0, mList);
                                    break;
                                default:
                                    if (view != null) view.showErrorChannelPostUi();
                            }
                        });
    }

    // Loads the tournament of each post one after another, then the viewed/completed status.
    private void performLoadChannelPostTournaments(int index, List<Post2> posts) {

        View view = view();
        if (view == null) return;

        // Recursion ends once every post has been processed; an empty list goes straight to the
        // status step. With three posts, calls run for indexes 0, 1 and 2, and the call with index
        // 3 moves on.
        if (index == posts.size()) {
            performLoadChannelPostViewedAndCompletedStatus(posts);
            return;
        }

        Post2 post = posts.get(index);

        // UI and error display are turned off for these background lookups, which ask for the
        // current user's tournament for the post's seed album id.
        AltazoApiHelper.set(view.getContext())
                .displayUi(false)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .tournamentApi()
                .performGetTournament(null,post.tournamentSeedAlbumId, Ownership.MINE, (status, data, exception, warnings) -> {
                    if (status.equals(AltazoApiCall.Status.Valid)) {
                        WrappedTournamentResponse tournamentResponse = data;

                        // The response is attached to every post with the same seed album id,
                        // wrapping any tournament response the post already had; posts with an
                        // empty seed id are skipped before parsing.
                        for (Post2 postEntity : posts) {
                            if (!TextUtils.isEmpty(postEntity.tournamentSeedAlbumId)
                                    && Long.parseLong(postEntity.tournamentSeedAlbumId) == tournamentResponse.getItem().getSeedAlbumId()) {
                                postEntity.tournamentResponse = new SkylabTournamentResponse(tournamentResponse, postEntity.tournamentResponse);
                            }
                        }
                    }
                    // Runs after both success and failure, so one failed lookup leaves that post
                    // without a tournament but does not stop the chain.
                    performLoadChannelPostTournaments(index + 1, posts);
                });

    }

    /**
     * Fetches the seed albums of all posts in one search and stores each on a post whose
     * tournament has that seed album id; every post must hold a numeric tournamentSeedAlbumId for
     * the parse. Whatever the status, the chain continues to the ranking status step.
     */
    private void performLoadChannelPostTournamentSeedAlbums(List<Post2> posts) {

        View view = view();

        if (view == null) return;

        List<Long> seedAlbumIds = new ArrayList<>();

        for (Post2 post: posts) {
            seedAlbumIds.add(Long.parseLong(post.tournamentSeedAlbumId));
        }

        AltazoApiHelper.set(view.getContext())
                .displayUi(false)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null, null, seedAlbumIds, null, Collections.singletonList(Ownership.ALL),
                        null , null, null, AlbumApiMap.ALBUM_ID, null,
                         0, seedAlbumIds.size(), null, null, null, null,
                        null, null, null, null, null,
                        SearchIndexMode.RDS, false, null, null, null, null,
                        null, null, null, null, null,
                        null, (status, data, exception, warnings) -> {
                            switch (status){
                                case Valid:
                                    List<AlbumFullResponse> responses = data.getItems();
                                    for (AlbumFullResponse response : responses) {
                                        for (Post2 post: posts) {
                                            if (post.tournamentResponse != null && post.tournamentResponse.getItem().getSeedAlbumId().equals(response.getAlbumId())) {
                                                post.tournamentResponse.seedAlbum = response;
                                                // Stops at the first matching post, so when two
                                                // posts share a seed album only the earlier one in
                                                // the list receives it.
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                            performLoadChannelPostViewedAndCompletedStatus(posts);
                        });

    }

    /**
     * Builds one list of the non-empty viewed and completed rank types of all posts and asks for
     * the user's global counts in one page sized to that list. Without any rank type the request
     * is skipped and the posts are shown directly.
     */
    private void performLoadChannelPostViewedAndCompletedStatus(List<Post2> posts) {
        View view = view();
        if (view == null) return;

        List<String> rankTypes = new ArrayList<>();
        for (Post2 post : posts) {
            if (!TextUtils.isEmpty(post.leaderboardViewedRankType)) {
                rankTypes.add(post.leaderboardViewedRankType);
            }
            if (!TextUtils.isEmpty(post.leaderboardCompletedRankType)) {
                rankTypes.add(post.leaderboardCompletedRankType);
            }
        }

        if (rankTypes.size() == 0) {
            // Posts are sorted by ascending order before unpublished or hidden ones are dropped,
            // and the result becomes the list that position clicks refer to.
            Collections.sort(posts, (post1, post2) -> Integer.compare(post1.order, post2.order));
            chanelPosts = getPublishedPosts(posts);
            view.showChannelPostUi(chanelPosts);
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .rankingApi()
                .performSearchRankings(null, rankTypes, RankMode.GLOBAL, null,
                         true, RankApiMap.TOTAL_COUNT, true,
                         0, rankTypes.size(), (status, data, exception, warnings) -> {
                            if (status == AltazoApiCall.Status.Valid){
                                for (RankListResponse response : data.getRankings()) {
                                    for (Post2 post : posts) {
                                        // A count above zero sets the flag: a completed count of 0
                                        // clears completed, while a viewed count of 3 sets opened.
                                        // A rank type that matches the completed type is not also
                                        // checked against the viewed type.
                                        if (response.getRankType().equals(post.leaderboardCompletedRankType)) {
                                            post.completed = response.getUserRank().getCountValue() > 0;
                                        } else if (response.getRankType().equals(post.leaderboardViewedRankType)) {
                                            post.opened = response.getUserRank().getCountValue() > 0;
                                        }
                                    }
                                }
                            }
                            // Sorting and filtering also happen when the ranking request fails,
                            // leaving opened and completed as loaded, so the list is still shown.
                            Collections.sort(posts, (post1, post2) -> Integer.compare(post1.order, post2.order));
                            chanelPosts = getPublishedPosts(posts);
                            if (view != null) view.showChannelPostUi(chanelPosts);
                        });

    }

    /**
     * Sends the open-status update on an IO thread, but only once the channel has loaded; the
     * subscriber ignores the response, completion and any error.
     */
    void updateOpenStatusChannel() {
        if (channel == null || TextUtils.isEmpty(channelId)) return;
        channelRepository.updateOpenStatusChannel(channelId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateOpenStatusResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UpdateOpenStatusResponse updateOpenStatusResponse) {

                    }
                });
    }

    /**
     * Records a followChannel activity carrying the channel id for the stored user. When no user
     * is stored the request is skipped; errors are only printed.
     */
    private void createActivities(String id){
        List<String> actions = new ArrayList<>();
        actions.add("followChannel");

        CreateActivityRequest.Data _data = new CreateActivityRequest.Data();
        _data.channelId = id;
        UserDBEntity user = UserDBEntity.get();
        if (user == null) return;

        taskRepository.createActivity(user.user_id, new CreateActivityRequest(actions, _data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CreateActivityResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CreateActivityResponse createActivityResponse) {
                    }
                });
    }

    void openTournamentPostDetail(final int position) {
        // If the channel is paid and the user has not followed it yet, ask the user to subscribe first.
        Context context = view().getContext();
        if (!TextUtils.isEmpty(channel.price) && Float.parseFloat(channel.price) > 0 && !channel.followed) {

            final Dialog dialog = DialogFactory.createConfirmDialog(context
                    , context.getString(R.string.confirmSubmission)
                    , context.getString(R.string.confirm_subscribe)
                    , context.getString(R.string.cancel)
                    , context.getString(R.string.subscribe) );
            dialog.show();
            // Because followed is false on this path, the subscribe button leads
            // callUserFollowsPost to add the like.
            dialog.findViewById(R.id.btnSubscribe).setOnClickListener(view1 -> {
                dialog.dismiss();
                callUserFollowsPost();
            });

        } else {
            // Else open the channel post detail for a followed paid channel or a free channel.
            if (channel.followed && !TextUtils.isEmpty(channel.price) && Float.parseFloat(channel.price) > 0 && position < chanelPosts.size()) {
                // A followed paid channel opens the post at any position within chanelPosts.
                Navigator.openTournamentPostDetail(context
                        , String.valueOf(channel.id)
                        , chanelPosts.get(position).id
                        , channel.title );
            } else if ((TextUtils.isEmpty(channel.price) || Float.parseFloat(channel.price) == 0) && position >= 0) {
                // An empty price or one that parses to zero counts as free, as in
                // onFollowClicked.
                Navigator.openTournamentPostDetail(context
                        , String.valueOf(channel.id)
                        , chanelPosts.get(position).id
                        , channel.title );
            }
        }
    }

    /**
     * Keeps only posts that are both published and marked visible, in their current order; null or
     * empty input gives a new empty list, never null.
     */
    private List<Post2> getPublishedPosts(List<Post2> posts) {
        List<Post2> list = new ArrayList<>();
        if (posts != null && posts.size() > 0) {
            for (Post2 post : posts) {
                if (post.is_published && post.visibility_show) {
                    list.add(post);
                }
            }
        }
        return list;
    }

    /**
     * Reflects the home extra read by getIntentData, false when it was absent.
     */
    public boolean isHome() {
        return isHome;
    }

    /**
     * Callbacks the presenter drives: loading, content and failure states for the channel header,
     * the follow header and the post list.
     */
    interface View extends MvpView {

        void showChannelDetailFail();

        void showChannelPostUi(List<Post2> channels);

        void showContentUi(ChannelDetail channel);

        void showDialogConfirmWithPriceUi(ChannelDetail channel);

        void showErrorChannelPostUi();

        void showErrorHeaderChannelFollowUi();

        void showHeaderChannelFollowUi(ChannelDetail channel);

        void showLoadingChannelPostUi();

        void showLoadingContentUi();

        void showLoadingHeaderChannelFollowUi();

    }
}
