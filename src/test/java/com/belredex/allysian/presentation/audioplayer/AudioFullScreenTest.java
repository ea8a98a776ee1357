/*
 * Plays a track full screen through the app's real audio player service and pauses it with the
 * player's button. Robolectric's fake media player is given the track's length, and every bind to
 * the player service is routed to one service built by the test. The account then logs in, and the
 * full-screen screen is launched with an audio model. The test checks the shown title and
 * subtitle, then reads the playing state through the screen's static service reference, before and
 * after the tap.
 */
package com.belredex.allysian.presentation.audioplayer;

import android.content.ComponentName;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.services.audio.AudioPlayerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ul.media.audio.AudioModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An audio post played full screen through the app's player service. */
public class AudioFullScreenTest extends AppTestBase {

    @Test
    public void playAndPauseAnAudioPostFullScreen() throws Exception {
        // The device side: the player service runs when bound, and the CDN file is a 3-minute track.
        String url = "http://localhost:" + backend.port() + "/storage/cdn/meditation.mp3";
        // Gives Robolectric's fake media player what it needs to prepare this URL: 180000 ms,
        // which is three minutes, and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));
        // Robolectric does not start a service when an app binds to it, so the test builds the
        // service itself.
        AudioPlayerService service = Robolectric.buildService(AudioPlayerService.class).create().get();
        // Must happen before the player is launched: from here on, a bind to this component gets
        // the binder of the service built above.
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppHost.app(), AudioPlayerService.class), service.onBind(null));

        // A logged-in user on a post screen opens it (Navigator.openFullScreenAudio).
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // Launches the screen the login started, so the player opens on top of a signed-in app.
        AppHost.launch(AppHost.nextStarted(), 20000);
        AudioModel audio = new AudioModel();
        audio.audioPath = url;
        audio.titlePost = "Morning meditation";
        audio.subtitlePost = "Ten calm minutes";
        AudioFullScreenActivity player = (AudioFullScreenActivity) AppHost.launch(AudioFullScreenActivity.buildIntent(AppHost.app(), audio), 5000);
        assertTrue(AppHost.texts(player).containsAll(java.util.Arrays.asList("Morning meditation", "Ten calm minutes")));
        // Null here would mean the screen's bind to the service never connected.
        assertNotNull(AudioFullScreenActivity.audioServiceObject);
        assertTrue(AudioFullScreenActivity.audioServiceObject.isAudioPlaying());

        // The same button toggles playback, so tapping it while the track plays must pause it.
        player.findViewById(R.id.playfsBtn).performClick();
        AppHost.settle(500);
        assertFalse(AudioFullScreenActivity.audioServiceObject.isAudioPlaying());
    }
}
