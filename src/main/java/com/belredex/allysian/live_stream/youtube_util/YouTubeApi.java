/*
 * Wraps the YouTube Data API live-streaming calls and the OAuth token refresh that authorizes
 * them. getNewAccessToken posts a refresh-token grant through OkHttp, and the Response handed to
 * its callback is what createRequestInitializer turns into credentials for getYouTubeForStreamEnd
 * to build a client. With that client, createLiveEvent inserts a broadcast, inserts a stream and
 * binds the two, storing the outcome in the shared static event that getLiveBroadcastEvent later
 * returns. startEvent and endEvent move a broadcast, by id, to the live and complete states.
 * getLiveEvents and createLiveEvent both rely on getIngestionAddress for the push address.
 */
package com.belredex.allysian.live_stream.youtube_util;

import android.util.Base64;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.CdnSettings;
import com.google.api.services.youtube.model.IngestionInfo;
import com.google.api.services.youtube.model.LiveBroadcast;
import com.google.api.services.youtube.model.LiveBroadcastContentDetails;
import com.google.api.services.youtube.model.LiveBroadcastListResponse;
import com.google.api.services.youtube.model.LiveBroadcastSnippet;
import com.google.api.services.youtube.model.LiveBroadcastStatus;
import com.google.api.services.youtube.model.LiveStream;
import com.google.api.services.youtube.model.LiveStreamListResponse;
import com.google.api.services.youtube.model.LiveStreamSnippet;
import com.google.api.services.youtube.model.MonitorStreamInfo;
import com.google.auth.http.HttpCredentialsAdapter;
import com.google.auth.oauth2.AccessToken;
import com.google.auth.oauth2.GoogleCredentials;
import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.live_stream.PermissionUtils;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class YouTubeApi {

    /**
     * Transport and JSON factory are created once per class load and shared by every YouTube
     * client that getYouTubeForStreamEnd builds.
     */
    private static HttpTransport mTransport = AndroidHttp.newCompatibleTransport();
    private static JsonFactory mJsonFactory = new GsonFactory();


    /**
     * Replaced by createLiveEvent only after the bind call returns, so if any of the three API
     * calls throws, the previous value, or null, stays in place.
     */
    public static EventData event;
    public static final String RTMP_URL_KEY = "rtmp://a.rtmp.youtube.com/live2";
    public static final String BROADCAST_ID_KEY = "YOUR_STREAM_KEY";


    /**
     * Every failure except UserRecoverableAuthIOException is logged and swallowed, so the caller
     * can tell success only by checking event afterwards; a liveStream whose getCdn() is null
     * fails in the Throwable handler before the stream insert.
     */
    public static void createLiveEvent(YouTube youtube,
                                       String description,
                                       String streamName,
                                       String privacyStatus,
                                       LiveBroadcast liveBroadcast,
                                       LiveStream liveStream)
            throws UserRecoverableAuthIOException {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        SimpleDateFormat dateFormatBroadcast = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        Calendar calendar = Calendar.getInstance();
        // Start time is now plus FUTURE_DATE_OFFSET_MILLIS; with an offset of 60000, a call made
        // at 12:00:00 schedules the broadcast for 12:01:00.
        String startTime = String.valueOf(System.currentTimeMillis() + Constants.FUTURE_DATE_OFFSET_MILLIS);
        Date startDate = new Date();
        startDate.setTime(Long.parseLong(startTime));

        String eventStartTime = dateFormat.format(startDate);
        calendar.setTime(startDate);
        // Adds one calendar day, so the end string has the same clock time on the following date.
        calendar.add(Calendar.DATE, 1);
        String eventEndTime = dateFormat.format(calendar.getTime());




        Timber.tag(Constants.APP_NAME).i(String.format(
                "Creating event: name='%s', description='%s', date='%s'.",
                streamName,
                description,
                eventStartTime));

        try {
            // Broadcast latency preference
            String VALUE_LATENCY_PREFERENCE = "ultraLow";

            /*
              Create a snippet with title and scheduled start time.
             */
            LiveBroadcastSnippet broadcastSnippet = new LiveBroadcastSnippet();
            broadcastSnippet.setTitle(streamName);
            // Scheduled start comes from startDate itself rather than from the formatted string,
            // so the API receives the exact millisecond value.
            broadcastSnippet.setScheduledStartTime(new DateTime(startDate));
        /*
         Set broadcast details: embedding and auto start enabled,
         monitor stream, DVR and low latency disabled. */
            LiveBroadcastContentDetails details = new LiveBroadcastContentDetails();
            details.setMonitorStream(new MonitorStreamInfo().setEnableMonitorStream(false));
            details.setEnableEmbed(true);
            details.setEnableDvr(false);
            details.setEnableLowLatency(false);
            details.setLatencyPreference(VALUE_LATENCY_PREFERENCE);
            details.setClosedCaptionsType("closedCaptionsDisabled");
            details.setStereoLayout("mono");
            details.setProjection("rectangular");
            // Auto start asks YouTube to take the broadcast live by itself once the bound stream
            // receives data.
            details.setEnableAutoStart(true);

            LiveBroadcastStatus status = new LiveBroadcastStatus();
            // privacyStatus must be non-null; it is lowercased so that, for example, "Public" is
            // sent as "public".
            status.setPrivacyStatus(privacyStatus.toLowerCase());  // private unlisted public

            LiveBroadcast broadcast = new LiveBroadcast();
            broadcast.setKind("youtube#liveBroadcast");
            broadcast.setSnippet(broadcastSnippet);
            broadcast.setStatus(status);
            broadcast.setContentDetails(details);

         /*
         The transaction is processed in the following three steps:
             Insert/create the broadcast defined by the liveBroadcast resource that was used in the request.
             Insert/create a live stream defined by the liveStream resource included in the request. This resource contains information about the video stream that YouTube will receive.
             Bind the newly-created broadcast and live stream to one another. */

            //step 1
            YouTube.LiveBroadcasts.Insert liveBroadcastInsert = youtube.liveBroadcasts().insert("snippet,status,contentDetails", broadcast);
            // The returned broadcast carries the server-assigned id that the bind call needs.
            LiveBroadcast returnedBroadcast = liveBroadcastInsert.execute();
        /*
         Create a snippet for the video stream. Resolution and frame rate
         are taken from the given live stream's cdn settings. */

            LiveStreamSnippet streamSnippet = new LiveStreamSnippet();
            streamSnippet.setTitle(streamName);
            streamSnippet.setDescription(description);
            CdnSettings cdnSettings = new CdnSettings();
            cdnSettings.setFormat(Constants.SET_CDN_FORMAT);
            cdnSettings.setIngestionType("rtmp");
            // Resolution and frame rate are copied from the caller's liveStream; format and
            // ingestion type are fixed here.
            cdnSettings.setResolution(liveStream.getCdn().getResolution());
            cdnSettings.setFrameRate(liveStream.getCdn().getFrameRate());
            IngestionInfo ingestionInfo = new IngestionInfo();
            // Every stream created here gets this same ingestion stream name.
            ingestionInfo.setStreamName("Skylab");
            cdnSettings.setIngestionInfo(ingestionInfo);
        /*
         Create a liveStream resource and set its snippet and cdn settings. */
            LiveStream stream = new LiveStream();
            stream.setKind("youtube#liveStream");
            stream.setSnippet(streamSnippet);
            stream.setCdn(cdnSettings);

            //step2
            YouTube.LiveStreams.Insert liveStreamInsert = youtube.liveStreams().insert("id,snippet,cdn,status", stream);
            // The part list includes id so the returned stream's id can be used for the bind and
            // for the address lookup.
            LiveStream returnedStream = liveStreamInsert.execute();
        /*
        Bind the broadcast to the video stream. By doing this, you're
         indicating that YouTube should direct the video stream to this broadcast. */

            YouTube.LiveBroadcasts.Bind liveBroadcastBind = youtube.liveBroadcasts()
                    .bind(returnedBroadcast.getId(), "id,snippet,contentDetails,status");
            // Binding directs video sent to this stream into the broadcast inserted in step 1.
            liveBroadcastBind.setStreamId(returnedStream.getId());

            //step3
            liveBroadcastBind.execute();

            // event is assigned before the address lookup, so if that lookup throws, event keeps
            // the new broadcast and stream but no ingestion address.
            event = new EventData();
            event.setEvent(returnedBroadcast);
            event.setLiveStream(returnedStream);

            String streamId = returnedStream.getId();
            if (streamId != null) {
                String ingestionAddress = getIngestionAddress(youtube, streamId);
                event.setIngestionAddress(ingestionAddress);
            }


        } catch (GoogleJsonResponseException e) {
            // API error responses end here and are only logged; nothing is rethrown.
            System.err.println("GoogleJsonResponseException code: " + e.getStatusCode() + " : "
                    + e.getMessage());
            e.printStackTrace();
            Timber.tag("GoogleJsonResponseExcep").e(e.getMessage());
        } catch (UserRecoverableAuthIOException e) {
            // Passed on to the caller, as the only declared exception; this catch must precede the
            // IOException catch because UserRecoverableAuthIOException is a subclass of it.
            throw e;
        } catch (IOException e) {
            System.err.println("IOException: " + e.getMessage());
            Timber.tag("IOException").e(e.getLocalizedMessage());
            Timber.tag("IOException1").e(e.getMessage());
            e.printStackTrace();
        } catch (Throwable t) {
            System.err.println("Throwable: " + t.getStackTrace());
            t.printStackTrace();
        }
    }

    /**
     * Always returns a one-element list holding the shared event, so before a successful
     * createLiveEvent that element is null.
     */
    public static List<EventData> getLiveBroadcastEvent(YouTube youTube, LiveConfigResponse response)
            throws IOException {
        List<EventData> events = new ArrayList<>();
        events.add(event);
        return events;
    }

    public static List<EventData> getLiveEvents(YouTube youtube) throws IOException {
        YouTube.LiveBroadcasts.List liveBroadcasts = youtube.liveBroadcasts().
                list("id,snippet,contentDetails");
        LiveBroadcastListResponse response;
        // Limits the listing to broadcasts in the active state.
        liveBroadcasts.setBroadcastStatus("active");

        response = liveBroadcasts.execute();
        List<LiveBroadcast> items = response.getItems();
        // Each broadcast with a bound stream costs one extra liveStreams.list request: three bound
        // active broadcasts mean four API calls in all.
        List<EventData> events = new ArrayList<>(items.size());
        for (LiveBroadcast broadcast : items) {
            EventData eventData = new EventData();
            eventData.setEvent(broadcast);
            String boundStreamId = broadcast.getContentDetails().getBoundStreamId();
            // A null bound stream id means no stream is bound, and the ingestion address stays
            // unset.
            if (boundStreamId != null) {
                eventData.setIngestionAddress(getIngestionAddress(youtube, boundStreamId));
            }
            events.add(eventData);
        }

        return events;
    }

    public static void startEvent(YouTube youtube, String id) throws IOException {
        try {
            // Blocks the calling thread for ten seconds before the transition, so it must run off
            // the main thread; if interrupted, it logs and still performs the transition.
            Thread.sleep(10000);
        } catch (InterruptedException e) {
            Timber.tag(Constants.APP_NAME).e(e, "");
        }

        // Requests the transition to live, asking only for the status part in the reply.
        YouTube.LiveBroadcasts.Transition transition = youtube.liveBroadcasts().transition(
                "live", id, "status");
        transition.execute();

    }

    public static void endEvent(YouTube youtube, String id) throws IOException {
        // Transition to complete ends the broadcast; it runs immediately, without startEvent's
        // wait.
        YouTube.LiveBroadcasts.Transition transition = youtube.liveBroadcasts().transition(
                "complete", id, "status");
        transition.execute();
    }

    /**
     * Returns the empty string when no stream matches the id; otherwise joins address and name
     * with a slash, so address A and stream name K give A/K.
     */
    public static String getIngestionAddress(YouTube youtube, String streamId) throws IOException {
        YouTube.LiveStreams.List streams = youtube.liveStreams().list("cdn");
        streams.setId(streamId);
        LiveStreamListResponse response;

        response = streams.execute();
        List<LiveStream> items = response.getItems();
        if (items.isEmpty()) {
            return "";
        }
        // Only the first item is read; the request filters on a single id.
        IngestionInfo ingestionInfo = items.get(0).getCdn().getIngestionInfo();
        return ingestionInfo.getIngestionAddress() + "/" + ingestionInfo.getStreamName();

    }

    /**
     * Runs asynchronously: the method returns right after enqueue, and the callback receives the
     * token response on an OkHttp worker thread.
     */
    public static void getNewAccessToken(LiveConfigResponse config, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        MediaType mediaType = MediaType.parse("application/json");
        JSONObject jsonObject = new JSONObject();
        // The stored refresh token is Base64 text and is decoded to UTF-8 before it is sent.
        byte[] data = Base64.decode(config.getRefreshToken(), Base64.DEFAULT);
        String refreshToken = null;
        refreshToken = new String(data, StandardCharsets.UTF_8);

        try {
            jsonObject.put("refresh_token", refreshToken);
            jsonObject.put("client_id", config.getGoogleClientId());
            jsonObject.put("client_secret", config.getGoogleClientSecret());
            jsonObject.put("grant_type", "refresh_token");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The grant is sent as a JSON body, matching the Content-Type header set below.
        RequestBody body = RequestBody.create(mediaType, jsonObject.toString());
        Request request = new Request.Builder()
                .url(SkylabApplication.getInstance().getString(R.string.google_token_url))
                .header("Content-Type", "application/json")
                .post(body)
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Reads the body as a string, which an OkHttp response allows only once; returns null when the
     * JSON has an error field or cannot be parsed, so callers must check for null.
     */
    public static HttpCredentialsAdapter createRequestInitializer(Response response) throws IOException {
        try {
            JSONObject responseObject = new JSONObject(response.body().string());
            if (!responseObject.has("error")) {
                String accessToken = responseObject.get("access_token").toString();
                // expires_in is in seconds and is turned into an absolute expiry: 3599 gives now
                // plus 3,599,000 ms.
                long expiresInSeconds = responseObject.getLong("expires_in");
                Date date = new Date();
                date.setTime((new Date()).getTime() + (expiresInSeconds * 1000));
                AccessToken token;
                token = new AccessToken(accessToken, date);
                GoogleCredentials credentials = GoogleCredentials.create(token);
                credentials.createScoped(PermissionUtils.SCOPES);
                return new HttpCredentialsAdapter(credentials);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The adapter attaches the access token to each request made through the built client; the
     * root URL is read from an app string resource rather than the library default.
     */
    public static YouTube getYouTubeForStreamEnd(HttpCredentialsAdapter requestInitializer) {
        YouTube youtubeService = new com.google.api.services.youtube.YouTube.Builder(mTransport, mJsonFactory, requestInitializer)
                .setRootUrl(SkylabApplication.getInstance().getString(R.string.youtube_api_root_url))
                .setApplicationName(Constants.APP_NAME).build();
        return youtubeService;
    }
}
