// Stands in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core/-ui, not served), plain stand-in:
// a player that decodes nothing. prepare() goes through buffering to ready, play-when-ready makes it "playing",
// and the listeners hear each change on the player's looper, as with the real player.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player {

    private final Handler handler;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Nothing here ever calls these listeners, so video size and first-frame callbacks never
     * arrive.
     */
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean playing;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private boolean released;

    private SimpleExoPlayer(Looper looper) {
        handler = new Handler(looper);
    }

    public void prepare(MediaSource mediaSource) {
        if (released) {
            return;
        }
        this.mediaSource = mediaSource;
        setState(STATE_BUFFERING, true);
        // The move to ready comes one looper turn later whatever the source holds; ExoPlayer loads
        // the media first and, on media it cannot play, reports an error and goes idle instead.
        handler.post(() -> {
            if (this.mediaSource == mediaSource && playbackState == STATE_BUFFERING) {
                setState(STATE_READY, false);
            }
        });
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        int state = playbackState;
        handler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        });
        updatePlaying();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        // No listener hears of the new mode here, unlike ExoPlayer, which calls
        // onRepeatModeChanged.
        this.repeatMode = repeatMode;
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public void stop() {
        stop(false);
    }

    @Override
    public void stop(boolean reset) {
        if (reset) {
            mediaSource = null;
        }
        if (playbackState != STATE_IDLE) {
            setState(STATE_IDLE, false);
        }
    }

    @Override
    public void release() {
        stop(true);
        released = true;
        listeners.clear();
        videoListeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private void setState(int state, boolean loading) {
        boolean wasLoading = playbackState == STATE_BUFFERING;
        playbackState = state;
        boolean ready = playWhenReady;
        handler.post(() -> {
            if (wasLoading != loading) {
                for (EventListener listener : listeners) {
                    listener.onLoadingChanged(loading);
                }
            }
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(ready, state);
            }
        });
        updatePlaying();
    }

    private void updatePlaying() {
        boolean nowPlaying = playWhenReady && playbackState == STATE_READY;
        if (nowPlaying == playing) {
            return;
        }
        playing = nowPlaying;
        handler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onIsPlayingChanged(nowPlaying);
            }
        });
    }

    public static final class Builder {

        /**
         * Both arguments are dropped in this stub, where ExoPlayer builds its renderers from them.
         */
        public Builder(Context context, RenderersFactory renderersFactory) {
        }

        /** Nothing is decoded, so there are no tracks to select. */
        public Builder setTrackSelector(TrackSelector trackSelector) {
            return this;
        }

        public SimpleExoPlayer build() {
            Looper looper = Looper.myLooper();
            return new SimpleExoPlayer(looper != null ? looper : Looper.getMainLooper());
        }
    }
}
