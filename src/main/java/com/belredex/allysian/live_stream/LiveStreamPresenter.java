/*
 * Sets up, starts and ends a YouTube live broadcast from an Android screen, and wraps a few server
 * calls around it. The presenter exchanges an encoded refresh token from the config for a Google
 * access token through an OkHttp POST. It wraps that token in requestInitializer, which every
 * YouTube client built here shares, so setStreamConfig or getResultsFromApi must finish before
 * createEventObserver. The YouTube calls run on an RxJava io thread. The first returned EventData
 * goes to startStreaming, which updates the curated album through AltazoManager, starts the
 * broadcast in the background and launches YoutubeLiveStreamActivity. endLiveStream asks for a
 * fresh token, ends the broadcast in the token callback, updates the album again and opens the
 * camera module.
 */
package com.belredex.allysian.live_stream;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.facebook.FacebookSdk;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.LiveBroadcast;
import com.google.api.services.youtube.model.LiveStream;
import com.google.auth.http.HttpCredentialsAdapter;
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.GoogleCredentials;
import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.live_stream.model.LiveStreamRequest;
import com.belredex.allysian.live_stream.model.LiveStreamResponseBean;
import com.belredex.allysian.live_stream.youtube_util.EventData;
import com.belredex.allysian.live_stream.youtube_util.YouTubeApi;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.help.BundleHelp;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class LiveStreamPresenter extends Presenter<LiveStreamPresenter.View> implements Callback {
    /**
     * Created once in the constructor and reused, with mJsonFactory, by each YouTube.Builder in
     * this class.
     */
    private HttpTransport mTransport;
    /**
     * Holds the last access token parsed from a token response that had no "error" key.
     */
    private String googleAccessToken;
    private JsonFactory mJsonFactory;
    private LiveStreamActivity mActivity;
    private GoogleAccountCredential mCredential;
    /**
     * Stays null until createRequestInitializer parses a successful token response; a later
     * success replaces it.
     */
    private HttpRequestInitializer requestInitializer;
    /**
     * Supplies the encoded refresh token and the Google client id and secret for every token
     * request; only setStreamConfig assigns it.
     */
    private LiveConfigResponse liveConfigResponse;
    private LiveBroadcast liveBroadcastSettings;
    private LiveStream liveStreamSettings;
    private View view;
    private LiveStreamResponseBean liveStreamResponseBean;
    /**
     * mStartBroadcastId is taken from the event in startStreaming. mEndBroadcastId is set by
     * endLiveStream and later read by endLiveStreamApi, the completion bundle and hitVideoTask.
     */
    private String mLiveStreamTitle, mEndBroadcastId, mStartBroadcastId;
    /**
     * Kept in its raw form for the intent extra; the album updates receive it mapped to
     * "portrait", "landscape" or null.
     */
    private String mOrientation;
    private String mPrivacy;
    private boolean isChatEnable;
    private boolean isSuperChatEnable;
    private ServerAPI serverAPI;
    /**
     * Read once from the ENV_ID preference in the constructor; getLiveVideo uses this cached
     * value.
     */
    private String userEvenId;
    /**
     * Set only through setCuratedLiveStreamAlbum; startStreaming reads its album id, so it must be
     * set before streaming starts.
     */
    private AlbumFullResponse curatedLiveStreamAlbum;


    /**
     * Callbacks the presenter drives. Most calls pair showLoadingLoginUi with hideLoadingLoginUi
     * around a request or its result.
     */
    public interface View extends MvpView {
        public String getAccountName();

        public void openDialog();

        public void showLoadingLoginUi();

        public void hideLoadingLoginUi();

        public void showAlertDialog();

        public void loadLastVideo();

        public void goToViewLiveStream(FetchLiveStreamResponse fetchLiveStreamResponse);

        public void liveStreamIsLive(LiveStreamAcrossResponse response);

    }

    /**
     * Asks the view for its last video during construction, so the view must be ready to handle
     * that call before this presenter exists. The credential uses PermissionUtils.SCOPES with
     * exponential back-off; in this class it only receives the selected account name.
     */
    public LiveStreamPresenter(View view, LiveStreamActivity liveStreamActivity) {
        this.view = view;
        this.mActivity = liveStreamActivity;
        this.mTransport = AndroidHttp.newCompatibleTransport();
        this.mJsonFactory = new GsonFactory();
        this.mCredential = GoogleAccountCredential.usingOAuth2(
                FacebookSdk.getApplicationContext(), Arrays.asList(PermissionUtils.SCOPES))
                .setBackOff(new ExponentialBackOff());
        this.view.loadLastVideo();
        this.serverAPI = Dependencies.getServerAPI();
        this.userEvenId = AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID);

    }


    /**
     * Entry point for creating a stream. It goes through the permission check, which leads to
     * getResultsFromApi only when every permission is already granted.
     */
    public void createLiveStream() {
        checkWritePermission();
    }

    /**
     * Stores the settings used later by getEventList and startStreaming, then starts a token
     * request. A failure is only logged. On success the callback builds requestInitializer, off
     * the main thread.
     */
    public void setStreamConfig(LiveConfigResponse liveConfigResponse, LiveBroadcast liveBroadcastSettings, LiveStream liveStreamSettings) {
        this.liveConfigResponse = liveConfigResponse;
        this.liveBroadcastSettings = liveBroadcastSettings;
        this.liveStreamSettings = liveStreamSettings;
        getNewAccessToken(liveConfigResponse, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Timber.e(e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                createRequestInitializer(response);
            }
        });
    }

    /**
     * Reads the response body once and turns it into a Google credential. A body that contains an
     * "error" key leaves the previous token and initializer as they were. A JSONException is
     * printed and likewise changes nothing.
     */
    private void createRequestInitializer(Response response) throws IOException {
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            if (!jsonObject.has("error")) {
                googleAccessToken = jsonObject.get("access_token").toString();
                long expiresIn = jsonObject.getLong("expires_in");
                Date expirationTime = new Date();
                // expires_in is in seconds, so it is scaled to milliseconds. For example,
                // expires_in 3599 gives an expiry of now plus 3,599,000 ms.
                expirationTime.setTime(System.currentTimeMillis() + (expiresIn * 1000));
                GoogleCredentials credentials = GoogleCredentials.create(new AccessToken(googleAccessToken, expirationTime));
                credentials.createScoped(PermissionUtils.SCOPES);
                requestInitializer = new HttpCredentialsAdapter(credentials);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a refresh-token grant as a JSON body and posts it to the URL held in the
     * google_token_url string resource. enqueue makes the call asynchronous, so the caller's
     * Callback runs later on OkHttp's worker thread and this method returns at once.
     */
    private void getNewAccessToken(LiveConfigResponse liveConfigResponse, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        String url = mActivity.getString(R.string.google_token_url);
        MediaType mediaType = MediaType.parse("application/json");
        JSONObject postdata = new JSONObject();
        try {
            // the stored refresh token is Base64 encoded
            byte[] decodedBytes = Base64.decode(liveConfigResponse.getRefreshToken(), Base64.DEFAULT);
            // The decoded bytes are read as UTF-8 to form the token string sent in the body.
            String refresh_token = new String(decodedBytes, StandardCharsets.UTF_8);
            postdata.put("refresh_token", refresh_token);
            postdata.put("client_id", liveConfigResponse.getGoogleClientId());
            postdata.put("client_secret", liveConfigResponse.getGoogleClientSecret());
            // If a put fails, the JSONException is only printed and the request is still sent with
            // whatever fields were added.
            postdata.put("grant_type", "refresh_token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(mediaType, postdata.toString());
        Request request = new Request.Builder()
                .url(url)
                .header("Content-Type", "application/json")
                .post(body)
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * When any permission is missing, it only requests them with request code 1 and goes no
     * further. getResultsFromApi runs only when every permission is already held.
     */
    private void checkWritePermission() {
        if (!PermissionUtils.hasPermissions(this.view.getContext(), PermissionUtils.PERMISSIONS)) {
            ActivityCompat.requestPermissions(this.mActivity, PermissionUtils.PERMISSIONS, 1);
        } else if (PermissionUtils.hasPermissions(this.view.getContext(), PermissionUtils.PERMISSIONS)) {
            getResultsFromApi();
        }
    }

    /**
     * Posts a single photo task of the given type against mEndBroadcastId, so it depends on
     * endLiveStream having stored a broadcast id. The subscription lives in a local
     * CompositeSubscription, not in the inherited subscriptions. The response body is not used;
     * both outcomes just hide the loading UI.
     */
    public void hitVideoTask(long video_task_id) {
        UserEntity userEntity = DataMapper.getUser();
        Map<String, String> queryMap = new HashMap<>();
        CompositeSubscription subscription = new CompositeSubscription();
        LiveStreamRequest photoUpdateTaskRequest = new LiveStreamRequest();
        LiveStreamRequest.PhotoTask photoTask = new LiveStreamRequest.PhotoTask();
        photoTask.task_type_id = video_task_id;
        photoUpdateTaskRequest.video_id = mEndBroadcastId;
        photoUpdateTaskRequest.photo_tasks = new ArrayList<>();
        photoUpdateTaskRequest.photo_tasks.add(photoTask);

        // user_id comes from DataMapper.getUser(), so a user must be available when this is
        // called.
        subscription.add(serverAPI.postVideoTaskSelfie(userEntity.user_id, photoUpdateTaskRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (this.view != null) {
                        this.view.showLoadingLoginUi();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (this.view != null) {
                        this.view.hideLoadingLoginUi();
                    }

                }, e -> {
                    if (this.view != null) {
                        Log.d("Error-->>", e.toString());
                        this.view.hideLoadingLoginUi();
                    }


                }));
    }

    /**
     * Fetches the live stream for the cached environment id and the activity's mConfigFlag. On
     * success it hands the result to goToViewLiveStream before hiding the loading UI. Errors are
     * logged and only hide the loading UI.
     */
    public void getLiveVideo() {
        subscriptions.add(this.serverAPI.fetLiveStream(userEvenId, mActivity.mConfigFlag)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (this.view != null) {
                        this.view.showLoadingLoginUi();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videos -> {
                    if (this.view != null) {
                        this.view.goToViewLiveStream(videos);
                        this.view.hideLoadingLoginUi();
                    }
                }, e -> {

                    if (this.view != null) {
                        Log.d("Error-->>", e.toString());
                        this.view.hideLoadingLoginUi();
                    }
                }));
    }

    /**
     * Stores the chosen title, privacy, orientation and chat flags in fields, because getEventList
     * and startStreaming read them later instead of taking parameters. The loading UI shown here
     * is hidden either by onError, by the failure branch in onNext, or inside startStreaming.
     */
    public void createEventObserver(String liveStreamTitle, String privacy, String mOrientation, boolean isChatEnable, boolean isSuperChatEnable) {
        this.mLiveStreamTitle = liveStreamTitle;
        this.mPrivacy = privacy;
        this.mOrientation = mOrientation;
        this.isChatEnable = isChatEnable;
        this.isSuperChatEnable = isSuperChatEnable;
        this.view.showLoadingLoginUi();
        getObserbale().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<EventData>>() {

                    @Override
                    public void onCompleted() {
                        Log.d("Complete--->>>", "Complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("Error--->>>", e.getMessage());
                        // Both the log and the toast show the throwable's message.
                        Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_LONG).show();
                        view.hideLoadingLoginUi();
                    }

                    @Override
                    public void onNext(List<EventData> eventData) {
                        Log.d("Error--->>>", eventData + "");
                        // Only the first event is used. A null or empty list, or an empty
                        // ingestion address, counts as a failure.
                        if (eventData != null && !eventData.isEmpty() && !TextUtils.isEmpty(eventData.get(0).getIngestionAddress())) {
                            startStreaming(eventData.get(0));
                        } else {
                            view.hideLoadingLoginUi();
                            Toast.makeText(mActivity, "Something went wrong", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }


    /**
     * defer postpones getEventList until subscription, so the blocking YouTube calls run on the io
     * scheduler. A null result from getEventList is emitted as a null list, which onNext treats as
     * a failure.
     */
    private Observable<List<EventData>> getObserbale() {
        return Observable.defer(() -> Observable.just(getEventList()));
    }

    /**
     * Builds a YouTube client from the shared transport, JSON factory and requestInitializer, with
     * the root URL taken from resources. It creates the live event with the stored settings and
     * then reads the broadcast events back using the config. Every failure path returns null.
     */
    private List<EventData> getEventList() {
        YouTube mService = new YouTube.Builder(
                mTransport, mJsonFactory, requestInitializer)
                .setApplicationName(Constants.APP_NAME)
                .setRootUrl(mActivity.getString(R.string.youtube_api_root_url))
                .build();


        final String startTime = "";

        try {
            YouTubeApi.createLiveEvent(mService, startTime, mLiveStreamTitle, mPrivacy, liveBroadcastSettings, liveStreamSettings);
            return YouTubeApi.getLiveBroadcastEvent(mService, liveConfigResponse);
        } catch (final UserRecoverableAuthIOException e) {
            mActivity.startActivityForResult(e.getIntent(), 1001);
        } catch (IOException e) {
            Log.e(Constants.APP_NAME, "", e);
            mActivity.runOnUiThread(() -> {
                view.hideLoadingLoginUi();
                // Only a 403 with details shows the server's message. Because null is then
                // returned, onNext also shows "Something went wrong", so a 403 produces two
                // toasts.
                if (e instanceof GoogleJsonResponseException) {
                    GoogleJsonResponseException jsonResponseException = (GoogleJsonResponseException) e;
                    if (jsonResponseException.getDetails() != null && jsonResponseException.getDetails().getCode() == 403) {
                        Toast.makeText(mActivity, jsonResponseException.getDetails().getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            // Any other exception hides the loading UI on the UI thread and is logged. onNext then
            // still receives null.
            mActivity.runOnUiThread(() -> view.hideLoadingLoginUi());
            Log.e(LiveStreamPresenter.class.getSimpleName(), "", e);
        }
        return null;
    }

    /**
     * Matches the orientation case-insensitively. "Portrait" becomes "portrait", "LANDSCAPE"
     * becomes "landscape", and anything else, including null, stays null. The album is updated
     * with the live flag set to true before the broadcast id is checked. If that id is empty, only
     * the loading UI is hidden.
     */
    public void startStreaming(EventData eventData) {
        this.mStartBroadcastId = eventData.getId();
        Log.e("MAinactivity", this.mStartBroadcastId);
        String orientation = null;

        if ("PORTRAIT".equalsIgnoreCase(mOrientation)) {
            orientation = "portrait";
        }

        if ("LANDSCAPE".equalsIgnoreCase(mOrientation)) {
            orientation = "landscape";
        }
        AltazoManager altazoManager = AltazoManager.getInstance();
        altazoManager.updateCuratedLiveStreamAlbumForStreaming(getCuratedLiveStreamAlbum(), true, this.mStartBroadcastId, eventData.getLiveStream().getId(), this.isChatEnable, orientation);
        view.hideLoadingLoginUi();
        if (!TextUtils.isEmpty(this.mStartBroadcastId)) {
            // Starting the broadcast runs in the background and does not wait for a result, so the
            // streaming activity launches immediately after it.
            startEventObserver(eventData);

            Intent intent = new Intent(FacebookSdk.getApplicationContext(), YoutubeLiveStreamActivity.class);
            intent.putExtra(Constants.RTMP_URL_KEY, eventData.getIngestionAddress());
            intent.putExtra(Constants.BROADCAST_ID_KEY, this.mStartBroadcastId);
            intent.putExtra(Constants.STREAM_ID_KEY, eventData.getLiveStream().getId());
            intent.putExtra(Constants.KEY_ORIENTATION, this.mOrientation);
            intent.putExtra(Constants.IS_CHAT, this.isChatEnable);
            intent.putExtra(Constants.IS_SuperCHAT, this.isSuperChatEnable);
            // The config extra comes from the activity's own liveConfigResponse, while the start
            // date extra comes from the one held by this presenter.
            intent.putExtra("live_stream_config", this.mActivity.liveConfigResponse);
            intent.putExtra("live_stream_title", this.mLiveStreamTitle);
            intent.putExtra("LIVE_STREAM_CHAT_ALBUM_ID", this.curatedLiveStreamAlbum.getAlbumId());
            intent.putExtra("LIVE_STREAM_STARTED_DATE_KEY", this.liveConfigResponse.getStreamStartDate());
            intent.putExtra("flag", mActivity.mConfigFlag);

            Timber.tag("Stream---").e(this.mStartBroadcastId + "  " + eventData.getIngestionAddress());
            // Uses request code 4 for the streaming screen.
            this.mActivity.startActivityForResult(intent, 4);
        }
    }


    /**
     * Runs startEvent on the io scheduler. Completion and errors are ignored, and onNext only logs
     * the returned empty string.
     */
    private void startEventObserver(EventData eventData) {
        getStartEventObserble(eventData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String eventData) {
                        Timber.tag("Error--->>>").d(eventData);
                    }
                });
    }

    /**
     * Starts the broadcast named by mStartBroadcastId, which startStreaming set from
     * eventData.getId(). The id from eventData.getEvent() is only logged. It always returns an
     * empty string; auth recovery uses request code 1001 and other IO errors are logged.
     */
    private String startEvent(EventData eventData) {

        YouTube mService = new YouTube.Builder(
                mTransport, mJsonFactory, requestInitializer)
                .setApplicationName(Constants.APP_NAME)
                .setRootUrl(mActivity.getString(R.string.youtube_api_root_url))
                .build();
        Log.d(LiveStreamPresenter.class.getSimpleName(), "Starting LiveStream Event. BroadcastId: " + eventData.getEvent().getId());
        try {
            YouTubeApi.startEvent(mService, mStartBroadcastId);
        } catch (UserRecoverableAuthIOException e) {
            mActivity.startActivityForResult(e.getIntent(), 1001);
        } catch (IOException e) {
            Timber.tag(Constants.APP_NAME).e(e);
        }
        return "";
    }

    /**
     * Deferred so startEvent runs at subscription on the io scheduler, not when the Observable is
     * built.
     */
    private Observable<String> getStartEventObserble(EventData eventData) {
        return Observable.defer(() -> Observable.just(startEvent(eventData)));
    }

    /**
     * A null or empty account name is ignored. Otherwise the account is stored on the credential
     * and the token flow continues.
     */
    public void getAccountName(String accountName) {
        if (!TextUtils.isEmpty(accountName)) {
            mCredential.setSelectedAccountName(accountName);
            getResultsFromApi();
        }
    }

    /**
     * Requests a token from the stored config, so setStreamConfig must have supplied
     * liveConfigResponse first. openDialog is called only after a response has been parsed, from
     * the OkHttp callback. A failed request calls nothing.
     */
    public void getResultsFromApi() {
        if (!isDeviceOnline()) {
            Toast.makeText(mActivity, mActivity.getContext().getString(R.string.no_network_available), Toast.LENGTH_LONG).show();
        }

        getNewAccessToken(liveConfigResponse, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                createRequestInitializer(response);
                view.openDialog();
            }
        });

    }

    /**
     * Returns true only when an active network exists and reports itself connected. No active
     * network gives false.
     */
    private boolean isDeviceOnline() {
        ConnectivityManager connMgr =
                (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }


    /**
     * A null or empty broadcast id does nothing. Otherwise the id is stored for endLiveStreamApi,
     * the completion bundle and a later hitVideoTask.
     */
    public void endLiveStream(String broadcastId, String streamId) {
        this.mEndBroadcastId = broadcastId;
        if (!TextUtils.isEmpty(this.mEndBroadcastId)) {
            this.view.showLoadingLoginUi();
            getEndEventObserble()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {

                        @Override
                        public void onCompleted() {
                            Timber.tag("Error--->>>").d("Complete");
                            // The bundle tells the camera module to land on the YouTube fragment
                            // with the ended broadcast marked as a live-stream video.
                            Bundle extras = BundleHelp.build()
                                    .putString("extra_landing_fragment_tag", "fragment_you_tube")
                                    .putString("extra_youtube_video_id", mEndBroadcastId)
                                    .putBoolean("extra_youtube_video_id_is_live_stream", true).getBundle();

                            Navigator.openCameraModule(view.getContext(), null, null, null, null, "activity_post_type",
                                    1, null, "activity", 10, extras);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.tag("Error--->>>").d(e);
                            view.hideLoadingLoginUi();
                        }

                        @Override
                        public void onNext(String eventData) {
                            // Runs before onCompleted. It reloads the last video and updates the
                            // album with the live flag false and chat off, using the same
                            // orientation mapping as startStreaming. It then asks the activity to
                            // fetch its task id.
                            Timber.tag("Error--->>>").d(eventData);
                            view.hideLoadingLoginUi();
                            view.loadLastVideo();
                            String orientation = null;

                            if ("PORTRAIT".equalsIgnoreCase(mOrientation)) {
                                orientation = "portrait";
                            }

                            if ("LANDSCAPE".equalsIgnoreCase(mOrientation)) {
                                orientation = "landscape";
                            }

                            AltazoManager altazoManager = AltazoManager.getInstance();
                            altazoManager.updateCuratedLiveStreamAlbumForStreaming(getCuratedLiveStreamAlbum(), false, mEndBroadcastId, streamId, false, orientation);
                            mActivity.fetchTaskId();

                        }
                    });

        }
    }


    /**
     * Deferred so endLiveStreamApi runs on the io scheduler at subscription time.
     */
    private Observable<String> getEndEventObserble() {
        return Observable.defer(() -> Observable.just(endLiveStreamApi()));
    }

    /**
     * Asks for a fresh token each time, then builds the YouTube client and ends the broadcast
     * inside the token callback. The method returns an empty string as soon as the request is
     * enqueued, so the subscriber in endLiveStream gets onNext and onCompleted without waiting for
     * the end call.
     */
    private String endLiveStreamApi() {
        getNewAccessToken(liveConfigResponse, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Timber.e(e);
                // Token failures and end-call IO errors are shown as toasts on the UI thread,
                // since the callbacks run on OkHttp's worker thread.
                mActivity.runOnUiThread(() -> Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Response response) throws IOException {
                createRequestInitializer(response);

                YouTube mService = new YouTube.Builder(
                        mTransport, mJsonFactory, requestInitializer)
                        .setApplicationName(Constants.APP_NAME)
                        .setRootUrl(mActivity.getString(R.string.youtube_api_root_url))
                        .build();
                try {
                    if (mEndBroadcastId.length() >= 1) {
                        YouTubeApi.endEvent(mService, mEndBroadcastId);
                    }
                } catch (UserRecoverableAuthIOException e) {
                    // Auth recovery uses the same 1001 request code as the start flow.
                    mActivity.startActivityForResult(e.getIntent(), 1001);
                } catch (IOException e) {
                    Timber.e(e);
                    mActivity.runOnUiThread(() -> Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_LONG).show());
                }
            }
        });

        return "";
    }

    /**
     * Shows the invalid-config message, adding the config's email when one is present. Both
     * buttons only dismiss the dialog.
     */
    public void showConfigDialog(LiveConfigResponse liveConfigResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mActivity);

        if (TextUtils.isEmpty(liveConfigResponse.getEmail())) {
            builder.setMessage(this.mActivity.getResources().getString(R.string.invalid_config));
        } else {
            builder.setMessage(this.mActivity.getResources().getString(R.string.invalid_config_with_mail) + " " + liveConfigResponse.getEmail());
        }

        builder.setPositiveButton(this.mActivity.getContext().getString(R.string.ok), (dialog, id) -> {
        });
        builder.setNegativeButton(this.mActivity.getContext().getString(R.string.cancel), (dialog, id) -> {
        });
        builder.setNegativeButton(this.mActivity.getContext().getString(R.string.cancel), (dialog, id) -> {
        });
        builder.create().show();
    }

    /**
     * Reads ENV_ID from preferences at call time rather than using the cached userEvenId. The
     * loading UI is hidden before liveStreamIsLive receives the result, and errors are only
     * logged.
     */
    public void fetchLiveStatus() {
        subscriptions.add(this.serverAPI.isChildLive(AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (this.view != null) {
                        this.view.showLoadingLoginUi();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (this.view != null) {
                        this.view.hideLoadingLoginUi();
                        this.view.liveStreamIsLive(response);
                    }
                }, e -> {
                    if (this.view != null) {
                        this.view.hideLoadingLoginUi();
                        Timber.d(e.toString());
                        this.view.hideLoadingLoginUi();
                    }
                }));

    }

    public AlbumFullResponse getCuratedLiveStreamAlbum() {
        return this.curatedLiveStreamAlbum;
    }

    /**
     * Must be called with a non-null album before startStreaming, which reads its album id for the
     * intent.
     */
    public void setCuratedLiveStreamAlbum(AlbumFullResponse curatedLiveStreamAlbum) {
        this.curatedLiveStreamAlbum = curatedLiveStreamAlbum;
    }

    /**
     * The presenter's own Callback methods do nothing; every token request in this class passes
     * its own anonymous Callback instead.
     */
    @Override
    public void onFailure(Request request, IOException e) {

    }

    @Override
    public void onResponse(Response response) throws IOException {

    }
}
