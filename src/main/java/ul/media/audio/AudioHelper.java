/*
 * Keeps one InlinePlayer per caller-given index in a shared map, and each player builds its row of
 * views when it is made. A player makes no MediaPlayer until its first play: it then asks
 * AWSManager for an address for model.audioPath and prepares the stream asynchronously, and
 * onPrepared starts it if play was requested meanwhile. While audio plays, a runnable on the
 * main-looper handler moves the seek bar and time every half second and stops re-posting itself
 * once playback stops. Starting any player pauses every other one in the map, so it holds one
 * shared playing state.
 */
package ul.media.audio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import ul.aws.AWSManager;

/**
 * Inline audio players of post screens. addAudio() makes one row per audio item (play/pause,
 * title, seek bar, time, full-screen button); one item plays at a time. stopAllAudio() pauses
 * them when the screen leaves the foreground, destroyAll() releases them when it closes.
 */
public final class AudioHelper {

    /**
     * Called when the user asks to open an audio item in the full-screen player.
     */
    public interface OnFullScreenListener {
        void onFullScreen(AudioModel model);
    }

    private static final int DEFAULT_COLOR = 0xFF4A90E2;
    /**
     * Progress tick period, so the seek bar and time can lag the audio by up to half a second.
     */
    private static final long PROGRESS_INTERVAL_MS = 500;

    /**
     * One helper for the whole process, so its players outlive a single screen until destroyAll()
     * or replacement by index.
     */
    private static AudioHelper instance;

    /**
     * Keys are the caller's indexes; the LinkedHashMap makes stopAllAudio() and destroyAll() visit
     * rows in the order they were added.
     */
    private final Map<Integer, InlinePlayer> players = new LinkedHashMap<Integer, InlinePlayer>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AudioHelper() {
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized AudioHelper getInstance() {
        if (instance == null) {
            instance = new AudioHelper();
        }
        return instance;
    }

    /**
     * The player row of one audio item. An earlier row with the same index is released.
     *
     * @param color    tint of the controls ("#rrggbb"); null or invalid gives the default blue
     * @param listener opens the item in the full-screen player; may be null
     */
    public View addAudio(int index, Context context, AudioModel model, String color,
                         OnFullScreenListener listener) {
        // Rebinding an index (e.g. a list row reused for index 3) releases the old MediaPlayer and
        // its queued progress ticks before the new row replaces it.
        InlinePlayer previous = players.remove(index);
        if (previous != null) {
            previous.release();
        }
        InlinePlayer player = new InlinePlayer(context, model, parseColor(color), listener);
        players.put(index, player);
        return player.row;
    }

    public void stopAllAudio() {
        // Pausing also clears playWhenPrepared, so a player still preparing stays paused when
        // preparation ends.
        for (InlinePlayer player : players.values()) {
            player.pause();
        }
    }

    public void destroyAll() {
        // Releases every MediaPlayer first; clear() then empties the map, so later addAudio()
        // calls start from an empty map.
        for (InlinePlayer player : new ArrayList<InlinePlayer>(players.values())) {
            player.release();
        }
        players.clear();
    }

    private static int parseColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                // fall through to the default
            }
        }
        return DEFAULT_COLOR;
    }

    private static String formatTime(int millis) {
        // Negative input, such as an unknown duration of -1, shows as 0:00; 125400 ms gives 125 s
        // and "2:05".
        int seconds = Math.max(0, millis) / 1000;
        // Locale.US keeps ASCII digits whatever the device locale is.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    private final class InlinePlayer implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

        final LinearLayout row;
        private final Context context;
        private final AudioModel model;
        private final ImageButton playButton;
        private final SeekBar seekBar;
        private final TextView timeView;
        private MediaPlayer mediaPlayer;
        private boolean prepared;
        private boolean playWhenPrepared;

        /**
         * Re-posts itself only while audio is playing, so a pause or completion ends the loop;
         * playing(true) starts it again.
         */
        private final Runnable progress = new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null && prepared) {
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    showTime();
                    if (mediaPlayer.isPlaying()) {
                        handler.postDelayed(this, PROGRESS_INTERVAL_MS);
                    }
                }
            }
        };

        InlinePlayer(Context context, final AudioModel model, int color, final OnFullScreenListener listener) {
            this.context = context;
            this.model = model;
            int padding = dp(8);

            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            playButton = new ImageButton(context);
            playButton.setImageResource(android.R.drawable.ic_media_play);
            playButton.setBackgroundColor(Color.TRANSPARENT);
            playButton.setImageTintList(ColorStateList.valueOf(color));
            playButton.setContentDescription("play");
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
            row.addView(playButton);

            LinearLayout middle = new LinearLayout(context);
            middle.setOrientation(LinearLayout.VERTICAL);
            // Width 0 with weight 1 gives this column all the width left between the two buttons.
            middle.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

            TextView title = new TextView(context);
            title.setText(model.titlePost);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTextColor(Color.parseColor("#333333"));
            middle.addView(title);

            if (!TextUtils.isEmpty(model.subtitlePost)) {
                TextView subtitle = new TextView(context);
                subtitle.setText(model.subtitlePost);
                subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                subtitle.setTextColor(Color.GRAY);
                middle.addView(subtitle);
            }

            seekBar = new SeekBar(context);
            seekBar.setProgressTintList(ColorStateList.valueOf(color));
            seekBar.setThumbTintList(ColorStateList.valueOf(color));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                    // The fromUser check skips the progress runnable's own setProgress calls,
                    // which would otherwise seek each tick; drags before preparation are ignored.
                    if (fromUser && mediaPlayer != null && prepared) {
                        mediaPlayer.seekTo(value);
                        showTime();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            middle.addView(seekBar);

            timeView = new TextView(context);
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            timeView.setTextColor(Color.GRAY);
            timeView.setText(formatTime(0));
            middle.addView(timeView);
            row.addView(middle);

            ImageButton fullScreen = new ImageButton(context);
            fullScreen.setImageResource(android.R.drawable.ic_menu_more);
            fullScreen.setBackgroundColor(Color.TRANSPARENT);
            fullScreen.setImageTintList(ColorStateList.valueOf(color));
            fullScreen.setContentDescription("full screen");
            fullScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pausing first keeps this row from playing alongside the full-screen player.
                    pause();
                    if (listener != null) {
                        listener.onFullScreen(model);
                    }
                }
            });
            row.addView(fullScreen);
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }

        void toggle() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pause();
            } else {
                play();
            }
        }

        void play() {
            // Pausing every other row keeps one item playing at a time.
            for (InlinePlayer other : players.values()) {
                if (other != this) {
                    other.pause();
                }
            }
            if (mediaPlayer == null) {
                // The address is fetched once per MediaPlayer; after release() the next play
                // fetches it again.
                String url = AWSManager.getInstance().getGeneratePresignedUrl(model.audioPath, context);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build());
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
                try {
                    mediaPlayer.setDataSource(url);
                } catch (IOException | RuntimeException e) {
                    release();
                    timeView.setText("—");
                    return;
                }
                // Playback starts in onPrepared, not here, because prepareAsync returns before the
                // stream is ready.
                playWhenPrepared = true;
                mediaPlayer.prepareAsync();
            } else if (prepared) {
                mediaPlayer.start();
                playing(true);
            } else {
                // A tap while still preparing only records the wish; onPrepared acts on it.
                playWhenPrepared = true;
            }
        }

        void pause() {
            playWhenPrepared = false;
            // isPlaying() and pause() are called only once the player is prepared.
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // Runs even when nothing played, so the icon and progress loop are always reset.
            playing(false);
        }

        void release() {
            // Cancels a queued tick so the runnable does not fire for a released player.
            handler.removeCallbacks(progress);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            prepared = false;
            playWhenPrepared = false;
            // Only the icon is reset; the seek bar and time keep their last values.
            playButton.setImageResource(android.R.drawable.ic_media_play);
        }

        private void playing(boolean isPlaying) {
            playButton.setImageResource(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            // Removing before posting keeps repeated play() calls from running two progress loops.
            handler.removeCallbacks(progress);
            if (isPlaying) {
                handler.post(progress);
            }
        }

        private void showTime() {
            if (mediaPlayer != null && prepared) {
                timeView.setText(formatTime(mediaPlayer.getCurrentPosition()) + " / "
                        + formatTime(mediaPlayer.getDuration()));
            }
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            prepared = true;
            // The seek bar counts milliseconds up to the duration; an unknown duration (-1) is
            // clamped to 0.
            seekBar.setMax(Math.max(0, mp.getDuration()));
            showTime();
            // A pause during preparation has cleared the flag, so the item stays paused at the
            // start with its time shown.
            if (playWhenPrepared) {
                playWhenPrepared = false;
                mp.start();
                playing(true);
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            playing(false);
            seekBar.setProgress(0);
            // prepared stays true after completion, so rewinding here lets the next play() simply
            // call start() from the beginning.
            if (prepared) {
                mp.seekTo(0);
            }
            showTime();
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true marks the error as handled, so MediaPlayer does not also call
            // onCompletion; release() resets state so the next tap rebuilds the player.
            release();
            timeView.setText("—");
            return true;
        }
    }
}
