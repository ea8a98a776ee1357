/*
 * Builds the live-stream setup for the main screen and keeps it in nullable fields that the view
 * reads through getters. The data comes from white-label settings: whether the user may start a
 * stream, the id of a curated application album, and a streaming client. The album is then
 * fetched, its metadata parsed, and a Google credential looked up. The result is a
 * LiveConfigResponse handed to the view. refreshData starts the chain requestLiveStreamConfig →
 * getLiveStreamConfigFromServer → getOAuthToken → setLiveStreamConfig. Later calls build live
 * status or stream details from the cached metadata, and endLiveStream ends the broadcast through
 * the YouTube API on a background thread.
 */
package com.belredex.allysian.ui.main;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.YouTube;
import com.google.auth.http.HttpCredentialsAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.live_stream.youtube_util.YouTubeApi;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.responses.AlbumLiveStreamMetaData;
import com.altazo.responses.AlbumLiveStreamStreamingMetaData;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.ThirdPartyCredentialSearchResponse;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Presenter for Main Activity.
 */
public class MainLiveStreamPresenter
        extends Presenter<IMainLiveStreamPresenter.View>
        implements IMainLiveStreamPresenter {
    /**
     * Log tag for the errors and warnings below.
     */
    private static final String TAG = MainLiveStreamPresenter.class.getCanonicalName();
    /**
     * Icon shown before settings arrive; resetData restores it.
     */
    private static final Integer DEFAULT_LIVE_STREAM_ICON_ID = R.drawable.icn_livestream_user_live1;
    public String mFlag;
    /**
     * Last Google credential search that returned at least one item; written in getOAuthToken and
     * only notified to the view here.
     */
    private ThirdPartyCredentialSearchResponse thirdPartyCredential;
    /**
     * Created fresh by each refreshData call; until then it is null and every subscribe method
     * does nothing.
     */
    private WhiteLabelRepository whiteLabelRepository;
    private Integer liveStreamIconId = DEFAULT_LIVE_STREAM_ICON_ID;
    /**
     * Tri-state: null means the setting has not arrived yet, and the public getter reports false
     * for it.
     */
    private Boolean showLiveStreamIcon = null;
    /**
     * null here makes requestLiveStreamConfig fetch the setting first; a non-null value lets it go
     * straight to the server request.
     */
    private Boolean canLoggedInUserStartLiveStream = null;
    private LiveConfigResponse liveStreamConfig = null;
    /**
     * null when no album id is known or the setting was not a number;
     * getLiveStreamConfigFromServer stops early in that case.
     */
    private Long currentLiveStreamApplicationAlbumId = null;
    /**
     * Parsed from the album's metadata string; null after a parse failure. Most later lookups walk
     * streaming → liveStream/liveBroadcast from here.
     */
    private AlbumLiveStreamMetaData currentLiveStreamApplicationMetaData = null;
    /**
     * Client id and secret used to build the config; while null, the server request re-subscribes
     * and retries.
     */
    private WhiteLabelSettingResponse.LiveStreamClientId currentLiveStreamClientInfo = null;
    private AlbumFullResponse currentLiveStreamApplicationAlbum = null;

    @Inject
    public MainLiveStreamPresenter() {
    }

    /**
     * Returns every fetched value to its not-yet-loaded state without notifying the view.
     * thirdPartyCredential and the repository are left as they are.
     */
    private void resetData() {
        liveStreamIconId = DEFAULT_LIVE_STREAM_ICON_ID;
        liveStreamConfig = null;
        canLoggedInUserStartLiveStream = null;
        showLiveStreamIcon = null;
        currentLiveStreamApplicationAlbumId = null;
        currentLiveStreamApplicationMetaData = null;
        currentLiveStreamClientInfo = null;
        currentLiveStreamApplicationAlbum = null;
    }

    @Override
    public void bindView(IMainLiveStreamPresenter.View view) {
        super.bindView(view);
    }

    /**
     * Order matters: the reset makes canLoggedInUserStartLiveStream null again, so the request in
     * setupSubscribers re-reads the setting. The repository is built from the bound view's
     * context, so a view must be bound first.
     */
    @Override
    public void refreshData() {
        resetData();
        whiteLabelRepository = new WhiteLabelDataRepository(view().getContext());
        setupSubscribers();
    }

    @Override
    public Integer getLiveStreamIconId() {
        return liveStreamIconId;
    }

    /**
     * Each private setter below stores its value, then calls notifyPropertyChanged with a fixed
     * key so the view can re-read through the matching getter.
     */
    private void setLiveStreamIconId(Integer id) {
        liveStreamIconId = id;
        view().notifyPropertyChanged("live_stream_icon_id");
    }

    @Override
    public Boolean shouldShowLiveStreamIcon() {
        // Reports false until the setting has been received.
        return (showLiveStreamIcon != null) ? showLiveStreamIcon : false;
    }

    private void shouldShowLiveStreamIcon(Boolean show) {
        showLiveStreamIcon = show;
        view().notifyPropertyChanged("show_live_stream_icon");
    }

    @Override
    public Boolean canLoggedInUserStartLiveStream() {
        return (canLoggedInUserStartLiveStream != null) ? canLoggedInUserStartLiveStream : false;
    }

    private void canLoggedInUserStartLiveStream(Boolean canStart) {
        canLoggedInUserStartLiveStream = canStart;
        view().notifyPropertyChanged("can_start_live_stream");
    }

    @Override
    public LiveConfigResponse getLiveStreamConfig() {
        return liveStreamConfig;
    }

    /**
     * The flag picks the view callback: true goes to lifeStreamConfigResponse, false to
     * lifeStreamConfigResponseForLiveStatus. The refresh path always passes false.
     */
    private void setLiveStreamConfig(LiveConfigResponse config, boolean transitionToLiveStreamOnCompletion) {
        liveStreamConfig = config;
        view().notifyPropertyChanged("live_stream_config");
        if (transitionToLiveStreamOnCompletion) {
            view().lifeStreamConfigResponse(config);
        } else {
            view().lifeStreamConfigResponseForLiveStatus(config);
        }
    }

    private void setCurrentLiveStreamApplicationAlbumId(Long id) {
        currentLiveStreamApplicationAlbumId = id;
        view().notifyPropertyChanged("LIVE_STREAM_APPLICATION_ALBUM_ID");
    }

    public AlbumFullResponse getCurrentLiveStreamApplicationAlbum() {
        return currentLiveStreamApplicationAlbum;
    }

    private void setCurrentLiveStreamApplicationAlbum(AlbumFullResponse album) {
        currentLiveStreamApplicationAlbum = album;
        view().notifyPropertyChanged("LIVE_STREAM_APPLICATION_ALBUM");
    }

    /**
     * Returns only the streaming part of the parsed metadata, or null if there is no metadata.
     */
    public AlbumLiveStreamStreamingMetaData getCurrentLiveStreamApplicationStreamingMetadata() {
        if (currentLiveStreamApplicationMetaData != null) {
            return currentLiveStreamApplicationMetaData.streaming;
        }
        return null;
    }

    private void setCurrentLiveStreamApplicationMetadata(AlbumLiveStreamMetaData meta) {
        currentLiveStreamApplicationMetaData = meta;
        view().notifyPropertyChanged("LIVE_STREAM_APPLICATION_ALBUM_METADATA");
    }

    /**
     * Serialises the broadcast with Gson, using the metadata class's own adapters for DateTime and
     * Date fields. Returns null if any link in the metadata chain is missing.
     */
    public String getLiveBroadcastJson() {
        if ((currentLiveStreamApplicationMetaData != null)
                && (currentLiveStreamApplicationMetaData.streaming != null)
                && (currentLiveStreamApplicationMetaData.streaming.liveBroadcast != null)) {
            return (new com.google.gson.GsonBuilder())
                    .registerTypeAdapter(DateTime.class, new AlbumLiveStreamStreamingMetaData.DateTimeTypeAdapter())
                    .registerTypeAdapter(Date.class, new AlbumLiveStreamStreamingMetaData.DateTypeAdapter())
                    .create().toJson(currentLiveStreamApplicationMetaData.streaming.liveBroadcast);
        }
        return null;
    }

    /**
     * Same as getLiveBroadcastJson, but for the liveStream object.
     */
    public String getLiveStreamJson() {
        if ((currentLiveStreamApplicationMetaData != null)
                && (currentLiveStreamApplicationMetaData.streaming != null)
                && (currentLiveStreamApplicationMetaData.streaming.liveStream != null)) {
            return (new com.google.gson.GsonBuilder())
                    .registerTypeAdapter(DateTime.class, new AlbumLiveStreamStreamingMetaData.DateTimeTypeAdapter())
                    .registerTypeAdapter(Date.class, new AlbumLiveStreamStreamingMetaData.DateTypeAdapter())
                    .create().toJson(currentLiveStreamApplicationMetaData.streaming.liveStream);
        }
        return null;
    }

    private void setCurrentLiveStreamClient(WhiteLabelSettingResponse.LiveStreamClientId clientInfo) {
        currentLiveStreamClientInfo = clientInfo;
        view().notifyPropertyChanged("LIVE_STREAM_CLIENT_INFO");
    }

    private void setThirdPartyCredential(ThirdPartyCredentialSearchResponse rsp) {
        thirdPartyCredential = rsp;
        view().notifyPropertyChanged("LIVE_STREAM_REFRESH_TOKEN");
    }

    /**
     * The three subscriptions get null listeners, so they only update state. The final request
     * passes false, so its result goes to the live-status callback rather than the transition one.
     */
    private void setupSubscribers() {
        subscribeToUserCanStartLiveStream(null);
        subscribeToCuratedLiveStreamAlbumId(null);
        subscribeToLiveStreamConfigurations(null);
        requestLiveStreamConfig(false);
    }

    private void subscribeToUserCanStartLiveStream(IPostFetchCanStartLiveStreamListener postFetchListener) {
        if ((whiteLabelRepository != null)
                && (whiteLabelRepository.getHaveAbilityToAddStartLiveStream() != null)) {
            // Only the exact value "on" enables streaming; any other value, including null, gives
            // false. The icon is set before visibility is turned on.
            whiteLabelRepository.getHaveAbilityToAddStartLiveStream().subscribe(canAdd -> {
                        canLoggedInUserStartLiveStream("on".equals(canAdd.value));
                        if (canLoggedInUserStartLiveStream()) {
                            if (UserDBEntity.get().isAdmin()) {
                                setLiveStreamIconId(R.drawable.icn_livestream_user_live1);
                            } else {
                                setLiveStreamIconId(R.drawable.icn_livestream_user_live1);
                            }
                            shouldShowLiveStreamIcon(true);
                        } else {
                            shouldShowLiveStreamIcon(false);
                        }
                        // The listener runs after the flag is stored, so a retry through
                        // requestLiveStreamConfig finds it non-null. On an error only the stack
                        // trace is printed and the listener is never called.
                        if (postFetchListener != null) {
                            postFetchListener.onPostFetch();
                        }
                    },
                    Throwable::printStackTrace
            );
        }
    }

    private void subscribeToCuratedLiveStreamAlbumId(IPostFetchLiveStreamApplicationAlbumListener postFetchListener) {
        if ((whiteLabelRepository != null)
                && (whiteLabelRepository.getCuratedLiveStreamApplicationAlbumId() != null)) {
            whiteLabelRepository.getCuratedLiveStreamApplicationAlbumId().subscribe(
                    id -> {
                        // A null emission changes nothing. Otherwise the value is parsed: "42"
                        // stores 42L, while "abc" fails silently and stores null, clearing any
                        // earlier id.
                        if (id != null) {
                            Long albumId = null;
                            try {
                                albumId = Long.parseLong(id.value);
                            } catch (Exception ignored) {
                            }
                            setCurrentLiveStreamApplicationAlbumId(albumId);
                        }
                        if (postFetchListener != null) {
                            postFetchListener.onPostFetch();
                        }
                    },
                    Throwable::printStackTrace
            );
        }
    }

    /**
     * A null client keeps the previous client info, but the listener still runs.
     */
    private void subscribeToLiveStreamConfigurations(IPostFetchLiveStreamClientListener postFetchListener) {
        if ((whiteLabelRepository != null) && (whiteLabelRepository.getLiveStreamClient() != null)) {
            whiteLabelRepository.getLiveStreamClient().subscribe(
                    config -> {
                        if (config != null) {
                            setCurrentLiveStreamClient(config);
                        }
                        if (postFetchListener != null) {
                            postFetchListener.onPostFetch();
                        }
                    },
                    Throwable::printStackTrace
            );
        }
    }

    /**
     * If the permission flag is unknown, it is fetched first and this method runs again from the
     * listener. By then the flag is set, so the second call takes the else branch. If the
     * repository or its source is null, nothing is requested and no config reaches the view.
     */
    @Override
    public void requestLiveStreamConfig(final boolean transitionToLiveStreamOnCompletion) {
        if (canLoggedInUserStartLiveStream == null) {
            subscribeToUserCanStartLiveStream(new IPostFetchCanStartLiveStreamListener() {
                @Override
                public void onPostFetch() {
                    requestLiveStreamConfig(transitionToLiveStreamOnCompletion);
                }
            });
        } else {
            // The 1/0 value is only passed back into the retry inside
            // getLiveStreamConfigFromServer.
            getLiveStreamConfigFromServer(canLoggedInUserStartLiveStream() ? 1 : 0, transitionToLiveStreamOnCompletion);
        }
    }

    /**
     * Needs a bound view and a known album id; otherwise it returns without a callback to the
     * view.
     */
    private void getLiveStreamConfigFromServer(int canStartLiveStream, boolean transitionToLiveStreamOnCompletion) {
        IMainLiveStreamPresenter.View ui = view();
        if (ui == null) {
            return;
        }
        if (currentLiveStreamApplicationAlbumId == null) {
            Log.e(TAG, "No application album information");
            return;
        }

        // Fetches the album as the logged-in account, with the helper's error and progress UI
        // turned off, so failures surface only through the toasts below.
        AltazoApiHelper.set(ui.getContext())
                .displayErrorUi(false)
                .displayUi(false)
                .accountId(UserDBEntity.loggedInId())
                .albumApi().performGetAlbum(currentLiveStreamApplicationAlbumId, (call, rsp, err, params) -> {
            switch (call) {
                case Valid:
                    // The album is stored before its metadata is parsed, so getOAuthToken can use
                    // the owner id and the resolution lookup below can see the new metadata.
                    setCurrentLiveStreamApplicationAlbum(rsp);
                    processAlbumResponseForMetadata(rsp);
                    // With client info present, the config is built from the client id and secret.
                    // The email is left empty, and admin is the logged-in user's id.
                    if (currentLiveStreamClientInfo != null) {
                        LiveConfigResponse config = new LiveConfigResponse();
                        config.setId(currentLiveStreamClientInfo.id);
                        config.setGoogleClientId(currentLiveStreamClientInfo.client_id);
                        config.setGoogleClientSecret(currentLiveStreamClientInfo.client_secret);
                        config.setEmail("");
                        config.setAdmin(UserDBEntity.get().user_id);
                        // Resolution is copied only when the whole metadata chain down to the CDN
                        // settings exists; otherwise it stays unset.
                        if (currentLiveStreamApplicationMetaData != null
                                && currentLiveStreamApplicationMetaData.streaming != null
                                && currentLiveStreamApplicationMetaData.streaming.liveStream != null
                                && currentLiveStreamApplicationMetaData.streaming.liveStream.getCdn() != null) {
                            config.setResolution(currentLiveStreamApplicationMetaData.streaming.liveStream.getCdn().getResolution());
                        }
                        // The break inside the if keeps the retry below from running once a config
                        // has been built.
                        getOAuthToken(config, transitionToLiveStreamOnCompletion);
                        break;
                    }
                    // Without client info, the client setting is re-read and the whole album fetch
                    // is repeated after it arrives.
                    subscribeToLiveStreamConfigurations(() -> {
                        getLiveStreamConfigFromServer(canStartLiveStream, transitionToLiveStreamOnCompletion);
                    });
                    break;
                // Error text is taken from the response first, then from the error, and only
                // logged if neither exists.
                default:
                    if (rsp != null) {
                        ToastHelp.textError(rsp.getMessage());
                    } else if (err != null) {
                        ToastHelp.textError(err.getMessage());
                    } else {
                        Log.e(TAG, "Unspecified error attempting to get LiveStream album.");
                    }
            }
        });
    }

    /**
     * Looks up GOOGLE credentials under the album owner's account, asking for offset 0 and a page
     * of 20, and takes the first item's access and refresh tokens. With no items, the config still
     * reaches the view without tokens. If no album is stored, nothing is sent to the view.
     */
    void getOAuthToken(LiveConfigResponse config, final boolean transitionToLiveStreamOnCompletion) {
        IMainLiveStreamPresenter.View ui = view();
        if (ui == null) {
            return;
        }
        if (currentLiveStreamApplicationAlbum != null) {
            AltazoApiHelper.set(ui.getContext()).accountId(currentLiveStreamApplicationAlbum.getOwnerId())
                    .thirdPartyApi().performSearchCredentials(null,
                    "GOOGLE",
                    true,
                    0,
                    20,
                    (call, rsp, err, params) -> {
                        switch (call) {
                            case Valid:
                                if ((rsp != null) && (rsp.getItems().size() > 0)) {
                                    setThirdPartyCredential(rsp);
                                    config.setoAuthToken(rsp.getItems().get(0).getThirdPartyToken());
                                    config.setRefreshToken(rsp.getItems().get(0).getThirdPartyRefreshToken());
                                }
                                // Runs even when no credential was found, so the view always gets
                                // a config after a valid search.
                                setLiveStreamConfig(config, transitionToLiveStreamOnCompletion);
                                break;
                            default:
                                ToastHelp.textError("Unable to get refresh token for LiveStream.");
                        }
                    });
        }
    }

    /**
     * Pushes the status computed from cached metadata; no network call is made.
     */
    @Override
    public void fetchLiveStatus() {
        IMainLiveStreamPresenter.View ui = view();
        if (ui == null) {
            return;
        }
        ui.liveStreamIsLive(getLiveStreamAcrossPlanets());
    }

    /**
     * Sets status true only when the stream status equals "started", ignoring case; any other
     * value sets false. If the chain is incomplete, status is not set at all.
     */
    private LiveStreamAcrossResponse getLiveStreamAcrossPlanets() {
        LiveStreamAcrossResponse rsp = new LiveStreamAcrossResponse();
        if ((currentLiveStreamApplicationMetaData != null)
                && (currentLiveStreamApplicationMetaData.streaming != null)
                && (currentLiveStreamApplicationMetaData.streaming.liveStream != null)
                && (currentLiveStreamApplicationMetaData.streaming.liveStream.getStatus() != null)) {
            String started = "started";
            rsp.setStatus(started.equalsIgnoreCase(currentLiveStreamApplicationMetaData.streaming.liveStream.getStatus().getStreamStatus()));
        }
        return rsp;
    }

    @Override
    public void fetchLiveStatusforBlink() {
        IMainLiveStreamPresenter.View ui = view();
        if (ui == null) {
            return;
        }
        // Same status as fetchLiveStatus, delivered to the blink callback.
        ui.liveStreamIsLiveBlink(getLiveStreamAcrossPlanets());
    }

    /**
     * A parse failure is logged and null is stored, so stale metadata from an earlier album is
     * cleared rather than kept.
     */
    private void processAlbumResponseForMetadata(AlbumFullResponse response) {
        String metaData = response.getMetaData();
        AlbumLiveStreamMetaData meta = null;
        try {
            meta = parseApplicationAlbumMetadata(metaData);
        } catch (Exception e) {
            Log.e(TAG, "Exception Thrown parsing LiveStream Application Album Metadata!", e);
        }
        setCurrentLiveStreamApplicationMetadata(meta);
    }

    /**
     * Only the "streaming" member of the JSON object is handed to AlbumLiveStreamMetaData.parse. A
     * null or non-object metadata string throws, which the caller catches.
     */
    private AlbumLiveStreamMetaData parseApplicationAlbumMetadata(String metaData) {
        Gson gson = new GsonBuilder().create();
        JsonObject json = gson.fromJson(metaData, JsonObject.class).getAsJsonObject("streaming");
        return AlbumLiveStreamMetaData.parse(json);
    }

    /**
     * The id argument is not read. If building the response throws, the exception is logged and
     * the view is not called. With no config, the view receives null.
     */
    public void getLiveVideo(int id) {
        IMainLiveStreamPresenter.View ui = view();
        if (ui == null) {
            return;
        }
        FetchLiveStreamResponse fetchLiveStreamResponse = null;
        try {
            fetchLiveStreamResponse = getLiveStreamResponse();
            ui.goToViewLiveStream(fetchLiveStreamResponse);
        } catch (Exception e) {
            Log.d("Error-->>", e.toString());
        }
    }

    /**
     * Returns null until a config has been delivered. Otherwise it combines the config, the stored
     * metadata, the album and the logged-in user's name. Superchat is always false, and config is
     * always null.
     */
    private FetchLiveStreamResponse getLiveStreamResponse() {
        FetchLiveStreamResponse resp = null;
        if (liveStreamConfig != null) {
            resp = new FetchLiveStreamResponse();
            resp.setId(liveStreamConfig.getId());
            resp.setAdmin(liveStreamConfig.getAdmin());
            resp.setConfig(null);
            if ((currentLiveStreamApplicationMetaData != null)
                    && (currentLiveStreamApplicationMetaData.streaming != null)
                    && (currentLiveStreamApplicationMetaData.streaming.liveBroadcast != null)) {
                resp.setVideoId(currentLiveStreamApplicationMetaData.streaming.liveBroadcast.getId());
            }
            resp.setExperience(liveStreamConfig.getExperience());
            resp.setFirstName(UserDBEntity.get().first_name);
            resp.setLastName(UserDBEntity.get().last_name);
            if (currentLiveStreamApplicationAlbum != null) {
                resp.setTitle(currentLiveStreamApplicationAlbum.getTitle());
                resp.setCreatedOn(currentLiveStreamApplicationAlbum.getDateCreated().toString());
            }
            if ((currentLiveStreamApplicationMetaData != null)
                    && (currentLiveStreamApplicationMetaData.streaming != null)) {
                resp.setChat(currentLiveStreamApplicationMetaData.streaming.isChatEnabled);
                resp.setSuperchat(false);
                // Orientation codes: "landscape" gives 2, "portrait" gives 1, and anything else,
                // including null, gives 0.
                String orientation = currentLiveStreamApplicationMetaData.streaming.orientation;
                int myOrientation = 0;
                if ("landscape".equalsIgnoreCase(orientation)) {
                    myOrientation = 2;
                }
                if ("portrait".equalsIgnoreCase(orientation)) {
                    myOrientation = 1;
                }
                resp.setOrientation(myOrientation);
            }
            LiveStreamAcrossResponse acrossResponse = getLiveStreamAcrossPlanets();
            resp.setLive(acrossResponse != null && acrossResponse.getStatus() ? true : false);
        }
        return resp;
    }

    /**
     * An admin may always start a stream. Other users need the stored album and must either own it
     * or be a member. Without an album the answer is false.
     */
    public boolean isLoggedInUserAllowedToStartLiveStream() {
        if (UserDBEntity.loggedInAdmin()) {
            return true;
        }
        if (currentLiveStreamApplicationAlbum != null) {
            return UserDBEntity.loggedInId().equals(currentLiveStreamApplicationAlbum.getOwnerId())
                    || currentLiveStreamApplicationAlbum.isAlbumMember();
        }
        return false;
    }

    /**
     * Same construction as getLiveVideo, but the response goes to the view's liveStreamStatus
     * callback; the id is not read.
     */
    public void getLiveVideoStatus(int id) {
        IMainLiveStreamPresenter.View ui = view();
        if (ui == null) {
            return;
        }
        FetchLiveStreamResponse fetchLiveStreamResponse = null;
        try {
            fetchLiveStreamResponse = getLiveStreamResponse();
            ui.liveStreamStatus(fetchLiveStreamResponse);
        } catch (Exception e) {
            Log.d("Error-->>", e.toString());
        }
    }

    /**
     * Both the broadcast id and the stream id must be present in the metadata; otherwise only a
     * warning is logged.
     */
    public void closeLiveStream() {
        if ((currentLiveStreamApplicationMetaData != null)
                && (currentLiveStreamApplicationMetaData.streaming != null)
                && (currentLiveStreamApplicationMetaData.streaming.liveBroadcast != null)
                && (currentLiveStreamApplicationMetaData.streaming.liveStream != null)) {

            endLiveStream(currentLiveStreamApplicationMetaData.streaming.liveBroadcast.getId(),
                    currentLiveStreamApplicationMetaData.streaming.liveStream.getId());

        } else {
            Log.w(TAG, "Cannot close live stream as required data is not available.");
        }
    }

    /**
     * The loading UI is shown first. The end request runs only for a non-empty broadcastId, on the
     * io scheduler, with callbacks on the main thread.
     */
    public void endLiveStream(final String broadcastId, final String streamIdCdn) {
        IMainLiveStreamPresenter.View ui = view();
        if (ui == null) {
            return;
        }
        ui.showLoadingLoginUi();
        if (!TextUtils.isEmpty(broadcastId)) {
            getEndEventObserble()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            Timber.tag("Error--->>>").d("Complete");
                            // Runs after onNext, opening the camera module on the YouTube fragment
                            // for this broadcast, marked as a live stream.
                            Navigator.openCameraModule(ui.getContext(), null, null, null,
                                    null, "activity_post_type", 1,
                                    null, "activity", 10,
                                    BundleHelp.build()
                                            .putString("extra_landing_fragment_tag", "fragment_you_tube")
                                            .putString("extra_youtube_video_id", broadcastId)
                                            .putBoolean("extra_youtube_video_id_is_live_stream", true)
                                            .getBundle());

                        }

                        @Override
                        public void onError(Throwable e) {
                            //Update the UI here
                            Timber.tag("Error--->>>").d(e);
                            ui.hideLoadingLoginUi();
                        }

                        // Called once with the placeholder string. It hides the loading UI and
                        // tells AltazoManager the curated album is no longer streaming, passing
                        // both ids.
                        @Override
                        public void onNext(String s) {
                            //Update the UI here
                            Timber.tag("Error--->>>").d(s);
                            ui.hideLoadingLoginUi();
                            AltazoManager.getInstance().updateCuratedLiveStreamAlbumForStreaming(getCurrentLiveStreamApplicationAlbum(),
                                    false, broadcastId,
                                    streamIdCdn, null, null);
                        }
                    });
        }
    }

    /**
     * defer delays calling endLiveStreamApi until subscription, so the work happens on the io
     * scheduler instead of where the observable is built.
     */
    private Observable<String> getEndEventObserble() {
        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return Observable.just(endLiveStreamApi());
            }
        });
    }

    /**
     * Returns an empty string once getNewAccessToken returns. The broadcast is ended inside the
     * callback, so the emitted value says nothing about success.
     */
    private String endLiveStreamApi() {

        YouTubeApi.getNewAccessToken(getLiveStreamConfig(), new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                Timber.e(e);
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                // A null initializer means no YouTube client can be built, so the failure is only
                // logged.
                HttpCredentialsAdapter initializer = YouTubeApi.createRequestInitializer(response);
                if (initializer != null) {
                    // The broadcast id is re-read from the current metadata rather than taken from
                    // endLiveStream's argument. An empty id skips the end call.
                    String broadcastId = "";
                    if ((currentLiveStreamApplicationMetaData != null)
                            && (currentLiveStreamApplicationMetaData.streaming != null)
                            && (currentLiveStreamApplicationMetaData.streaming.liveBroadcast != null)) {
                        broadcastId = currentLiveStreamApplicationMetaData.streaming.liveBroadcast.getId();
                    }

                    final YouTube youtube = YouTubeApi.getYouTubeForStreamEnd(initializer);
                    // A recoverable auth error launches its intent with request code 1001, which
                    // needs the view's context to be an Activity. Other IO errors are only logged.
                    try {
                        if (broadcastId.length() >= 1) {
                            YouTubeApi.endEvent(youtube, broadcastId);
                        }
                    } catch (UserRecoverableAuthIOException e) {
                        ((Activity) view().getContext()).startActivityForResult(e.getIntent(), 1001);
                    } catch (IOException e) {
                        Timber.e(e);
                    }
                } else {
                    Log.e(TAG, "Unable to create request initializer to shut down live stream.");
                }

            }
        });
        return "";

    }

    /**
     * One-method callbacks that the subscribe methods call after a successful emission, used to
     * chain a retry once the needed setting has arrived.
     */
    interface IPostFetchCanStartLiveStreamListener {
        void onPostFetch();
    }

    interface IPostFetchLiveStreamApplicationAlbumListener {
        void onPostFetch();
    }

    interface IPostFetchLiveStreamClientListener {
        void onPostFetch();
    }
}
