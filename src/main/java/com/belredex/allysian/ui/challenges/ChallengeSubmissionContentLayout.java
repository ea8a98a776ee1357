/*
 * Shows two tournament challenge submissions in one view, each slot with a header, a cover medium
 * (still image, YouTube clip or ExoPlayer video/audio) and an optional footer with vote or like
 * counts. setData stores the tournament and display flags, then updateUI fills the headers and
 * footers, and setupBothSubmissions loads the media for slot 1 and then slot 2. Every per-slot
 * view comes in a pair suffixed 1 or 2, and each slot has its own cached SimpleExoPlayer and its
 * own one-shot player listener; an isFirst flag picks the set a method works on. The host must
 * forward onResumed, onPaused and onDestroyed so players resume, pause and are released with the
 * screen. A successful vote adds a local score entry, marks the item as voted and renders again
 * through updateUI.
 */
package com.belredex.allysian.ui.challenges;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.live_stream.ytPlayer.model.PlaybackQuality;
import com.belredex.allysian.live_stream.ytPlayer.model.YTParams;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.responses.TournamentMetaData;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.ErrorCode;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AchievementTierResponse;
import com.altazo.sdk.responses.GameObjectResponse;
import com.altazo.sdk.responses.LikableResponse;
import com.altazo.sdk.responses.ScoreResponse;

import rx.android.schedulers.AndroidSchedulers;

public class ChallengeSubmissionContentLayout extends LinearLayout {

    /**
     * Passed as the source label to the image viewer when a submission is opened in
     * onClickContent.
     */
    public static final String TAG = ChallengeSubmissionContentLayout.class.getSimpleName();

    /**
     * ButterKnife fills these in init. Fields ending in 1 belong to the first submission slot and
     * fields ending in 2 to the second, and every per-slot method picks between the pairs with
     * isFirst.
     */
    @BindView(R.id.llItems)
    public ConstraintLayout llItems;

    @BindView(R.id.content1)
    public RelativeLayout content1;

    @BindView(R.id.rel_bg1)
    public LinearLayout rel_bg1;

    @BindView(R.id.rel_youtube_parent1)
    public RelativeLayout rel_youtube_parent1;

    @BindView(R.id.youtube_player_list1)
    public YouTubePlayerView youtube_player_list1;

    @BindView(R.id.ivYTMinMax1)
    public ImageView youtubeMinMax1;

    @BindView(R.id.ivMuteUnmute1)
    public ImageView youtubeMuteUnmute1;

    @BindView(R.id.ivBackgroundCover1)
    public ImageView ivActionCover1;

    @BindView(R.id.vidMute1)
    public ImageButton vidMute1;

    @BindView(R.id.ivMinMax1)
    public ImageView vidMinMax1;

    @BindView(R.id.itemFooter1)
    public LinearLayout footer1;

    @BindView(R.id.headerText1)
    public AppCompatTextView headerText1;

    @BindView(R.id.tvVoteButton1)
    public AppCompatTextView tvVoteButton1;

    @BindView(R.id.tvLikesNumber1)
    public AppCompatTextView tvLikesNumber1;

    @BindView(R.id.ivLike1)
    public AppCompatCheckBox ivLike1;

    @BindView(R.id.tvName1)
    public AppCompatTextView tvName1;

    @BindView(R.id.tvLastTime1)
    public AppCompatTextView tvLastTime1;

    @BindView(R.id.progressBar1)
    public ProgressBar vidProgressBar1;

    @BindView(R.id.vidPreview1)
    public PlayerView vidPreview1;

    @BindView(R.id.content2)
    public RelativeLayout content2;

    @BindView(R.id.rel_bg2)
    public LinearLayout rel_bg2;

    @BindView(R.id.rel_youtube_parent2)
    public RelativeLayout rel_youtube_parent2;

    @BindView(R.id.youtube_player_list2)
    public YouTubePlayerView youtube_player_list2;

    @BindView(R.id.ivYTMinMax2)
    public ImageView youtubeMinMax2;

    @BindView(R.id.ivMuteUnmute2)
    public ImageView youtubeMuteUnmute2;

    @BindView(R.id.ivBackgroundCover2)
    public ImageView ivActionCover2;

    @BindView(R.id.vidMute2)
    public ImageButton vidMute2;

    @BindView(R.id.ivMinMax2)
    public ImageView vidMinMax2;

    @BindView(R.id.itemFooter2)
    public LinearLayout footer2;

    @BindView(R.id.headerText2)
    public AppCompatTextView headerText2;

    @BindView(R.id.tvVoteButton2)
    public AppCompatTextView tvVoteButton2;

    @BindView(R.id.tvLikesNumber2)
    public AppCompatTextView tvLikesNumber2;

    @BindView(R.id.ivLike2)
    public AppCompatCheckBox ivLike2;

    @BindView(R.id.tvName2)
    public AppCompatTextView tvName2;

    @BindView(R.id.tvLastTime2)
    public AppCompatTextView tvLastTime2;

    @BindView(R.id.progressBar2)
    public ProgressBar vidProgressBar2;

    @BindView(R.id.vidPreview2)
    public PlayerView vidPreview2;

    @BindView(R.id.submission_divider)
    public View submissionDivider;

    /**
     * Copied from the tournament item in setData. The SUBMISSION click paths replace a value of -1
     * with a tournament id taken from the home screen feature settings and keep it on the field
     * for later clicks.
     */
    private long missionId;
    /**
     * Built once each from the slot's game object in updateUI and reused afterwards, so local
     * changes such as hasVotedOn set by performVote survive the next updateUI.
     */
    private ActivityItem activityItem1;
    private ActivityItem activityItem2;

    /**
     * Set by setData. A true skipVideoPreviewClick leaves the cover and content click listeners
     * unset. showFooters drives footer visibility, and a true disableVideoPlayback makes loadMedia
     * pause or stop media instead of playing it.
     */
    private boolean skipVideoPreviewClick = false;
    private boolean showFooters = false;
    private boolean disableVideoPlayback = false;

    /**
     * Source of stages, round type and game objects. updateUI and setupSubmission read it without
     * a null check, so setData must run before either of them or any click handler.
     */
    private SkylabTournamentResponse tournamentResponse;

    /**
     * Cover attachment type per slot, recorded only when loadMedia starts VIDEO or AUDIO playback.
     * The player listeners read it to decide whether the cover image becomes the player's artwork.
     */
    private MediaType coverAttachedMediaType1 = MediaType.NULL;
    private MediaType coverAttachedMediaType2 = MediaType.NULL;

    /**
     * Created lazily per slot in loadMedia, paused and resumed with the host, and released and
     * cleared in onDestroyed.
     */
    private SimpleExoPlayer player1;
    private SimpleExoPlayer player2;
    private boolean setupPlayedYouTube = false;
    private boolean setupPlayedAudioVideo = false;
    /**
     * Colour string read once in init from the white label presenter. When it is non-null,
     * updateFooter passes it to Color.parseColor for the submitter name, so it must be a valid
     * colour string.
     */
    private String valueColorWLS;

    /**
     * Both constructors end in init, so the child views and bindings exist as soon as the view is
     * constructed.
     */
    public ChallengeSubmissionContentLayout(Context context) {
        super(context);
        init();
    }

    public ChallengeSubmissionContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this LinearLayout as the root so the bound ids become its children.
        // ButterKnife.bind must come after inflation or the @BindView lookups would find no views.
        inflater.inflate(R.layout.layout_challenge_submission_content, this);
        ButterKnife.bind(this);

        // The presenter is a static field that can be null. In that case valueColorWLS stays null
        // and names keep the colour from the layout.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {

            String PhotoDialogSelectedColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
            if (PhotoDialogSelectedColor != null) {
                valueColorWLS = PhotoDialogSelectedColor;
            }
        }
    }

    //region bind ui
    public void onResumed() {
        // Resumes only a player whose media is prepared and not finished. STATE_IDLE means nothing
        // is prepared, or the player was stopped by pauseVideoAudio, and STATE_ENDED means
        // playback is over, so both stay paused. The controller is hidden so no overlay appears on
        // resume.
        if (player1 != null) {
            if (player1.getPlaybackState() != Player.STATE_IDLE
                    && player1.getPlaybackState() != Player.STATE_ENDED) {

                player1.setPlayWhenReady(true);

                if (vidPreview1 != null)
                    vidPreview1.hideController();
            }

        }

        // Same rule for the second slot's player and view.
        if (player2 != null) {
            if (player2.getPlaybackState() != Player.STATE_IDLE
                    && player2.getPlaybackState() != Player.STATE_ENDED) {

                player2.setPlayWhenReady(true);

                if (vidPreview2 != null)
                    vidPreview2.hideController();
            }
        }

    }

    /**
     * Pauses both players without stopping or releasing them, so their prepared media stays loaded
     * for onResumed. onDestroyed does the release.
     */
    public void onPaused() {

        if (player1 != null) {
            player1.setPlayWhenReady(false);
        }

        if (player2 != null) {
            player2.setPlayWhenReady(false);
        }

    }

    /**
     * One-shot listener for slot 1, added in playVideoAudio. At the first transition to playing it
     * swaps the cover image for the player view, shows the mute and min/max buttons, and then
     * removes itself so later play/pause toggles do not run the swap again.
     */
    private Player.EventListener playerEventListener1 = new Player.EventListener() {

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (isPlaying) {
                ivActionCover1.setVisibility(GONE);

                // Audio, or any type other than VIDEO, has no video frames, so the cover's
                // drawable is handed to the player view as its default artwork. The ImageView
                // keeps its drawable while GONE.
                if (!coverAttachedMediaType1.equals(MediaType.VIDEO)) {
                    vidPreview1.setDefaultArtwork(ivActionCover1.getDrawable());
                }
                vidProgressBar1.setVisibility(GONE);
                vidPreview1.hideController();
                vidPreview1.setVisibility(VISIBLE);
                vidMute1.setVisibility(VISIBLE);
                vidMinMax1.setVisibility(VISIBLE);
                /**
                 * Remove this event listener
                 */
                Player player = vidPreview1.getPlayer();
                // Removal goes through the player currently attached to vidPreview1. If
                // pauseVideoAudio has detached the view with setPlayer(null), nothing is removed
                // here.
                if (player != null) {
                    player.removeListener(this);
                }
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            // While the listener is registered, the progress bar follows buffering: visible while
            // loading and gone otherwise.
            vidProgressBar1.setVisibility(isLoading ? VISIBLE : GONE);
        }

    };

    /**
     * Mirror of the first listener, working on the slot 2 views and coverAttachedMediaType2.
     */
    private Player.EventListener playerEventListener2 = new Player.EventListener() {

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (isPlaying) {
                ivActionCover2.setVisibility(GONE);

                if (!coverAttachedMediaType2.equals(MediaType.VIDEO)) {
                    vidPreview2.setDefaultArtwork(ivActionCover2.getDrawable());
                }
                vidProgressBar2.setVisibility(GONE);
                vidPreview2.hideController();
                vidPreview2.setVisibility(VISIBLE);
                vidMute2.setVisibility(VISIBLE);
                vidMinMax2.setVisibility(VISIBLE);
                /**
                 * Remove this event listener
                 */
                Player player = vidPreview2.getPlayer();
                if (player != null) {
                    player.removeListener(this);
                }
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            vidProgressBar2.setVisibility(isLoading ? VISIBLE : GONE);
        }

    };

    /**
     * Initializes the YouTube view with a listener that loads the video from 0 seconds once the
     * player is ready and then removes itself, so a later ready event does not load it again. The
     * mute icon is reset to the muted state first.
     */
    public void playYouTubeVideo(String vidId, YouTubePlayerView youTubePlayerView, ImageView ivMuteVolume) {
        String videoId = vidId;
        YTParams params = new YTParams();
        params.setAutoplay(1);
        params.setAutohide(0);
        params.setVolume(100);
        params.setMute(1);
        params.setControls(0);
        params.setPlaybackQuality(PlaybackQuality.small);

        ivMuteVolume.setImageResource(R.drawable.mute);

        // Any exception from initialize is printed and swallowed, so the UI hiding and full screen
        // exit below still run.
        try {
            youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    youTubePlayer.loadVideo(videoId, 0f);
                    youTubePlayer.removeListener(this);
                }

            }, true);
        } catch (Exception  e) {
            e.printStackTrace();
        }
        // Hides the library's built-in controls and keeps the player inline inside the card.
        youTubePlayerView.getPlayerUiController().showUi(false);
        youTubePlayerView.exitFullScreen();
    }

    /**
     * Sets the mute icon and defers the pause through getYouTubePlayerWhenReady, so it takes
     * effect once the view's player exists.
     */
    public void pauseYouTubeVideo(String vidId, YouTubePlayerView youTubePlayerView, ImageView ivMuteVolume) {
        YTParams params = new YTParams();
        params.setAutoplay(1);
        params.setAutohide(0);
        params.setVolume(100);
        params.setMute(1);
        params.setControls(0);
        params.setPlaybackQuality(PlaybackQuality.small);

        ivMuteVolume.setImageResource(R.drawable.mute);

        youTubePlayerView.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
            @Override
            public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
                youTubePlayer.pause();
            }
        });
    }

    /**
     * load main image
     */
    private void loadMainImage(boolean isFirst, String mainImage) {
        // An empty URL returns before any visibility change, so the slot keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(mainImage)) {
            return;
        }

        // Puts the slot in image-only mode: the YouTube container, player view, progress bar and
        // media buttons are hidden, and only the cover image stays visible.
        if (isFirst) {
            rel_bg1.setVisibility(VISIBLE);
            rel_youtube_parent1.setVisibility(View.GONE);
            youtube_player_list1.setVisibility(View.GONE);
            ivActionCover1.setVisibility(View.VISIBLE);
            youtubeMinMax1.setVisibility(View.GONE);
            youtubeMuteUnmute1.setVisibility(View.GONE);
            vidProgressBar1.setVisibility(View.GONE);
            vidPreview1.setVisibility(View.GONE);
            vidMute1.setVisibility(View.GONE);
            vidMinMax1.setVisibility(View.GONE);
        } else {
            rel_bg2.setVisibility(VISIBLE);
            rel_youtube_parent2.setVisibility(View.GONE);
            youtube_player_list2.setVisibility(View.GONE);
            ivActionCover2.setVisibility(View.VISIBLE);
            youtubeMinMax2.setVisibility(View.GONE);
            youtubeMuteUnmute2.setVisibility(View.GONE);
            vidProgressBar2.setVisibility(View.GONE);
            vidPreview2.setVisibility(View.GONE);
            vidMute2.setVisibility(View.GONE);
            vidMinMax2.setVisibility(View.GONE);
        }

        // Load it using glide
        if (GlideHelp.isValidContextForGlide(getContext())) {
            // White placeholder while loading, gray on error, centre-cropped. The load is skipped
            // when GlideHelp rejects the context, and the cover then keeps its previous drawable.
            Glide.with(getContext()).load(mainImage)
                    .apply(new RequestOptions()
                            .placeholder(R.color.white)
                            .centerCrop()
                            .error(R.color.place_holder_gray))
                    .into(isFirst ? ivActionCover1 : ivActionCover2);
        }
    }
    //endregion

    //region set up coverAsset and load media
    private void setupBothSubmissions() {
        // The slots are set up independently, first then second. A slot whose game object is null
        // is left as it was.
        setupSubmission(true);
        setupSubmission(false);
    }

    /**
     * Chooses the media source in priority order. A display round video id on the current stage
     * wins over the submission's own cover, so both slots show the same stage YouTube video.
     * Otherwise the cover asset's attached type selects ExoPlayer video, ExoPlayer audio, or a
     * plain cover image for any other type.
     */
    public void setupSubmission(boolean isFirst) {
        // With disableVideoPlayback set, every branch of loadMedia runs its pause or stop path
        // instead of playing.
        boolean playMedia = !disableVideoPlayback;

        GameObjectResponse gameObject = getGameObject(isFirst);
        TournamentStageResponse currentStage = tournamentResponse.getCurrentStage();
        if (gameObject != null) {
            if (!TextUtils.isEmpty(currentStage.getDisplayRoundVideoId())) {
                // Use Youtube API
                String mainImage = String.format("https://img.youtube.com/vi/%s/0.jpg", currentStage.getDisplayRoundVideoId());
                // The thumbnail address is built from the same stage video id. A non-empty video
                // id sends loadMedia into its YouTube branch, which plays or pauses the stage
                // video in this slot.
                loadMedia(isFirst, mainImage, currentStage.getDisplayRoundVideoId(), MediaType.NULL, null, playMedia);
            } else if (gameObject.getAlbum().getCoverAsset().getAttachedMediaType().equals(MediaType.VIDEO)) {
                // Use ExoPlayer
                loadMedia(isFirst, gameObject.getAlbum().getCoverAsset().getFullURL(), null, MediaType.VIDEO, gameObject.getAlbum().getCoverAsset().getAttachedAssetURL(), playMedia);
            } else if (gameObject.getAlbum().getCoverAsset().getAttachedMediaType().equals(MediaType.AUDIO)) {
                // Use ExoPlayer
                loadMedia(isFirst, gameObject.getAlbum().getCoverAsset().getFullURL(), null, MediaType.AUDIO, gameObject.getAlbum().getCoverAsset().getAttachedAssetURL(), playMedia);
            } else {
                // Anything else is shown as a cover image
                loadMedia(isFirst, gameObject.getAlbum().getCoverAsset().getFullURL(), null, MediaType.IMAGE, null, playMedia);
            }
        }
    }

    /**
     * Has three branches: YouTube when videoId is non-empty, ExoPlayer when mediaType is VIDEO or
     * AUDIO, and the cover image otherwise. For example, isFirst false, AUDIO and playMedia true
     * builds player2 if it is null, records AUDIO in coverAttachedMediaType2, and calls
     * playVideoAudio with the slot 2 views and playerEventListener2.
     */
    public void loadMedia(boolean isFirst, String imageUrl, String videoId, MediaType mediaType, String mediaUrl, boolean playMedia) {
        if (!TextUtils.isEmpty(videoId)) {
            YouTubePlayerView player_list = isFirst ? youtube_player_list1 : youtube_player_list2;
            ImageView ivMuteVolume = isFirst ? youtubeMuteUnmute1 : youtubeMuteUnmute2;
            // A slot whose YouTube view did not bind is skipped without loading anything.
            if (player_list != null) {
                if (playMedia) {
                    playYouTubeVideo(videoId, player_list, ivMuteVolume);
                } else {
                    pauseYouTubeVideo(videoId, player_list, ivMuteVolume);
                }
            }
        } else if (mediaType.equals(MediaType.VIDEO) || mediaType.equals(MediaType.AUDIO)) {
            // play the video
            SimpleExoPlayer player = isFirst ? player1 : player2;
            // A player is built only once per slot. Extension renderers are preferred over
            // built-in decoders when present, and tracks are chosen adaptively with default
            // parameters.
            if (player == null) {
                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext())
                        .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

                AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), trackSelectionFactory);
                trackSelector.setParameters(new DefaultTrackSelector.ParametersBuilder(getContext())
                        .build());

                SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(getContext(), renderersFactory);
                builder.setTrackSelector(trackSelector);

                player = builder.build();
                // REPEAT_MODE_ONE loops the current item, and playWhenReady true makes playback
                // start as soon as prepare completes in playVideoAudio.
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
                player.setPlayWhenReady(true);

                // Caching the player in the slot field lets later loadMedia calls reuse it and
                // lets onResumed, onPaused and onDestroyed reach it.
                if (isFirst) {
                    player1 = player;
                } else {
                    player2 = player;
                }
            }
            // The media type is recorded only on the play path. The pause path leaves the previous
            // value, which the listeners would read if playback started again.
            if (playMedia) {
                if (isFirst) {
                    coverAttachedMediaType1 = mediaType;
                    playVideoAudio(imageUrl, mediaUrl, mediaType, player, vidProgressBar1, vidPreview1, vidMute1, vidMinMax1, ivActionCover1, playerEventListener1);
                } else {
                    coverAttachedMediaType2 = mediaType;
                    playVideoAudio(imageUrl, mediaUrl, mediaType, player, vidProgressBar2, vidPreview2, vidMute2, vidMinMax2, ivActionCover2, playerEventListener2);
                }
            } else {
                if (isFirst) {
                    pauseVideoAudio(imageUrl, mediaUrl, mediaType, player, vidProgressBar1, vidPreview1, vidMute1, vidMinMax1, ivActionCover1, playerEventListener1);
                } else {
                    pauseVideoAudio(imageUrl, mediaUrl, mediaType, player, vidProgressBar2, vidPreview2, vidMute2, vidMinMax2, ivActionCover2, playerEventListener2);
                }
            }
        } else {
            // display the cover photo
            loadMainImage(isFirst, imageUrl);
        }
    }

    /**
     * Expects a non-null player. When mediaUrl is empty or the type is neither VIDEO nor AUDIO,
     * the player is reset and only the cover is shown. Otherwise the cover shows while a
     * progressive source is prepared muted, and the listener later reveals the player view once
     * playback starts.
     */
    public void playVideoAudio(String imageUrl, String mediaUrl, MediaType mediaType, SimpleExoPlayer player,
                               ProgressBar vidProgressBar, PlayerView vidPreview, ImageButton vidMute,
                               ImageView vidMinMax, ImageView ivActionCover, Player.EventListener playerEventListener) {
        if (TextUtils.isEmpty(mediaUrl)
                || !(mediaType.equals(MediaType.VIDEO) || mediaType.equals(MediaType.AUDIO))) {

            // stop(true) resets the player and drops prepared media, leaving it in STATE_IDLE so
            // onResumed will not restart it. The listener is removed so an old listener cannot
            // swap the views later.
            player.stop(true);
            player.removeListener(playerEventListener);

            vidProgressBar.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);
            vidMute.setVisibility(View.GONE);
            vidMinMax.setVisibility(View.GONE);
            ivActionCover.setVisibility(View.VISIBLE);

            AWSUtils.displayImage(getContext(), ivActionCover, imageUrl);
            return;
        }

        // The player view stays hidden until the listener sees playback, and the cover fills the
        // slot during buffering. Fixed-width resize keeps the card width and takes the height from
        // the video's aspect ratio.
        vidProgressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        vidMute.setVisibility(View.GONE);
        vidMinMax.setVisibility(View.GONE);
        ivActionCover.setVisibility(View.VISIBLE);

        AWSUtils.displayImage(getContext(), ivActionCover, imageUrl);

        // The data source sends a user agent built from the app name. A progressive source plays a
        // single media file rather than an adaptive stream.
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getContext().getString(R.string.app_name)));
        ProgressiveMediaSource mediaSource =
                new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(mediaUrl));

        // The listener is added before prepare so the first transition to playing is not missed.
        // Volume 0 starts playback muted, and the mute icon matches because the toggle handlers
        // treat any volume below 1 as muted.
        player.addListener(playerEventListener);
        vidPreview.setPlayer(player);
        player.setVolume(0f);
        vidMute.setImageResource(R.drawable.mute);
        // prepare comes last, once the listener, view and volume are in place. With playWhenReady
        // already true, playback starts when the source is ready.
        player.prepare(mediaSource);
    }

    /**
     * Stops the slot's playback and returns it to showing only the cover image. A stopped player
     * sits in STATE_IDLE, so onResumed will not restart it until playVideoAudio prepares media
     * again.
     */
    public void pauseVideoAudio(String imageUrl, String mediaUrl, MediaType mediaType, SimpleExoPlayer player,
                                ProgressBar vidProgressBar, PlayerView vidPreview, ImageButton vidMute,
                                ImageView vidMinMax, ImageView ivActionCover, Player.EventListener playerEventListener) {
		// Guards callers that pass a null player. loadMedia always passes the cached or newly
		// built one.
		if (player != null) {
            player.stop();
            player.removeListener(playerEventListener);
        }
        vidProgressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        // Detaching the player from the view means the mute handler finds no player and does
        // nothing while paused.
        vidPreview.setPlayer(null);
        vidMute.setVisibility(View.GONE);
        vidMinMax.setVisibility(View.GONE);
        ivActionCover.setVisibility(View.VISIBLE);

        AWSUtils.displayImage(getContext(), ivActionCover, imageUrl);
    }
    //endregion

    //region onclick for player related
    @OnClick(R.id.vidMute1)
    void onVideoMute1Clicked() {
        // Uses the volume as the mute state: any volume below 1 counts as muted and becomes full
        // volume with the unmute icon, otherwise the volume drops to 0 with the mute icon. From
        // playVideoAudio's starting volume of 0, one tap gives 1. The cast holds because
        // playVideoAudio is the only place that attaches a player, always a SimpleExoPlayer.
        Player player = vidPreview1.getPlayer();
        if (player != null) {
            SimpleExoPlayer simplePlayer = (SimpleExoPlayer) player;
            if (simplePlayer.getVolume() < 1f) {
                simplePlayer.setVolume(1f);
                vidMute1.setImageResource(R.drawable.unmute);
            } else {
                simplePlayer.setVolume(0f);
                vidMute1.setImageResource(R.drawable.mute);
            }
        }
    }

    /**
     * Same toggle for the second slot's view, player and button.
     */
    @OnClick(R.id.vidMute2)
    void onVideoMute2Clicked() {
        Player player = vidPreview2.getPlayer();
        if (player != null) {
            SimpleExoPlayer simplePlayer = (SimpleExoPlayer) player;
            if (simplePlayer.getVolume() < 1f) {
                simplePlayer.setVolume(1f);
                vidMute2.setImageResource(R.drawable.unmute);
            } else {
                simplePlayer.setVolume(0f);
                vidMute2.setImageResource(R.drawable.mute);
            }
        }
    }
    //endregion

    @OnClick(R.id.content1)
    void onClickContent1() {
        // Reached through the ButterKnife binding and through the listeners updateUI adds to the
        // cover image and the content container.
        onClickContent(activityItem1);
    }

    /**
     * Navigates by round type and does nothing when there is no current stage. END opens the
     * challenge post detail from the tournament metadata album ids. SUBMISSION looks up the voting
     * contest ids asynchronously and opens the tournament groups screen. ELIMINATION, SEMIFINAL
     * and FINAL open the slot 1 submission in the viewer, and other round types do nothing.
     */
    void onClickVideoPreview1() {

        if (tournamentResponse.getCurrentStage() == null) {
            return;
        }

        RoundType currentRoundType = tournamentResponse.getCurrentRoundType();
        switch (currentRoundType) {
            case END:
                TournamentMetaData tournamentMetaData = tournamentResponse.getMetaData();
                if (tournamentMetaData != null) {
                    Navigator.openChallengePostDetail(getContext(), tournamentMetaData.getChallenge_album_id().toString(), tournamentMetaData.getChallenge_post_album_id().toString(), "Challenges");
                }
                break;
            case SUBMISSION:
                // get the community voting home feature screen config
                WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
                // Reads the voting contest achievement id and then the home screen features, both
                // delivered on the main thread. Errors at either step are only printed, and
                // nothing opens.
                whiteLabelRepository.getVotingContestAchievementId()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(achivementIdS -> {

                            // -1 marks an empty or missing achievement id, and the chain then
                            // stops before any navigation.
                            long achivementId = -1L;
                            if (!TextUtils.isEmpty(achivementIdS)) {
                                achivementId = Long.parseLong(achivementIdS);
                            }

                            long finalAchivementId = achivementId;
                            whiteLabelRepository.getHomeScreenFeature()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(items -> {

                                        // Only the -1 placeholder mission id is replaced. Each
                                        // item keyed as the voting contest overwrites it, so the
                                        // last match wins, and storing it on the field means later
                                        // clicks reuse it.
                                        if (this.missionId == -1L) {
                                            for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : items) {
                                                if ("home_screen_feature_voting_contest".equals(item.key)) {
                                                    this.missionId = item.getRandomTournamentId(getContext());
                                                }
                                            }
                                        }
                                        long finalMissionId = this.missionId;

                                        // Without a configured achievement id, no achievement
                                        // request is made and nothing opens.
                                        if (finalAchivementId != -1L) {
                                            AltazoManager.getInstance().getFullAchievement(finalAchivementId, (status, response, exception, others) -> {

                                                // Any status other than Valid ends the callback
                                                // without feedback.
                                                if (status != AltazoApiCall.Status.Valid) {
                                                    return;
                                                }

                                                Category category = AltazoProxy.achievementToCategory(response.getItem(), false);
                                                TaskTypeResponse taskTypeResponse = null;
                                                // Only the first tier is turned into the task type.
                                                // An achievement with no tiers leaves it null and
                                                // shows the error toast instead of navigating.
                                                if (response.getItem().getTiers().size() > 0) {
                                                    AchievementTierResponse achievementTierResponse = response.getItem().getTiers().get(0);
                                                    taskTypeResponse = AltazoProxy.categoryTaskToTaskTypeResponse(AltazoProxy.achievementTierToCategoryTask(achievementTierResponse, category.title));
                                                }

                                                if (taskTypeResponse != null) {
                                                    if (currentRoundType.equals(RoundType.SUBMISSION)) {
                                                        Navigator.openTournamentGroupsActivity(getContext(), null, finalMissionId, taskTypeResponse.id);
                                                    }
                                                } else {
                                                    ToastHelp.textShort("Error: Invalid taskTypeResponse");
                                                }

                                            });
                                        }

                                    }, throwable -> {
                                        throwable.printStackTrace();
                                    });

                        }, throwable -> {
                            throwable.printStackTrace();
                        });

                break;
            case ELIMINATION:
            case SEMIFINAL:
            case FINAL:
                onClickContent(activityItem1);
                break;
        }
    }

    /**
     * Reached through the ButterKnife binding and through the listeners updateUI adds to the cover
     * image and the content container.
     */
    @OnClick(R.id.content2)
    void onClickContent2() {
        onClickContent(activityItem2);
    }

    /**
     * Follows the same END and SUBMISSION handling as the first slot's handler. Here SEMIFINAL
     * does nothing, FINAL opens the slot 2 submission, and ELIMINATION has no case, so it also
     * does nothing.
     */
    void onClickVideoPreview2() {

        if (tournamentResponse.getCurrentStage() == null) {
            return;
        }

        RoundType currentRoundType = tournamentResponse.getCurrentRoundType();
        switch (currentRoundType) {
            case END:
                TournamentMetaData tournamentMetaData = tournamentResponse.getMetaData();
                if (tournamentMetaData != null) {
                    Navigator.openChallengePostDetail(getContext(), tournamentMetaData.getChallenge_album_id().toString(), tournamentMetaData.getChallenge_post_album_id().toString(), "Challenges");
                }
                break;
            case SUBMISSION:
                WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
                whiteLabelRepository.getVotingContestAchievementId()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(achivementIdS -> {

                            long achivementId = -1L;
                            if (!TextUtils.isEmpty(achivementIdS)) {
                                achivementId = Long.parseLong(achivementIdS);
                            }

                            long finalAchivementId = achivementId;
                            whiteLabelRepository.getHomeScreenFeature()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(items -> {

                                        if (this.missionId == -1L) {
                                            for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : items) {
                                                if ("home_screen_feature_voting_contest".equals(item.key)) {
                                                    this.missionId = item.getRandomTournamentId(getContext());
                                                }
                                            }
                                        }
                                        long finalMissionId = this.missionId;

                                        if (finalAchivementId != -1L) {
                                            AltazoManager.getInstance().getFullAchievement(finalAchivementId, (status, response, exception, others) -> {

                                                if (status != AltazoApiCall.Status.Valid) {
                                                    return;
                                                }

                                                Category category = AltazoProxy.achievementToCategory(response.getItem(), false);
                                                TaskTypeResponse taskTypeResponse = null;
                                                if (response.getItem().getTiers().size() > 0) {
                                                    AchievementTierResponse achievementTierResponse = response.getItem().getTiers().get(0);
                                                    taskTypeResponse = AltazoProxy.categoryTaskToTaskTypeResponse(AltazoProxy.achievementTierToCategoryTask(achievementTierResponse, category.title));
                                                }

                                                if (taskTypeResponse != null) {
                                                    if (currentRoundType.equals(RoundType.SUBMISSION)) {
                                                        Navigator.openTournamentGroupsActivity(getContext(), null, finalMissionId, taskTypeResponse.id);
                                                    }
                                                } else {
                                                    ToastHelp.textShort("Error: Invalid taskTypeResponse");
                                                }

                                            });
                                        }

                                    }, throwable -> {
                                        throwable.printStackTrace();
                                    });

                        }, throwable -> {
                            throwable.printStackTrace();
                        });
                break;
            case SEMIFINAL:
                break;
            case FINAL:
                onClickContent(activityItem2);
                break;
        }
    }

    /**
     * Receives either slot's item and returns early on null. The cover's attached type decides
     * whether attachedMediaUrl is passed as the video URL, as the audio URL, or not at all. With
     * both URLs empty, the viewer opens with only the image path and name. Otherwise it also
     * receives the video and audio URLs, one of which is null.
     */
    private void onClickContent(ActivityItem activityItem1) {
        if (activityItem1 == null) {
            return;
        }

        String videoUrl = null;
        String audioUrl = null;
        if (activityItem1.coverAttachedMediaType.equals(MediaType.VIDEO)) {
            videoUrl = activityItem1.attachedMediaUrl;
        } else if (activityItem1.coverAttachedMediaType.equals(MediaType.AUDIO)) {
            audioUrl = activityItem1.attachedMediaUrl;
        }

        if (TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(audioUrl)) {
            if (activityItem1.bad_flagged_by_me) {
                Navigator.openImageViewerActivity(getContext(), activityItem1.image_path, activityItem1.image_name, TAG);
            } else if (activityItem1.source_model != null) {
                if ("comment".equals(activityItem1.source_model)) {
                    Navigator.openImageViewerActivity(getContext(), activityItem1.image_path, activityItem1.image_name, TAG);
                } else if ("post".equals(activityItem1.source_model)) {
                    Navigator.openImageViewerActivity(getContext(), activityItem1.image_path, activityItem1.image_name, TAG);
                } else {
                    Navigator.openImageViewerActivity(getContext(), activityItem1.image_path, activityItem1.image_name, TAG);
                }
            } else if (activityItem1.highlight != null) {
                Navigator.openImageViewerActivity(getContext(), activityItem1.image_path, activityItem1.image_name, TAG);
            } else if (activityItem1.summary.contains("Recommended")) {
                Navigator.openImageViewerActivity(getContext(), activityItem1.image_path, activityItem1.image_name, TAG);
            } else {
                Navigator.openImageViewerActivity(getContext(), activityItem1.image_path, activityItem1.image_name, TAG);
            }
        } else {
            if (activityItem1.bad_flagged_by_me) {
                Navigator.openImageViewerActivity(getContext(), activityItem1.image_path, activityItem1.image_name, TAG, videoUrl, audioUrl);
            } else {
                Navigator.openImageViewerActivity(getContext(), activityItem1.image_path, activityItem1.image_name, TAG, videoUrl, audioUrl);
            }
        }
    }

    /**
     * Entry point for the view. The tournament and flags are stored before updateUI builds the
     * headers, footers and activity items, and only then does setupBothSubmissions load the media.
     * Both steps read tournamentResponse, so this order is required.
     */
    public void setData(SkylabTournamentResponse tournamentResponse, boolean skipVideoPreviewClick, boolean showFooters, boolean disableVideoPlayback) {
        this.tournamentResponse = tournamentResponse;
        this.missionId = tournamentResponse.getItem().getMissionId();
        this.skipVideoPreviewClick = skipVideoPreviewClick;
        this.showFooters = showFooters;
        this.disableVideoPlayback = disableVideoPlayback;

        updateUI();
        setupBothSubmissions();
    }

    /**
     * Returns early when there is no current stage; then nothing is rendered and the slot
     * backgrounds are not made visible. Otherwise it sets click listeners, header backgrounds,
     * titles and footers for each slot that has a game object.
     */
    public void updateUI() {
        TournamentStageResponse currentStage = tournamentResponse.getCurrentStage();
        if (currentStage == null) {
            return;
        }

        // When skipVideoPreviewClick is true no listeners are attached here, so only the
        // ButterKnife bindings on the content views remain.
        if (!skipVideoPreviewClick) {
            ivActionCover1.setOnClickListener(v -> onClickContent1());
            content1.setOnClickListener(v -> onClickContent1());

            ivActionCover2.setOnClickListener(v -> onClickContent2());
            content2.setOnClickListener(v -> onClickContent2());
        }

        // Color.parseColor throws IllegalArgumentException on a malformed string, so the stage
        // must supply valid colour strings such as #RRGGBB.
        int startColor = Color.parseColor(currentStage.getWidgetBackgroundColor1());
        int endColor = Color.parseColor(currentStage.getWidgetBackgroundColor2());

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Eight values as x/y pairs, clockwise from the top-left. The first four at 5dp round the
        // two top corners and the zeros keep the bottom corners square.
        drawable.setCornerRadii(new float[] {
                AppHelp.dpToPx(5), AppHelp.dpToPx(5), // Top Left
                AppHelp.dpToPx(5), AppHelp.dpToPx(5), // Top Right
                0, 0, // Bottom Right
                0, 0, // Bottom Left
        });

        // GradientDrawable.setPadding exists only from API 29, so the call is guarded. Zero
        // padding keeps the drawable from adding any inset to the header text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            drawable.setPadding(0,0,0,0);
        }

        drawable.setColor(startColor);

        // The same drawable instance backs both headers, so any later change to it shows on both.
        headerText1.setBackgroundDrawable(drawable);
        headerText2.setBackgroundDrawable(drawable);

        GameObjectResponse gameObject1 = getGameObject(true);
        RoundType currentRoundType = tournamentResponse.getCurrentRoundType();
        // The END round forces footers on, overriding the value from setData. Because it writes
        // the field, footers stay on for every later updateUI.
        if (currentRoundType.equals(RoundType.END)) {
            showFooters = true;
        }

        if (gameObject1 != null) {
            // The activity item is created only on the first pass, so later calls keep local state
            // such as hasVotedOn.
            if (activityItem1 == null) {
                activityItem1 = AltazoProxy.toActivityItem(gameObject1,
                        tournamentResponse.getGameLevelResponseForGameObject(gameObject1));
            }

            headerText1.setText(gameObject1.getAlbum().getTitle());
            footer1.setVisibility(showFooters ? VISIBLE : GONE);
            updateFooter(activityItem1, tvVoteButton1, tvLikesNumber1, ivLike1, tvName1, tvLastTime1);
        }

        GameObjectResponse gameObject2 = getGameObject(false);
        if (gameObject2 != null) {
            if (activityItem2 == null) {
                activityItem2 = AltazoProxy.toActivityItem(gameObject2,
                        tournamentResponse.getGameLevelResponseForGameObject(gameObject2));
            }

            headerText2.setText(gameObject2.getAlbum().getTitle());
            footer2.setVisibility(showFooters ? VISIBLE : GONE);
            updateFooter(activityItem2, tvVoteButton2, tvLikesNumber2, ivLike2, tvName2, tvLastTime2);
        }

        // Both backgrounds are made visible even when a slot has no game object and was left
        // unfilled.
        rel_bg1.setVisibility(VISIBLE);
        rel_bg2.setVisibility(VISIBLE);
    }

    /**
     * Has three modes. SUBMISSION shows the count and like state with no vote button. END shows
     * the count and labels the winner. Other rounds show a vote button styled from the stage, with
     * a check mark once the item has been voted on. The submitter name and time are filled at the
     * end.
     */
    private void updateFooter(ActivityItem activityItem, AppCompatTextView tvVoteButton, AppCompatTextView tvLikesNumber,
                              AppCompatCheckBox ivLike, AppCompatTextView tvName, AppCompatTextView tvLastTime) {
        if (tournamentResponse == null) {
            return;
        }

        RoundType currentRoundType = tournamentResponse.getCurrentRoundType();
        boolean hasAlreadyVoted = tournamentResponse.hasAlreadyVotedOnTournament();
        TournamentStageResponse currentStage = tournamentResponse.getCurrentStage();

        // No voting during the submission round
        if (currentRoundType.equals(RoundType.SUBMISSION)) {
            // No voting button in the submission round; the footer only reflects likes or votes.
            tvVoteButton.setVisibility(View.GONE);

            setupNumberLikes(tvLikesNumber, activityItem.likes, activityItem.voteCount);
            // A userLiked of 0 means not liked, and any other value shows the box checked.
            if (activityItem.userLiked == 0) {
                ivLike.setChecked(false);
            } else {
                ivLike.setChecked(true);
            }

            // The click listeners here do nothing, so tapping the count or the like box sends no
            // like request in this round.
            tvLikesNumber.setOnClickListener(v -> { });
            ivLike.setOnClickListener(v -> { });
            ivLike.setOnClickListener(v -> { });
        } else {
            ivLike.setVisibility(GONE);
            // The vote button shows only when the user has not voted on the tournament, a stage
            // exists and the round is not END. For example, an ELIMINATION round with no vote yet
            // and a stage present shows it.
            if (!hasAlreadyVoted) {
                if (currentStage == null || currentRoundType.equals(RoundType.END)) {
                    tvVoteButton.setVisibility(View.GONE);
                } else {
                    tvVoteButton.setVisibility(View.VISIBLE);
                }
            } else {
                tvVoteButton.setVisibility(View.GONE);
            }
            if (currentRoundType.equals(RoundType.END)) {
                GameObjectResponse winnerGameObject = getWinnerGameObject();
                // Matches the item's activityId against the winner's album id as strings, which
                // requires a winner game object in the END round. A match turns the button into a
                // bold red WINNER! label with no click action.
                if (activityItem.activityId.equals(winnerGameObject.getAlbum().getAlbumId().toString())) {
                    tvVoteButton.setText("WINNER!");
                    // The themed getColor overload exists only from API 23; older versions use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        tvVoteButton.setTextColor(getResources().getColor(R.color.red_color, getContext().getTheme()));
                    } else {
                        tvVoteButton.setTextColor(getResources().getColor(R.color.red_color));
                    }
                    tvVoteButton.setTextSize(12f);
                    tvVoteButton.setPadding(0,0,0,0);
                    tvVoteButton.setTypeface(tvVoteButton.getTypeface(), Typeface.BOLD);
                    tvVoteButton.setVisibility(View.VISIBLE);
                    tvVoteButton.setOnClickListener(null);
                }
                setupNumberLikes(tvLikesNumber, activityItem.likes, activityItem.voteCount);
            } else {

                // Display likes as votes only, no more likes
                // Set colors here dynamically
                if (currentStage != null) {
                    // Button text and fill colours come from the stage. Both gradient stops use
                    // the same colour, so the button renders as a solid fill with 5dp rounded
                    // corners.
                    tvVoteButton.setTextColor(Color.parseColor(currentStage.getLeaderboardView1Title3CommunityActionsCTABtnTextColor()));

                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

                    int[] colors = new int[] {
                            Color.parseColor(currentStage.getLeaderboardView1Title3CommunityActionsCTABtnColor()),
                            Color.parseColor(currentStage.getLeaderboardView1Title3CommunityActionsCTABtnColor())
                    };
                    drawable.setColors(colors);
                    drawable.setCornerRadius(AppHelp.dpToPx(5));
                    // Set drawable here
                    tvVoteButton.setBackground(drawable);
                }

                // A null hasVotedOn counts as not voted. A voted item gets a disabled button with
                // a check mark, while the others get the stage's call-to-action text when a stage
                // exists.
                if (activityItem.hasVotedOn != null && activityItem.hasVotedOn) {
                    tvVoteButton.setEnabled(false);
                    tvVoteButton.setText("\u2713");
                } else {
                    if (currentStage != null) {
                        tvVoteButton.setEnabled(true);
                        tvVoteButton.setText(currentStage.getLeaderboardView1Title3CommunityActionsCTABtnText());
                    }
                }
                ivLike.setVisibility(GONE);
                setupNumberLikes(tvLikesNumber, activityItem.likes, activityItem.voteCount);
                // The click goes to performVote, which also checks hasVotedOn and shows a toast
                // instead of voting twice.
                tvVoteButton.setOnClickListener(v -> {
                    performVote(activityItem);
                });
            }
        }

        // Only the first user in the list is named, and the white label colour is applied when one
        // was configured.
        if (activityItem.users != null && activityItem.users.size() > 0) {
            UserEntity entity = activityItem.users.get(0);
            tvName.setText(String.format("%s %s", entity.first_name, entity.last_name));

            if (valueColorWLS != null) {
                tvName.setTextColor(Color.parseColor(valueColorWLS));
            }
        }
        tvName.setVisibility(View.GONE);
        tvLastTime.setText(DateUtils.getDisplayTime(getContext(), activityItem.timestamp));
        tvLastTime.setVisibility(View.GONE);
    }

    /**
     * The vote text wins whenever votes is non-null, and the like text is the fallback. For
     * example, votes 1 gives the singular vote string with 1, and votes null with likes 3 gives
     * the plural likes string.
     */
    private void setupNumberLikes(AppCompatTextView tvLikesNumber, String likes, Long votes) {
        if (tvLikesNumber != null) {
            // likesString runs before the vote check, so likes must parse as a number even when
            // the vote count is the one displayed.
            String likesStr = likesString(likes);
            String votesStr = votesString(votes);

            if (TextUtils.isEmpty(votesStr)) {
                tvLikesNumber.setText(likesStr);
            } else {
                tvLikesNumber.setText(votesStr);
            }
        }
    }

    /**
     * Returns null for null votes, which tells setupNumberLikes to show likes. Exactly 1 uses the
     * singular resource, and 0 or any other count uses the plural.
     */
    private String votesString(Long votes) {
        if (votes != null) {
            if (votes == 1) {
                return getContext().getResources().getString(R.string.submission_card_number_of_vote, votes.toString());
            } else {
                return getContext().getResources().getString(R.string.submission_card_number_of_votes, votes.toString());
            }
        }
        return null;
    }

    private String likesString(String likes) {
        // Long.parseLong throws NumberFormatException for null or non-numeric input, so likes must
        // always hold a numeric string.
        if (Long.parseLong(likes) == 1) {
            return getContext().getResources().getString(R.string.recognition_wall_activity_card_number_of_like, likes);
        } else {
            return getContext().getResources().getString(R.string.recognition_wall_activity_card_number_of_likes, likes);
        }
    }

    /**
     * Null before setData. Otherwise the tournament item decides the winner, which updateFooter
     * uses only in the END round.
     */
    public GameObjectResponse getWinnerGameObject() {
        if (tournamentResponse == null) {
            return null;
        }
        return tournamentResponse.getItem().getWinnerGameObject();
    }

    /**
     * Null before setData. Otherwise the tournament returns the first or second challenge game
     * object depending on isFirst.
     */
    public GameObjectResponse getGameObject(boolean isFirst) {
        if (tournamentResponse == null) {
            return null;
        }
        return tournamentResponse.getChallengeGameObject(isFirst);
    }

    /**
     * Does nothing without a tournament, and only shows a toast when the item is already voted on.
     * Otherwise activityId is parsed as an album id to find the game object, and the vote is sent
     * with the mission id and that object's id, with the helper's own progress and error UI turned
     * off.
     */
    private void performVote(ActivityItem activityItem) {
        if (tournamentResponse == null) {
            return;
        }

        if (activityItem.hasVotedOn != null && activityItem.hasVotedOn) {
            ToastHelp.textShort("Already voted on.");
        } else {
            GameObjectResponse iGameObjectResponse = tournamentResponse.getGorBySubmissionAlbumId(Long.parseLong(activityItem.activityId));
            // No game object for this submission means there is nothing to vote on, so it returns
            // without a request.
            if (iGameObjectResponse == null) {
                return;
            }

            AltazoApiHelper.noContext("voting").displayUi(false).displayErrorUi(false).tournamentApi()
                    .performVote(tournamentResponse.getItem().getMissionId(), iGameObjectResponse.getGameObjectId(),
                            (status, response, exception, others) -> {
                                switch (status) {
                                    case Valid:
                                        ToastHelp.textShort("Vote submitted!");
                                        // The game object is looked up again inside the callback
                                        // because the tournament data is read afresh at that
                                        // point.
                                        GameObjectResponse gameObjectResponse = tournamentResponse.getGorBySubmissionAlbumId(Long.parseLong(activityItem.activityId));
                                        if (gameObjectResponse != null) {
                                            // Construct a local score entry for the current user
                                            ScoreResponse scoreResponse = new ScoreResponse();
                                            scoreResponse.setAccountId(UserDBEntity.loggedInId());
                                            // A local score entry for the logged-in account is
                                            // placed at the head of the score list, so the
                                            // in-memory tournament reflects the vote without
                                            // reloading.
                                            gameObjectResponse.getScores().getItems().add(0, scoreResponse);
                                        }

                                        // Marking the item before updateUI makes the re-render
                                        // show the disabled check mark for this submission.
                                        activityItem.hasVotedOn = true;
                                        updateUI();
                                        break;
                                    case Invalid:
                                        // Only this specific error code shows the server's
                                        // message; other invalid responses and other statuses stay
                                        // silent.
                                        if (response.getErrorCode().equals(ErrorCode._5921.getCode())) {
                                            ToastHelp.textError(response.getMessage());
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            });
        }
    }

    /**
     * Requires a network connection and shows a connection error toast otherwise. It adds or
     * removes a like on the album whose id is parsed from activityId. On a Valid response it
     * stores the liked state and the server's like count, renders again and sends an analytics
     * event. Other statuses leave the item unchanged.
     */
    private void likeActivity(ActivityItem activityItem, boolean likeAction) {
        if (!CommonUtils.isNetworkOnline(getContext())) {
            Toast.makeText(getContext(), getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        if (likeAction) {
            AltazoApiHelper.set(getContext()).accountId(UserDBEntity.loggedInId()).likeApi()
                    .performAddLike(ClassNameApiMap.ALBUM, Long.parseLong(activityItem.activityId), null, null, true, new IOnFinished<LikableResponse>() {
                        @Override
                        public void onFinished(AltazoApiCall.Status status, LikableResponse response, AltazoException exception, Object... others) {
                            switch (status) {
                                case Valid:
                                    activityItem.userLiked = 1;
                                    activityItem.likes = Long.toString(response.getLikeCount());

                                    updateUI();

                                    AltazoManager.getInstance().sendAnalytics("Usage", "Recognition", "Liked");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } else {
            AltazoApiHelper.set(getContext()).accountId(UserDBEntity.loggedInId()).likeApi()
                    .performRemoveLike(ClassNameApiMap.ALBUM, Long.parseLong(activityItem.activityId), new IOnFinished<LikableResponse>() {
                        @Override
                        public void onFinished(AltazoApiCall.Status status, LikableResponse response, AltazoException exception, Object... others) {
                            switch (status) {
                                case Valid:
                                    activityItem.userLiked = 0;
                                    activityItem.likes = Long.toString(response.getLikeCount());

                                    updateUI();

                                    AltazoManager.getInstance().sendAnalytics("Usage", "Recognition", "Unliked");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Each player is reset, released and set to null, so a later loadMedia builds a new one. The
     * YouTube views are not touched here.
     */
    public void onDestroyed() {
        if (player1 != null) {
            player1.stop(true);
            player1.release();
            player1 = null;
        }

        if (player2 != null) {
            player2.stop(true);
            player2.release();
            player2 = null;
        }
    }
}
