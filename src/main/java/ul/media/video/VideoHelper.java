/*
 * Builds one inline player per video: a black 16:9 frame holding a VideoView, a centred play mark
 * and a MediaController anchored to the frame. A VideoTag on each VideoView carries the file name,
 * the resolved URL and whether the URI has been set. find and videoIndex use that tag to tell this
 * helper's players apart from other views. A tap on the play mark, or resumePlay, goes through
 * start, which sets the URI on first use and then plays. The player callbacks switch the mark on
 * and off, completion is reported with the player's index, and a scroll listener pauses a playing
 * video once it is fully out of sight.
 */
package ul.media.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import ul.aws.AWSManager;
import ul.media.video.helpers.OnCompleteListener;

/**
 * Inline video players of post screens. A player starts when its play mark is tapped, pauses when
 * scrolled out of sight, and reports reaching the end to the OnCompleteListener.
 */
public final class VideoHelper {

    private final Context context;

    private VideoHelper(Context context) {
        this.context = context;
    }

    /**
     * A helper that makes its views with the given context.
     */
    public static VideoHelper getInstance(Context context) {
        return new VideoHelper(context);
    }

    /**
     * A 16:9 player of the video. The file name is the video's URL when it starts with "http",
     * else the storage key is filePath + fileName.
     *
     * @param scrollView the scrolling parent the player will be in
     */
    public View getVideoView(final String fileName, String filePath, ViewGroup scrollView,
                             final OnCompleteListener listener) {
        // The URL is resolved once, when the view is built, so a player started later uses that
        // same URL.
        final String url = videoUrl(fileName, filePath);

        final FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.BLACK);
        // The height comes from the screen width, not the laid-out width, since the frame spans
        // the parent; e.g. 1080 px wide gives 1080 * 9 / 16 = 607 px (integer division drops the
        // .5).
        int width = context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, width * 9 / 16);
        params.setMargins(0, dp(8), 0, dp(8));
        frame.setLayoutParams(params);

        final VideoView videoView = new VideoView(context);
        // The tag is what start, find and videoIndex rely on; a VideoView without a VideoTag is
        // never found or counted.
        videoView.setTag(new VideoTag(fileName, url));
        frame.addView(videoView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        final ImageView playMark = new ImageView(context);
        playMark.setImageResource(android.R.drawable.ic_media_play);
        playMark.setContentDescription("play");
        // The mark sits over the video, so it must be hidden (on prepare) or taps on the video
        // land on it instead.
        frame.addView(playMark, new FrameLayout.LayoutParams(dp(64), dp(64), Gravity.CENTER));

        final MediaController controller = new MediaController(context);
        // The controller is anchored to the frame, so its bar shows over the whole player area and
        // not just the VideoView.
        controller.setAnchorView(frame);
        videoView.setMediaController(controller);

        playMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing 0 skips the seek in start, so a player paused by scrolling continues
                // from where it stopped.
                start(videoView, 0);
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // onPrepared fires after the URI is set, which start does only on first play; the
                // mark stays hidden from then until completion or error.
                playMark.setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playMark.setVisibility(View.VISIBLE);
                if (listener != null) {
                    // The index is counted among sibling players in the frame's current parent; a
                    // detached frame reports 0.
                    ViewGroup parent = (ViewGroup) frame.getParent();
                    listener.onVideoComplete(parent != null ? videoIndex(parent, frame) : 0, fileName);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playMark.setVisibility(View.VISIBLE);
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener and the listener is not told of a finished video.
                return true;
            }
        });

        if (scrollView != null) {
            // Every built player adds its own listener to the scroll view's tree observer, and
            // each one checks only its own VideoView.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                private final Rect visible = new Rect();

                @Override
                public void onScrollChanged() {
                    // getLocalVisibleRect returns false only when no part of the view is visible,
                    // so a half-scrolled-out video keeps playing.
                    if (videoView.isPlaying() && !videoView.getLocalVisibleRect(visible)) {
                        videoView.pause();
                    }
                }
            });
        }
        return frame;
    }

    /**
     * Continues the player of this video (found by file name or URL inside the scroll view) at the
     * position in milliseconds, and scrolls it into sight.
     */
    public void resumePlay(String fileNameOrUrl, int positionMillis, ViewGroup scrollView) {
        // find walks the tree depth first and takes the first match; a null scroll view finds
        // nothing, which makes the call a no-op.
        VideoView videoView = find(scrollView, fileNameOrUrl);
        if (videoView == null) {
            return;
        }
        Rect rect = new Rect(0, 0, videoView.getWidth(), videoView.getHeight());
        // The rectangle is in the view's own coordinates (its full size), so the scrolling parents
        // move it fully on screen if they can.
        videoView.requestRectangleOnScreen(rect);
        start(videoView, positionMillis);
    }

    private void start(VideoView videoView, int positionMillis) {
        VideoTag tag = (VideoTag) videoView.getTag();
        // The URI is set only once per player, so later starts continue the loaded video instead
        // of opening it again.
        if (!tag.loaded) {
            videoView.setVideoURI(Uri.parse(tag.url));
            tag.loaded = true;
        }
        // A position of 0 or below means no seek, keeping the current position.
        if (positionMillis > 0) {
            videoView.seekTo(positionMillis);
        }
        videoView.start();
    }

    private static VideoView find(View view, String key) {
        if (view instanceof VideoView && view.getTag() instanceof VideoTag) {
            VideoTag tag = (VideoTag) view.getTag();
            // A match is on either the file name or the resolved URL; TextUtils.equals treats two
            // nulls as equal, so a null key matches a tag whose name or URL is null.
            return TextUtils.equals(tag.fileName, key) || TextUtils.equals(tag.url, key) ? (VideoView) view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                VideoView found = find(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Counts the helper's players that come before the frame among its siblings; e.g. children
     * [text, player, image, frame] give 1. If the frame is not among them, the total count of
     * players is returned.
     */
    private static int videoIndex(ViewGroup parent, View frame) {
        int index = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == frame) {
                return index;
            }
            if (child instanceof FrameLayout && ((FrameLayout) child).getChildAt(0) instanceof VideoView
                    && ((FrameLayout) child).getChildAt(0).getTag() instanceof VideoTag) {
                index++;
            }
        }
        return index;
    }

    private String videoUrl(String fileName, String filePath) {
        // The prefix test also accepts "https" addresses; such names are used unchanged.
        if (fileName != null && fileName.startsWith("http")) {
            return fileName;
        }
        // A null part counts as empty; e.g. path "videos/" and name "a.mp4" give the key
        // "videos/a.mp4", and the URL is whatever AWSManager returns for it.
        String key = (filePath != null ? filePath : "") + (fileName != null ? fileName : "");
        return AWSManager.getInstance().getGeneratePresignedUrl(key, context);
    }

    /**
     * Converts density-independent pixels to pixels for this screen; e.g. 8 at density 2.0 gives
     * 16.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Player state kept on the VideoView itself: fileName and url identify the player for find,
     * and loaded records whether start has set the URI.
     */
    private static final class VideoTag {
        final String fileName;
        final String url;
        boolean loaded;

        VideoTag(String fileName, String url) {
            this.fileName = fileName;
            this.url = url;
        }
    }
}
