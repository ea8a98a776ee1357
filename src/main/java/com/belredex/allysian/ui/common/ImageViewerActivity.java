/*
 * Shows a single photo full screen with pinch zoom over a blurred copy of the same image. Once the
 * photo is loaded, it can also play a looping video or audio track in place of the photo. An
 * option icon opens either a delete dialog, for the owner's content, or a report dialog. The
 * chosen action is passed to ImageViewPresenter, whose success callbacks show dialogs that may
 * finish the screen with RESULT_OK. Which ids are used, and whether the icon appears, depends on
 * the opener tag in the launch intent and on static state in CardDetailsPresenter,
 * CardDetailsActivity and ProfileActivity. A socket listener closes the screen when the displayed
 * activity is deleted by someone else.
 */
package com.belredex.allysian.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AvatarHighlightReponse;
import com.belredex.allysian.data.api.models.ImageHighlightReponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.UserActivitiesDataRepository;
import com.belredex.allysian.data.repository.UserProfileDataRepository;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;
import com.belredex.allysian.event_bus.socket.listener.DeleteActivityListener;
import com.belredex.allysian.ui.card.CardDetailsActivity;
import com.belredex.allysian.ui.card.CardDetailsPresenter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.GlideListener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.GlideHelp;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * Implements the presenter View as well as the ExoPlayer player and video listeners, so playback
 * events arrive directly here.
 */
public class ImageViewerActivity extends Activity implements ImageViewPresenter.View, Player.EventListener, VideoListener {

  @BindView(R.id.imgPhoto)
  ImageViewTouch imgPhoto;
  @BindView(R.id.imgPhotoBackground)
  ImageView imgPhotoBackground;
  @BindView(R.id.vidMute)
  ImageButton vidMute;
  @BindView(R.id.vidPreview)
  PlayerView vidPreview;
  @BindView(R.id.progressBarImage)
  ProgressBar progressBarImage;
  @BindView(R.id.card_detail_iv_photo_option)
  ImageView ivOption;
  /**
   * The presenter is created and bound at the end of onCreate. Its methods return early while no
   * View is bound.
   */
  private ImageViewPresenter presenter;
  private String photoPath;
  private String photoName;

  private String videoUrl;
  private String audioUrl;
  public static final String PHOTO_PATH = "ImageViewerActivity.PHOTO_PATH";
  public static final String PHOTO_NAME = "ImageViewerActivity.PHOTO_NAME";
  public static final String PHOTO_URL = "ImageViewerActivity.PHOTO_URL";
  public static final String VIDEO_URL = "ImageViewerActivity.VIDEO_URL";
  public static final String AUDIO_URL = "ImageViewerActivity.AUDIO_URL";

  /**
   * contactId is the owner of the shown content and activityId its album id. Both are set from
   * CardDetailsPresenter statics only when the opener is "CardDetailsActivity", or later by the
   * delete listener for "CardDetailsActivityComment".
   */
  private String contactId;
  private String activityId;
  /**
   * Start as copies of photoPath and photoName. They are replaced by the avatar returned from a
   * successful avatar flag and then sent back as the result.
   */
  private String imagePath;
  private String imageName;
  private String myId;
  public static final String OPEN_FROM_TAG_NAME_ACTIVITY = "ImageViewerActivity.OPEN_FROM_TAG_NAME_ACTIVITY";
  public static final String TAG = "ImageViewerActivity";
  /**
   * Tag of the opening screen, defaulted to "" when the extra is absent. It decides which ids are
   * read, whether the option icon shows, and what the report action targets.
   */
  private String tagNameActivity;

  /**
   * Created lazily by initializeVidPlayer and released and nulled in onDestroy.
   */
  private SimpleExoPlayer vidPlayer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_viewer);
    // The socket listener is connected before the views are bound, so a delete event can arrive
    // from this point onward.
    Dependencies.getSocketManager().connect(listener);

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    ButterKnife.bind(this);
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      photoPath = bundle.getString(PHOTO_PATH);
      photoName = bundle.getString(PHOTO_NAME);
      String photoUrl = bundle.getString(PHOTO_URL);
      tagNameActivity = bundle.getString(OPEN_FROM_TAG_NAME_ACTIVITY, "");
      videoUrl = BundleHelp.getString(bundle, VIDEO_URL, "");
      audioUrl = BundleHelp.getString(bundle, AUDIO_URL, "");
      // A full PHOTO_URL is preferred. Otherwise the URL is built from the path and name through
      // AWSUtils.
      if (!TextUtils.isEmpty(photoUrl)) {
        loadImage(photoUrl);
      } else {
        loadImage(AWSUtils.getUri(photoPath, photoName).toString());
      }
      if (tagNameActivity.equals("CardDetailsActivity")) {
        contactId = CardDetailsPresenter.userId;
        activityId = CardDetailsPresenter.activityId;
        ivOption.setVisibility(android.view.View.VISIBLE);
      } else if (tagNameActivity.equals("ProfileActivity")) {
        if (!ProfileActivity.isReportAvatar) {
          if (!CardDetailsActivity.bad_flagged_by_me) {
            ivOption.setVisibility(android.view.View.VISIBLE);
          }
        }
      }
      imagePath = photoPath;
      imageName = photoName;
    }
    final ServerAPI serverAPI = Dependencies.getServerAPI();
    UserActivitiesRepository userActivitiesRepository = new UserActivitiesDataRepository(serverAPI);
    UserProfileRepository userProfileRepository = new UserProfileDataRepository(serverAPI);
    presenter = new ImageViewPresenter(userActivitiesRepository, userProfileRepository);
    presenter.bindView(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Resumes playback only when the player has media prepared and has not ended. STATE_IDLE means
    // nothing has been prepared yet.
    if (vidPlayer != null && vidPlayer.getPlaybackState() != Player.STATE_IDLE && vidPlayer.getPlaybackState() != Player.STATE_ENDED) {
      vidPlayer.setPlayWhenReady(true);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (vidPlayer != null) {
      vidPlayer.setPlayWhenReady(false);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (vidPlayer != null) {
      // stop(true) resets the player before release frees it. Nulling the field lets the lifecycle
      // checks skip the player afterwards.
      vidPlayer.stop(true);
      vidPlayer.release();
      vidPlayer = null;
    }
  }

  /**
   * Prepares the given URL for playback while the still photo stays visible. The player view and
   * mute button stay hidden until onIsPlayingChanged(true) swaps them in. Playback starts on its
   * own because playWhenReady is set when the player is created.
   */
  private void loadVideoAudio(String producerUrl) {
    initializeVidPlayer();
    vidPreview.setVisibility(android.view.View.GONE);
    vidMute.setVisibility(android.view.View.GONE);
    vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    imgPhoto.setVisibility(android.view.View.VISIBLE);
    // The HTTP user agent is derived from the app name, and ProgressiveMediaSource streams a
    // single file such as an MP4 or MP3.
    DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getContext(),
            Util.getUserAgent(getContext(), getContext().getString(R.string.app_name)));
    ProgressiveMediaSource mediaSource =
            new ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(Uri.parse(producerUrl));
    vidPlayer.addListener(this);
    vidPlayer.addVideoListener(this);
    vidPreview.setPlayer(vidPlayer);
    vidPlayer.prepare(mediaSource);
  }

  private void initializeVidPlayer() {
    // Builds the player only once, so later calls reuse it with its current volume.
    if (vidPlayer == null) {
      // Extension renderers are preferred over the platform decoders when both can play a format.
      RenderersFactory renderersFactory = new DefaultRenderersFactory(getContext()).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
      TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
      DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), videoTrackSelectionFactory);
      DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder(getContext());
      trackSelector.setParameters(builder.build());
      SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(getContext(), renderersFactory);
      playerBuilder.setTrackSelector(trackSelector);
      vidPlayer = playerBuilder.build();
      // REPEAT_MODE_ONE loops the single item, which also keeps the player from reaching
      // STATE_ENDED during normal playback.
      vidPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
      vidPlayer.setPlayWhenReady(true);
      vidPlayer.setVolume(1.0f);
      // The icon is set to match the starting volume of 1.0.
      vidMute.setImageResource(R.drawable.unmute);
    }
  }

  private void loadImage(String photoUrl) {
    // When the context is not valid for Glide, neither the photo nor the blurred background is
    // loaded.
    if (GlideHelp.isValidContextForGlide(this)) {
      Glide.with(this)
              .load(photoUrl)
              .listener(new GlideListener(progressBarImage) {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                  // Media is loaded only after the photo is ready, and video takes priority over
                  // audio when both URLs are present.
                  if (!TextUtils.isEmpty(videoUrl)) {
                    loadVideoAudio(videoUrl);
                  } else if (!TextUtils.isEmpty(audioUrl)) {
                    loadVideoAudio(audioUrl);
                  }
                  // Returning the base result lets GlideListener manage the progress bar.
                  return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                  // When the photo fails to load, only audio is still started, and a video URL is
                  // not tried.
                  if (!TextUtils.isEmpty(audioUrl)) {
                    loadVideoAudio(audioUrl);
                  }
                  return super.onLoadFailed(e, model, target, isFirstResource);
                }
              })
              .apply(new RequestOptions()
                      .placeholder(android.R.color.transparent).fitCenter()
                      .error(android.R.color.transparent))
              .into(imgPhoto);

      // The background is a 200x350 center-cropped, blurred copy of the same URL, with white shown
      // while loading and grey shown on error.
      String url = photoUrl;
      int target_width = 200;
      int target_height = 350;
      Picasso.with(this).load(url)
              .placeholder(R.color.white)
              .error(R.color.place_holder_gray)
              .resize(target_width, target_height)
              .centerCrop().transform(new BlurTransformation(getApplicationContext()))
              .into(imgPhotoBackground);
    }
  }

  @OnClick(R.id.btnBack)
  public void back() {
    onBackPressed();
  }

  @OnClick(R.id.vidMute)
  public void onVidMuteClicked() {
    // Toggles between muted and full volume. Any volume below 1.0 counts as muted: 0.0 goes to 1.0
    // with the unmute icon, and 1.0 goes to 0.0 with the mute icon.
    Player player = vidPreview.getPlayer();
    if (player != null) {
      SimpleExoPlayer simpleExoPlayer = (SimpleExoPlayer) player;
      if (simpleExoPlayer.getVolume() < 1.0f) {
        simpleExoPlayer.setVolume(1.0f);
        vidMute.setImageResource(R.drawable.unmute);
      } else {
        simpleExoPlayer.setVolume(0.0f);
        vidMute.setImageResource(R.drawable.mute);
      }
    }
  }

  @OnClick(R.id.card_detail_iv_photo_option)
  public void onClickPhotoOption() {
    UserDBEntity userDBEntity = UserDBEntity.get();
    // The logged-in user owns the content when their id equals contactId, and only the owner is
    // offered deletion.
    if (userDBEntity.user_id.equals(contactId)) {
      DialogFactory.createDeleteContentDialog((Activity) getContext(), new ListenerDeleteContent() {
        @Override
        public void onCancelButtonListener(DialogInterface dialog) {

        }

        @Override
        public void onDeleteButtonListener(DialogInterface dialog, String contentId) {
          // The activityId captured at click time is deleted, not the contentId passed to the
          // listener.
          presenter.deleteActivity(contactId, activityId);
        }

        @Override
        public void onSaveImageToLocal(DialogInterface dialog) {

        }
      }, activityId).show();
    } else {
      DialogFactory.createContentFlaggingDialog(getContext(), true, false, new FlagContentListener() {
        @Override
        public void onCancelButtonListener(DialogInterface dialog) {
        }

        @Override
        public void onReportButtonListener(DialogInterface dialog) {
          // From card details, the album is flagged. From a profile, the account is flagged with
          // the logged-in user as reporter. For any other opener, reporting does nothing.
          if (tagNameActivity.equals("CardDetailsActivity")) {
            presenter.reportActivity(contactId, activityId);
          } else if (tagNameActivity.equals("ProfileActivity")) {
            presenter.reportUserImageUpload(UserDBEntity.get().user_id, contactId);
          }
        }

        @Override
        public void onDeleteButtonListener(DialogInterface dialog) {
        }

        @Override
        public void onSaveImageToLocal(DialogInterface dialog) {

        }
      }).show();
    }
  }

  @Override
  public void onIsPlayingChanged(boolean b) {
    // Reacts only when playback starts, swapping the still photo for the player view and mute
    // button. When playback stops, the layout is left unchanged.
    if (b) {
      imgPhoto.setVisibility(android.view.View.GONE);
      // For audio-only playback, the loaded photo becomes the player's artwork, so the picture
      // stays visible while sound plays.
      if (TextUtils.isEmpty(videoUrl)) {
        vidPreview.setDefaultArtwork(imgPhoto.getDrawable());
      }
      vidPreview.requestFocus();
      vidPreview.setVisibility(android.view.View.VISIBLE);
      vidMute.setVisibility(android.view.View.VISIBLE);
      vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
    }
  }

  @Override
  public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    // Fit mode is reapplied whenever the video or surface size changes, so the whole frame stays
    // inside the view.
    vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
  }

  @Override
  public void onSurfaceSizeChanged(int width, int height) {
    vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
  }

  @Override
  public void showErrorCommentUi(Throwable t) {

  }

  @Override
  public void showFlagContentSuccessImageHighlight(ImageHighlightReponse response) {
    // Shows a confirmation with no-op buttons, and the screen stays open.
    DialogFactory.createReportContentSuccessFromImageViewAcivity(getContext(), new FlagContentListener() {
      @Override
      public void onReportButtonListener(DialogInterface dialog) {
      }

      @Override
      public void onCancelButtonListener(DialogInterface dialog) {

      }

      @Override
      public void onDeleteButtonListener(DialogInterface dialog) {

      }

      @Override
      public void onSaveImageToLocal(DialogInterface dialog) {

      }
    }).show();
  }

  @Override
  public void showFlagContentSuccessAvatarHighlight(AvatarHighlightReponse response) {
    // Proceeds only when the response succeeded and carries an avatar with both a path and a name.
    // Otherwise it returns without any feedback.
    if (response.avatar == null || !response.success || response.avatar.image_path == null || response.avatar.image_name == null) {

      return;
    } else {
      imagePath = response.avatar.image_path;
      imageName = response.avatar.image_name;
      DialogFactory.createReportContentSuccessFromImageViewAcivity(getContext(), new FlagContentListener() {
        @Override
        public void onReportButtonListener(DialogInterface dialog) {
          // Confirming returns the new avatar path and name to the caller and closes the screen.
          putIntentActivity(imagePath, imageName);
        }

        @Override
        public void onCancelButtonListener(DialogInterface dialog) {

        }

        @Override
        public void onDeleteButtonListener(DialogInterface dialog) {

        }

        @Override
        public void onSaveImageToLocal(DialogInterface dialog) {

        }
      }).show();
    }
  }

  @Override
  public void showFlagContentSuccessSelfie() {
    DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
      @Override
      public void onReportButtonListener(DialogInterface dialog) {
        // Confirming closes the screen with RESULT_OK and no result data.
        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void onCancelButtonListener(DialogInterface dialog) {

      }

      @Override
      public void onDeleteButtonListener(DialogInterface dialog) {

      }

      @Override
      public void onSaveImageToLocal(DialogInterface dialog) {

      }
    }).show();
  }

  @Override
  public void showDeleteContentSuccess() {
    // The dialog's callback finishes with RESULT_OK, so the caller can see that the content was
    // removed.
    DialogFactory.createDeleteContentSuccessDialog((Activity) getContext(), di -> {
      setResult(RESULT_OK);
      finish();
    }).show();
  }

  private void putIntentActivity(String imagePath, String imageName) {
    Intent intent = new Intent();
    // The result extras use keys named after CardDetailsActivity, which the receiving screen
    // presumably reads.
    intent.putExtra("CardDetailsActivity.IMAGE_PATH", imagePath);
    intent.putExtra("CardDetailsActivity.IMAGE_NAME", imageName);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public Context getContext() {
    // Returns the Activity itself, which the presenter's Activity cast depends on.
    return this;
  }

  @Override
  public void onLoadingChanged(boolean isLoading) {
  }

  @Override
  public void onPlayerError(ExoPlaybackException error) {
  }

  /**
   * Handles content-deletion events from the socket connection opened in onCreate.
   */
  private DeleteActivityListener listener = new DeleteActivityListener() {
    @Override
    public void onDeleteActivity(String id) {
      UserDBEntity userDBEntity = UserDBEntity.get();
      myId = userDBEntity.user_id;
      // For "CardDetailsActivityComment", the ids are read from CardDetailsPresenter when the
      // event arrives, not when the screen is created.
      if (tagNameActivity.equals("CardDetailsActivityComment")) {
        contactId = CardDetailsPresenter.userId;
        activityId = CardDetailsPresenter.activityId;
      }
      // Closes only when the deleted id matches the shown activity and the viewer is not its
      // owner. For example, activityId "42", id "42", myId "7" and contactId "9" finish the
      // screen, while contactId "7" keeps it open. The owner's own deletion is handled by
      // showDeleteContentSuccess.
      if (activityId != null && id != null && myId != null && contactId != null && activityId.equals(id) && !myId.equals(contactId)) {
        setResult(RESULT_OK);
        finish();
      }
    }
  };
}
