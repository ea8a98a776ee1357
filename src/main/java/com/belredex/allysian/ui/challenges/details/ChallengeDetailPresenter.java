/*
 * Loads one challenge channel and its posts for a screen, and handles following, unsubscribing and
 * opening posts. getIntentData reads the channel id and the home flag from the launching
 * Activity's extras. getChannelDetail fetches the album, stores it in channel, shows it and then
 * starts the post chain. That chain runs one asynchronous step after another: search the post
 * albums, walk the posts one at a time to attach tournament data (inactive tournaments also look
 * up their submissions), then read viewed and completed rankings, sort by order and publish the
 * filtered list into chanelPosts. The follow and open actions read channel and chanelPosts, so
 * they rely on that load having finished.
 */
package com.belredex.allysian.ui.challenges.details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.GameObjectListResponse;
import com.altazo.sdk.responses.GameObjectResponse;
import com.altazo.sdk.responses.RankListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChallengeDetailPresenter extends Presenter<ChallengeDetailPresenter.View> {
    /**
     * Id of the challenge album, taken from the "challengeid" extra. It stays null when the extra
     * is absent, and the follow and post loaders then return early.
     */
    private String channelId;
    /**
     * Built from the album response in getChannelDetail and null until that succeeds. The follow,
     * subscribe and open actions read it without a null check.
     */
    private ChannelDetail channel;

    private TaskRepository taskRepository;
    /**
     * Ownership filter sent with the post search. When it contains MINE, getPublishedPosts returns
     * every post without filtering.
     */
    private List<Ownership> ownership;
    private boolean isHome;
    /**
     * Posts as last shown to the view, in sort order. openChallengePostDetail indexes it with the
     * tapped position, so it must match the list the view received.
     */
    private List<Post2> chanelPosts;
    private ChannelRepository channelRepository;

    ChallengeDetailPresenter(TaskRepository taskRepository,ChannelRepository channelRepository,List<Ownership> ownership){
        this.taskRepository = taskRepository;
        this.channelRepository = channelRepository;
        this.ownership = ownership;
    }

    /**
     * Must run before getChannelDetail so that channelId is set. The view's context is cast to
     * Activity, so the view has to be hosted by an Activity. Each key is read only when present,
     * so a missing "home" leaves isHome false.
     */
    public void getIntentData(){
        final View view = view();
        if (view != null) {
            Intent intent = ((Activity) view.getContext()).getIntent();
            Bundle b = intent.getExtras();
            if (b != null && b.containsKey("challengeid")) {
                channelId = b.getString("challengeid");
            }
            if (b != null && b.containsKey("home")) {
                isHome = b.getBoolean("home",false);
            }
        }
    }

    void getChannelDetail() {
        View view = view();
        if (view == null) {
            return;
        }
        // When offline, a short toast is shown and the method returns before the loading UI is
        // switched on, so no spinner is left running.
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        view.showLoadingContentUi();
        AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId()).albumApi()
                .performGetAlbum(Long.parseLong(channelId), (status, data, exception, message) -> {
                    switch (status){
                        // Only a Valid status builds the channel; every other status falls to
                        // default and shows the failure state.
                        case Valid:
                            channel = AltazoProxy.toChannelDetail(data,null,false);
                            if (view != null) {
                                view.showContentUi(channel);
                            }
                            // Posts are loaded only after a successful detail fetch, because
                            // callGetChannelPost needs channel and its albumIds.
                            callGetChannelPost();
                            break;
                        default:
                            if (view != null) {
                                view.showChannelDetailFail();
                            }
                    }
                });
    }

    /**
     * An empty or zero price toggles the follow directly. A paid channel that is not yet followed
     * shows the price confirmation, and the view takes over from there. For a paid channel that is
     * followed but not subscribed, callUserFollowsPost removes the like because followed is true;
     * for one that is subscribed, the subscription is cancelled. Example: price "4.99", followed
     * true, subscribed false leads to performRemoveLike.
     */
    void onFollowClicked() {
        if (TextUtils.isEmpty(channel.price) || Float.parseFloat(channel.price) == 0){
            callUserFollowsPost();
        } else {
            if (!channel.followed){
                // paid channel not followed yet: confirm the price first
                View view = view();
                if (view != null){
                    view.showDialogConfirmWithPriceUi(channel);
                }
            } else {
                if (!channel.subscribed){
                    callUserFollowsPost();
                } else {
                    // unsubscribe the user
                    channelUnsubscribed();
                }
            }
        }
    }

    /**
     * Needs the user environment id held by WhiteLabelSettingActivity's static presenter. If that
     * presenter, its user env or the id is missing, nothing happens and no loading header is
     * shown.
     */
    private void channelUnsubscribed() {
        final View view = view();
        if (TextUtils.isEmpty(channelId)) return;

        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null && WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv() != null) {
            String userEnv = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv().user_env_id;
            if (!TextUtils.isEmpty(userEnv)){
                if (view != null) {
                    view.showLoadingHeaderChannelFollowUi();
                }
                LogCat.e(ChallengeDetailPresenter.class.getSimpleName(),"TODO: Replace channel unsubscribe with Altazo");
                channelRepository.channelUnsubscribed(channel.id,channel.id,userEnv)
                        .subscribe(s -> {
                            // Emptying chanelPosts means later taps on this paid, followed channel
                            // find no post until the posts are loaded again.
                            channel.subscribed = false;
                            chanelPosts = new ArrayList<>();
                            if (view != null) {
                                view.showHeaderChannelFollowUi(channel);
                            }
                        },error -> {
                            if (view != null) {
                                view.showErrorHeaderChannelFollowUi();
                            }
                        });
            }
        }

    }
    /**
     * Following is stored as a like on the album: if followed is true the like is removed,
     * otherwise it is added. The follower count is adjusted locally by one instead of being
     * fetched again, so 10 followers becomes 11 after a follow. The loading header shown first is
     * replaced by either the updated header or the error header.
     */
    void callUserFollowsPost() {
        final View view = view();
        if (view == null) return;
        if (TextUtils.isEmpty(channelId)) return;

        view.showLoadingHeaderChannelFollowUi();

        if (channel.followed) {
            AltazoApiHelper.set(view.getContext()).likeApi()
                    .performRemoveLike(ClassNameApiMap.ALBUM, Long.parseLong(channelId), (status, data, exception, message) -> {
                        if (status.equals(AltazoApiCall.Status.Valid)) {
                            channel.followed = false;
                            channel.follower_count -= 1;
                            view.showHeaderChannelFollowUi(channel);
                        } else {
                            Toast.makeText(view.getContext(), R.string.message_error_channel_follow, Toast.LENGTH_SHORT).show();
                            view.showErrorHeaderChannelFollowUi();
                        }
                    });
        } else {
            AltazoApiHelper.set(view.getContext()).likeApi()
                    .performAddLike(ClassNameApiMap.ALBUM, Long.parseLong(channelId), null, null, true, (status, data, exception, message) -> {
                        if (status.equals(AltazoApiCall.Status.Valid)) {
                            // The follow activity is recorded only after the like succeeds; a
                            // failure there is only printed and does not change the follow state.
                            createActivities(String.valueOf(channel.id));
                            channel.followed = true;
                            channel.follower_count += 1;
                            view.showHeaderChannelFollowUi(channel);
                        } else {
                            Toast.makeText(view.getContext(), R.string.message_error_channel_follow, Toast.LENGTH_SHORT).show();
                            view.showErrorHeaderChannelFollowUi();
                        }
                    });
        }
    }

    /**
     * Runs only once channel is set. The loading indicator appears only when the channel has no
     * posts yet, so a refresh keeps the current list visible. channel.albumIds supplies the post
     * ids.
     */
    void callGetChannelPost() {
        final View view = view();
        if (TextUtils.isEmpty(channelId)) return;
        if (channel != null) {
            boolean display_loading = channel == null || channel.posts == null || channel.posts.size() == 0;
            if (display_loading && view != null) {
                view.showLoadingChannelPostUi();
            }
            performLoadChannelPosts(channel.albumIds);
        }
    }

    /**
     * A null or empty id list shows the post error state and sends no request. The search asks for
     * postIds.size() results from offset 0, so all ids fit in one page.
     */
    private void performLoadChannelPosts(final List<Long> postIds) {
        final View view = view();
        if (view == null) return;

        if (postIds == null || postIds.size() == 0) {
            view.showErrorChannelPostUi();
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null, null, postIds, null, ownership, null, null,
                        null, AlbumApiMap.ALBUM_ID, false, 0, postIds.size(), null, null,
                        null, null, null, null, null, null,
                        null, SearchIndexMode.RDS, false, null, null, null,
                        null, null, null, null, null, null,
                        false, (status, data, exception, message) -> {
                            switch (status){
                                case Valid:
                                    List<Post2> posts = new ArrayList<>();
                                    // Each result becomes a Post2 tagged with channelId, and the
                                    // tournament walk starts at index 0 with the unsorted list.
                                    for (AlbumFullResponse item : data.getItems()) {
                                        Post2 post = AltazoProxy.toChannelPost(item, channelId, true);
                                        posts.add(post);
                                    }
                                    performLoadChannelPostTournaments(0, posts);
                                    break;
                                default:
                                    if (view != null) {
                                        view.showErrorChannelPostUi();
                                    }
                            }
                        });
    }

    /**
     * Recursive walk over the list: each call handles posts[postIndex], and its callback calls
     * again with postIndex + 1. When the index equals the size, the ranking step starts. Example:
     * three posts lead to three tournament requests, then rankings at index 3. A failed request
     * just skips to the next post. If the view is detached, the chain stops and the posts are
     * never shown.
     */
    private void performLoadChannelPostTournaments(final int postIndex, final List<Post2> posts) {
        final View view = view();
        if (view == null) return;

        if (postIndex == posts.size()) {
            performLoadChannelPostViewedAndCompletedStatus(posts);
        } else {
            final Post2 post = posts.get(postIndex);

            AltazoApiHelper.set(view.getContext())
                    .displayUi(false)
                    .displayErrorUi(false)
                    .accountId(UserDBEntity.loggedInId())
                    .tournamentApi()
                    .performGetTournament(null, post.tournamentSeedAlbumId, Ownership.MINE, (status, data, exception, message) -> {
                        if (status.equals(AltazoApiCall.Status.Valid)) {
                            SkylabTournamentResponse tournament = new SkylabTournamentResponse(data);
                            if (tournament.isActive()) {
                                for (Post2 tournamentPost : posts) {
                                    // The active tournament is attached to every post whose parsed
                                    // seed album id matches it, not only to the current post.
                                    // Posts with an empty id are skipped, and each new response is
                                    // built from the tournament and the post's previous response.
                                    if (!TextUtils.isEmpty(tournamentPost.tournamentSeedAlbumId) && Long.parseLong(tournamentPost.tournamentSeedAlbumId) == tournament.getItem().getSeedAlbumId()) {
                                        tournamentPost.tournamentResponse = new SkylabTournamentResponse(tournament, tournamentPost.tournamentResponse);
                                    }
                                }
                                performLoadChannelPostTournaments(postIndex + 1, posts);
                            } else {
                                // The submissions lookup continues the walk at postIndex + 1
                                // itself, so this branch does not recurse here.
                                performLoadChallengeSubmissions(postIndex, posts, tournament);
                            }
                        } else {
                            performLoadChannelPostTournaments(postIndex + 1, posts);
                        }
                    });
        }
    }

    /**
     * For an inactive tournament, this searches albums tagged "tournament-" plus the mission id,
     * asking for at most two. Whatever the outcome, the tournament is attached to the matching
     * posts and the walk moves on.
     */
    private void performLoadChallengeSubmissions(final int postIndex, final List<Post2> posts, final SkylabTournamentResponse tournament) {
        final View view = view();
        if (view == null) return;

        String rdsMissionId = "tournament-" + tournament.getItem().getMissionId().toString();

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchAlbums(null, null, null, null, rdsMissionId, null, null, 0, 2, null, null, null, (status, data, exception, message) -> {
                    if (status.equals(AltazoApiCall.Status.Valid)) {
                        // two submissions found: put them as the single level of the first pack
                        if (data.getCount().equals(2)) {
                            GameObjectResponse leftObject = new GameObjectResponse();
                            GameObjectResponse rightObject = new GameObjectResponse();

                            // The first result becomes the left object and the second the right
                            // one, so the order of the search results sets the order of the pair.
                            leftObject.setAlbum(data.getItems().get(0));
                            rightObject.setAlbum(data.getItems().get(1));

                            GameLevelResponse gameLevelResponse = new GameLevelResponse();
                            List<GameObjectResponse> gameObjectResponses = gameLevelResponse.getGameObjects().getItems();
                            gameObjectResponses.add(leftObject);
                            gameObjectResponses.add(rightObject);

                            GameObjectListResponse objectListResponse = new GameObjectListResponse();
                            objectListResponse.setItems(gameObjectResponses);
                            gameLevelResponse.setGameObjects(objectListResponse);

                            List<GameLevelResponse> gameLevelResponses = new ArrayList<>();
                            gameLevelResponses.add(gameLevelResponse);

                            // Replaces the levels of the first pack of the first game with this
                            // single level and makes that pack the active one. This relies on at
                            // least one game and one pack being present.
                            tournament.getItem().getGames().getItems().get(0).getPacks().getItems().get(0).getLevels().setItems(gameLevelResponses);
                            tournament.getItem().setActivePackId(tournament.getItem().getGames().getItems().get(0).getPacks().getItems().get(0).getPackId());
                        }
                    }

                    for (Post2 tournamentPost : posts) {
                        if (!TextUtils.isEmpty(tournamentPost.tournamentSeedAlbumId) && Long.parseLong(tournamentPost.tournamentSeedAlbumId) == tournament.getItem().getSeedAlbumId()) {
                            tournamentPost.tournamentResponse = new SkylabTournamentResponse(tournament, tournamentPost.tournamentResponse);
                        }
                    }
                    performLoadChannelPostTournaments(postIndex + 1, posts);
                });
    }

    private void performLoadChannelPostTournamentSeedAlbums(final List<Post2> posts) {
        final View view = view();
        if (view == null) return;

        List<Long> seedAlbumAlbumIds = new ArrayList<>();

        for (Post2 post : posts) {
            seedAlbumAlbumIds.add(Long.parseLong(post.tournamentSeedAlbumId));
        }

        AltazoApiHelper.set(view.getContext())
                .displayUi(false)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null, null, seedAlbumAlbumIds, null, Collections.singletonList(Ownership.ALL), null, null,
                        null, AlbumApiMap.ALBUM_ID, null, 0, seedAlbumAlbumIds.size(),
                        null, null, null, null, null, null,
                        null, null, null, SearchIndexMode.RDS, false,
                        null, null, null, null, null, null,
                        null, null, null, null, (statusCode, data, exception, message) -> {
                            switch (statusCode){
                                case Valid:
                                    for (AlbumFullResponse seedAlbumResponse : data.getItems()) {
                                        for (Post2 post : posts) {
                                            if (post.tournamentResponse != null && post.tournamentResponse.getItem().getSeedAlbumId().equals(seedAlbumResponse.getAlbumId())) {
                                                post.tournamentResponse.seedAlbum = seedAlbumResponse;
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                default:

                            }
                            performLoadChannelPostViewedAndCompletedStatus(posts);
                        });
    }

    /**
     * Gathers the viewed and completed rank types of all posts. If there are none, the posts are
     * sorted and published at once without a request. Otherwise one global ranking search asks for
     * as many results as there are types. A failed search leaves the opened and completed flags
     * unchanged, but the posts are still sorted and shown.
     */
    private void performLoadChannelPostViewedAndCompletedStatus(final List<Post2> posts) {
        final View view = view();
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
            // Ascending by order; for example orders 3, 1, 2 become 1, 2, 3.
            Collections.sort(posts, (p1, p2) -> Integer.compare(p1.order, p2.order));
            if (view != null) {
                chanelPosts = getPublishedPosts(posts);
                view.showChannelPostUi(chanelPosts);
            }
            return;
        }

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .rankingApi()
                .performSearchRankings(null, rankTypes, RankMode.GLOBAL, null, true, RankApiMap.TOTAL_COUNT, true, 0, rankTypes.size(), (status, data, exception, message) -> {
                    if (status == AltazoApiCall.Status.Valid) {
                        for (RankListResponse rank : data.getRankings()) {
                            for (Post2 post : posts) {
                                // The completed type is checked first, so a post whose viewed and
                                // completed types were the same would only get completed set. A
                                // count above zero marks the flag true.
                                if (rank.getRankType().equals(post.leaderboardCompletedRankType)) {
                                    post.completed = rank.getUserRank().getCountValue() > 0;
                                } else if (rank.getRankType().equals(post.leaderboardViewedRankType)) {
                                    post.opened = rank.getUserRank().getCountValue() > 0;
                                }
                            }
                        }
                    }

                    Collections.sort(posts, (p1, p2) -> Integer.compare(p1.order, p2.order));

                    chanelPosts = getPublishedPosts(posts);
                    if (view != null) {
                        view.showChannelPostUi(chanelPosts);
                    }

                });
    }

    /**
     * Reports the channel as opened through the repository on the io scheduler, observed on the
     * main thread; the response and any error are ignored. Nothing is sent before the channel has
     * loaded.
     */
    void updateOpenStatusChannel() {
        if (channel == null || TextUtils.isEmpty(channelId)) return;
        channelRepository.updateOpenStatusChannel(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateOpenStatusResponse -> {

                }, error -> {

                });
    }

    /**
     * Records a "followChannel" activity that carries the channel id for the stored user. If there
     * is no stored user, no request is made.
     */
    private void createActivities(String id) {
        List<String> task = new ArrayList<>();
        task.add("followChannel");
        CreateActivityRequest.Data data = new CreateActivityRequest.Data();
        data.channelId = id;
        UserDBEntity user = UserDBEntity.get();
        if (user == null) return;
        taskRepository.createActivity(user.user_id,new CreateActivityRequest(task,data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                },error -> {
                    error.printStackTrace();
                });
    }

    /**
     * A paid channel (price > 0) that is not followed shows a subscribe confirmation, and its
     * Subscribe button follows the channel instead of opening the post. A followed paid channel
     * opens the post at postIndex. A free channel (empty price or exactly 0) opens it only when
     * postIndex >= 0.
     */
    void openChallengePostDetail(int postIndex) {
        Context view = view().getContext();
        boolean subscribeRequire = !TextUtils.isEmpty(channel.price) && Float.parseFloat(channel.price) > 0  && !channel.followed;
        if (subscribeRequire) {
            Dialog dialogSubscribe = DialogFactory.createConfirmDialog(view, view.getString(R.string.confirmSubmission), view.getString(R.string.confirm_subscribe), view.getString(R.string.cancel), view.getString(R.string.subscribe));
            dialogSubscribe.show();
            // The Subscribe button dismisses the dialog and follows the channel; because followed
            // is false here, this adds the like.
            dialogSubscribe.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                dialogSubscribe.dismiss();
                callUserFollowsPost();
            });
        } else {
            // The index is checked against chanelPosts; for example, with 5 posts, index 5 opens
            // nothing.
            if (channel.followed && !TextUtils.isEmpty(channel.price) && Float.parseFloat(channel.price) > 0 && postIndex < chanelPosts.size()){
                Navigator.openChallengePostDetail(view,String.valueOf(channel.id),chanelPosts.get(postIndex).id,channel.title);
            } else if ((TextUtils.isEmpty(channel.price) || Float.parseFloat(channel.price) == 0) && postIndex >= 0) {
                Navigator.openChallengePostDetail(view,String.valueOf(channel.id),chanelPosts.get(postIndex).id,channel.title);
            }
        }
    }

    /**
     * Owners (ownership contains MINE) and admins get the list exactly as passed. Everyone else
     * gets only posts that are both published and visible, and a null or empty input gives a new
     * empty list.
     */
    private List<Post2> getPublishedPosts(List<Post2> postOriginal) {
        if (ownership.contains(Ownership.MINE) || UserDBEntity.loggedInAdmin()) return postOriginal;
        List<Post2> result = new ArrayList<>();
        if (postOriginal != null && postOriginal.size() > 0) {
            for (Post2 post: postOriginal) {
                if (post.is_published && post.visibility_show) {
                    result.add(post);
                }
            }
        }
        return result;
    }

    public boolean isHome() {
        return isHome;
    }

    /**
     * Screen contract used by the presenter: loading, content and failure states for the channel,
     * loading, updated and error states for the follow header, the same three states for the post
     * list, and the price confirmation.
     */
    interface View extends MvpView {
        void showLoadingContentUi();

        void showContentUi(ChannelDetail channel);

        void showChannelDetailFail();

        void showHeaderChannelFollowUi(ChannelDetail post);

        void showErrorHeaderChannelFollowUi();

        void showLoadingHeaderChannelFollowUi();

        void showChannelPostUi(List<Post2> posts);

        void showErrorChannelPostUi();

        void showLoadingChannelPostUi();

        void showDialogConfirmWithPriceUi(ChannelDetail channelDetail);
    }
}
