/*
 * Wraps one MediaPlayer that loads a path asynchronously and starts itself once prepared,
 * reporting state codes 1 (playing), 2 (paused) and 3 (completed) to a single callback. It also
 * posts EventAudioPlayerUpdateButton on the default EventBus when a track completes or a seek
 * lands exactly on the end. The playerPrepared flag keeps duration and position at 0 until play()
 * has run. The constructor must create the player before loading a file, because
 * setupWithAudioFile uses mediaPlayer.
 */
package com.belredex.allysian.presentation.audioplayer;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Log;

import com.belredex.allysian.event_bus.models.EventAudioPlayerUpdateButton;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import ul.media.audio.AudioModel;

public class CustomAudioPlayerImplement implements CustomAudioPlayer, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    private MediaPlayer mediaPlayer;

    private AudioPlayerCallback callback;

    private EventBus bus = EventBus.getDefault();

    /**
     * False from each reset until play() runs, which normally happens from onPrepared.
     */
    private boolean playerPrepared;

    private AudioModel audioModel;

    public CustomAudioPlayerImplement(AudioModel model, String audioPath) throws IOException {
        audioModel = model;
        initMediaPlayer();
        setupWithAudioFile(audioPath);
    }

    private void initMediaPlayer() {
        // The player is created only once, but listeners are set on every call.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    @Override
    public void playAudioWithPath(String audioPath, AudioModel audioModel) throws IOException {
        this.audioModel = audioModel;
        setupWithAudioFile(audioPath);
    }

    private void setupWithAudioFile(String audioPath) throws IOException {
        // reset() returns a reused player to the idle state, which setDataSource requires;
        // prepareAsync() returns at once, and onPrepared later starts playback automatically.
        playerPrepared = false;
        mediaPlayer.reset();
        mediaPlayer.setDataSource(audioPath);
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        play();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("MEDIA PLayer error","what = "+what+" extra="+extra);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion for it.
        return true;
    }

    @Override
    public void play() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                // The completion listener is attached at the first start, not in initMediaPlayer.
                mediaPlayer.setOnCompletionListener(this);
            }
        }
        // stateChanged(1) fires on every call, even when the player was already playing.
        playerPrepared = true;
        if (callback != null) {
            // 1 = playing
            callback.stateChanged(1);
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (callback != null) {
            // 2 = paused
            callback.stateChanged(2);
        }
    }

    @Override
    public void changeSpeed(float speed) {
        // The speed is applied only while playing on API 23+; a call made while paused has no
        // effect.
        if (mediaPlayer != null && mediaPlayer.isPlaying() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams myPlayBackParams = new PlaybackParams();
            myPlayBackParams.setSpeed(speed);
            mediaPlayer.setPlaybackParams(myPlayBackParams);
        }
    }

    @Override
    public float getCurrentAudioSpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams myPlayBackParams = mediaPlayer.getPlaybackParams();
            return myPlayBackParams.getSpeed();
        }
        // Below API 23 the speed cannot be read, so normal speed is reported.
        return 1.f;
    }

    @Override
    public void seekBar(int progress) {
        // Example: with a duration of 180000, a progress of 180000 posts the event and then seeks,
        // while 179999 only seeks; before preparation, duration() is 0, so no event is posted.
        if (duration() > 0 && duration() == progress) {
            bus.post(new EventAudioPlayerUpdateButton(audioModel));
        }
        mediaPlayer.seekTo(progress);
    }

    @Override
    public void repeat() {
        // Toggles looping; while looping, MediaPlayer restarts the track instead of calling
        // onCompletion.
        if (mediaPlayer.isLooping()) {
            mediaPlayer.setLooping(false);
        } else {
            mediaPlayer.setLooping(true);
        }
    }

    @Override
    public boolean isRepeat() {
        return mediaPlayer.isLooping();
    }

    @Override
    public AudioModel getAudioModel() {
        return audioModel;
    }

    @Override
    public void setCallback(AudioPlayerCallback callback) {
        this.callback = callback;
    }

    @Override
    public String subtitle() {
        // Both return null rather than reading the audioModel fields.
        return null;
    }

    @Override
    public String title() {
        return null;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int duration() {
        int duration = 0;
        if (mediaPlayer != null && playerPrepared) {
            duration = mediaPlayer.getDuration();
        }
        return duration;
    }

    @Override
    public int currentPos() {
        int pos = 0;
        if (mediaPlayer != null && playerPrepared) {
            pos = mediaPlayer.getCurrentPosition();
        }
        return pos;
    }

    @Override
    public void destroy() {
        if (mediaPlayer != null) {
            // After release, mediaPlayer is null, so isPlaying, duration and currentPos report
            // false or 0.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        callback = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The bus event is posted before the callback is told 3 (completed).
        bus.post(new EventAudioPlayerUpdateButton(audioModel));
        if (callback != null) {
            // 3 = completed
            callback.stateChanged(3);
        }
    }
}
