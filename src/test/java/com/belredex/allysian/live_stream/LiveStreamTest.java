package com.belredex.allysian.live_stream;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 104-109: the live stream of the app's curated live album. YouTube (Google OAuth, the Data API, the player),
 * the camera/RTMP encoder and Firebase are outside; the tests cover the app's part up to them.
 */
public class LiveStreamTest extends AppTestBase {

    static final String STREAMING_READY = "{\"streaming\":{\"liveBroadcast\":{\"id\":\"bc-1\"},\"liveStream\":{\"id\":\"st-1\","
            + "\"cdn\":{\"resolution\":\"720p\"},\"status\":{\"streamStatus\":\"ready\"}},\"orientation\":\"portrait\",\"isChat\":true}}";

    /** The white-label live settings and the live album, owned by {@code owner}, with its Google credential. */
    private long setUpLiveAlbum(long owner, String metaData) throws Exception {
        long album = AppHost.api("/album/create", "accountId=" + owner + "&title=Allysian+Live&albumType=live_stream&visibility=PUBLIC"
                + "&metaData=" + java.net.URLEncoder.encode(metaData, "UTF-8")).get("albumId").getAsLong();
        AppHost.api("/thirdparty/credential/create", "accountId=" + owner + "&networkUID=GOOGLE&thirdPartyId=yt-channel"
                + "&thirdPartyToken=google-oauth-token&thirdPartyName=YouTube");
        backend.setWhiteLabel("have_ability_to_start_livestream", "{\"key\":\"have_ability_to_start_livestream\",\"value\":\"on\"}");
        backend.setWhiteLabel("livestream_album_ids", "[{\"type\":\"application\",\"value\":\"" + album + "\",\"active\":true}]");
        backend.setWhiteLabel("livestream_client_id", "{\"id\":7,\"key\":\"livestream_client_id\",\"client_id\":\"google-client\","
                + "\"client_secret\":\"google-secret\"}");
        return album;
    }

    @After
    public void robolectricViewAnimations() {
        ShadowView.setUseRealViewAnimations(false);
    }

    private Activity mainScreenOf(String email) throws Exception {
        AppHost.logIn(email, "secret12");
        return AppHost.launch(AppHost.nextStarted(), 30000);
    }

    @Test
    public void ownerOfTheLiveAlbumStartsABroadcastFromTheLiveIcon() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long album = setUpLiveAlbum(ann, STREAMING_READY);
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
        // The broadcaster screen; starting the broadcast goes on to Google's OAuth and YouTube (outside).
        Activity broadcast = AppHost.launch(start, 20000);
        assertTrue(AppHost.texts(broadcast).contains("Start a new live stream"));
    }

    @Test
    public void ownerEndsTheRunningBroadcastAndIsOfferedToPostTheVideo() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long album = setUpLiveAlbum(ann, STREAMING_READY.replace("\"ready\"", "\"started\""));
        Activity main = mainScreenOf("ann@example.com");
        assertTrue(AppHost.texts(main).toString(), AppHost.texts(main).contains(main.getString(R.string.close_live_stream)));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(10000);
        JsonObject streaming = JsonParser.parseString(AppHost.api("/album/get", "accountId=" + ann + "&albumId=" + album)
                .get("metaData").getAsString()).getAsJsonObject().getAsJsonObject("streaming");
        assertEquals("ready", streaming.getAsJsonObject("liveStream").getAsJsonObject("status").get("streamStatus").getAsString());

        // Job 109: the ended broadcast is offered as an activity post (the camera module on its YouTube video).
        Intent post = AppHost.nextStarted();
        assertEquals(CreatePostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("activity_post_type", post.getStringExtra("extra_post_type"));
        assertEquals("bc-1", post.getStringExtra("extra_youtube_video_id"));
        assertTrue(post.getBooleanExtra("extra_youtube_video_id_is_live_stream", false));
    }

    @Test
    public void viewerWatchesTheLiveStreamAndChatsWhileSuperChatStaysLocked() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        long album = setUpLiveAlbum(ann, STREAMING_READY.replace("\"ready\"", "\"started\""));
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
        // Job 106: the message is stored in the live album's chat.
        assertEquals(1, AppHost.api("/album/get", "accountId=" + ann + "&albumId=" + album).get("commentsCount").getAsInt());
        // Job 107: the paid super chat needs the stream's super chat and the app's paid chat switch; both are off
        // here, and the billing stand-in answers unpaid anyway.
        assertEquals(View.GONE, viewer.findViewById(R.id.img_paid_chat).getVisibility());
    }

    @Test
    public void viewerGetsTheMostRecentRecordedStreamWhenNothingIsLive() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        setUpLiveAlbum(ann, STREAMING_READY);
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
