// Stands in for android-youtube-player 10.x (com.pierfrancescosoffritti.androidyoutubeplayer:core; the served 11.1.0
// lacks YouTubePlayerView.getPlayerUiController(), so all the classes the code uses are here instead), plain
// stand-in: the player view with no YouTube playback (no IFrame player). It becomes ready after initialize(); its
// player follows the commands through the states (buffering, playing, paused, cued) and tells the listeners on
// the main thread; the controls keep their switches and hold the views added to them; full screen stretches the
// view to its parent.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class YouTubePlayerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Player player = new Player();
    private final Controls controls;
    private final Set<YouTubePlayerFullScreenListener> fullScreenListeners = new LinkedHashSet<>();
    private final List<YouTubePlayerCallback> readyCallbacks = new ArrayList<>();
    private boolean initialized;
    private boolean ready;
    private boolean released;
    private boolean fullScreen;
    private int normalWidth;
    private int normalHeight;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controls = new Controls(context);
        addView(controls.row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
    }

    public void initialize(YouTubePlayerListener listener) {
        initialize(listener, true);
    }

    /** Makes the player; the listener hears onReady once it is ready. A second call throws. */
    public void initialize(YouTubePlayerListener listener, boolean handleNetworkEvents) {
        // This stub ignores the handleNetworkEvents flag. The library uses it to watch
        // connectivity and re-initialize the player once the network comes back.
        if (initialized) {
            throw new IllegalStateException("This YouTubePlayerView has already been initialized.");
        }
        initialized = true;
        player.addListener(listener);
        // Readiness arrives on the next main-thread turn because there is no web page to load. The
        // library reports onReady only after its web player has loaded the YouTube IFrame API.
        handler.post(() -> {
            if (released) {
                return;
            }
            ready = true;
            for (YouTubePlayerListener each : player.listeners()) {
                each.onReady(player);
            }
            for (YouTubePlayerCallback callback : new ArrayList<>(readyCallbacks)) {
                callback.onYouTubePlayer(player);
            }
            readyCallbacks.clear();
        });
    }

    /** Hands the player to the callback now if it is ready, else once it is. */
    public void getYouTubePlayerWhenReady(YouTubePlayerCallback callback) {
        if (ready) {
            callback.onYouTubePlayer(player);
        } else {
            readyCallbacks.add(callback);
        }
    }

    public PlayerUiController getPlayerUiController() {
        return controls;
    }

    public void release() {
        released = true;
        ready = false;
        readyCallbacks.clear();
        player.release();
        handler.removeCallbacksAndMessages(null);
    }

    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.add(listener);
    }

    public boolean removeFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.remove(listener);
    }

    public void enterFullScreen() {
        if (fullScreen) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            normalWidth = params.width;
            normalHeight = params.height;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
        fullScreen = true;
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    public void exitFullScreen() {
        if (!fullScreen) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = normalWidth;
            params.height = normalHeight;
            setLayoutParams(params);
        }
        fullScreen = false;
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    /** The player: commands move it through the states; nothing is played. */
    private final class Player implements YouTubePlayer {

        private final Set<YouTubePlayerListener> listeners = new LinkedHashSet<>();
        private String videoId;
        private float second;
        private int volume = 100;
        private boolean muted;

        List<YouTubePlayerListener> listeners() {
            return new ArrayList<>(listeners);
        }

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            this.videoId = videoId;
            second = startSeconds;
            tell(PlayerConstants.PlayerState.BUFFERING);
            tell(PlayerConstants.PlayerState.PLAYING);
        }

        @Override
        public void cueVideo(String videoId, float startSeconds) {
            this.videoId = videoId;
            second = startSeconds;
            tell(PlayerConstants.PlayerState.VIDEO_CUED);
        }

        @Override
        public void play() {
            if (videoId != null) {
                tell(PlayerConstants.PlayerState.PLAYING);
            }
        }

        @Override
        public void pause() {
            if (videoId != null) {
                tell(PlayerConstants.PlayerState.PAUSED);
            }
        }

        @Override
        public void mute() {
            // Mute and volume are only stored and nothing reads them, whereas the library passes
            // them on to its web player.
            muted = true;
        }

        @Override
        public void unMute() {
            muted = false;
        }

        @Override
        public void setVolume(int volumePercent) {
            volume = Math.max(0, Math.min(100, volumePercent));
        }

        @Override
        public void seekTo(float time) {
            // onCurrentSecond fires only here, once per seek. The library reports the position
            // repeatedly while a video plays.
            second = time;
            handler.post(() -> {
                for (YouTubePlayerListener listener : listeners()) {
                    listener.onCurrentSecond(this, time);
                }
            });
        }

        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            return listeners.add(listener);
        }

        @Override
        public boolean removeListener(YouTubePlayerListener listener) {
            return listeners.remove(listener);
        }

        void release() {
            listeners.clear();
            videoId = null;
        }

        private void tell(PlayerConstants.PlayerState state) {
            handler.post(() -> {
                for (YouTubePlayerListener listener : listeners()) {
                    listener.onStateChange(this, state);
                }
            });
        }
    }

    /** The controls: their switches, and a row that holds the views the app adds. */
    private static final class Controls implements PlayerUiController {

        private enum Part {
            PLAY_PAUSE, TITLE, CUSTOM_ACTION_1, CUSTOM_ACTION_2, FULLSCREEN, MENU, CURRENT_TIME, DURATION, SEEK_BAR,
            YOUTUBE
        }

        /**
         * The show switches are only recorded in this set. No play button, seek bar, title or
         * other built-in control is drawn, unlike the library's default UI.
         */
        private final Set<Part> shown = EnumSet.of(Part.PLAY_PAUSE, Part.TITLE, Part.FULLSCREEN, Part.MENU,
                Part.CURRENT_TIME, Part.DURATION, Part.SEEK_BAR, Part.YOUTUBE);

        final LinearLayout row;

        Controls(Context context) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
        }

        private PlayerUiController show(Part part, boolean show) {
            if (show) {
                shown.add(part);
            } else {
                shown.remove(part);
            }
            return this;
        }

        @Override
        public PlayerUiController showUi(boolean show) {
            row.setVisibility(show ? View.VISIBLE : View.GONE);
            return this;
        }

        @Override
        public PlayerUiController showPlayPauseButton(boolean show) {
            return show(Part.PLAY_PAUSE, show);
        }

        @Override
        public PlayerUiController showVideoTitle(boolean show) {
            return show(Part.TITLE, show);
        }

        @Override
        public PlayerUiController showCustomAction1(boolean show) {
            return show(Part.CUSTOM_ACTION_1, show);
        }

        @Override
        public PlayerUiController showCustomAction2(boolean show) {
            return show(Part.CUSTOM_ACTION_2, show);
        }

        @Override
        public PlayerUiController showFullscreenButton(boolean show) {
            return show(Part.FULLSCREEN, show);
        }

        @Override
        public PlayerUiController showMenuButton(boolean show) {
            return show(Part.MENU, show);
        }

        @Override
        public PlayerUiController showCurrentTime(boolean show) {
            return show(Part.CURRENT_TIME, show);
        }

        @Override
        public PlayerUiController showDuration(boolean show) {
            return show(Part.DURATION, show);
        }

        @Override
        public PlayerUiController showSeekBar(boolean show) {
            return show(Part.SEEK_BAR, show);
        }

        @Override
        public PlayerUiController showYouTubeButton(boolean show) {
            return show(Part.YOUTUBE, show);
        }

        @Override
        public PlayerUiController addView(View view) {
            row.addView(view, 0);
            return this;
        }

        @Override
        public PlayerUiController removeView(View view) {
            row.removeView(view);
            return this;
        }
    }
}
