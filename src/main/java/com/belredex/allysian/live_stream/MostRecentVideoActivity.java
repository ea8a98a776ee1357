/*
 * Plays one YouTube video for the stream record passed in the launching intent, with a close
 * button. onCreate reads the record from the extras, creates and binds a presenter, then initView
 * starts the player, which loads the record's video id once it reports ready. The presenter
 * callbacks implemented here leave the screen unchanged, and the player is released when the
 * activity is destroyed.
 */
package com.belredex.allysian.live_stream;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.ui.base.BaseActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class MostRecentVideoActivity extends BaseActivity implements MostRecentVideoPresenter.View {

    @BindView(R.id.youtube_view)
    YouTubePlayerView youtubeView;
    @BindView(R.id.img_close)
    AppCompatImageView imgClose;

    public FetchLiveStreamResponse mFetchLiveStreamResponse;
    private MostRecentVideoPresenter mostRecentVideoPresenter;
    private long currentDateTime = 0;
    private long serverDateTime = 0;

    @Override
    protected void onUpdateWL() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_recent_video);
        // Binding must follow setContentView so the binding finds youtube_view and img_close in
        // the inflated layout.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // Without this key the record field stays null.
        if (bundle.containsKey("live_stream_data")) {
            mFetchLiveStreamResponse = bundle.getParcelable("live_stream_data");
        }
        // The activity serves as both the context and the view argument for the presenter.
        mostRecentVideoPresenter = new MostRecentVideoPresenter(MostRecentVideoActivity.this, this);
        mostRecentVideoPresenter.bindView(MostRecentVideoActivity.this);

        initView();
    }

    private void initView() {
        try {
            youtubeView.initialize(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    // Starts playback at 0 seconds, then removes this listener so it handles at
                    // most one ready event.
                    youTubePlayer.loadVideo(mFetchLiveStreamResponse.getVideoId(), 0);
                    youTubePlayer.removeListener(this);
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs right after initialize, outside the try, and hides the seek bar in the player's
        // built-in controls.
        youtubeView.getPlayerUiController().showSeekBar(false);
    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy frees the player while the activity still exists.
        youtubeView.release();
        super.onDestroy();
    }

    @Override
    public void hideLoadingLoginUi() {

    }

    @Override
    public void showLoadingLoginUi() {

    }

    @OnClick(R.id.img_close)
    public void onViewClicked(View view) {
        // Only img_close is wired and handled; it simply finishes the activity.
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
        }
    }

    @Override
    public void liveUserCount(int count) {

    }
}
