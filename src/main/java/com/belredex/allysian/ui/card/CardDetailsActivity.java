/*
 * Shows the detail screen for one activity card: its cover media (a still image, an ExoPlayer
 * video or audio clip, a YouTube video, or a badge), the author, the summary, likes, tagged users,
 * a call-to-action link and a comment list that grows as it is scrolled. onCreate chooses one of
 * three launch modes from the intent extras: a passed ActivityItem, a contest photo, or a selfie
 * file still uploading. It then builds a CardDetailsPresenter over the repositories, and the
 * presenter reports back through the View methods such as showActivityContentUi, showComments,
 * updateLikeUi and the upload-state callbacks. listComments holds every loaded comment, while the
 * adapter shows only the first numberComments of them. Socket listeners and a delete broadcast
 * receiver set up in onCreate are removed in onDestroy, and the media players are released in
 * onPause and onDestroy.
 */
package com.belredex.allysian.ui.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.AvatarHighlightReponse;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.entities.Task;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.data.repository.UserActivitiesDataRepository;
import com.belredex.allysian.data.repository.UserProfileDataRepository;
import com.belredex.allysian.event_bus.broadcast.DeleteActivityBroadcastReceiver;
import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;
import com.belredex.allysian.event_bus.rxbus.events.SelfieUploadingState;
import com.belredex.allysian.event_bus.socket.listener.DeleteActivityListener;
import com.belredex.allysian.event_bus.socket.listener.PostDetailListener;
import com.belredex.allysian.altazo.ShareHelp;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.common.comment.CommentAdapter;
import com.belredex.allysian.ui.common.tagged.TaggedActivity;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.activitycard.BadgeActivityCardBackgroundLayout;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardFragment;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ActionIconImageLoader;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecoration;
import com.belredex.allysian.utils.downloadimage.Utils;
import com.belredex.allysian.utils.listener.ActionListForActionIconsListener;
import com.belredex.allysian.utils.listener.EndlessRecyclerViewScrollListener;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.GlideListener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.sdk.enums.MediaType;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Serves as the presenter's view, the listener for content-delete dialogs, the click listener for
 * the task grid, and the ExoPlayer event and video listener for the cover player.
 */
public class CardDetailsActivity extends BaseActivity implements CardDetailsPresenter.View, ListenerDeleteContent,
        TaskAdapter.Listener, Player.EventListener, VideoListener {

    public static final String TAG_NAME = "CardDetailsActivity";
    /**
     * Set to "selfie" or "user_highlight" by showOptionIcon, and read by the report button in
     * onPhotoOption to choose which report call to make; static, so it is shared by every instance
     * and cleared to "" at the start of each onCreate.
     */
    public static String contentReport;
    /**
     * Static copy of the current card's bad_flagged_by_me, written in showActivityContentUi and
     * reset to false in onCreate, so other classes can read it without an instance.
     */
    public static boolean bad_flagged_by_me;
    public static final String TAG_NAME_COMMENT = "CardDetailsActivityComment";
    /**
     * Tags passed to the image viewer so it can tell which kind of card opened it: action posts,
     * reported content, or recommended cards.
     */
    private static final String TAG_NAME_ACTION = TAG_NAME + "Action";
    private static final String TAG_NAME_REPORTED = TAG_NAME + "Reported";
    private static final String TAG_NAME_RECOMMENDED = TAG_NAME + "Recommended";
    public static final int REQUEST_INFO = 1;
    /**
     * Extra keys read back in onActivityResult; when a result carries both of them, the card
     * switches to a replacement image.
     */
    public static final String IMAGE_PATH = TAG_NAME + ".IMAGE_PATH";
    public static final String IMAGE_NAME = TAG_NAME + ".IMAGE_NAME";
    public static final String TAGGED_USERS = TAG_NAME + ".TAGGED_USERS";
    /**
     * Bundle key under which the YouTube playback position in seconds is saved and restored.
     */
    private static final String SS_YOUTUBE_TIMESTAMP = "SS_youtube_timestamp";
    /**
     * Request code for the comment editor; onActivityResult skips results that carry this code.
     */
    private static final int REQUEST_EDIT_COMMENT = 2;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.root_card_detail_layout)
    LinearLayout rootCardDetailLayout;
    @BindView(R.id.card_detail_cover)
    ImageView ivCoverImage;
    @BindView(R.id.vidPreview)
    PlayerView vidPreview;
    @BindView(R.id.vidMute)
    ImageButton vidMute;
    @BindView(R.id.vidMaximize)
    ImageButton vidMaximize;
    @BindView(R.id.card_detail_avatar)
    ImageView ivAvatar;
    @BindView(R.id.card_detail_iv_summary)
    ImageView ivSummary;
    @BindView(R.id.card_detail_name)
    AppCompatTextView txtName;
    @BindView(R.id.card_detail_summary)
    AppCompatTextView txtSummary;
    @BindView(R.id.card_detail_link_details)
    AppCompatTextView txtLinkDetail;
    @BindView(R.id.txtTapAnyIconTitle)
    TextView txtTapAnyIconTitle;

    @BindView(R.id.card_detail_action_flag)
    ImageView iv_action_flag;
    @BindView(R.id.card_detail_action_text)
    AppCompatTextView txtActionContent;
    @BindView(R.id.card_detail_like_count)
    TextView txtLikeCount;
    @BindView(R.id.card_detail_cbx_like)
    AppCompatCheckBox cbxLike;
    @BindView(R.id.uploadProgressBar)
    ProgressBar uploadProgressBar;
    @BindView(R.id.progressBarImage)
    ProgressBar progressBarImage;
    @BindView(R.id.card_detail_rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.btnCTA)
    AppCompatButton buttonCTA;
    @BindView(R.id.halfScreenLayout)
    LinearLayout halfScreenLayout;
    /**
     * Container for the half-screen YouTube player; shown and hidden together with youtubeView.
     */
    @BindView(R.id.frameLayoutHalfPlayer)
    RelativeLayout youtube_parent_half_layout;

    /**
     * Player used while the screen shows fullscreenLayout; youtubeView is the half-screen player
     * inside halfScreenLayout.
     */
    @BindView(R.id.youtube_player)
    YouTubePlayerView youtubePlayerFullScreen;
    @BindView(R.id.youtube_view)
    YouTubePlayerView youtubeView;
    /**
     * Not bound from the layout; playYoutubeVideo creates it the first time and adds it to the
     * half-screen player's controls.
     */
    ImageView youtubeMuteUnmute;

    /**
     * Shows a prefix of listComments, sized by setComments or setMoreComments.
     */
    private CommentAdapter commentAdapter;
    @BindView(R.id.card_detail_rv_actions)
    RecyclerView rvActions;
    @BindView(R.id.card_detail_new_comment)
    AppCompatEditText edtNewComment;

    @BindView(R.id.btnPostComment)
    AppCompatTextView btnPostComment;

    @BindView(R.id.tvTaggedUsers)
    AppCompatTextView tvTaggedUsers;
    @BindView(R.id.llTagged)
    LinearLayout llTagged;
    @BindView(R.id.txtLocation)
    TextView txtLocation;
    @BindView(R.id.badge_activity_card_layout)
    BadgeActivityCardBackgroundLayout badgeActivityCardBackgroundLayout;

    @BindView(R.id.card_detail_scrollview)
    NestedScrollView scrollView;

    @BindView(R.id.card_detail_iv_photo_option)
    ImageView ivOption;
    @BindView(R.id.card_detail_iv_photo_option_delete_comment)
    ImageView ivOption_delete_comment;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.fullscreenLayout)
    FrameLayout fullscreenLayout;

    @BindView(R.id.card_detail_more_comments)
    AppCompatTextView txtMoreComment;
    /**
     * Switches between the comment list, a loading spinner and an empty placeholder, using their
     * child ids.
     */
    @BindView(R.id.card_detail_comments_animator)
    BetterViewAnimator commentAnimator;
    @BindView(R.id.card_detail_action)
    LinearLayout actionWrapper;
    @BindView(R.id.separatorView)
    View separator;
    @BindView(R.id.card_detail_pb_post_comment)
    ProgressBar pbPostComment;
    @BindView(R.id.comment_divider)
    View commentsDivider;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    /**
     * The signed-in user, read in onCreate; its user_id is compared with userId to decide whether
     * the viewer owns the card.
     */
    private UserDBEntity currentUser;
    private EndlessRecyclerViewScrollListener scrollListener;
    private CardDetailsPresenter presenter;
    private DeleteActivityBroadcastReceiver broadCast;
    /**
     * Author of the card, taken from the first entry of activityItem.users.
     */
    private String userId;
    private String myId;

    private String contest_id;
    private String photo_id;
    private String valueColorWLS;
    private String image_path_user_highlight;
    private String image_name_user_highlight;
    private String activityId;
    /**
     * Number of comments the adapter shows; it starts at 5 and onLoadMore adds 4 each time, giving
     * 5, 9, 13 and so on.
     */
    private int numberComments = 5;
    private ActivityItem activityItem;
    /**
     * The launch extras, kept so they can be saved in onSaveInstanceState and restored.
     */
    private Bundle bundle;
    /**
     * True once the user highlight image has been reported and replaced; showActivityContentUi
     * then keeps the replacement image, and the option icon stays hidden.
     */
    private boolean isReportUserHighLight;

    private String video_id;
    private String selfieFilePath;
    /**
     * Set in selfie mode so that closing the screen opens the main screen as a new task.
     */
    private boolean isGoToMainOnClose = false;
    /**
     * Holds the latest SelfieUploadingState value from updateUploadState; while it is UPLOADING or
     * RESIZE, posting a comment or pressing back shows the cancel dialog.
     */
    private int currentState = SelfieUploadingState.UNDEFINED_STATE.getValue();
    /**
     * Marks a comment waiting to be sent once the upload finishes; postComplited posts the text
     * still in the input field when this is true.
     */
    private boolean isPostReady;
    private AlertDialog alertDialog;
    private SimpleExoPlayer vidPlayer;
    private boolean playerMuteStatus = false;
    /**
     * Socket listener that closes the screen when the shown card is deleted elsewhere, but only
     * when the viewer is not the author; every id must be non-null and the deleted id must equal
     * activityId.
     */
    private DeleteActivityListener listener = new DeleteActivityListener() {
        @Override
        public void onDeleteActivity(String deletedActivityId) {
            // Refreshed on each event, so the comparison uses the current user's id even if the
            // event arrives before setActionCommentType has set myId.
            myId = currentUser.user_id;
            if (activityId != null && deletedActivityId != null &&
                    myId != null && userId != null && activityId.equals(deletedActivityId)
                    && !myId.equals(userId))
                finish();
        }
    };

    /**
     * Every loaded comment in display order; new comments go in at index 0 and edits replace an
     * entry with the same id.
     */
    private List<Comment> listComments = new ArrayList<>();
    /**
     * Socket callbacks for comment changes. Each one first checks isDestroyed, because events can
     * arrive after the screen is gone, and moves any UI work onto the main thread.
     */
    private PostDetailListener postDetailListener = new PostDetailListener() {
        @Override
        public void onDeleteCommentEvent(DeleteCommentEvent event) {
            if (isDestroyed())
                return;

            // The deleted comment id arrives as a string and is parsed as an int. A non-numeric id
            // matches no shown comment and is ignored.
            runOnUiThread(() -> {
                int index;
                try {
                    index = getIndexComment(Integer.parseInt(event.deleted_comment_id));
                } catch (NumberFormatException e) {
                    return;
                }
                // A negative index means the deleted comment is not loaded here, so nothing is
                // redrawn.
                if (index >= 0) {
                    listComments.remove(index);
                    setComments();
                }
            });
        }

        @Override
        public void onEditCommentEvent(EditCommentEvent event) {
            if (isDestroyed())
                return;

            // Reloads comments only when the edited comment is one of those shown.
            checkCommentIdAndRefresh(event.comment_id);
        }

        @Override
        public void onHideUserContent(String userId) {
            if (isDestroyed())
                return;

            // Reloads comments when a shown comment belongs to the user whose content is now
            // hidden.
            checkCommentUserIdAndRefresh(userId);
        }
    };

    /**
     * Scans only the comments the adapter currently shows, not the whole of listComments, and
     * compares the first user's id as a string. The break makes sure that several matching
     * comments still cause a single reload.
     */
    private void checkCommentUserIdAndRefresh(String userId){
        for (Comment comment : commentAdapter.getDataSource()) {
            if (String.valueOf(comment.users.get(0).user_id).equals(userId)) {
                if (presenter != null) {
                    runOnUiThread(() -> {
                        presenter.loadComments(false);
                    });
                }
                break;
            }
        }
    }

    /**
     * Same scan as checkCommentUserIdAndRefresh, but matching on the comment id as a string; for
     * example an id of 42 matches the event id "42".
     */
    private void checkCommentIdAndRefresh(String commentId){
        for (Comment comment : commentAdapter.getDataSource()) {
            if (String.valueOf(comment.id).equals(commentId)) {
                if (presenter != null) {
                    runOnUiThread(() -> {
                        presenter.loadComments(false);
                    });
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver is registered before the layout is inflated, and unregisterBroadcast in
        // onDestroy removes it again.
        super.onCreate(savedInstanceState);
        registerBroadcast();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // The layout must be inflated before setupUi and settingWhiteLabel, because both use the
        // bound views.
        setContentView(R.layout.activity_card_details);

        // Lets other clients' deletions of this card close the screen through listener.
        Dependencies.getSocketManager().connect(listener);
        setupUi();
        settingWhiteLabel();
        AltazoManager.getInstance().sendAnalytics("Usage", "Action Card", "Loaded");
        // Badge key list passed to the base class; this screen registers the single key
        // "commenting".
        List<String> badgeKeys = new ArrayList<>();
        badgeKeys.add("commenting");
        setBadgeKeys(badgeKeys);
        // The static report fields would otherwise keep the values from the last card that was
        // opened.
        contentReport = "";
        bad_flagged_by_me = false;
        isReportUserHighLight = false;
        currentUser = UserDBEntity.get();

        // Expects launch extras. The first matching key chooses the mode: a full ActivityItem,
        // then a contest photo by ids, then a local selfie path.
        bundle = getIntent().getExtras();
        if (bundle.containsKey("arg_activity_obj")) {
            // The item arrives wrapped with Parceler; activityId, userId and video_id are taken
            // from it here so the presenter can be built with them.
            activityItem = Parcels.unwrap(bundle.getParcelable("arg_activity_obj"));
            activityId = activityItem.activityId;
            if (activityItem != null && activityItem.users != null && activityItem.users.size() > 0)
                userId = activityItem.users.get(0).user_id;
            video_id = activityItem.video_id;
        } else if (bundle.containsKey("contest_id") && bundle.containsKey("photo_id")) {
            contest_id = bundle.getString("contest_id");
            photo_id = bundle.getString("photo_id");
        } else if (TextUtils.isEmpty(activityId) && bundle.containsKey("photo_file_path")) {
            selfieFilePath = bundle.getString("photo_file_path");
            isGoToMainOnClose = true;
        }

        // currentState starts out as UNDEFINED, so the upload bar begins hidden until
        // updateUploadState reports progress.
        uploadProgressBar.setVisibility(currentState == SelfieUploadingState.UNDEFINED_STATE.getValue() ? View.GONE : View.VISIBLE);
        ServerAPI serverAPI = Dependencies.getServerAPI();
        TrainingDataRepository trainingDataRepository = new TrainingDataRepository(serverAPI);
        ContestsDataRepository contestsDataRepository = new ContestsDataRepository(serverAPI);
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(serverAPI);
        UserActivitiesDataRepository userActivitiesDataRepository = new UserActivitiesDataRepository(serverAPI);
        UserProfileDataRepository userProfileDataRepository = new UserProfileDataRepository(serverAPI);
        // userId and activityId are null unless the screen was opened with an ActivityItem;
        // selfieFilePath is null unless it was opened in selfie mode.
        presenter = new CardDetailsPresenter(userId, activityId, trainingDataRepository,
                contestsDataRepository, channelDataRepository, userActivitiesDataRepository, userProfileDataRepository,
                selfieFilePath);

        // The contest ids are handed over before bindView, so whatever the presenter does on
        // binding already has them.
        presenter.setDataFromContest(contest_id, photo_id);
        presenter.bindView(this);

        // Connected only after the presenter and commentAdapter exist, because its callbacks use
        // both.
        Dependencies.getSocketManager().connect(postDetailListener);
        // video_id is null outside the ActivityItem mode, so the YouTube views start hidden until
        // showActivityContentUi supplies an id.
        setupYoutubeVideo(video_id);
    }

    @Override
    protected void onPause() {
        // Stops presenter event subscriptions while the screen is in the background.
        presenter.unSubscribeEvents();
        if (vidPlayer != null) {
            // The ExoPlayer is released and set to null, so the next onResume builds a fresh one
            // through setupRelatedObject, playVideoAudio and initializeVidPlayer.
            vidPlayer.stop();
            vidPlayer.release();
            vidPlayer = null;
        }
        if (youtubeView != null)
            youtubeView.getYouTubePlayerWhenReady(youTubePlayer -> youTubePlayer.pause());
        if (youtubePlayerFullScreen != null)
            youtubePlayerFullScreen.getYouTubePlayerWhenReady(youTubePlayer -> youTubePlayer.pause());
        super.onPause();
    }

    /**
     * With a non-empty id it hides the cover and ExoPlayer views and starts one YouTube player:
     * the half-screen one when Constants.ScreenOrientation is portrait, otherwise the full-screen
     * one. Without an id it hides the YouTube views and shows the cover, except for badge cards or
     * when no item or related object is known yet.
     */
    private void setupYoutubeVideo(String video_id){
        if (video_id != null && video_id.length() > 0) {
            youtubeView.setVisibility(View.VISIBLE);
            youtube_parent_half_layout.setVisibility(View.VISIBLE);
            youtubePlayerFullScreen.setVisibility(View.VISIBLE);
            ivCoverImage.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);
            vidMute.setVisibility(View.GONE);
            vidMaximize.setVisibility(View.GONE);
            // Constants.ScreenOrientation is global and is changed by the full-screen listeners
            // below, so a recreated screen reopens in the mode that was last chosen.
            if(Constants.ScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                fullscreenLayout.setVisibility(View.GONE);
                halfScreenLayout.setVisibility(View.VISIBLE);
                playYoutubeVideo(video_id);
            } else {
                fullscreenLayout.setVisibility(View.VISIBLE);
                halfScreenLayout.setVisibility(View.GONE);
                playFullScreenYoutubeVideo(video_id);
            }
        } else {
            youtubeView.setVisibility(View.GONE);
            youtube_parent_half_layout.setVisibility(View.GONE);
            youtubePlayerFullScreen.setVisibility(View.GONE);
            // The empty branch leaves the cover visibility as it is: badge cards hide it in
            // setupRelatedObject, and with no item or no related object there is nothing to decide
            // yet.
            if(activityItem == null || activityItem.related_object == null || activityItem.related_object.isBadgeType()) {
            } else {
                ivCoverImage.setVisibility(View.VISIBLE);
            }
        }
        // Returns the card layout to the top after the media views change size.
        rootCardDetailLayout.scrollTo(0,0);

    }

    @OnClick(R.id.vidMute)
    public void onVidMuteClicked() {
        // Does nothing until playVideoAudio has attached a player to vidPreview.
        Player player = vidPreview.getPlayer();

        if (player != null) {
            SimpleExoPlayer simplePlayer = (SimpleExoPlayer) player;
            // Any volume below 1 counts as muted, so one tap restores full volume and the next tap
            // sets it to 0, with the icon switched to match.
            if (simplePlayer.getVolume() < 1) {
                simplePlayer.setVolume(1f);
                vidMute.setImageResource(R.drawable.unmute);
            } else {
                simplePlayer.setVolume(0f);
                vidMute.setImageResource(R.drawable.mute);
            }
        }
    }

    /**
     * These extra comment buttons all open the post composer instead of posting inline.
     */
    @OnClick({R.id.btnDone, R.id.btnCmtAll, R.id.btnPhoto, R.id.btnVid})
    void onClickCommentAdditional() {
        CreatePostActivity.start(this);
    }

    @OnClick(2131364532)
    void onMoreTaggedClick() {
        // Opens the tagged-users list with the card's connections under TAGGED_USERS; it assumes
        // activityItem is loaded.
        IntentHelp.build(TaggedActivity.class)
                .setExtras(BundleHelp.build()
                        .putParcelableArrayList(TAGGED_USERS, (ArrayList) activityItem.connections)
                        .getBundle())
                .startActivity();
    }

    @OnClick(R.id.vidMaximize)
    public void onVidMaximizeClicked() {
        // Only the URL that matches the cover media type is filled in, so the viewer receives
        // either a video or an audio URL and null for the other.
        String videoURL = null;
        String audioURL = null;
        if (activityItem.coverAttachedMediaType.equals(MediaType.VIDEO))
            videoURL = activityItem.attachedMediaUrl;
        else if (activityItem.coverAttachedMediaType.equals(MediaType.AUDIO))
            audioURL = activityItem.attachedMediaUrl;

        Navigator.openImageViewerActivity(this, activityItem.image_path,
                activityItem.image_name, TAG_NAME, videoURL, audioURL);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Keeps zoom mode whenever the video or surface size changes, so the frame fills the
        // preview instead of showing bars.
        vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
    }

    /**
     * The media views stay hidden and the cover image shows with a spinner until playback starts;
     * onIsPlayingChanged then swaps them.
     */
    private void playVideoAudio() {
        initializeVidPlayer();

        vidPreview.setVisibility(View.GONE);
        vidMute.setVisibility(View.GONE);
        vidMaximize.setVisibility(View.GONE);
        vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

        ivCoverImage.setVisibility(View.VISIBLE);
        if (progressBarImage != null) {
            progressBarImage.setVisibility(View.VISIBLE);
        }

        // Skips loading once the activity can no longer be used as a Glide context.
        if (GlideHelp.isValidContextForGlide(this)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(android.R.color.transparent)
                    .fitCenter()
                    .error(R.color.place_holder_gray);

            Glide.with(this)
                    .load(AWSUtils.getUri(activityItem.image_path, activityItem.image_name))
                    .listener(new GlideListener(progressBar) {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // the media starts loading once the cover image is shown
                            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getContext().getString(R.string.app_name)));
                            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(activityItem.attachedMediaUrl));

                            // vidPlayer can be null when onPause released it before the cover
                            // finished loading; preparing is then skipped.
                            if (vidPlayer != null) {
                                vidPlayer.addListener(CardDetailsActivity.this);
                                vidPlayer.addVideoListener(CardDetailsActivity.this);
                                vidPreview.setPlayer(vidPlayer);
                                vidPlayer.prepare(mediaSource);
                            }
                            // Returns the base listener's result so Glide still puts the image
                            // into ivCoverImage.
                            return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                    })
                    .apply(options).into(ivCoverImage);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Only the change to playing is handled; pausing leaves the player views visible.
        if (isPlaying) {
            ivCoverImage.setVisibility(View.GONE);
            // For audio there are no video frames, so the cover drawable is used as artwork and
            // the player view does not go blank.
            if (!activityItem.coverAttachedMediaType.equals(MediaType.VIDEO))
                vidPreview.setDefaultArtwork(ivCoverImage.getDrawable());
            vidPreview.requestFocus();
            vidPreview.setVisibility(View.VISIBLE);
            vidMute.setVisibility(View.VISIBLE);
            vidMaximize.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the player only when none exists, so repeated calls from setupRelatedObject reuse it
     * until onPause releases it.
     */
    private void initializeVidPlayer() {
        if (vidPlayer == null) {
            DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(getContext()).setExtensionRendererMode(
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), adaptiveTrackSelectionFactory);
            trackSelector.setParameters(new DefaultTrackSelector.ParametersBuilder(getContext()).build());
            SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(getContext(), defaultRenderersFactory);
            playerBuilder.setTrackSelector(trackSelector);
            vidPlayer = playerBuilder.build();
            // REPEAT_MODE_ONE loops the clip, and playWhenReady starts playback as soon as prepare
            // finishes in the Glide callback.
            vidPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            vidPlayer.setPlayWhenReady(true);
            vidPlayer.setVolume(1f);
            // Volume 1 and the unmute icon are set together, so onVidMuteClicked starts from a
            // consistent state.
            vidMute.setImageResource(R.drawable.unmute);
        }
    }

    private void playYoutubeVideo(String video_id) {
        try {
            youtubeView.initialize(new AbstractYouTubePlayerListener() {
                @Override
                public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                    super.onCurrentSecond(youTubePlayer, second);
                    // Both players write to the same timestamp field, and onSaveInstanceState
                    // saves it, so switching players or recreating the screen resumes from the
                    // same second.
                    youTubeCurrentTimestamp = second;
                }
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    // The mute state is applied before the video loads, so a player rebuilt after
                    // leaving full screen keeps the user's choice.
                    if(youTubeMuted)
                        youTubePlayer.mute();
                    else
                        youTubePlayer.unMute();
                    // Starts at youTubeCurrentTimestamp, which is 0 for a new card; for example,
                    // leaving full screen at 37.5 s resumes the half-screen player at 37.5 s.
                    youTubePlayer.loadVideo(video_id, youTubeCurrentTimestamp);
                }
            }, true);
        }catch (Exception e){
            e.printStackTrace();
        }

        youtubeView.getPlayerUiController().showFullscreenButton(true);
        youtubeView.getPlayerUiController().showMenuButton(false);
        youtubeView.getPlayerUiController().showCustomAction1(false);
        youtubeView.getPlayerUiController().showCustomAction2(false);
        youtubeView.getPlayerUiController().showYouTubeButton(false);

        // The button is created once and reused. It is removed before being added because Android
        // throws when a view that already has a parent is added again, and this method runs again
        // after each exit from full screen.
        if(youtubeMuteUnmute== null){
            youtubeMuteUnmute = new ImageView(this);
        }
        youtubeMuteUnmute.setImageResource(R.drawable.unmute);
        youtubeMuteUnmute.setOnClickListener(v -> {
            onClickYouTubeMuteUnmute();
        });

        youtubeView.getPlayerUiController().removeView(youtubeMuteUnmute);
        youtubeView.getPlayerUiController().addView(youtubeMuteUnmute);

        // Entering full screen records landscape in the shared Constants field, rotates the screen
        // and swaps in fullscreenLayout; setupYoutubeVideo reads that field to choose the
        // full-screen player.
        youtubeView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                Constants.ScreenOrientation = Configuration.ORIENTATION_LANDSCAPE;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullscreenLayout.setVisibility(View.VISIBLE);
                halfScreenLayout.setVisibility(View.GONE);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {}
        });
    }

    /**
     * Last reported playback second, shared by both YouTube players.
     */
    private float youTubeCurrentTimestamp = 0f;
    /**
     * Applied by the half-screen player's onReady and changed by onClickYouTubeMuteUnmute.
     */
    private boolean youTubeMuted = false;
    /**
     * The icon changes at once, but youTubeMuted only flips inside the ready callback, so the flag
     * follows the player's real state and not the tap.
     */
    public void onClickYouTubeMuteUnmute(){
        if(youTubeMuted){
            youtubeMuteUnmute.setImageResource(R.drawable.unmute);
            youtubeView.getYouTubePlayerWhenReady(youTubePlayer -> {
                youTubePlayer.unMute();
                youTubeMuted = false;
            });
        } else if (!youTubeMuted) {
            youtubeMuteUnmute.setImageResource(R.drawable.mute);
            youtubeView.getYouTubePlayerWhenReady(youTubePlayer -> {
                youTubePlayer.mute();
                youTubeMuted = true;
            });

        }
    }

    /**
     * Mirrors playYoutubeVideo for the full-screen player: it records the playback second and
     * loads the video from the saved position.
     */
    private void playFullScreenYoutubeVideo(String video_id) {
        try {
            youtubePlayerFullScreen.initialize(new AbstractYouTubePlayerListener() {
                @Override
                public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                    super.onCurrentSecond(youTubePlayer, second);
                    youTubeCurrentTimestamp = second;
                }

                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    youTubePlayer.loadVideo(video_id, youTubeCurrentTimestamp);
                }
            }, true);
        }catch (Exception e){
            e.printStackTrace();
        }

        youtubePlayerFullScreen.getPlayerUiController().showFullscreenButton(true);
        youtubePlayerFullScreen.getPlayerUiController().showMenuButton(false);
        youtubePlayerFullScreen.getPlayerUiController().showCustomAction1(false);
        youtubePlayerFullScreen.getPlayerUiController().showCustomAction2(false);
        youtubePlayerFullScreen.getPlayerUiController().showYouTubeButton(false);
        youtubePlayerFullScreen.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
            }

            // Leaving full screen records portrait, rotates back, swaps the layouts and restarts
            // the half-screen player, which resumes from youTubeCurrentTimestamp.
            @Override
            public void onYouTubePlayerExitFullScreen() {
                Constants.ScreenOrientation = Configuration.ORIENTATION_PORTRAIT;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullscreenLayout.setVisibility(View.GONE);
                halfScreenLayout.setVisibility(View.VISIBLE);
                playYoutubeVideo(video_id);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A card passed in the intent is drawn at once with its local data, before the presenter's
        // loadData refreshes it.
        if (activityItem != null) {
            setupRelatedObject();
            showActivityContentUi(activityItem);
        }

        // Selfie mode skips the server load, because the post does not exist yet.
        if (TextUtils.isEmpty(selfieFilePath))
            presenter.loadData();
        else {
            if (GlideHelp.isValidContextForGlide(this)) {
                RequestOptions options = new RequestOptions()
                        .placeholder(android.R.color.white)
                        .fitCenter()
                        .error(R.color.place_holder_gray);

                Glide.with(this).load("file://" + selfieFilePath).apply(options).into(ivCoverImage);
            }

            // Actions that need a server-side card stay disabled, and likes show 0;
            // showActivityContentUi enables them again when the real card arrives.
            buttonCTA.setVisibility(View.GONE);
            ivOption.setEnabled(false);
            cbxLike.setEnabled(false);
            txtLikeCount.setEnabled(false);
            txtLikeCount.setText(getString(R.string.recognition_wall_activity_card_number_of_likes, "0"));
        }
    }

    private void setupUi() {
        // Spaces comments by a bottom margin only, and disables nested scrolling so the list
        // scrolls with the outer NestedScrollView.
        int itemSpace = getResources().getDimensionPixelSize(R.dimen.decoration_padding_bottom_comment);
        LinearLayoutManager commentsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvComments.setLayoutManager(commentsLayoutManager);
        rvComments.addItemDecoration(new SpaceItemDecoration(0, 0, 0, itemSpace));
        rvComments.setNestedScrollingEnabled(false);

        commentAdapter = new CommentAdapter(getLayoutInflater(), this);
        rvComments.setAdapter(commentAdapter);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The keyboard counts as open when the root view is taller than the scroll view by
            // more than 35% of the screen height. For example, on a 2000 px screen the threshold
            // is 700 px, so a root of 2000 px and a scroll view of 1100 px (a difference of 900)
            // scrolls to the bottom and focuses the comment box.
            int heightDiff = scrollView.getRootView().getHeight() - scrollView.getHeight();
            if (heightDiff > UIUtils.getScreenHeight(this) * 35 / 100) {
                scrollView.fullScroll(View.FOCUS_DOWN);
                edtNewComment.requestFocus();
            }
        });

        // Each page request widens the visible window by 4 comments over listComments; no new data
        // is loaded.
        scrollListener = new EndlessRecyclerViewScrollListener(commentsLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                numberComments += 4;
                setMoreComments(numberComments);
            }
        };
        rvComments.addOnScrollListener(scrollListener);

        // capitalizes the first letter after '.', '!' or '?'
        InputFilter[] filters = edtNewComment.getFilters();
        // The new filter goes after the existing ones, so filters already on the field still run
        // first.
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                char[] chars = new char[end - start];
                boolean toupper = false;
                // Any character that directly follows '.', '!' or '?' inside the inserted text is
                // uppercased; no spaces are skipped. For example, inserting "a.b" gives "a.B", but
                // "a. b" stays unchanged.
                for (int i = start; i < end; i++) {
                    if(toupper)
                        chars[i - start] = Character.toUpperCase(source.charAt(i));
                    else
                        chars[i - start] = source.charAt(i);

                    if (source.charAt(i) == '.' || source.charAt(i) == '!' || source.charAt(i) == '?')
                        toupper = true;
                    else
                        toupper = false;

                }

                if (source.length() > 0)
                {
                    // The first inserted character is uppercased when it starts the field or
                    // directly follows '.', '!' or '?' already in the text. For example, typing x
                    // after "ok." gives "X", while typing x after "ok. " stays "x".
                    boolean bPreviousDotOrExclamationOrQuestion = true;

                    //get previous char
                    if(dstart > 0) {
                        char cPrevious = dest.charAt(dstart - 1);
                        if (cPrevious != '.' && cPrevious != '!' && cPrevious != '?')
                            bPreviousDotOrExclamationOrQuestion = false;
                    }

                    if(bPreviousDotOrExclamationOrQuestion)
                    {
                        chars[0] = Character.toUpperCase(chars[0]);
                    }
                }

                String result = new String(chars);
                // Spans from the source are copied onto the result so styled input keeps its
                // styling after the case change.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(result);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return result;
                }
            }
        };
        edtNewComment.setFilters(newFilters);
    }

    @OnTextChanged(R.id.card_detail_new_comment)
    public void changeText(CharSequence s) {
        // Clears the "enter your comment" error as soon as the text changes.
        edtNewComment.setError(null);
    }

    private void setupActionsUi() {
        // The column count comes from getCountColumn, so for example 6 tasks lay out as 3 columns
        // in two rows.
        rvActions.setLayoutManager(new GridLayoutManager(this, getCountColumn(activityItem.user_tasks.size())));
        TaskAdapter adapter = new TaskAdapter(getLayoutInflater(), R.layout.item_card_details_task, this);
        rvActions.setAdapter(adapter);
        adapter.setDataSource(activityItem.user_tasks);
    }

    @Override
    public void showCommentUI() {
        if (edtNewComment.requestFocus()) {
            // The keyboard is forced open only if the comment box actually took focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void showComments(List<Comment> comments) {

        // Only non-empty results replace listComments. Reported comments are dropped and the first
        // five are shown; setComments then recomputes the "more" link from the filtered size.
        if (comments.size() > 0) {
            commentAnimator.setVisibility(View.VISIBLE);
            commentAnimator.setDisplayedChildId(R.id.card_detail_comments_view);
            txtMoreComment.setVisibility(comments.size() >= 5 ? View.VISIBLE : View.GONE);
            listComments = hideCommentActivityReportedByMe(comments);
            setComments();
        } else {
            // An empty result clears the shown comments and hides the whole comment block.
            if (listComments != null) {
                listComments.clear();
                setComments();
            }
            commentAnimator.setDisplayedChildId(R.id.card_detail_empty_comment);
            commentAnimator.setVisibility(View.GONE);
        }
        // Socket listening is started again after each comment load.
        presenter.listenSocketEvent();
    }

    /**
     * Removes in place, so the caller's list changes too. The i-- keeps the index on the item that
     * moved into the freed slot; for example, with [A flagged, B flagged, C], both A and B are
     * removed and C is kept.
     */
    private List<Comment> hideCommentActivityReportedByMe(List<Comment> comments) {
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).bad_flagged_by_me) {
                comments.remove(i);
                i--;
            }
        }
        return comments;
    }

    @Override
    public void showLoadingCommentUi() {
        // Null-checked because the presenter can call this before or after the views are bound.
        if (commentAnimator != null)
            commentAnimator.setDisplayedChildId(R.id.card_detail_pb_comments);
    }

    @Override
    public void showErrorCommentUi(Throwable error) {
        commentAnimator.setDisplayedChildId(R.id.card_detail_empty_comment);
        Toast.makeText(this, R.string.message_error_comment, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorCommentUi(String error) {
        commentAnimator.setDisplayedChildId(R.id.card_detail_empty_comment);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorActivityUi(Throwable error) {
        Toast.makeText(this, R.string.message_error_activity_details, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnPostComment)
    void onClickPostComment() {
        // The text is trimmed, so a comment of only spaces counts as empty and shows an error
        // instead of being posted.
        String comment = edtNewComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment))
            edtNewComment.setError(getString(R.string.enter_your_comment));
        else {
            // A comment must be shorter than 2000 characters; at 2000 or more, a toast shows the
            // limit.
            if (comment.length() < 2000) {
                isPostReady = true;
                // While a selfie is uploading or resizing, the comment is not sent. isPostReady
                // marks it as waiting, and the text stays in the field for postComplited to send
                // later.
                if (currentState == SelfieUploadingState.UPLOADING_STATE.getValue() || currentState == SelfieUploadingState.RESIZE_STATE.getValue()) {
                    showCancelPostDialog();
                } else {
                    // The field is cleared before the request, and addNewComment clears it again
                    // on success.
                    edtNewComment.setText("");
                    presenter.postComment(comment);
                }
            } else
                Toast.makeText(this, String.format(getString(R.string.limit_char_comment), 2000), Toast.LENGTH_SHORT).show();
        }
    }

    private void showCancelPostDialog() {
        // Cancelling the post calls super.onBackPressed, skipping this class's onBackPressed,
        // which would show this dialog again during an upload. Continuing clears isPostReady, so
        // the waiting comment will not be posted when the upload completes.
        alertDialog = DialogFactory.showSimpleYesNoDialog(this,
                getString(R.string.cool_pic),
                getString(R.string.uploading_text_message),
                getString(R.string.cancel_post),
                getString(R.string.continue_text), (dialog, which) -> {
                    presenter.cancelPost();
                    super.onBackPressed();
                }, (dialog, which) -> {
                    isPostReady = false;
                    dialog.dismiss();
                });
        alertDialog.show();
    }

    @Override
    public void showLoadingPostComment(boolean isShow) {
        if (pbPostComment != null)
            pbPostComment.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addNewComment(Comment comment, boolean isError) {
        // Runs on the main thread because the presenter can deliver the result from another
        // thread.
        runOnUiThread(() -> {
            if (!isError) {
                edtNewComment.setText("");
                pbPostComment.setVisibility(View.GONE);
            }

            // scrollView is used as a sign that the views are still bound.
            if (scrollView != null) {
                commentAnimator.setVisibility(View.VISIBLE);
                commentAnimator.setDisplayedChildId(R.id.card_detail_comments_view);
                // This uses the adapter count from before the update; setComments corrects the
                // "more" link from listComments just below.
                txtMoreComment.setVisibility(commentAdapter.getItemCount() >= 5 ? View.VISIBLE : View.GONE);
                int indexComment = getIndexComment(comment.id);
                // A new comment goes to the top, and a comment with a known id replaces the old
                // entry, so edits do not add duplicates.
                if (indexComment < 0) {
                    listComments.add(0, comment);
                } else listComments.set(indexComment, comment);
                setComments();
                scrollView.fullScroll(View.FOCUS_DOWN);
                // Refreshes badge progress after commenting, which matches the "commenting" badge
                // key set in onCreate.
                getBadgeList();

            }
        });
    }

    private void setComments() {
        // Shows at most five comments; the link to all comments appears once there are five or
        // more. For example, 7 loaded comments show the first 5 and the link.
        txtMoreComment.setVisibility(listComments.size() >= 5 ? View.VISIBLE : View.GONE);
        if (listComments.size() < 5)
            commentAdapter.setDataSource(listComments);
        else
            commentAdapter.setDataSource(listComments.subList(0, 5));
    }

    private void setMoreComments(int number) {
        // Same as setComments, but with a window that onLoadMore widens; for example, number 9
        // with 12 comments shows the first 9.
        txtMoreComment.setVisibility(listComments.size() >= number ? View.VISIBLE : View.GONE);
        if (listComments.size() < number)
            commentAdapter.setDataSource(listComments);
        else
            commentAdapter.setDataSource(listComments.subList(0, number));
    }

    @Override
    public void updateLikeUi(boolean isUserLike, String activity_likes, int userLiked) {
        runOnUiThread(() -> {
            // A null or empty like count is ignored; otherwise it must be a decimal string,
            // because Long.parseLong throws on anything else.
            if (activityItem != null && !(TextUtils.isEmpty(activity_likes))) {
                if (txtLikeCount != null) {
                    activityItem.likes = activity_likes;
                    // A count of exactly 1 uses the singular string and every other count uses the
                    // plural.
                    if (Long.parseLong(activityItem.likes) == 1L)
                        txtLikeCount.setText(getString(R.string.recognition_wall_activity_card_number_of_like, activityItem.likes));
                    else
                        txtLikeCount.setText(getString(R.string.recognition_wall_activity_card_number_of_likes, activityItem.likes));

                    // The checkbox and the like or unlike analytics event change only when the
                    // update comes from the viewer's own like.
                    if (isUserLike) {
                        activityItem.userLiked = userLiked;
                        cbxLike.setChecked(userLiked > 0);
                        if (cbxLike.isChecked())
                            AltazoManager.getInstance().sendAnalytics("Usage", "Action Card", "Liked");
                        else
                            AltazoManager.getInstance().sendAnalytics("Usage", "Action Card", "Unliked");
                    }
                }
            }
        });
    }

    @Override
    public ActivityItem getActivityItem() {
        return activityItem;
    }

    @Override
    public void errorLike(Throwable error) {
        Toast.makeText(getContext(), getString(R.string.message_error_like), Toast.LENGTH_SHORT).show();
    }

    private void registerBroadcast() {
        // Receives broadcasts with this action string while the screen exists, from onCreate until
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter("com.belredex.allysian.delete.activity");
        if (broadCast == null) broadCast = new DeleteActivityBroadcastReceiver(this);
        registerReceiver(broadCast, intentFilter);
    }

    private void unregisterBroadcast() {
        // Setting the field to null makes a second unregister call do nothing instead of throwing.
        if (broadCast != null) {
            unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    private void settingWhiteLabel() {
        // Styling applies only once the white-label presenter exists. Its main color must be a
        // format Color.parseColor accepts, or parseColor throws.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            valueColorWLS = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            buttonCTA = (AppCompatButton)findViewById(R.id.btnCTA);
            buttonCTA.setTextColor(Color.parseColor(valueColorWLS));
            // Builds a white rounded rectangle (20 px corners) with a 2 px border in the main
            // color, plus matching text, for the call-to-action button.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(20);
            drawable.setColor(Color.WHITE);
            drawable.setStroke(2, Color.parseColor(valueColorWLS));
            buttonCTA.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void showActivityContentUi(ActivityItem activityItem) {
        // Receiving real card data ends selfie mode, so the controls disabled in onResume are
        // enabled again.
        selfieFilePath = null;
        ivOption.setEnabled(true);
        cbxLike.setEnabled(true);
        txtLikeCount.setEnabled(true);

        this.activityItem = activityItem;
        activityId = activityItem.activityId;
        video_id = activityItem.video_id;
        // Expects at least one entry in users; the first entry is taken as the author.
        userId = activityItem.users.get(0).user_id;
        bad_flagged_by_me = activityItem.bad_flagged_by_me;

        UserEntity user = activityItem.users.get(0);
        txtName.setText(String.format("%s %s", user.first_name, user.last_name));
        ActionIconImageLoader actionIconImageLoader = new ActionIconImageLoader(ivAvatar, this);
        actionIconImageLoader.setImageInIconImageView(activityItem);
        // Keeps showing the replacement image after the highlight was reported, even when the
        // server sends the card again.
        if (isReportUserHighLight) {
            activityItem.image_name = image_name_user_highlight;
            activityItem.image_path = image_path_user_highlight;
        }

        StringBuilder names = new StringBuilder();
        if (activityItem!= null && activityItem.connections!= null) {

            // With more than two tags, the first two are shown followed by "..."; for example,
            // Ann, Bo and Cy display as "Ann, Bo...". One or two tags are shown in full, and none
            // hides the tagged row.
            if (activityItem.connections.size() > 2) {
                names.append(activityItem.connections.get(0).getDisplay()).append(", ")
                        .append(activityItem.connections.get(1).getDisplay()).append("...");
            } else if (activityItem.connections.size() == 1) {
                names.append(activityItem.connections.get(0).getDisplay());
            } else if (activityItem.connections.size() == 2) {
                names.append(activityItem.connections.get(0).getDisplay()).append(", ")
                        .append(activityItem.connections.get(1).getDisplay());
            } else {
                llTagged.setVisibility(View.GONE);
            }

        } else {
            llTagged.setVisibility(View.GONE);
        }
        tvTaggedUsers.setText(names.toString());

        setupRelatedObject();

        // likes must be a decimal string; a count of 1 uses the singular string.
        if (Long.parseLong(activityItem.likes) == 1L)
            txtLikeCount.setText(getString(R.string.recognition_wall_activity_card_number_of_like, activityItem.likes));
        else
            txtLikeCount.setText(getString(R.string.recognition_wall_activity_card_number_of_likes, activityItem.likes));

        if (activityItem.userLiked > 0)
            cbxLike.setChecked(true);
        else
            cbxLike.setChecked(false);

        String dateTime;
        dateTime = DateUtils.getDisplayTime(this, activityItem.timestamp);
        // The summary is drawn dark and the relative time light by passing color tags through
        // Html.fromHtml.
        String summary = "<font color=#333333>" + activityItem.summary + "</font> <font color=#9b9b9b>" + dateTime + "</font>";
        txtSummary.setText(Html.fromHtml(summary));
        setActionCommentType(activityItem);
        setupDeepLinks(activityItem);
        // showCategoryTasks is compared with the string "true". When there are tasks, the task
        // grid replaces the summary icon and the link row.
        if (activityItem.user_tasks != null && activityItem.user_tasks.size() > 0 && activityItem.showCategoryTasks.equals(Boolean.TRUE.toString())) {
            setupActionsUi();
            ivSummary.setVisibility(View.GONE);
            txtLinkDetail.setVisibility(View.GONE);
        } else {
            rvActions.setVisibility(View.GONE);
            if (txtTapAnyIconTitle != null)
                txtTapAnyIconTitle.setVisibility(View.GONE);
            // The summary icon loads only when both its path and its name are set; otherwise the
            // icon is hidden.
            if (!TextUtils.isEmpty(activityItem.summaryIconPath) && !TextUtils.isEmpty(activityItem.summary_icon_name))
                Picasso.with(this).load(AWSUtils.getUri(activityItem.summaryIconPath, activityItem.summary_icon_name)).fit().centerCrop().priority(Picasso.Priority.LOW).into(ivSummary);
            else
                ivSummary.setVisibility(View.GONE);
        }

        showOptionIcon();

        if(progressBarImage != null && progressBarImage.getVisibility() == View.VISIBLE) {
            progressBarImage.setVisibility(View.GONE);
        }

        // Runs again with the id from the server, which may differ from the one in the launch
        // extras.
        setupYoutubeVideo(activityItem.video_id);
    }

    private void showOptionIcon() {
        // This reduces to photo_verify > 0 and not flagged by the viewer, and it marks the content
        // as a selfie for reporting.
        if ((activityItem.photo_verify > 0 && !activityItem.bad_flagged_by_me && "user".equals(activityItem.highlight)) || (activityItem.photo_verify > 0 && !activityItem.bad_flagged_by_me)) {
            ivOption.setVisibility(View.VISIBLE);
            contentReport = "selfie";
        }

        // A user highlight with no photo verification, not yet reported, is marked as
        // "user_highlight".
        if ("user".equals(activityItem.highlight) && !activityItem.bad_flagged_by_me && activityItem.photo_verify == 0 && !isReportUserHighLight) {
            ivOption.setVisibility(View.VISIBLE);
            contentReport = "user_highlight";
        }
        // Admins also see the option icon when the card allows options; contentReport keeps
        // whatever the earlier checks set.
        if (activityItem.showOptions() && currentUser.isAdmin())
            ivOption.setVisibility(View.VISIBLE);
        // Runs last, so badge cards hide the icon whatever the earlier rules decided.
        if (!StringUtil.isEmptyString(activityItem.source_model) && "badges".equals(activityItem.source_model)) {
            ivOption.setVisibility(View.GONE);
        }

    }

    private void setupRelatedObject() {
        // With no location, a few spaces are shown instead of an empty string.
        if (!TextUtils.isEmpty(activityItem.locationDescription))
            txtLocation.setText(activityItem.locationDescription);
        else {
            txtLocation.setText("     ");
        }

        if (activityItem.related_object != null) {
            // A badge card replaces the cover with the badge layout, and tapping it opens the
            // badge details.
            if (activityItem.related_object.isBadgeType()) {
                ivCoverImage.setVisibility(View.GONE);
                badgeActivityCardBackgroundLayout.setVisibility(View.VISIBLE);
                badgeActivityCardBackgroundLayout.bind(activityItem.related_object.object_data);
                badgeActivityCardBackgroundLayout.setOnClickListener(view -> {
                    showBadge();
                });
            } else {
                // Video and audio covers go through the ExoPlayer path; every other type is shown
                // as a still image.
                if (activityItem.coverAttachedMediaType.equals(MediaType.VIDEO) || activityItem.coverAttachedMediaType.equals(MediaType.AUDIO))
                    playVideoAudio();
                else
                    AWSUtils.displayImageFitCenter(this, ivCoverImage, progressBarImage, activityItem.image_path, activityItem.image_name);
            }
        } else {
            if (activityItem.coverAttachedMediaType.equals(MediaType.VIDEO) || activityItem.coverAttachedMediaType.equals(MediaType.AUDIO))
                playVideoAudio();
            else
                AWSUtils.displayImageFitCenter(this, ivCoverImage, progressBarImage, activityItem.image_path, activityItem.image_name);
        }
    }

    private void showBadge() {
        // Wraps the related object's data in a BadgeEntity so the badge dialog can show it.
        BadgeEntity entity = new BadgeEntity();
        entity.data = activityItem.related_object.object_data;
        Badge mBadge = new Badge(entity);
        DialogFactory.showBadgeDetailDialog(mBadge, getSupportFragmentManager());
    }

    private void setupDeepLinks(ActivityItem activityItem) {
        if (activityItem.linkto != null) {
            // With a YouTube video the call-to-action button is hidden, but its text is still set
            // below.
            if (video_id != null && video_id.length() > 0) {
                buttonCTA.setVisibility(View.GONE);
            } else {
                buttonCTA.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(activityItem.linkto.title)) {
                // Titles of more than two words (by countWords) are split after the second word.
                // For example, "Join the team now" becomes "Join the" above "team now", and "Join
                // the team" becomes "Join the" above "team". Titles of five or more words leave
                // the button text unchanged.
                if (countWords(activityItem.linkto.title) > 2) {
                    String checkString = activityItem.linkto.title;
                    String[] words = checkString.split("\\s+");
                    switch (words.length) {
                        case 4:
                            buttonCTA.setText(words[0] + " " + words[1] + "\n"
                                    + words[2] + " " + words[3]);
                            break;
                        case 3:
                            buttonCTA.setText(words[0] + " " + words[1] + "\n"
                                    + words[2]);
                            break;
                        default:
                            break;
                    }
                } else {
                    buttonCTA.setText(activityItem.linkto.title);
                }
            }
        } else {
            // Without a link, the summary gets a fixed width and the button is hidden.
            ViewGroup.LayoutParams layoutParams = txtSummary.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.text_view_width_recognition_wall);
            txtSummary.setLayoutParams(layoutParams);
            buttonCTA.setVisibility(View.GONE);
        }
    }

    private void setActionCommentType(ActivityItem activityItem) {
        // The action block appears only for post cards whose summary does not contain
        // "Recommended".
        if ("post".equals(activityItem.source_model) && !activityItem.summary.contains("Recommended")) {
            actionWrapper.setVisibility(View.VISIBLE);
            if (activityItem.actionDescription != null && !TextUtils.isEmpty(activityItem.actionDescription))
                txtActionContent.setText(activityItem.actionDescription);
            myId = currentUser.user_id;
            // On the viewer's own post, the flag icon is swapped for the delete icon.
            if (myId.equals(userId)) {
                iv_action_flag.setVisibility(View.GONE);
                ivOption_delete_comment.setVisibility(View.VISIBLE);
            }
        } else {
            actionWrapper.setVisibility(View.GONE);
            ivSummary.setVisibility(View.GONE);
            txtLinkDetail.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }

    }

    @Override
    public void showUnPublished() {
        // Shown by the presenter when the linked post is not published.
        DialogFactory.createDialogUnPublished(this, this.getString(R.string.error_notification_goto_post));
    }

    @Override
    public void goToChannels(String channelId, String channelTitle, String postId) {
        Navigator.openChannelDetail(this, channelId, channelTitle, postId);
    }

    @Override
    public void goToTraining(String levelId, String tierId, String tierTitle, String postId) {
        Navigator.openTrainingPostDetail(this, levelId, tierId, tierTitle, postId);
    }

    @Override
    public void lockedTraining() {
        DialogFactory.createDialogWithInfo(getContext(), null,
                getContext().getString(R.string.payment_currently_locked)).show();
    }

    @Override
    public void showErrorSelfieUpload() {
        // After the upload error is confirmed, the screen closes through onBackPressed.
        DialogFactory.showConfirmDialog(this, "Oops!", "We couldn't upload your image.\n You can try again later.", (dialog, which) -> {
            dialog.dismiss();
            onBackPressed();
        }).show();
    }

    @Override
    public void updateUploadProgress(int percentage) {
        // Switches the bar to determinate mode so the percentage from the presenter is shown.
        uploadProgressBar.setIndeterminate(false);
        uploadProgressBar.setProgress(percentage);
    }

    @Override
    public void updateUploadState(int value) {
        // The new state is stored first, so onClickPostComment and onBackPressed see it at once.
        currentState = value;
        if(value == SelfieUploadingState.TASK_STATE.getValue()) {

        }
        else if(value == SelfieUploadingState.UNDEFINED_STATE.getValue()) {
        }
        // While uploading or resizing, actions and comments are hidden behind the progress bar
        // until postComplited restores them.
        if (value == SelfieUploadingState.UPLOADING_STATE.getValue() || value == SelfieUploadingState.RESIZE_STATE.getValue()) {
            uploadProgressBar.setVisibility(View.VISIBLE);
            actionWrapper.setVisibility(View.GONE);
            commentAnimator.setVisibility(View.GONE);
            commentsDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void postComplited() {
        uploadProgressBar.setVisibility(View.GONE);
        actionWrapper.setVisibility(View.VISIBLE);
        commentAnimator.setVisibility(View.VISIBLE);
        commentsDivider.setVisibility(View.VISIBLE);

        // An open cancel dialog means the user tried to post or leave during the upload. The
        // waiting comment is sent if isPostReady is still set, and then the screen closes without
        // showing the dialog again.
        if (alertDialog != null && alertDialog.isShowing()) {
            Timber.e(" updateUploadState On POST ready2--------> " + isPostReady);
            if (isPostReady)
                presenter.postComment(edtNewComment.getText().toString());
            alertDialog.dismiss();
            super.onBackPressed();
        }
    }

    /**
     * Linear search by comment id; returns -1 when the id is not in listComments.
     */
    private int getIndexComment(int id) {
        for (int i = 0; i < listComments.size(); i++) {
            if (listComments.get(i).id == id)
                return i;
        }
        return -1;
    }

    @OnClick(R.id.card_detail_cbx_like)
    public void onLikeClick() {
        // listener is assigned when the object is created and is not cleared in this class, so the
        // check depends on activityItem being loaded.
        if (listener != null && activityItem != null)
            presenter.likeActivity(cbxLike.isChecked());
    }

    @OnClick(R.id.ibBack)
    public void onBackButtonClick() {
        onBackPressed();
    }

    @OnClick(R.id.ivShare)
    void onShareButtonClick() {
        if (activityItem == null)
            return;

        ShareHelp.shareActivity(this, getSupportFragmentManager(), activityItem);
    }


    @OnClick(R.id.card_detail_more_comments)
    public void onMoreCommentClick() {
        // The full comment list opens in a separate screen through the presenter.
        presenter.openCommentsActivity();
    }


    @OnClick(R.id.card_detail_like_count)
    public void onLikeCountClick() {
        presenter.openLikerActivity();
    }

    @OnClick(R.id.card_detail_action_flag)
    public void onFlagCommentClick() {
        // The flag dialog here is opened with true for its admin flag; the last argument tells it
        // whether the card has a video.
        DialogFactory.createContentFlaggingDialog(getContext(), true, !TextUtils.isEmpty(video_id), new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                presenter.reportActivity();
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {
                presenter.deleteActivity();
            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {
                Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);
            }
        }).show();
    }

    @Override
    public void showFlagContentSuccess() {
        DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                // Confirming the success dialog leaves the card.
                onBackPressed();
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {

            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {
                Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);
            }
        }).show();
    }

    @Override
    public void showReportCommentSuccess() {
        DialogFactory.createReportContentSuccessDialog(getContext(), null).show();
    }

    @Override
    public void showDeleteContentSuccess() {
        // When the delete-success dialog closes, the screen finishes, since the card no longer
        // exists.
        DialogFactory.createDeleteContentSuccessDialog((Activity) getContext(), dialog -> finish()).show();
    }

    @Override
    public void showProgressBar() {
        // Both methods check for null because the presenter can call them when the views are not
        // bound.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCommentReport(CommentAdapter.CommentHolder holder, Comment comment) {
        DialogFactory.createContentFlaggingDialog(getContext(), currentUser.isAdmin(), !TextUtils.isEmpty(video_id), new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                // The reported comment is removed from the adapter at once, without waiting for a
                // reload, and the animator shows the empty state if nothing is left.
                presenter.reportComment(comment.id);
                commentAdapter.removeComment(comment);
                if (commentAdapter.getItemCount() > 0) {
                    commentAnimator.setDisplayedChildId(R.id.card_detail_comments_view);
                } else {
                    commentAnimator.setDisplayedChildId(R.id.card_detail_empty_comment);
                }
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
                // Cancelling closes the report button on that row.
                holder.closeReportButton();
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {
                // Deletion goes through this activity's own onDeleteButtonListener with the
                // comment id as a string.
                CardDetailsActivity.this.onDeleteButtonListener(dialog, String.valueOf(comment.id));
            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {
                Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);
            }
        }).show();
    }

    @Override
    public void onCommentEdit(CommentAdapter.CommentHolder holder, Comment comment) {
        // The editor does not open when the card id or the comment text is missing.
        if (StringUtil.isEmptyString(activityId) || StringUtil.isEmptyString(String.valueOf(comment.id)) ||
                StringUtil.isEmptyString(comment.text)) {
            return;
        }
        Navigator.openEditComment(this, activityId, String.valueOf(comment.id), comment.text, REQUEST_EDIT_COMMENT, "activity");
    }

    @Override
    public void onCommentDelete(CommentAdapter.CommentHolder holder, Comment comment) {
        // The dialog reports back to this activity's onDeleteButtonListener with the comment's id.
        DialogFactory.createDeleteContentDialog(this,this, String.valueOf(comment.id)).show();
    }

    @OnClick(R.id.card_detail_iv_photo_option_delete_comment)
    public void onDeleteCommentClick() {
        // Only the author can delete the card from here; taps from other users do nothing.
        if (currentUser.user_id.equals(userId)) {
            DialogFactory.createDeleteContentDialog(((Activity) getContext()), new ListenerDeleteContent() {
                @Override
                public void onDeleteButtonListener(DialogInterface dialog, String commentId) {
                    presenter.deleteActivity();
                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {

                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {
                    Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);
                }
            }, activityId).show();
        }
    }

    @OnClick(R.id.card_detail_iv_photo_option)
    public void onPhotoOption() {
        // The author gets the delete dialog; anyone else gets the flag dialog with admin options
        // when the viewer is an admin.
        if (currentUser.user_id.equals(userId)) {
            DialogFactory.createDeleteContentDialog(((Activity) getContext()), new ListenerDeleteContent() {
                @Override
                public void onDeleteButtonListener(DialogInterface dialog, String commentId) {
                    presenter.deleteActivity();
                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {

                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {
                    Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);
                }
            }, activityId).show();
        } else
            DialogFactory.createContentFlaggingDialog(getContext(), currentUser.isAdmin(), !TextUtils.isEmpty(video_id), new FlagContentListener() {
                @Override
                public void onReportButtonListener(DialogInterface dialog) {
                    // The report action follows contentReport; when it is still "" neither report
                    // call is made.
                    if (contentReport.equals("selfie"))
                        presenter.reportActivity();
                    else if (contentReport.equals("user_highlight"))
                        presenter.reportUserHighlightActivity();
                }

                @Override
                public void onDeleteButtonListener(DialogInterface dialog) {
                    presenter.deleteActivity();
                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {
                    Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);
                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {

                }
            }).show();
    }

    @Override
    public void showLoadingProgressBarUI() {
        // The full-screen spinner hides the content only while no card has been loaded, so
        // refreshing a card on screen does not blank it.
        if (progressBar != null && activityItem == null) {
            progressBar.setVisibility(View.VISIBLE);
            appBarLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoadingProgressBarUI() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showFlagContentSuccessAvatarHighlight(AvatarHighlightReponse avatarHighlightReponse) {
        // The dialog appears only when the response succeeded and includes a replacement avatar
        // with both path and name.
        if (avatarHighlightReponse.avatar != null && avatarHighlightReponse.success && avatarHighlightReponse.avatar.image_path != null
                && avatarHighlightReponse.avatar.image_name != null)
            DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
                @Override
                public void onReportButtonListener(DialogInterface dialog) {
                    if (activityItem != null) {
                        // The new image is stored both on the item and in the highlight fields, so
                        // a later showActivityContentUi keeps it.
                        activityItem.image_name = image_name_user_highlight = avatarHighlightReponse.avatar.image_name;
                        activityItem.image_path = image_path_user_highlight = avatarHighlightReponse.avatar.image_path;
                    }
                    AWSUtils.displayUserThumbnailFromString(getContext(), ivAvatar, activityItem.image_path, activityItem.image_name_small);
                    AWSUtils.displayImage(getContext(), ivCoverImage, null, activityItem.image_path, activityItem.image_name_large);
                    ivOption.setVisibility(View.GONE);
                    // Hides the option icon and marks the highlight as reported, so it cannot be
                    // reported twice.
                    isReportUserHighLight = true;
                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {
                }

                @Override
                public void onDeleteButtonListener(DialogInterface dialog) {
                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {
                    if (activityItem != null)
                        Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);

                }
            }).show();
    }


    @OnClick(R.id.card_detail_cover)
    public void onImageCoverClick() {
        if (activityItem == null)
            return;

        // Badge cards open the badge dialog; a related object of any other type makes the tap do
        // nothing.
        if (activityItem.related_object != null) {
            if (activityItem.related_object.isBadgeType()) {
                showBadge();
            }
        } else {

            String videoURL = null;
            String audioURL = null;
            if (activityItem.coverAttachedMediaType.equals(MediaType.VIDEO))
                videoURL = activityItem.attachedMediaUrl;
            else if (activityItem.coverAttachedMediaType.equals(MediaType.AUDIO))
                audioURL = activityItem.attachedMediaUrl;
            // For still images the viewer tag is chosen in this order: reported, then
            // source_model, then highlight, then a "Recommended" summary. A non-null highlight
            // other than "action" opens nothing.
            if (TextUtils.isEmpty(videoURL) && TextUtils.isEmpty(audioURL)) {
                if (activityItem.bad_flagged_by_me || isReportUserHighLight)
                    Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_REPORTED);
                else if (activityItem.source_model != null) {
                    if ("comment".equals(activityItem.source_model))
                        Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_COMMENT);
                    else if ("post".equals(activityItem.source_model))
                        Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_ACTION);
                    else
                        Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME);
                } else if (activityItem.highlight != null) {
                    if (activityItem.highlight.equals("action"))
                        Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_ACTION);
                } else if (activityItem.summary.contains("Recommended"))
                    Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_RECOMMENDED);
                else
                    Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME);
            } else {
                // Media covers pass their video or audio URL, tagged as reported when the viewer
                // flagged the card.
                if (activityItem.bad_flagged_by_me || isReportUserHighLight)
                    Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_REPORTED, videoURL, audioURL);
                else
                    Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME, videoURL, audioURL);
            }
        }

    }


    @OnClick(R.id.card_detail_link_details)
    public void onLinkDetailClick() {
        if (activityItem == null) {
            Toast.makeText(this, R.string.whoops_something_went_wrong, Toast.LENGTH_SHORT).show();
        } else {
            final ActivityItem.ObjectID objectID = activityItem.object_id;
            // Routes on the object type: external links open a web view (with headers when the
            // link has them); channel and training posts are checked for publication by the
            // presenter first; channels and tournament posts open directly.
            if (objectID != null) {
                if (objectID.isExternalLink()) {
                    if (objectID.linkto_headers() == null)
                        Navigator.openSkyLabWebView(this, activityItem.object_id.url());
                    else
                        Navigator.openWebExternalURL(this, activityItem.object_id.url(), objectID.linkto_headers());
                } else if (objectID.isChannelPost()) {
                    presenter.checkChannelsPublished(objectID.channel_id, objectID.channel_title, objectID.post_id);
                } else if (objectID.isTrainingPost()) {
                    presenter.checkTrainingPublished(objectID.level_id, objectID.tier_id, objectID.tier_title, objectID.post_id);
                }  else if (objectID.isChannel()) {
                    Navigator.openChannelDetail(this, objectID.channel_id);
                } else if (objectID.isTournamentPost()) {
                    Navigator.openTournamentGroupsActivity(this, null, activityItem.source_data.id, activityItem.albumTypeId);
                }
            }
        }
    }

    @OnClick(R.id.btnCTA)
    public void onCTADetailClick() {
        if (activityItem == null) {
            return;
        }
        // Cards with a related object open the author's badge dashboard instead of following a
        // link.
        if (activityItem.hasRelatedObject()) {
            String user_id = activityItem.users.get(0).user_id;
            Navigator.navigateToBadgeDashboard(getContext(), 2, user_id);
        }
        else {
            final ActivityItem.ObjectID objectID = activityItem.object_id;
            final ActivityItem.LinkTo linkto = activityItem.linkto;
            // Routes on the link type. External and internal URLs open web views, with headers
            // when present. Channel and lesson links are checked by the presenter, and channel or
            // tournament targets also need a matching object id. When no link is set, the tap does
            // nothing.
            if (linkto != null) {
                if (linkto.isExternalLink()) {
                    if (activityItem.linkto.linkto_headers() == null)
                        Navigator.openWebExternalURL(this, activityItem.linkto.url());
                    else
                        Navigator.openWebExternalURL(this, activityItem.linkto.url(), activityItem.linkto.linkto_headers());
                } else if (linkto.isInternalLink()) {
                    if (activityItem.linkto.linkto_headers() == null)
                        Navigator.openSkyLabWebView(this, activityItem.linkto.url());
                    else
                        Navigator.openWebExternalURL(this, activityItem.linkto.url(), activityItem.linkto.linkto_headers());
                } else if (linkto.isChannel() && objectID != null && objectID.isChannelPost()) {
                    presenter.checkChannelsPublished(objectID.channel_id, objectID.channel_title, objectID.post_id);
                } else if (linkto.isPostLesson()) {
                    presenter.checkTrainingPublished(linkto.level_id, linkto.tier_id, linkto.tier_title, linkto.post_id);
                } else if ("channel".equals(linkto.value) && objectID != null && objectID.isChannel()) {
                    Navigator.openChannelDetail(this, objectID.channel_id);
                } else if (objectID != null && objectID.isTournamentPost()) {
                    Navigator.openTournamentGroupsActivity(this, null, activityItem.source_data.id, activityItem.albumTypeId);
                }
            }
        }
    }

    @OnClick({R.id.card_detail_avatar, R.id.card_detail_name})
    public void onUserAvatarClick() {
        // Does nothing when the item or its user field is missing; otherwise it opens the profile
        // of the first entry in users.
        if (activityItem == null || activityItem.user == null || activityItem.user.isEmpty())
            return;

        Navigator.openUserProfile(this, activityItem.users.get(0).user_id);
    }

    @Override
    protected void onDestroy() {
        // Clearing the field drops this screen's reference to the post-detail listener, and the
        // socket manager also removes its listener below.
        postDetailListener = null;
        presenter.unbindView(this);
        Dependencies.getSocketManager().offPostDetailListener();
        unregisterBroadcast();
        // The players can already be null after onBackPressed released them, hence the checks.
        if(youtubePlayerFullScreen!=null) youtubePlayerFullScreen.release();
        if(youtubeView!=null) youtubeView.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back in the normal state steps down through the YouTube players. From full screen it
        // switches to the half-screen views and stays. From half screen it releases both players.
        // During an upload it shows the cancel dialog and stays. The screen finishes on the other
        // paths.
        if (currentState != SelfieUploadingState.UPLOADING_STATE.getValue() && currentState != SelfieUploadingState.RESIZE_STATE.getValue()) {
            if(video_id != null && video_id.length() > 0) {
                // Both full-screen views visible means full screen is active; back returns to the
                // half-screen player and keeps the screen open.
                if(fullscreenLayout.getVisibility()==View.VISIBLE && youtubePlayerFullScreen.getVisibility()==View.VISIBLE) {
                    youtubeView.setVisibility(View.VISIBLE);
                    youtube_parent_half_layout.setVisibility(View.VISIBLE);
                    youtubeView.exitFullScreen();
                    youtubePlayerFullScreen.setVisibility(View.GONE);
                    youtubePlayerFullScreen.exitFullScreen();
                    return;
                } else if(youtubeView.getVisibility()==View.VISIBLE) {
                    // The fields are set to null after release, so the null checks in onPause and
                    // onDestroy skip them.
                    if(youtubePlayerFullScreen!=null) {
                        youtubePlayerFullScreen.release();
                        youtubePlayerFullScreen = null;
                    }
                    if(youtubeView!=null) {
                        youtubeView.release();
                        youtubeView = null;
                    }
                }
            }
        } else {
            showCancelPostDialog();
            return;
        }

        // In selfie mode there may be no screen below this one, so the main screen opens as a new
        // task and the keyboard is hidden.
        if (isGoToMainOnClose) {
            Navigator.openMainNewTask(this);
            UIUtils.hideSoftKeyboard(this);
        }
        finish();
    }

    private void closeActionsDialogs() {
        // Checks only the top two fragments, removing each one that is an
        // ActionsDashboardFragment; with fewer than two fragments it does nothing.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();

        if (!fragmentList.isEmpty() && fragmentList.size() > 1) {
            Fragment currentDialog = fragmentList.get(fragmentList.size() - 1);
            Fragment previousDialog = fragmentList.get(fragmentList.size() - 2);

            if (previousDialog instanceof ActionsDashboardFragment) {
                getSupportFragmentManager().beginTransaction().remove(previousDialog).commit();
            }

            if (currentDialog instanceof ActionsDashboardFragment) {
                getSupportFragmentManager().beginTransaction().remove(currentDialog).commit();
            }
        }
    }

    /**
     * Counts a word when a space follows letters, and counts one more at the last index if that
     * character is a letter or if matcher.find() locates a character other than a letter, digit or
     * space. For example, "Go now!" gives 2 and "Join the team" gives 3, while "Win 2 prizes"
     * gives 2 because a digit does not start a word.
     */
    private static int countWords(String str) {
        int count = 0;
        Pattern pattern = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        int len = str.length() - 1;
        boolean word = false;

        for (int i = 0; i < str.length(); i++) {
            //if the char is a letter, word = true.
            if (Character.isLetter(str.charAt(i)) && i != len) {
                word = true;
                //if char is a space and there have been letters before,
                //counter goes up.
            } else if (Character.isSpaceChar(str.charAt(i)) && word) {
                count++;
                word = false;
                //last word of String; if it doesn't end with a non letter, it
                //wouldn't count without this.
            } else if (Character.isLetter(str.charAt(i)) && i == len || (matcher.find() && i == len)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Context getContext() {
        // The activity is its own Context for the presenter and the dialogs.
        return this;
    }

    @Override
    public void deleteCommentSuccess() {
        // After a delete succeeds, the comments reload from the server instead of being edited in
        // place.
        if (presenter != null)
            presenter.loadComments();
    }

    @Override
    public void deleteCommentFail() {
        if (getContext() != null)
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteButtonListener(DialogInterface dialog, String commentId) {
        // The delete request is sent only with both the card id and the comment id; otherwise the
        // tap does nothing.
        if (presenter != null && !StringUtil.isEmptyString(commentId) && !StringUtil.isEmptyString(activityId))
            presenter.deleteComment(activityId, commentId);
    }

    @Override
    public void onCancelButtonListener(DialogInterface dialog) {
        // Redraws every row so rows changed by the dialog go back to normal.
        if (commentAdapter != null)
            commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveImageToLocal(DialogInterface dialog) {
        Utils.saveImageToLocal(CardDetailsActivity.this, activityItem);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and edit results are left alone. A result carrying
        // both image extras records the replacement image, hides the option icon and marks the
        // highlight as reported; a successful result with no data closes the screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != REQUEST_EDIT_COMMENT) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        if (extras.containsKey(IMAGE_PATH) && extras.containsKey(IMAGE_NAME)) {
                            String image_path = (String) extras.get(IMAGE_PATH);
                            String image_name = (String) extras.get(IMAGE_NAME);
                            image_name_user_highlight = image_name;
                            image_path_user_highlight = image_path;

                            ivOption.setVisibility(View.GONE);
                            isReportUserHighLight = true;
                        }
                    }
                } else finish();
            }
        }
    }

    @Override
    public void onListener() {
        // Closes the screen through the same path as the back button, including its upload and
        // YouTube handling.
        onBackPressed();
    }

    @Override
    public void onActionIconClick(Task task) {
        // Each of the three buttons in the action dialog shows the same "coming next" toast.
        DialogFactory.createActionListForActionIconsDialog(this, task, new ActionListForActionIconsListener() {
            @Override
            public void onLearnMoreButtonListener(Dialog dialog) {
                Toast.makeText(CardDetailsActivity.this, getString(R.string.coming_next), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBuyNowButtonListener(Dialog dialog) {
                Toast.makeText(CardDetailsActivity.this, getString(R.string.coming_next), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAnalyticsButtonListener(Dialog dialog) {
                Toast.makeText(CardDetailsActivity.this, getString(R.string.coming_next), Toast.LENGTH_SHORT).show();
            }
        }).show();
    }

    @OnClick({R.id.card_detail})
    public void onClickCardDetail() {
        // Expects a loaded activityItem. Training posts use the link's level and tier fields and
        // need a link; channels and tournaments use the object id.
        ActivityItem.ObjectID objectID = activityItem.object_id;
        ActivityItem.LinkTo linkto = activityItem.linkto;
        if (objectID != null) {
            if (objectID.isChannel()) {
                Navigator.openChannelDetail(this, objectID.channel_id);
            } else if (objectID.isTrainingPost() && linkto != null) {
                presenter.checkTrainingPublished(linkto.level_id, linkto.tier_id, linkto.tier_title, linkto.post_id);
            } else if (objectID.isChannelPost()) {
                presenter.checkChannelsPublished(objectID.channel_id, objectID.channel_title, objectID.post_id);
            } else if (objectID.isTournamentPost()) {
                Navigator.openTournamentGroupsActivity(this, null, activityItem.source_data.id, activityItem.albumTypeId);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the launch extras and the YouTube position, so a recreated screen can resume the
        // video.
        outState.putBundle("saved", bundle);
        BundleHelp.putFloat(outState, SS_YOUTUBE_TIMESTAMP, youTubeCurrentTimestamp);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onStart, so onCreate has already read the intent extras. The
        // restored second takes effect when a YouTube player's onReady loads the video; a missing
        // value gives 0.
        bundle = savedInstanceState.getBundle("saved");
        youTubeCurrentTimestamp = BundleHelp.getFloat(
                savedInstanceState,
                SS_YOUTUBE_TIMESTAMP,
                Float.valueOf(0)
        );
    }

    /**
     * Up to 3 tasks give one column per task; 4 gives 4, 5 or 6 give 3, and 7 or more give 4. For
     * example, 8 tasks make two full rows of 4.
     */
    private int getCountColumn(int countColumn) {
        int count = countColumn;
        if (count > 3) {
            if (count == 4 || count >= 7) {
                return 4;
            } else {
                return 3;
            }
        }
        return count;
    }

    /**
     * Player.EventListener requires this; the cover stays visible until onIsPlayingChanged reports
     * playback.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Playback errors are not handled here, so after an error the cover image remains shown.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    /**
     * Part of the presenter's view; no loading UI is shown for this step.
     */
    @Override
    public void showLoadingActivityUi() {
    }

    private void playFullscreenVideo() {
    }
}
