package com.belredex.allysian.live_stream;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live stream of the app's curated live album. Google's token service, the YouTube live API and the
 * RTMP ingest are the stand-in backend's; the YouTube player, the camera and Firebase are outside.
 */
public class LiveStreamTest extends AppTestBase {

    static final String STREAMING_READY = "{\"streaming\":{\"liveBroadcast\":{\"id\":\"bc-1\"},\"liveStream\":{\"id\":\"st-1\","
            + "\"cdn\":{\"resolution\":\"720p\"},\"status\":{\"streamStatus\":\"ready\"}},\"orientation\":\"portrait\",\"isChat\":true}}";

    /** The owner's Google refresh token, which the admin's portal stores (Base64) on the owner's Google credential. */
    static final String REFRESH_TOKEN = "ann-youtube-refresh";

    /**
     * The white-label live settings and the live album, owned by {@code owner}, with its Google credential (holding
     * {@code refreshToken}, or none).
     */
    private long setUpLiveAlbum(long owner, String metaData, String refreshToken) throws Exception {
        long album = AppHost.api("/album/create", "accountId=" + owner + "&title=Allysian+Live&albumType=live_stream&visibility=PUBLIC"
                + "&metaData=" + URLEncoder.encode(metaData, "UTF-8")).get("albumId").getAsLong();
        AppHost.api("/thirdparty/credential/create", "accountId=" + owner + "&networkUID=GOOGLE&thirdPartyId=yt-channel"
                + "&thirdPartyToken=google-oauth-token&thirdPartyName=YouTube" + (refreshToken == null ? "" : "&thirdPartyRefreshToken="
                + URLEncoder.encode(Base64.getEncoder().encodeToString(refreshToken.getBytes(StandardCharsets.UTF_8)), "UTF-8")));
        backend.setWhiteLabel("have_ability_to_start_livestream", "{\"key\":\"have_ability_to_start_livestream\",\"value\":\"on\"}");
        backend.setWhiteLabel("livestream_album_ids", "[{\"type\":\"application\",\"value\":\"" + album + "\",\"active\":true}]");
        backend.setWhiteLabel("livestream_client_id", "{\"id\":7,\"key\":\"livestream_client_id\",\"client_id\":\"google-client\","
                + "\"client_secret\":\"google-secret\"}");
        return album;
    }

    @After
    public void robolectricViewAnimations() {
        ShadowView.setUseRealViewAnimations(false);
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private Activity mainScreenOf(String email) throws Exception {
        AppHost.logIn(email, "secret12");
        return AppHost.launch(AppHost.nextStarted(), 30000);
    }

    /**
     * On the broadcaster screen the owner, who allowed the camera and the microphone, taps "Start a new live stream",
     * names it and taps Go live; returns the screen the app opens then, or null.
     */
    private Intent goLive(Activity broadcaster, String title) {
        shadowOf(AppHost.app()).grantPermissions(PermissionUtils.PERMISSIONS);
        // The dialog's spinners select again in their listeners: as on a device, a selection that does not change
        // calls no listener (Robolectric's spinner calls it on every selection, without end).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        broadcaster.findViewById(R.id.lin_new_live).performClick();
        AppHost.awaitText(broadcaster, broadcaster.getString(R.string.ui_live_stream_go_live), 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.aet_title)).setText(title);
        dialog.findViewById(R.id.txt_live).performClick();
        return AppHost.awaitNextStarted(15000);
    }

    /** The YouTube stand-in's broadcast or stream once its status field has the value (the app works in the background). */
    private JsonObject awaitStatus(String kind, String field, String value) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (JsonObject record : backend.records(kind)) {
                if (value.equals(record.getAsJsonObject("status").get(field).getAsString())) {
                    return record;
                }
            }
            AppHost.settle(500);
        }
        throw new AssertionError("No " + kind + " with " + field + " " + value + " in " + backend.records(kind));
    }

    /** A live broadcast on the YouTube stand-in, made as the admin's portal would with the owner's Google token; its id. */
    private String portalBroadcast() throws IOException {
        String token = google("oauth2/v4/token", null, "{\"grant_type\":\"refresh_token\",\"refresh_token\":\"" + REFRESH_TOKEN + "\"}")
                .get("access_token").getAsString();
        String id = google("youtube/v3/liveBroadcasts?part=snippet,status", token, "{\"snippet\":{\"title\":\"Allysian Live\"}}")
                .get("id").getAsString();
        google("youtube/v3/liveBroadcasts/transition?broadcastStatus=live&part=status&id=" + id, token, "");
        return id;
    }

    private JsonObject google(String path, String token, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + backend.port() + "/google/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void ownerOfTheLiveAlbumStartsABroadcastFromTheLiveIcon() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long album = setUpLiveAlbum(ann, STREAMING_READY, REFRESH_TOKEN);
        Activity main = mainScreenOf("ann@example.com");
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_live).getVisibility());

        main.findViewById(R.id.img_live).performClick();
        AppHost.settle(10000);
        Intent start = AppHost.nextStarted();
        assertNotNull(start);
        assertEquals(LiveStreamActivity.class.getName(), start.getComponent().getClassName());
        LiveConfigResponse config = start.getParcelableExtra("live_stream_config");
        assertEquals("google-client", config.getGoogleClientId());
        assertEquals(album, ((com.altazo.sdk.responses.AlbumFullResponse) start.getParcelableExtra("curatedLiveStreamAlbum")).getAlbumId().longValue());
        Activity broadcaster = AppHost.launch(start, 20000);
        assertTrue(AppHost.texts(broadcaster).contains("Start a new live stream"));

        // The owner goes live: the broadcast and its stream are made and bound on YouTube's stand-in.
        Intent studio = goLive(broadcaster, "Harbour tour");
        assertEquals(YoutubeLiveStreamActivity.class.getName(), studio.getComponent().getClassName());
        SurfaceView camera = AppHost.launch(studio, 20000).findViewById(R.id.cameraPreview_surfaceView);
        // The camera's surface comes up (the device's part): the RTMP client connects to the ingest address handed out.
        shadowOf(camera).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, 720, 1280);
        JsonObject stream = awaitStatus("liveStream", "streamStatus", "active");
        JsonObject live = awaitStatus("liveBroadcast", "lifeCycleStatus", "live");
        assertEquals("Harbour tour", live.getAsJsonObject("snippet").get("title").getAsString());
        assertEquals(stream.get("id"), live.getAsJsonObject("contentDetails").get("boundStreamId"));
        JsonObject streaming = JsonParser.parseString(AppHost.api("/album/get", "accountId=" + ann + "&albumId=" + album)
                .get("metaData").getAsString()).getAsJsonObject().getAsJsonObject("streaming");
        assertEquals(live.get("id"), streaming.getAsJsonObject("liveBroadcast").get("id"));
    }

    @Test
    public void ownerWithoutARefreshTokenGoogleKnowsMakesNoBroadcast() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        // The owner's Google credential holds no refresh token: the app sends an empty one, which the token service refuses.
        setUpLiveAlbum(ann, STREAMING_READY, null);
        mainScreenOf("ann@example.com").findViewById(R.id.img_live).performClick();
        AppHost.settle(10000);
        Activity broadcaster = AppHost.launch(AppHost.nextStarted(), 20000);

        assertNull(goLive(broadcaster, "Harbour tour"));
        assertTrue(backend.records("liveBroadcast").isEmpty());
    }

    @Test
    public void ownerEndsTheRunningBroadcastAndIsOfferedToPostTheVideo() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long album = setUpLiveAlbum(ann, STREAMING_READY, REFRESH_TOKEN);
        // The running broadcast, which the owner started on YouTube.
        String broadcast = portalBroadcast();
        AppHost.api("/album/update", "accountId=" + ann + "&albumId=" + album + "&metaData=" + URLEncoder.encode(
                STREAMING_READY.replace("\"ready\"", "\"started\"").replace("bc-1", broadcast), "UTF-8"));
        Activity main = mainScreenOf("ann@example.com");
        assertTrue(AppHost.texts(main).toString(), AppHost.texts(main).contains(main.getString(R.string.close_live_stream)));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(10000);
        JsonObject streaming = JsonParser.parseString(AppHost.api("/album/get", "accountId=" + ann + "&albumId=" + album)
                .get("metaData").getAsString()).getAsJsonObject().getAsJsonObject("streaming");
        assertEquals("ready", streaming.getAsJsonObject("liveStream").getAsJsonObject("status").get("streamStatus").getAsString());
        assertEquals(broadcast, awaitStatus("liveBroadcast", "lifeCycleStatus", "complete").get("id").getAsString());

        // The ended broadcast is offered as an activity post (the camera module on its YouTube video).
        Intent post = AppHost.nextStarted();
        assertEquals(CreatePostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("activity_post_type", post.getStringExtra("extra_post_type"));
        assertEquals(broadcast, post.getStringExtra("extra_youtube_video_id"));
        assertTrue(post.getBooleanExtra("extra_youtube_video_id_is_live_stream", false));
    }

    @Test
    public void viewerWatchesTheLiveStreamAndChatsWhileSuperChatStaysLocked() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        long album = setUpLiveAlbum(ann, STREAMING_READY.replace("\"ready\"", "\"started\""), REFRESH_TOKEN);
        // While a stream is live the main screen's live icon pulses without end (each pulse starts the next): run view
        // animations as a device does, where a started animation replaces the running one.
        ShadowView.setUseRealViewAnimations(true);
        Activity main = mainScreenOf("bob@example.com");
        main.findViewById(R.id.img_live).performClick();
        AppHost.settle(10000);
        Intent watch = AppHost.nextStarted();
        assertEquals(ViewLiveStreamActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("bc-1", ((FetchLiveStreamResponse) watch.getParcelableExtra("live_stream_data")).getVideoId());

        Activity viewer = AppHost.launch(watch, 20000);
        ((EditText) viewer.findViewById(R.id.aet_message)).setText("Hello from the bay");
        viewer.findViewById(R.id.img_send).performClick();
        AppHost.settle(5000);
        assertTrue(AppHost.texts(viewer).toString(), AppHost.texts(viewer).contains("Hello from the bay"));
        // The message is stored in the live album's chat.
        assertEquals(1, AppHost.api("/album/get", "accountId=" + ann + "&albumId=" + album).get("commentsCount").getAsInt());
        // The paid super chat needs the stream's super chat and the app's paid chat switch; both are off
        // here, and the billing stand-in answers unpaid anyway.
        assertEquals(View.GONE, viewer.findViewById(R.id.img_paid_chat).getVisibility());
    }

    @Test
    public void viewerGetsTheMostRecentRecordedStreamWhenNothingIsLive() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        setUpLiveAlbum(ann, STREAMING_READY, REFRESH_TOKEN);
        Activity main = mainScreenOf("bob@example.com");
        main.findViewById(R.id.img_live).performClick();
        AppHost.settle(10000);
        Intent recent = AppHost.nextStarted();
        assertEquals(MostRecentVideoActivity.class.getName(), recent.getComponent().getClassName());
        assertEquals("bc-1", ((FetchLiveStreamResponse) recent.getParcelableExtra("live_stream_data")).getVideoId());

        ActivityController<MostRecentVideoActivity> player = Robolectric.buildActivity(MostRecentVideoActivity.class, recent).create();
        List<PlayerConstants.PlayerState> states = new ArrayList<>();
        ((YouTubePlayerView) player.get().findViewById(R.id.youtube_view)).getYouTubePlayerWhenReady(p -> p.addListener(
                new AbstractYouTubePlayerListener() {
                    @Override
                    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
                        states.add(state);
                    }
                }));
        player.start().resume();
        AppHost.settle(3000);
        assertTrue(states.toString(), states.contains(PlayerConstants.PlayerState.PLAYING));
    }
}
