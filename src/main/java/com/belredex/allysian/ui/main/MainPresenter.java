/*
 * Mediates between the main screen's View and the back end: it forwards live-stream, deep-link,
 * lesson, content-completion and location requests to ServerAPI through Rx chains that subscribe
 * on the io scheduler and deliver on the main thread, and it resolves task links against the
 * achievement flat file fetched by AltazoManager. bindView starts the unread-message LiveData
 * observation, connects the socket manager with a location listener and re-sends the stored push
 * player id; unbindView removes that observer, so the two are meant to be called in pairs. Most
 * callbacks capture the View that view() returned when the request started and check it for null
 * before touching the UI. taskTypeResponse is state shared between getTaskTypeSelfie and
 * requestTaskType, and the ActionTasksUpdateRepository singleton supplies the parent task that
 * several view calls receive.
 */
package com.belredex.allysian.ui.main;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Log;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.GetBadgeResponse;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.LocationUpdateEventRequest;
import com.belredex.allysian.data.api.models.NextOpenLessonResponse;
import com.belredex.allysian.data.api.models.OneSignalRegistrationRequest;
import com.belredex.allysian.data.api.models.PostCompleteContentRequest;
import com.belredex.allysian.data.api.models.SelfieRequest;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.db.MessageEntity;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.ContentRequest;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.data.repository.UserProfileDataRepository;
import com.belredex.allysian.data.repository.UserSecurityDataRepository;
import com.belredex.allysian.data.repository.ViralityStatsRepository;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.domain.repository.IChatRepository;
import com.belredex.allysian.domain.repository.IViralityStatsRepository;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;
import com.belredex.allysian.domain.repository.user.UserSecurityRepository;
import com.belredex.allysian.event_bus.models.EventAudioPlayerUpdateButton;
import com.belredex.allysian.event_bus.socket.LocationEvent;
import com.belredex.allysian.event_bus.socket.listener.LocationSocketListener;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.INotifyPropertyChanged;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;
import com.belredex.allysian.ui.user.UserLogOut;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AchievementResponse;
import com.altazo.sdk.responses.AchievementSearchResponse;
import com.altazo.sdk.responses.AchievementTierResponse;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.NotificationMessageListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ul.media.audio.AudioModel;

/**
 * Implements OSSubscriptionObserver so that push subscription changes can be delivered to
 * onOSSubscriptionChanged once the presenter is registered as an observer.
 */
public class MainPresenter extends Presenter<MainPresenter.View> implements OSSubscriptionObserver {
    private UserEntity mUser;
    public int mFlag;
    private ServerAPI serverAPI;
    private IViralityStatsRepository repository;
    private UserLogOut userLogOut;
    private ChatRoomsRepository chatRoomsRepository;
    private IChatRepository chatRepository;
    /**
     * Both the LiveData and its observer are kept so that unbindView can remove exactly the
     * observer that listenUnreadMessagesCount registered; observeForever has no lifecycle owner,
     * so without removal the observer would keep receiving updates after the view is gone.
     */
    private LiveData<List<MessageEntity>> unreadMessagesLiveData;
    private Observer<List<MessageEntity>> unreadMessagesObserver;

    private TrackLogin trackLogin;
    private String planet_id = "";
    /**
     * The one dialog handled by showProgressDialog and dismissProgressDialog. It stays null until
     * the first show, and dismissProgressDialog tolerates that by catching the resulting
     * exception.
     */
    private ProgressDialog progressDialog;
    /**
     * Shared result: getTaskTypeSelfie refills this same instance through cloneFromTask when a
     * link matches, and requestTaskType replaces it with a new object. A later call can therefore
     * pass on data left by an earlier one.
     */
    private TaskTypeResponse taskTypeResponse;
    private UserSecurityRepository userSecurityRepository;
    private UserProfileRepository userProfileRepository;
    /**
     * Created lazily on the first location event that finds a bound view and granted fine-location
     * permission, then reused for every later event.
     */
    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Keeps the injected collaborators, builds the virality, security and profile repositories
     * directly over the same ServerAPI, and reads the current user once from DataMapper.
     */
    @Inject
    public MainPresenter(ServerAPI serverAPI,
                         TrackLogin trackLogin,
                         UserLogOut userLogOut,
                         ChatRoomsRepository chatRoomsRepository,
                         IChatRepository chatRepository) {
        this.trackLogin = trackLogin;
        this.serverAPI = serverAPI;
        this.repository = new ViralityStatsRepository(serverAPI);
        this.userLogOut = userLogOut;
        this.chatRoomsRepository=chatRoomsRepository;
        this.chatRepository=chatRepository;
        mUser = DataMapper.getUser();

        userSecurityRepository = new UserSecurityDataRepository(this.serverAPI);
        userProfileRepository = new UserProfileDataRepository(this.serverAPI);
    }

    @Override
    public void bindView(MainPresenter.View view) {
        super.bindView(view);
        // Registers the unread-message observer that unbindView later removes.
        listenUnreadMessagesCount();
        // Every location event from the socket goes to updateLocationEvent, which answers with the
        // device's last known position.
        Dependencies.getSocketManager().connect((LocationSocketListener) this::updateLocationEvent);
        // Sends whatever player id is stored in preferences each time a view binds, so an id saved
        // earlier by onOSSubscriptionChanged is registered again.
        sendOneSignalPlayerId(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ONE_SIGNAL_PLAYER_ID));
    }

    /**
     * Answers a socket location request. Without a bound view, or without fine-location
     * permission, it does nothing; otherwise it reads the last known location and posts it
     * together with the event's task completion id.
     */
    private void updateLocationEvent(LocationEvent locationEvent) {
        if (view() != null) {
            if (ContextCompat.checkSelfPermission(view().getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (fusedLocationClient == null) {
                fusedLocationClient =
                        LocationServices.getFusedLocationProviderClient(view().getContext());
            }
        } else {
            return;
        }
        // The success listener is tied to the view's context cast to MainActivity, so the bound
        // view's context has to be a MainActivity or the cast throws ClassCastException.
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(((MainActivity) view().getContext()), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // getLastLocation can succeed with a null location when no fix is cached;
                        // in that case only a log line is written and nothing is sent.
                        if (location != null) {
                            LocationUpdateEventRequest locationUpdateEventRequest;
                            // A special_user value of 0 is sent as null, so the request carries a
                            // special user only when the value is non-zero, for example 7.
                            if (locationEvent.getSpecial_user() == 0) {
                                locationUpdateEventRequest = new LocationUpdateEventRequest(
                                        location.getLatitude(),
                                        location.getLongitude(),
                                        locationEvent.getTask_completion_id(),
                                        null);
                            } else {
                                locationUpdateEventRequest = new LocationUpdateEventRequest(
                                        location.getLatitude(),
                                        location.getLongitude(),
                                        locationEvent.getTask_completion_id(),
                                        locationEvent.getSpecial_user());
                            }
                            // This request is not added to subscriptions, so it is not part of the
                            // container that closeLiveStream clears; its outcome is only logged.
                            serverAPI.locationUpdateEvent(locationUpdateEventRequest)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe((Object o) -> {
                                        Timber.e(">>>>>>>>>>>>>>>>>>>>>>>>>    SUCCESS LOCATION UPDATE");
                                    }, Throwable::printStackTrace);
                        } else {
                            Timber.e(">>>>>>>>>>>>>>>>>>>>>>>>>    LOCATION NULL");
                        }
                    }
                });
    }

    public void openChat(String albumId) {
    }

    /**
     * Removes the forever observer before the base unbind. The null check covers an unbind that
     * had no prior bindView, when both fields are still null.
     */
    @Override
    public void unbindView() {
        if (unreadMessagesObserver != null) {
            unreadMessagesLiveData.removeObserver(unreadMessagesObserver);
        }
        super.unbindView();
    }

    /**
     * Fetches the stream with the given id for the environment stored under ENV_ID and opens the
     * stream view on success; on failure it only hides the loader and logs. The id is sent as its
     * decimal string, so 42 becomes "42".
     */
    public void getLiveVideo(int id) {
        View view = view();
        // Returns before making any request when no view is bound, whereas getDeepLinkVideo still
        // sends its request in that case.
        if (view==null) return;
        subscriptions.add(serverAPI.fetLiveStream(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID), id + "")
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(() -> {
            view.showLoadingLoginUi();
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe((FetchLiveStreamResponse s) -> {
            view.hideLoadingLoginUi();
            view.goToViewLiveStream(s);
        }, (Throwable e) -> {
            view.hideLoadingLoginUi();
            Log.d("Error-->>",e.toString());
            view.hideLoadingLoginUi();
        }));
    }


    /**
     * Looks up a video by title and hands the response to deepLinkVideo. The request is sent even
     * when no view is bound, and each callback checks the captured view instead.
     */
    public void getDeepLinkVideo(String title) {
        View view=view();
        subscriptions.add(serverAPI.deeplinkVideo(title)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view!=null)
                        view.showLoadingLoginUi();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((FetchLiveStreamResponse s) -> {
                    if (view!=null) {
                        view.hideLoadingLoginUi();
                        view.deepLinkVideo(s);
                    }
                }, (Throwable e) -> {
                    if (view!=null) {
                        view.hideLoadingLoginUi();
                        Log.d("Error-->>",e.toString());
                        view.hideLoadingLoginUi();
                    }
                }));
    }

    /**
     * Performs the same fetch as getLiveVideo but shows no loader at the start, and passes the
     * result to liveStreamStatus instead of opening the stream.
     */
    public void getLiveVideoStatus(int id) {
        View view = view();
        subscriptions.add(serverAPI.fetLiveStream(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID), id + "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((FetchLiveStreamResponse s) -> {
                            if(view!=null) {
                                view.hideLoadingLoginUi();
                                view.liveStreamStatus(s);
                            }
                        }, (Throwable e) -> {
                    if(view!=null) {
                        view.hideLoadingLoginUi();
                        Log.d("Error-->>", e.toString());
                        view.hideLoadingLoginUi();
                    }
                }));
    }

    /**
     * Builds the close request body from the current user, the stored environment id, the title
     * and the stream config, marks the stream as not live with chat and super chat off, and posts
     * it with i as a string together with the ACROSS_PLANET preference.
     */
    public void closeLiveStream(int streamId, String videoID, int i, String title) {
        View view = view();
        HashMap<String, Object> params = new HashMap<>();
        // DataMapper.getUser() has to return a user here, because user.user_id is read without a
        // null check.
        UserEntity user = DataMapper.getUser();
        // Empties the shared subscriptions container before the close request is added to it.
        subscriptions.clear();
        params.put(Constants.VIDEO_ID, videoID);
        params.put(Constants.ADMIN_ID, user.user_id);
        params.put(Constants.EXPERIENCE_ID, AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID));
        params.put(Constants.TITLE, title);
        params.put(Constants.IS_LIVE, false);
        params.put(Constants.IS_CHAT, false);
        params.put(Constants.IS_SuperCHAT, false);
        params.put(Constants.CONFIG, streamId);
        params.put(Constants.ORIENTATION, 1);
        subscriptions.add(serverAPI.closeLLiveStream("" + i, AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ACROSS_PLANET), params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view!=null)
                        view.showLoadingLoginUi();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object o) -> {
                            if (view!=null) {
                                view.hideLoadingLoginUi();
                                view.liveStreamCloseStatus(true);
                            }
                        }, (Throwable e) -> {
                    if (view!=null) {
                        Log.d("Error-->>", e.toString());
                        view.hideLoadingLoginUi();
                        view.liveStreamCloseStatus(false);
                    }
                }));
    }

    /**
     * Registers a new chats observer with ChatManagerV3 on every call and then triggers a full
     * chat fetch. The observer adds up the notification counts of all albums except pending
     * memberships: albums with counts 2 and 3 plus a pending one with 5 report 5. Both this
     * observer and the LiveData observer write to updateUnreadChatsCount, so the view shows
     * whichever of them updated last.
     */
    public void getUnreadChatsCount() {

        View view = view();
        ChatManagerV3.getInstance().addAllChatObserver(new ChatManagerV3.AllChatsObserver() {
            @Override
            public void update(Observable observable, Object arg) {
                super.update(observable, arg);
                // The count runs only when the notifying observable is the one held in this
                // observer's observable field.
                if (this.observable == observable)
                    if (view != null) {
                        int count=0;
                        for (AlbumFullResponse albumResponse:this.observable.getValue().values()){
                            if (albumResponse.isPendingAlbumMember()){
                                continue;
                            }
                            count+=albumResponse.getCompletableAction().getNotificationCount();
                        }
                        view.updateUnreadChatsCount(count);
                    }
            }
        });
        // Runs after the observer is registered, so the result of this fetch reaches the observer.
        ChatManagerV3.getInstance().performGetAllChats(0);
    }

    /**
     * Observes the unread-message list from the chat repository with observeForever, so updates
     * arrive whatever the lifecycle state until unbindView removes the observer. A second call
     * without an unbind overwrites both fields, and the first observer then stays registered.
     */
    public void listenUnreadMessagesCount(){
        unreadMessagesLiveData=chatRepository.getUnreadMessagesCount();
        unreadMessagesObserver=getMessagesCountObserver();
        unreadMessagesLiveData.observeForever(unreadMessagesObserver);
    }

    /**
     * The observer resolves view() on each update instead of capturing it, and reports the list's
     * size as the unread count; a null list counts as 0.
     */
    private Observer<List<MessageEntity>> getMessagesCountObserver(){
        return list ->{
            View view = view();
            if (view != null) {
                view.updateUnreadChatsCount(list!=null?list.size():0);
            }
        };
    }

    /**
     * Queries notifications for the logged-in account through AltazoApiHelper and shows the
     * response's count as unseen. Any status other than Valid is ignored, so the displayed count
     * stays as it was.
     */
    void getCountNotificationUnseen() {
        View view = view();
        if (view == null) return;

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .notificationApi()
                    .performGetNotifications(null, null, null, null, null, null, false, false, null,null, false, 0, 999, new IOnFinished<NotificationMessageListResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, NotificationMessageListResponse response, AltazoException exception, Object... extras) {
                        switch (status) {
                            case Valid:
                                if (view != null) {
                                    view.showNotificationUnseen(response.getCount());
                                }
                                break;
                            default:
                                break;

                        }
                    }
                });

    }

    /**
     * No request is made: the method logs a message and at once hands the view a null config, so
     * lifeStreamConfigResponse has to accept null.
     */
    public void getLiveStreamConfigforAdmin(int streamId) {
        LogCat.d(MainPresenter.class.getSimpleName(), "TODO: replace \"live stream\" config call. AppConfig?");
        View view = view();
        if (view == null) return;
        view.lifeStreamConfigResponse(null);
    }

    /**
     * Only writes a log line; lifeStreamConfigResponseForLiveStatus is not called from here.
     */
    public void getLiveStreamConfigforAdminLiveStatus(int streamId) {
        LogCat.d(MainPresenter.class.getSimpleName(), "TODO: replace \"live stream\" config call. AppConfig?");
    }

    /**
     * Reports the share as an analytics event through AltazoManager; nothing is shown on the view.
     */
    public void shareApp() {
        AltazoManager.getInstance().sendAnalytics("Usage", "Shares", "Shared");
    }

    /**
     * Logout is delegated entirely to the injected UserLogOut.
     */
    public void processLogout(Context context) {
        userLogOut.logOutUser();
    }

    /**
     * Only writes a log line; showBadeView is not called from here.
     */
    void getBadge() {
        View view = view();
        LogCat.d(MainPresenter.class.getSimpleName(), "TODO: repalce badges with Altazo Achievements.");

    }

    /**
     * Asks the server for the next open lesson and opens its training post detail using the level,
     * tier and post ids. A null response, a 404 Not Found, or any non-HTTP error shows the learn
     * dialog instead, while other HTTP errors, such as a 500, show nothing. In every case the
     * progress dialog is dismissed at the end.
     */
    void getNextOpenLesson() {
        View view = view();
        subscriptions.add(serverAPI.getNextOpenLesson()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    // showProgressDialog calls view() again, so the dialog appears only while a
                    // view is bound.
                    if (view != null) showProgressDialog(view.getContext().getString(R.string.message_loading));
                })
                .subscribe((NextOpenLessonResponse response) -> {
                    if (view != null && response != null) {
                        Navigator.openTrainingPostDetail(view.getContext(),
                                response.level.id,
                                response.tier.id,
                                response.tier.title,
                                response.id
                        );
                    } else if (view != null) {
                        view.showLearnDialogUi();
                    }
                    // Dismissed after the UI call, so the dialog stays up until navigation or the
                    // learn dialog has started.
                    dismissProgressDialog();
                }, (Throwable throwable) -> {
                    if (view != null) {
                        if (throwable instanceof HttpException) {
                            if (((HttpException) throwable).code() == 404) {
                                view.showLearnDialogUi();
                            }
                        } else {
                            view.showLearnDialogUi();
                        }
                    }
                    dismissProgressDialog();
                }));
    }

    /**
     * Dismisses any earlier dialog before creating a new one, so only one dialog is ever
     * referenced. setCancelable(false) stops the user from closing it with back, which leaves
     * dismissal to dismissProgressDialog.
     */
    private void showProgressDialog(String message) {
        dismissProgressDialog();
        View view = view();
        if (view == null) return;
        progressDialog = new ProgressDialog(view.getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * Catches and prints any exception from dismiss, including the NullPointerException raised
     * when no dialog was ever shown, so callers can dismiss unconditionally. The field is not
     * cleared, so a later call dismisses the same dialog again.
     */
    private void dismissProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only writes a log line; the injected TrackLogin is not called.
     */
    void trackLogin() {
        LogCat.d(MainPresenter.class.getSimpleName(), "TODO: removed a \"trackLogin\" function.");
    }

    /**
     * Marks an audio post's content as complete on the server by sending a single ContentRequest
     * for its post and content ids. Audio that is already completed returns early, so replaying a
     * finished track sends nothing. The request is not added to subscriptions.
     */
    void updateAudioPost(EventAudioPlayerUpdateButton eventAudioPlayerUpdate) {
        Log.d("MainPresenter ", "Call updateCompletionContent");
        AudioModel audioModel = eventAudioPlayerUpdate.getAudioModel();
        if (audioModel.completed) return;
        ContentRequest contentRequest = new ContentRequest(audioModel.postId, audioModel.contentId, 100);
        List<ContentRequest> tempArr = new ArrayList<>();
        tempArr.add(contentRequest);

        PostCompleteContentRequest content = new PostCompleteContentRequest(tempArr);
        serverAPI.updateCompletionContent(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    Timber.e("Updated !!!");
                }, (Throwable e) -> {
                    e.printStackTrace();
                    Timber.e("Something was wrong !!!");
                });
    }

    /**
     * Acts only on the transition from not subscribed to subscribed. The new player id is stored
     * in preferences first, so that a later bindView can send it again, and is then sent to the
     * server at once. Every other change, including an unsubscribe or a change between two
     * subscribed states, is only logged.
     */
    @Override
    public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
        if (!stateChanges.getFrom().isSubscribed() &&
                stateChanges.getTo().isSubscribed()) {
            //NEWLY SUBSCRIBED
            String userId = stateChanges.getTo().getUserId();
            Log.e("MainPresenter", "Splash screen onOSSubscriptionChanged ----------> true");

            Log.e("MainPresenter", "PLAYER ID ----------> " + userId);

            AppSharedPreferences.getInstance().putString(
                    SkylabApplication.getInstance().getApplicationContext(),
                    AppSharedPreferences.PREF_KEY.ONE_SIGNAL_PLAYER_ID,
                    userId);

            sendOneSignalPlayerId(userId);
        } else {
            Log.e("MainPresenter", "MainPresenter onOSSubscriptionChanged ----------> false");
        }
        Log.i("Debug", "onOSPermissionChanged: " + stateChanges);
    }

    /**
     * Registers the player id with the server, ignores the result and only prints errors. The id
     * comes from preferences or from the subscription state and is not checked before sending.
     */
    private void sendOneSignalPlayerId(String playerId) {
        subscriptions.add(serverAPI.sendNewOneSignalUser(new OneSignalRegistrationRequest(playerId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object o) -> {
                }, Throwable::printStackTrace));
    }

    /**
     * Resolves a white-label link to a task among the given categories and either shows it
     * directly or falls back to the tier lookup in requestTaskType.
     */
    public void getTaskTypeSelfie(GetTasksResponse response, WhiteLabelSettingResponse.LinktoData linktoData, long rankTierId) {
        View view = view();

        // The loader is shown before validation, and every early return that has a view hides it
        // again.
        if (view != null) view.showLoadingLoginUi();

        // Nothing is done when there is neither a link nor a positive tier id, for example
        // linktoData null and rankTierId 0.
        if (view == null ||
                (linktoData == null && rankTierId <= 0)) {
            if (view != null) view.hideLoadingLoginUi();
            return;
        }
        if (response != null &&
                response.categories != null &&
                response.categories.size() > 0 &&
                linktoData != null && linktoData.title != null) {
            Category mCategory = null;
            // The link title is read as a slash-separated path: "Group/Title/Task" splits into
            // group, category title and task title. With fewer than three parts the missing ones
            // are null, and no search runs.
            String[] callbackarr = linktoData.title.split("/");
            String group = callbackarr[0];
            String title = callbackarr.length > 1 ? callbackarr[1] : null;
            String taskTitle = callbackarr.length > 2 ? callbackarr[2] : null;
            // Besides the title, the link's numeric value has to equal the task id for a match.
            long taskId = linktoData.value;
            int isPhotoVerify = -1;
            Log.e(">>>", String.valueOf(taskTitle));
            if (group == null || title == null || taskTitle == null) {
            } else {
                // Searches categories that match both group and title; within such a category,
                // tasks are scanned until one matches by title and id.
                for (Category tempCategory : response.categories) {
                    if (group.equals(tempCategory.group) &&
                            title.equals(tempCategory.title) &&
                            tempCategory.tasks != null &&
                            tempCategory.tasks.size() > 0) {
                        int i = 0;
                        for (; i < tempCategory.tasks.size(); i++) {
                            Category.Task task = tempCategory.tasks.get(i);
                            // isPhotoVerify is taken from every scanned task, not only from the
                            // match. After a failed search it holds the photo_verify of the last
                            // task scanned, and it stays -1 when no task was scanned.
                            isPhotoVerify = task.photo_verify;
                            if (task.title != null &&
                                    task.title.equals(taskTitle) && taskId == task.id) {
                                // The shared taskTypeResponse is created once and then refilled by
                                // cloneFromTask, so a match overwrites the previous task's data in
                                // the same object.
                                if (taskTypeResponse == null)
                                    taskTypeResponse = new TaskTypeResponse();
                                taskTypeResponse.cloneFromTask(task);
                                mCategory = tempCategory;
                                break;
                            }
                        }
                        // The inner loop stops early only on a match, so an i below the size means
                        // a task was found, and the outer loop ends too.
                        if (i < tempCategory.tasks.size()) break;
                    }
                }
            }
            Log.e(">>>", String.valueOf(isPhotoVerify));
            Log.e(">>>>", String.valueOf(rankTierId));

            // Any value other than 0, including -1 when nothing was scanned, shows the task screen
            // with the parent task, the matched category (null if none) and the shared
            // taskTypeResponse. Only a value of 0 goes on to the tier lookup.
            if (isPhotoVerify != 0) {
                view.hideLoadingLoginUi();
                view.showDataTaskTypeSelfie(
                        AltazoProxy.categoryTaskToTaskTypeResponse(ActionTasksUpdateRepository.getInstance().getParentTask()),
                        mCategory,
                        taskTypeResponse);
                return;
            } else {
                requestTaskType(rankTierId);
                return;
            }
        } else {
            // Without categories or a usable link title, the tier id alone decides, through
            // requestTaskType.
            requestTaskType(rankTierId);
        }
    }

    /**
     * Finds the achievement tier whose id equals rankTierId in the achievement flat file, turns it
     * into the shared taskTypeResponse, and then either routes its link or shows the task screen.
     * Without a network connection it only hides the loader and shows a connection-error toast.
     */
    private void requestTaskType(long rankTierId) {
        View view = view();
        if (view == null) return;

        view.showLoadingLoginUi();
        if (CommonUtils.isNetworkOnline(view.getContext())) {
            // A status other than Valid hides the loader and reports the callback's exception.
            AltazoManager.getInstance().getAchievementFlatFile((IOnFinished<AchievementSearchResponse>) (status, data, exception, extras) -> {
                if (status.equals(AltazoApiCall.Status.Valid)) {
                    AchievementTierResponse mTier = null;
                    AchievementResponse mAchievement = null;
                    // Both loops stop at the first tier whose id equals rankTierId, and
                    // mAchievement is the achievement that owns that tier.
                    for (AchievementResponse tempAchievement : data.getItems()) {
                        for (AchievementTierResponse tempTier : tempAchievement.getTiers()) {
                            if (tempTier.getAchievementTierId().equals(rankTierId)) {
                                mAchievement = tempAchievement;
                                mTier = tempTier;
                                break;
                            }
                        }
                        if (mTier != null) break;
                    }
                    // When no tier matches, the loader is hidden and showError receives the
                    // exception that came with the Valid status.
                    if (mTier != null) {
                        view.hideLoadingLoginUi();
                    } else {
                        view.hideLoadingLoginUi();
                        view.showError(exception);
                        return;
                    }
                    // The tier is converted to a category task carrying its achievement's title,
                    // and then to a TaskTypeResponse that replaces the shared field.
                    taskTypeResponse = AltazoProxy.categoryTaskToTaskTypeResponse(
                            AltazoProxy.achievementTierToCategoryTask(mTier, mAchievement.getTitle()));
                    // Routes on linkto.value, compared case-insensitively. external_url goes to
                    // onExternalUrlClick with null headers, or to Navigator together with
                    // linkto_headers when those exist. share_the_app, internal_url, channels and
                    // groups each call their own view handler. Any other value falls through, and
                    // nothing is shown.
                    if (taskTypeResponse.linkto != null) {
                        if ("external_url".equalsIgnoreCase(taskTypeResponse.linkto.value)) {
                            if (taskTypeResponse.linkto_headers == null)
                                view.onExternalUrlClick(taskTypeResponse.linkto_url, null);
                            else
                                Navigator.openWebExternalURL(
                                        view.getContext(),
                                        taskTypeResponse.linkto_url,
                                        taskTypeResponse.linkto_headers);
                            SelfieRequest selfieRequest = new SelfieRequest();
                            selfieRequest.tasks = new ArrayList<>();
                            selfieRequest.tasks.add(taskTypeResponse.hashkey);
                            return;
                        } else if (taskTypeResponse.linkto.value.equalsIgnoreCase("share_the_app")) {
                            view.onShareClick();
                            return;
                        } else if ("internal_url".equalsIgnoreCase(taskTypeResponse.linkto.value)) {
                            view.onInternalUrlClick(taskTypeResponse.linkto_url);
                            return;
                        } else if ("channels".equalsIgnoreCase(taskTypeResponse.linkto.value)) {
                            view.onChannelClick(taskTypeResponse.linkto.value);
                            return;
                        } else if ("groups".equalsIgnoreCase(taskTypeResponse.linkto.value)) {
                            view.onGroupsClick(taskTypeResponse.linkto.value);
                            return;
                        }
                    } else {
                        view.showDataTaskTypeSelfie(
                                AltazoProxy.categoryTaskToTaskTypeResponse(ActionTasksUpdateRepository.getInstance().getParentTask()),
                                AltazoProxy.achievementShortToCategory(mAchievement),
                                taskTypeResponse);
                    }
                } else {
                    view.hideLoadingLoginUi();
                    view.showError(exception);
                }
            });
        } else {
            view.hideLoadingLoginUi();
            Toast.makeText(view.getContext(),
                    view.getContext().getString(R.string.errors_connection),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Collects from the achievement flat file the tasks whose hashkeys appear in taskhashkeys,
     * opens the camera module with them at index 0, and then resets the shared
     * ActionTasksUpdateRepository state. Null or empty input returns at once; an invalid status or
     * a null response ends the callback without touching the view or the repository.
     */
    void updateTasks(List<String> taskhashkeys) {
        if (taskhashkeys == null ||
                taskhashkeys.isEmpty()) return;
        View view = view();
        AltazoManager.getInstance().getAchievementFlatFile((IOnFinished<AchievementSearchResponse>) (status, response, exception, extras) -> {
            if (!AltazoApiCall.Status.Valid.equals(status) || response == null) return;
            List<Category> categories = new ArrayList<>();
            List<Category.Task> hasTasks = new ArrayList<>();
            ArrayList<TaskTypeResponse> taskTypeResponses = new ArrayList<>();
            List<String> tempArr = new ArrayList<>();
            Category category = null;
            // Keys are matched in the order given, each against every task of every achievement. A
            // key found in several achievements therefore adds several entries, and category ends
            // up as the last match's category; with no match at all, category is null and the list
            // is empty.
            for (String taskKey : taskhashkeys) {
                for (AchievementResponse achievementResponse : response.getItems()) {
                    Category tempCategory = AltazoProxy.achievementToCategory(achievementResponse, true);
                    for (Category.Task task : tempCategory.tasks) {
                        if (task.hashkey.equals(taskKey)) {
                            hasTasks.add(task);
                            TaskTypeResponse typeResponse = new TaskTypeResponse();
                            typeResponse.cloneFromTask(task);
                            taskTypeResponses.add(typeResponse);
                            tempArr.add(achievementResponse.getRankType());
                            category = tempCategory;
                        }
                    }
                }
            }
            // The parent task is read here, before the reset below sets it to null.
            TaskTypeResponse taskTypeResponse = AltazoProxy.categoryTaskToTaskTypeResponse(ActionTasksUpdateRepository.getInstance().getParentTask());
            if (view != null) view.showCameraModule(taskTypeResponse, category, taskTypeResponses, 0);
            // The repository is cleared even when no view is bound, so the pending task selection
            // is dropped either way.
            ActionTasksUpdateRepository.getInstance().getTaskList().clear();
            ActionTasksUpdateRepository.getInstance().getRootTaskCount().clear();
            ActionTasksUpdateRepository.getInstance().getClickedSubtasks().clear();
            ActionTasksUpdateRepository.getInstance().setParentTask(null);
        });
    }

    /**
     * The callbacks this presenter drives. The same object also serves as tab-change,
     * second-navigation and property-change listener, so one implementation handles both presenter
     * results and navigation events.
     */
    public interface View extends MvpView, TabHost.OnTabChangeListener, SecondNavigationAdapter.Listener, INotifyPropertyChanged {
        void goToViewLiveStream(FetchLiveStreamResponse eventsResponse);
        void deepLinkVideo(FetchLiveStreamResponse eventsResponse);

        void liveStreamIsLive(LiveStreamAcrossResponse eventsResponse);

        void liveStreamIsLiveBlink(LiveStreamAcrossResponse data);

        void liveStreamStatus(FetchLiveStreamResponse eventsResponse);

        /**
         * Receives true after a successful close request and false after any error.
         */
        void liveStreamCloseStatus(boolean s);

        void showBadeView(GetBadgeResponse badgeResponse);

        void showLearnDialogUi();

        void showLoadingLoginUi();

        void hideLoadingLoginUi();

        /**
         * Fed by both the unread-message LiveData and the all-chats observer.
         */
        void updateUnreadChatsCount(int unreadMessages);

        /**
         * Receives null from getLiveStreamConfigforAdmin.
         */
        void lifeStreamConfigResponse(LiveConfigResponse liveConfigResponse);

        void lifeStreamConfigResponseForLiveStatus(LiveConfigResponse liveConfigResponse);

        void showNotificationUnseen(int count);

        void showError(Throwable error);

        /**
         * parentTask comes from ActionTasksUpdateRepository, and category can be null when
         * getTaskTypeSelfie found no match.
         */
        void showDataTaskTypeSelfie(TaskTypeResponse parentTask, Category category, TaskTypeResponse taskTypeResponse);

        void onExternalUrlClick(String url, Map<String, String> headerMap);

        void onInternalUrlClick(String linktoUrl);

        void onChannelClick(String value);

        void onGroupsClick(String value);

        /**
         * updateTasks always passes 0 as indexp.
         */
        void showCameraModule(TaskTypeResponse task, Category category, ArrayList<TaskTypeResponse> tasks, int indexp);
    }
}
