/*
 * Lets the user paste a YouTube link, previews the video in an embedded player and passes the
 * extracted video id to the host's finalize step. Each edit is matched against a URL pattern. A
 * match shows Next and posts a runnable that retries every 200 ms until the player reports ready,
 * then loads the id. The player is initialized once per view, its ready callback stores the
 * player, and onDestroyView stops pending retries and releases it; an id given to newInstance is
 * turned into a short link and put in the input, so it follows the same matching path.
 */
package com.belredex.allysian.ui.createpost;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.WidgetHelp;
import com.altazo.common.interfaces.IOnBackPressed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YouTubeFragment extends Fragment implements IOnBackPressed {

    private static final String YOUTUBE_URL_FORMAT_1 = "https://www.youtube.com/watch?v=1iilYT-4svY";
    private static final String YOUTUBE_URL_FORMAT_2 = "https://youtu.be/1iilYT-4svY";
    private static final String YOUTUBE_REGEX = "http(?:s)?:\\/\\/(?:m.)?(?:www\\.)?youtu(?:\\.be\\/|be\\.com\\/(?:watch\\?(?:feature=youtu.be\\&)?v=|v\\/|embed\\/|user\\/(?:[\\w#]+\\/)+))([^&#?\\n]+)";

    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.btn_next)
    protected View btnOk;
    @BindView(R.id.btn_back)
    AppCompatImageButton btnBack;
    @BindView(R.id.youtube_player)
    YouTubePlayerView youtubeView;
    @BindView(R.id.youtube_url)
    AppCompatEditText youtubeUrlInput;

    /**
     * Holds the matched video id, not a full URL.
     */
    String currentYouTubeUrl;
    /**
     * Set by the ready callback and cleared in onDestroyView; null means no video can be loaded
     * yet.
     */
    YouTubePlayer youTubePlayer = null;

    private Handler mHandler;
    private Pattern youtubePattern;
    protected String parsedVideoId;

    /**
     * Once the player is ready, loads the current id; until then it reposts itself every 200 ms.
     * After the first load the ready listener is removed, since the player reference is already
     * held.
     */
    private Runnable playVideoRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(currentYouTubeUrl) && youTubePlayer != null) {
                // The second argument starts playback at zero seconds.
                youTubePlayer.loadVideo(currentYouTubeUrl.trim(), 0);
                youTubePlayer.removeListener(youtubeInitializationListener);
            } else {
                // player not ready yet, retry shortly
                mHandler.postDelayed(this, 200L);
            }
        }
    };

    /**
     * Registered in initializeYouTubePlayer; its only job is to hand the ready player to the
     * fragment.
     */
    private YouTubePlayerListener youtubeInitializationListener = new AbstractYouTubePlayerListener() {

        @Override
        public void onReady(YouTubePlayer initializedYouTubePlayer) {
            super.onReady(initializedYouTubePlayer);

            // self() reaches the fragment instance from inside the anonymous listener.
            self().youTubePlayer = initializedYouTubePlayer;
        }
    };

    public static YouTubeFragment newInstance(String videoId) {

        Bundle args = new Bundle();
        args.putString("extra_youtube_video_id", videoId);

        YouTubeFragment fragment = new YouTubeFragment();
        fragment.setArguments(args);
        // The retained instance keeps mHandler and the other fields while the view is rebuilt.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the host.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.youtube_fragment, null);
        ButterKnife.bind(this, view);

        // Case-insensitive, so scheme and host may appear in any case.
        youtubePattern = Pattern.compile(YOUTUBE_REGEX, Pattern.CASE_INSENSITIVE);

        youtubeUrlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String urlInput = charSequence.toString();
                String videoId = null;
                Matcher matcher = youtubePattern.matcher(urlInput);
                // The pattern has exactly one group, so the match alone decides; a non-match or an
                // empty id hides Next.
                if (matcher.matches() && matcher.groupCount() >= 1)
                    videoId = matcher.group(1);
                if (!TextUtils.isEmpty(videoId)) {
                    btnOk.setVisibility(View.VISIBLE);
                    // Each matching edit posts another load, so typing a different valid link
                    // switches the preview.
                    currentYouTubeUrl = videoId;
                    mHandler.post(playVideoRunnable);
                } else {
                    btnOk.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces are stripped and the cursor moved to the end; setText fires this watcher
                // again, but the second pass finds no spaces and stops.
                String empty = editable.toString().replaceAll(" ", "");
                if (!editable.toString().equals(empty)) {
                    youtubeUrlInput.setText(empty);
                    youtubeUrlInput.setSelection(empty.length());
                }
            }
        });

        // Hidden until the input yields an id.
        btnOk.setVisibility(View.GONE);

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setColorFilterWhiteLabel(btnBack);
        }

        // Created only once because the instance is retained; it must exist before the preset id
        // below fires the text watcher, which posts to it.
        if (mHandler == null)
            mHandler = new Handler();

        initializeYouTubePlayer();

        // A preset id is wrapped in a short link so it passes through the same regex path as typed
        // input.
        String videoId = BundleHelp.getString(getArguments(), "extra_youtube_video_id", null);
        if (videoId != null) {
            youtubeUrlInput.setText(String.format("https://youtu.be/%s", videoId));
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Removing the callbacks stops the 200 ms retry loop, which would otherwise outlive the
        // view.
        if (mHandler != null)
            mHandler.removeCallbacks(playVideoRunnable);
        if (youtubeView != null) {
            youtubeView.setVisibility(View.GONE);
            // Releases the player when the view is destroyed and hides its view.
            youtubeView.release();
        }
        // Cleared so a later runnable or a rebuilt view never uses a released player.
        youTubePlayer = null;
        super.onDestroyView();
    }

    private void onShowProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void onHideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.libraryButton)
    void libraryClick() {
        FragmentActivity activity = getActivity();
        if (activity != null)
            ((CreatePostActivity) activity).toLibrary();
    }

    @OnClick(R.id.textButton)
    void textClick() {
        FragmentActivity activity = getActivity();
        if (activity != null)
            ((CreatePostActivity) activity).toText();
    }

    @OnClick(R.id.gifsButton)
    void gifsClick() {
        FragmentActivity activity = getActivity();
        if (activity != null)
            ((CreatePostActivity) activity).toGif();
    }

    @OnClick(R.id.cameraButton)
    void cameraClick() {
        FragmentActivity activity = getActivity();
        if (activity != null)
            ((CreatePostActivity) activity).toCamera();
    }

    @OnClick(R.id.btn_next)
    protected void onOk() {
        // Reset first so a failed match leaves no id from an earlier attempt; the input is matched
        // again here rather than reusing currentYouTubeUrl.
        parsedVideoId = null;
        String urlInput = WidgetHelp.getString(youtubeUrlInput);
        Matcher matcher = youtubePattern.matcher(urlInput);
        if (matcher.matches() && matcher.groupCount() >= 1)
            parsedVideoId = matcher.group(1);
        if (!TextUtils.isEmpty(parsedVideoId)) {
            FragmentActivity activity = getActivity();
            // The host receives only the id, with the two file arguments null.
            if (activity != null)
                ((CreatePostActivity) activity).toFinalize(null, null, parsedVideoId);
        }
    }

    @OnClick(R.id.btn_back)
    protected void onCancel() {
        // Finishes the host with RESULT_CANCELED.
        finishWithResult(Activity.RESULT_CANCELED);
    }

    protected void finishWithResult(int resultCode) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(resultCode);
            activity.finish();
        }
    }

    private void initializeYouTubePlayer() {
        try {
            // A failure is only logged; no ready callback then arrives, so a posted load keeps
            // retrying until the view is destroyed.
            youtubeView.initialize(youtubeInitializationListener, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The player's built-in controls are hidden and it starts outside full screen; the
        // full-screen listener does nothing.
        youtubeView.getPlayerUiController().showUi(false);
        youtubeView.exitFullScreen();
        youtubeView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {

            }

            @Override
            public void onYouTubePlayerExitFullScreen() {

            }
        });
    }

    private void playYoutubeVideo(String videoId) {
        youtubeView.setVisibility(View.VISIBLE);
        mHandler.post(playVideoRunnable);
    }

    private YouTubeFragment self() {
        return this;
    }
}
