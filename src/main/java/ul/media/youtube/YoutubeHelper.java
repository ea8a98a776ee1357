/*
 * Builds a YouTubePlayerView per video id, with 8 dp vertical margins. Once the player reports
 * ready, the video is cued at its start without playing. The player reference from onReady is
 * shared with a lifecycle observer, which pauses on ON_STOP and releases the view on ON_DESTROY.
 * End-of-video events are passed to the listener with the player's index among its siblings, and
 * full-screen changes are passed on as booleans.
 */
package ul.media.youtube;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ul.media.youtube.helpers.OnCompleteListener;

/**
 * Inline YouTube players of post screens.
 */
public final class YoutubeHelper {

    private final Context context;

    private YoutubeHelper(Context context) {
        this.context = context;
    }

    /**
     * A helper that makes its views with the given context.
     */
    public static YoutubeHelper getInstance(Context context) {
        return new YoutubeHelper(context);
    }

    /**
     * A player with the video cued. It follows the lifecycle (pauses when the screen stops, is
     * released when it is destroyed) and reports the end of the video and full-screen changes to
     * the listener.
     *
     * @param apiKey the screen's YouTube Data API key; the embedded player needs none
     */
    public View getYoutubeView(final String videoId, Lifecycle lifecycle, String apiKey,
                               final OnCompleteListener listener) {
        final YouTubePlayerView playerView = new YouTubePlayerView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 8 dp in pixels for this screen, e.g. 16 px at density 2.0.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        params.setMargins(0, margin, 0, margin);
        playerView.setLayoutParams(params);
        // One-element holder so the player given to onReady can be read by the lifecycle observer;
        // it stays null until the player is ready.
        final YouTubePlayer[] readyPlayer = new YouTubePlayer[1];
        // With no lifecycle, nothing here pauses or releases the player; the caller must handle
        // that.
        if (lifecycle != null) {
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                    // A stop that comes before the player is ready is ignored, since there is
                    // nothing to pause yet.
                    if (event == Lifecycle.Event.ON_STOP && readyPlayer[0] != null) {
                        readyPlayer[0].pause();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer removes itself before releasing the view, so the destroyed
                        // lifecycle keeps no reference to this player.
                        owner.getLifecycle().removeObserver(this);
                        playerView.release();
                    }
                }
            });
        }

        playerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer player) {
                readyPlayer[0] = player;
                // Cueing loads the video at 0 seconds without starting playback; the user starts
                // it.
                player.cueVideo(videoId, 0f);
            }

            @Override
            public void onStateChange(@NonNull YouTubePlayer player, @NonNull PlayerConstants.PlayerState state) {
                // Only the ENDED state is reported, and only when a listener was given.
                if (state == PlayerConstants.PlayerState.ENDED && listener != null) {
                    ViewGroup parent = (ViewGroup) playerView.getParent();
                    // A player that is not attached to a parent reports index 0.
                    listener.onYoutubeComplete(parent != null ? playerIndex(parent, playerView) : 0, videoId);
                }
            }
        });
        // Full-screen changes are passed on as true or false so the screen can react; nothing here
        // changes the layout itself.
        playerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                if (listener != null) {
                    listener.onFullscreen(true);
                }
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                if (listener != null) {
                    listener.onFullscreen(false);
                }
            }
        });
        return playerView;
    }

    /**
     * Counts the YouTubePlayerView siblings before the given player, e.g. children [text, player,
     * text, this] give 1. If the player is not found, the total number is returned.
     */
    private static int playerIndex(ViewGroup parent, View playerView) {
        int index = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == playerView) {
                return index;
            }
            if (child instanceof YouTubePlayerView) {
                index++;
            }
        }
        return index;
    }
}
