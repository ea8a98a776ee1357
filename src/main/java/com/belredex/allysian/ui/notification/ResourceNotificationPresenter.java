/*
 * Each load method first checks for a bound view, then starts one request on the io scheduler,
 * switches to the main thread and hands the result to one View callback. Every failure goes
 * through onError, which logs it and shows an error message. Each request is added to the
 * subscriptions held by the base Presenter. The selfie path differs in two ways: it uses the
 * contests repository instead of the server API, and it fills VotingContestManager before the
 * screen is told to open the contest.
 */
package com.belredex.allysian.ui.notification;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChannelItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.ContactItem;
import com.belredex.allysian.data.entities.PostItem;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Loads the resource a tapped push notification points at (activity, post, channel, chat,
 * contact, badge, selfie contest or live video) and hands it to the screen that opens it.
 * Every call returns early without a bound view.
 */
class ResourceNotificationPresenter extends Presenter<ResourceNotificationPresenter.View> {

    /**
     * Taken from Dependencies rather than passed in. Every load except the selfie one uses it.
     */
    private final ServerAPI serverAPI;
    private final ContestsRepository contestsRepository;

    ResourceNotificationPresenter(ContestsRepository contestsRepository) {
        this.serverAPI = Dependencies.getServerAPI();
        this.contestsRepository = contestsRepository;
    }

    void getActivityResource(String type, String idResource) {
        // With no bound view nothing is requested, so a call made before binding is dropped, not
        // queued.
        if (view() == null) return;
        // subscribeOn(io) runs the request on the io scheduler. observeOn(mainThread) delivers the
        // item on the main thread, where the view may be touched.
        subscriptions.add(serverAPI.getActivityResource(type, idResource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activityItem -> {
                    // The view is read again when the item arrives because it may have been
                    // unbound while the request ran. In that case the result is dropped.
                    View view = view();
                    if (view != null) view.goToActivityCardDetail(activityItem);
                }, this::onError));
    }

    void getPostResource(String type, String idResource) {
        if (view() == null) return;
        subscriptions.add(serverAPI.getPostResource(type, idResource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postItem -> {
                    View view = view();
                    // The id from the notification, not one read from the loaded post, is passed
                    // as postId.
                    if (view != null) view.goToPostDetail(postItem, idResource);
                }, this::onError));
    }

    void getChannelResource(String type, String idResource) {
        if (view() == null) return;
        subscriptions.add(serverAPI.getChannelResource(type, idResource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channelItem -> {
                    View view = view();
                    if (view != null) view.goToChannelDetail(channelItem);
                }, this::onError));
    }

    void getChatResource(String type, String idResource) {
        if (view() == null) return;
        subscriptions.add(serverAPI.getChatResource(type, idResource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatRoomItem -> {
                    View view = view();
                    if (view != null) view.goToChatDetail(chatRoomItem);
                }, this::onError));
    }

    void getContactResource(String type, String idResource) {
        if (view() == null) return;
        subscriptions.add(serverAPI.getContactResource(type, idResource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contactItem -> {
                    View view = view();
                    if (view != null) view.gotoContactDetail(contactItem);
                }, this::onError));
    }

    void getBadgeResource(String type, String idResource) {
        if (view() == null) return;
        subscriptions.add(serverAPI.getBadgeResource(type, idResource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    View view = view();
                    // Only the badge field of the response reaches the popup.
                    if (view != null) view.showPopupBadge(response.badge);
                }, this::onError));
    }

    /**
     * Loads the selfie contests into VotingContestManager, then opens the contest of the
     * notification (the screen looks the selfie up there).
     */
    void getSelfieDatas(String idResource) {
        if (view() == null) return;
        subscriptions.add(contestsRepository.getSelfieContests()
                .map(response -> {
                    // A null response, null results or an empty list leave the manager as it was.
                    // The response still flows on, so the screen opens the contest either way.
                    if (response != null && response.results != null && response.results.size() > 0) {
                        // This step runs before the switch to the main thread, so the selfies are
                        // stored before the success callback below runs.
                        VotingContestManager.getsInstance().addSelfies(response);
                    }
                    return response;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The count-down runs on every success, even when no selfies were added. It
                    // also runs before the view check, so it happens even when the screen is gone.
                    VotingContestManager.getsInstance().countDownSelfies();
                    View view = view();
                    if (view != null) view.gotoSelfieContest();
                }, this::onError));
    }

    /**
     * Asks whether the experience of the user is live; the screen then picks the stream to open.
     */
    void fetchLiveStatus() {
        if (view() == null) return;
        // The experience id is read from preferences at call time. The live check is made for that
        // id, not for any id from the notification.
        String userEnvId = AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID);
        subscriptions.add(serverAPI.isChildLive(userEnvId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    View view = view();
                    if (view != null) view.liveStreamIsLive(response);
                }, this::onError));
    }

    /**
     * Loads the live stream of the experience userEnvId; acrossPlanet is the stream flag the
     * screen chose from the live status ("0" for the own experience).
     */
    void getLiveVideo(String typeId, String idResource, String videoId, String userEnvId, String acrossPlanet) {
        if (view() == null) return;
        // typeId, idResource and videoId reach only this log line; the stream is fetched by
        // userEnvId and acrossPlanet alone.
        Timber.d("live video notification type %s, resource %s, video %s", typeId, idResource, videoId);
        subscriptions.add(serverAPI.fetLiveStream(userEnvId, acrossPlanet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    View view = view();
                    if (view != null) view.goToViewLiveStream(response);
                }, this::onError));
    }

    /**
     * This is the shared failure path of every load. The error is always logged, and the message
     * is shown only while a view is bound. No retry is made.
     */
    private void onError(Throwable throwable) {
        Timber.e(throwable);
        View view = view();
        if (view != null) view.showMessageError();
    }

    /**
     * ResourceNotificationActivity: opens the screen of each loaded resource.
     */
    public interface View extends MvpView {
        void goToActivityCardDetail(ActivityItem activityItem);

        void goToPostDetail(PostItem postItem, String postId);

        void goToChannelDetail(ChannelItem channelItem);

        void goToChatDetail(ChatRoomItem chatRoomItem);

        void gotoContactDetail(ContactItem contactItem);

        void showPopupBadge(BadgeEntity badge);

        void gotoSelfieContest();

        void liveStreamIsLive(LiveStreamAcrossResponse liveStreamAcrossResponse);

        void goToViewLiveStream(FetchLiveStreamResponse fetchLiveStreamResponse);

        void showMessageError();
    }
}
