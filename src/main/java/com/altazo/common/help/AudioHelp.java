/*
 * Holds one recording and one playback in static slots: the recorder with its output path and stop
 * listener, and the player with its paused and completion listeners. A recording goes through the
 * confirmation dialog and startRecording, then ends in stopRecording, called by hand or at the
 * duration limit, which reports the file path to the stop listener. Starting a recording first
 * stops any recording and playback. Starting a playback stops the previous one without telling its
 * listeners. Playback prepares asynchronously, and release frees a player but clears the slots
 * only when that player is still the current one.
 */
package com.altazo.common.help;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import androidx.fragment.app.FragmentManager;

import com.altazo.common.R;
import com.altazo.common.dialogs.ConfirmationDialogFragment;
import com.altazo.common.dialogs.ResponseType;
import com.altazo.sdk.helpers.LogCat;

import java.io.File;
import java.io.IOException;

/**
 * Records audio to a file with MediaRecorder (AAC in an MPEG-4 container) and plays local audio
 * files with MediaPlayer. One recording and one playback at a time; the callbacks come on the
 * main thread.
 */
public class AudioHelp {
    private static final String TAG = AudioHelp.class.getSimpleName();
    /**
     * Fragment tag under which the confirmation dialog is shown.
     */
    public static final String TAG_BEGIN_RECORDING_DIALOG = "AudioHelp.BeginRecording";

    /** The player of the running playback, or null. */
    public static MediaPlayer currentMediaPlayer;

    /**
     * Recording slots, filled together when a recording starts and cleared together when it stops
     * or fails to start.
     */
    private static MediaRecorder currentRecorder;
    private static String currentRecordingPath;
    private static IOnStopRecordingListener currentStopRecordingListener;

    /**
     * Listeners of the current playback, kept so stopPlaying can notify them; release clears them
     * together with the player.
     */
    private static IOnPausedPlaybackListener currentPausedListener;
    private static IOnCompletePlaybackListener currentCompleteListener;

    private AudioHelp() {
    }

    public interface IOnBeforeRecordingListener {
        /** The recorder is set up but not started yet. */
        void onBeforeRecording(MediaRecorder recorder);
    }

    public interface IOnBeginRecordingListener {
        void onBeginRecording(MediaRecorder recorder);
    }

    public interface IOnStopRecordingListener {
        /** The recording ended; the file is complete at filePath, or deleted when nothing was recorded. */
        void onStopRecording(String filePath);
    }

    public interface IOnBeginLoadingPlaybackListener {
        void onBeginLoadingPlayback();
    }

    public interface IOnBeginPlaybackListener {
        void onBeginPlayback(MediaPlayer player);
    }

    public interface IOnBufferingUpdateListener {
        void onBufferUpdate(MediaPlayer player, int percent);
    }

    public interface IOnCompletePlaybackListener {
        void onCompletion(MediaPlayer player);
    }

    public interface IOnPausedPlaybackListener {
        void onPaused(MediaPlayer player);
    }

    public interface IOnPlaybackErrorListener {
        boolean onPlaybackError(MediaPlayer player, int what, int extra);
    }

    /**
     * Asks the user to start recording; on yes, records into outputFile for at most maxDurationMs
     * (0 or less: no limit). Recording stops at the limit or on {@link #stopRecording()}.
     */
    public static void showBeginRecordingDialog(FragmentManager manager, final File outputFile, final int maxDurationMs,
                                                final IOnBeforeRecordingListener beforeListener,
                                                final IOnBeginRecordingListener beginListener,
                                                final IOnStopRecordingListener stopListener) {
        // Without a manager, or once its state is saved, no dialog is shown and nothing is
        // recorded or reported; showing a dialog after the state is saved would throw.
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        // With no context to read the dialog strings from, recording starts without asking.
        Context context = AppHelp.get();
        if (context == null) {
            startRecording(outputFile, maxDurationMs, beforeListener, beginListener, stopListener);
            return;
        }
        ConfirmationDialogFragment dialog = ConfirmationDialogFragment.newInstance(
                context.getString(R.string.common_audio_record_title),
                context.getString(R.string.common_audio_record_message),
                context.getString(R.string.common_audio_record_start),
                context.getString(android.R.string.cancel),
                null, 0);
        dialog.setListener(new ConfirmationDialogFragment.OnConfirmationListener() {
            @Override
            public void onConfirmation(int id, ResponseType responseType, ConfirmationDialogFragment caller) {
                // Only the positive button records; negative, cancel or dismiss leave no recording
                // and call no listener.
                if (responseType == ResponseType.POSITIVE) {
                    startRecording(outputFile, maxDurationMs, beforeListener, beginListener, stopListener);
                }
            }
        });
        dialog.show(manager, TAG_BEGIN_RECORDING_DIALOG);
    }

    private static void startRecording(File outputFile, int maxDurationMs, IOnBeforeRecordingListener beforeListener,
                                       IOnBeginRecordingListener beginListener, IOnStopRecordingListener stopListener) {
        // The previous recording is stopped first so its stop listener gets its file; any playback
        // is stopped with its listeners told.
        stopRecording();
        stopPlaying(true);
        // A null file returns after those stops, calling no listener.
        if (outputFile == null) {
            return;
        }
        File parent = outputFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, then output format, then encoder and
            // output file, all before prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            // With a limit of, for example, 30000 ms, the recorder reports the limit after 30
            // seconds and the info listener ends the recording just as a manual stopRecording
            // would.
            if (maxDurationMs > 0) {
                recorder.setMaxDuration(maxDurationMs);
                recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                    @Override
                    public void onInfo(MediaRecorder mr, int what, int extra) {
                        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                            stopRecording();
                        }
                    }
                });
            }
            // The slots are filled before prepare so that stopRecording, from the info listener or
            // a caller, finds this recording, and so a failure below can report to its stop
            // listener.
            currentRecorder = recorder;
            currentRecordingPath = outputFile.getAbsolutePath();
            currentStopRecordingListener = stopListener;
            // The before listener may adjust the recorder; it runs after the slots are filled and
            // before prepare.
            if (beforeListener != null) {
                beforeListener.onBeforeRecording(recorder);
            }
            recorder.prepare();
            recorder.start();
            if (beginListener != null) {
                beginListener.onBeginRecording(recorder);
            }
        } catch (IOException | RuntimeException e) {
            LogCat.e(TAG, "Recording could not start.", e);
            recorder.release();
            currentRecorder = null;
            IOnStopRecordingListener listener = currentStopRecordingListener;
            String path = currentRecordingPath;
            currentStopRecordingListener = null;
            currentRecordingPath = null;
            if (listener != null) {
                listener.onStopRecording(path);
            }
        }
    }

    /**
     * Stops the running recording, if any, and reports the file to the stop listener.
     */
    public static void stopRecording() {
        MediaRecorder recorder = currentRecorder;
        if (recorder == null) {
            return;
        }
        // The slot is cleared first, so a call made during stop or from the stop listener finds no
        // recording and returns.
        currentRecorder = null;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet; the file is then unusable and is deleted.
            LogCat.w(TAG, "Recording stopped before any data was written.", e);
            stopped = false;
        }
        recorder.release();
        IOnStopRecordingListener listener = currentStopRecordingListener;
        String path = currentRecordingPath;
        currentStopRecordingListener = null;
        currentRecordingPath = null;
        // Only a failed stop deletes the file; the listener gets the path either way.
        if (!stopped && path != null) {
            new File(path).delete();
        }
        if (listener != null) {
            listener.onStopRecording(path);
        }
    }

    /**
     * Plays the file at filePath; any running playback is stopped first.
     *
     * @param autoStart start as soon as the file is prepared (otherwise only prepare it)
     */
    public static void playLocalAudioFile(String filePath, final boolean autoStart,
                                          final IOnBeginLoadingPlaybackListener loadingListener,
                                          final IOnBeginPlaybackListener beginListener,
                                          final IOnBufferingUpdateListener bufferingListener,
                                          final IOnCompletePlaybackListener completeListener,
                                          final IOnPausedPlaybackListener pausedListener,
                                          final IOnPlaybackErrorListener errorListener) {
        // The previous playback's listeners are not told that it stopped.
        stopPlaying(false);
        final MediaPlayer player = new MediaPlayer();
        // The player becomes current before preparing, so stopPlaying can stop it while it is
        // still loading.
        currentMediaPlayer = player;
        currentPausedListener = pausedListener;
        currentCompleteListener = completeListener;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A player that is no longer current ignores its preparation finishing.
                if (currentMediaPlayer != mp) {
                    return;
                }
                // Without autoStart, the begin listener gets a prepared player that is not playing
                // yet.
                if (autoStart) {
                    mp.start();
                }
                if (beginListener != null) {
                    beginListener.onBeginPlayback(mp);
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (bufferingListener != null) {
                    bufferingListener.onBufferUpdate(mp, percent);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completeListener != null) {
                    completeListener.onCompletion(mp);
                }
                // After the completion listener, release frees the player and clears the slots.
                release(mp);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The player is released before the error listener runs; the returned value tells
                // MediaPlayer whether the error was handled.
                release(mp);
                return errorListener != null && errorListener.onPlaybackError(mp, what, extra);
            }
        });
        // Called before the data source is set, so it also runs when loading then fails.
        if (loadingListener != null) {
            loadingListener.onBeginLoadingPlayback();
        }
        try {
            player.setDataSource(filePath);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            LogCat.e(TAG, "Playback could not start: " + filePath, e);
            release(player);
            if (errorListener != null) {
                errorListener.onPlaybackError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    /**
     * Stops the running playback, if any. With notifyListeners the paused and then the completion
     * listener of that playback are called.
     */
    public static void stopPlaying(boolean notifyListeners) {
        MediaPlayer player = currentMediaPlayer;
        if (player == null) {
            return;
        }
        // Listeners are read before release, because release clears the slots.
        IOnPausedPlaybackListener pausedListener = currentPausedListener;
        IOnCompletePlaybackListener completeListener = currentCompleteListener;
        try {
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException e) {
            // not prepared yet
        }
        // Paused or still-preparing players are released too; only a playing one needs stop.
        release(player);
        if (notifyListeners) {
            if (pausedListener != null) {
                pausedListener.onPaused(player);
            }
            if (completeListener != null) {
                completeListener.onCompletion(player);
            }
        }
    }

    private static void release(MediaPlayer player) {
        // Slots are cleared only for the current player, so freeing an older player leaves a newer
        // playback's state alone.
        if (currentMediaPlayer == player) {
            currentMediaPlayer = null;
            currentPausedListener = null;
            currentCompleteListener = null;
        }
        player.release();
    }
}
