/*
 * Shows one activity card, usually a tournament submission, with its cover media (image, ExoPlayer
 * video or audio, badge, or YouTube video), likes, tagged users, a paged comment list and, in
 * voting rounds, a vote button. The card arrives through intent extras as a parcelled
 * ActivityItem, as contest and photo ids, or as a local selfie path. SubmissionDetailPresenter
 * loads the rest and calls back through View methods such as showActivityContentUi, showComments
 * and onTournamentResponseLoaded. onCreate builds and binds the presenter, onResume renders and
 * reloads, onPause releases ExoPlayer and pauses YouTube, and onDestroy unbinds and releases the
 * rest.
 */
package com.belredex.allysian.ui.tournament;

import android.app.Activity;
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
import com.belredex.allysian.altazo.AltazoProxy;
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
import com.belredex.allysian.utils.listener.EndlessRecyclerViewScrollListener;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.GlideListener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.responses.TournamentMetaData;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.sdk.enums.ErrorCode;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.GameObjectResponse;
import com.altazo.sdk.responses.PackResponse;
import com.altazo.sdk.responses.ScoreResponse;
import com.altazo.sdk.responses.TournamentResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * The activity is its own presenter view and its own delete-comment dialog listener. It also
 * listens to ExoPlayer events and video size changes, and playVideoAudio registers it on vidPlayer
 * for both. The Butter Knife fields below stay null until the binding runs, so code that touches
 * them must run after setContentView.
 */
public class SubmissionDetailActivity extends BaseActivity implements SubmissionDetailPresenter.View, ListenerDeleteContent, Player.EventListener, VideoListener {
    /**
     * The TAG_NAME constants are passed to the image viewer so it knows which kind of content it
     * shows: reported, comment, action, recommended or the default submission.
     */
    public final static String TAG = SubmissionDetailActivity.class.getSimpleName();
    public static final String TAG_NAME = "SubmissionDetailActivity";
    public static final String TAG_NAME_COMMENT = "SubmissionDetailActivityComment";
    private static final String TAG_NAME_REPORTED = "SubmissionDetailActivityReported";
    private static final String TAG_NAME_ACTION = "SubmissionDetailActivityAction";
    private static final String TAG_NAME_RECOMMENDED = "SubmissionDetailActivityRecommended";
    /**
     * Extra keys read back in onActivityResult. When both are present, they replace the card image
     * with a user-highlight avatar.
     */
    public static final String IMAGE_NAME = "SubmissionDetailActivity.IMAGE_NAME";
    public static final String IMAGE_PATH = "SubmissionDetailActivity.IMAGE_PATH";
    public static final int REQUEST_INFO = 1;
    /**
     * Edit-comment results carry this code, and onActivityResult returns early for it without
     * touching the screen.
     */
    private static final int REQUEST_EDIT_COMMENT = 2;
    /**
     * Static, so onCreate resets it to an empty string for each new screen. showOptionIcon sets it
     * to "selfie" or "user_highlight", and onPhotoOption reads it to pick the report call. While
     * it stays empty, reporting does nothing.
     */
    public static String contentReport;
    /**
     * Static copy of the card's own flag. It is reset in onCreate and refreshed in
     * showActivityContentUi.
     */
    public static boolean bad_flagged_by_me;
    /**
     * Null until onTournamentResponseLoaded runs. Every tournament helper then returns null,
     * RoundType.NULL or nothing, so voting stays inert until the tournament has loaded.
     */
    private SkylabTournamentResponse tournamentResponse;
    private DeleteActivityBroadcastReceiver broadCast;
    /**
     * Avatar image path and name received after reporting a user highlight. showActivityContentUi
     * copies them onto activityItem whenever isReportUserHighLight is true, so a reload does not
     * bring the old image back.
     */
    private String image_name_user_highlight, image_path_user_highlight;
    /**
     * Set once a user highlight has been reported in this session. It hides the option icon for
     * that content and routes image taps to the reported viewer.
     */
    private boolean isReportUserHighLight;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.card_detail_cbx_like)
    AppCompatCheckBox cbxLike;
    @BindView(R.id.card_detail_action)
    LinearLayout actionWrapper;
    private SubmissionDetailPresenter presenter;
    @BindView(R.id.card_detail_rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.card_detail_comments_animator)
    BetterViewAnimator commentAnimator;
    @BindView(R.id.card_detail_more_comments)
    AppCompatTextView txtMoreComment;
    @BindView(R.id.card_detail_cover)
    ImageView ivCoverImage;
    @BindView(R.id.btnCTA)
    AppCompatButton buttonCTA;
    @BindView(R.id.card_detail_avatar)
    ImageView ivAvatar;
    @BindView(R.id.card_detail_name)
    AppCompatTextView txtName;
    @BindView(R.id.card_detail_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.card_detail_summary)
    AppCompatTextView txtSummary;
    @BindView(R.id.card_detail_action_flag)
    ImageView iv_action_flag;
    @BindView(R.id.card_detail_iv_photo_option_delete_comment)
    ImageView ivOption_delete_comment;
    @BindView(R.id.card_detail_link_details)
    AppCompatTextView txtLinkDetail;
    @BindView(R.id.card_detail_new_comment)
    AppCompatEditText edtNewComment;
    @BindView(R.id.card_detail_pb_post_comment)
    ProgressBar pbPostComment;
    @BindView(R.id.card_detail_rv_actions)
    RecyclerView rvActions;
    @BindView(R.id.card_detail_iv_summary)
    ImageView ivSummary;
    @BindView(R.id.card_detail_action_text)
    AppCompatTextView txtActionContent;
    @BindView(R.id.uploadProgressBar)
    ProgressBar uploadProgressBar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.comment_divider)
    View commentsDivider;
    @BindView(R.id.root_card_detail_layout)
    LinearLayout rootCardDetailLayout;
    @BindView(R.id.vidPreview)
    PlayerView vidPreview;
    @BindView(R.id.vidMute)
    ImageButton vidMute;
    @BindView(R.id.progressBarImage)
    ProgressBar progressBarImage;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.separatorView)
    View separator;
    @BindView(R.id.card_detail_like_count)
    TextView txtLikeCount;
    @BindView(R.id.btnPostComment)
    AppCompatTextView btnPostComment;
    @BindView(R.id.vidMaximize)
    ImageButton vidMaximize;
    @BindView(R.id.card_detail_iv_photo_option)
    ImageView ivOption;
    @BindView(R.id.badge_activity_card_layout)
    BadgeActivityCardBackgroundLayout badgeActivityCardBackgroundLayout;
    @BindView(R.id.txtLocation)
    TextView txtLocation;
    @BindView(R.id.llTagged)
    LinearLayout llTagged;
    @BindView(R.id.tvTaggedUsers)
    AppCompatTextView tvTaggedUsers;
    @BindView(R.id.txtTapAnyIconTitle)
    TextView txtTapAnyIconTitle;
    /**
     * Holds the cancel-post dialog from showCancelPostDialog. postComplited checks whether it is
     * still showing to decide whether to post the pending comment and leave.
     */
    private AlertDialog alertDialog;
    /**
     * activityId and userId come first from the parcelled item. showActivityContentUi overwrites
     * them with the loaded item, so they stay null until the presenter delivers when the screen
     * was opened by contest ids or a selfie path.
     */
    private String activityId;
    private String userId;
    /**
     * Non-empty only while a locally taken photo is being shown. onResume then draws the file
     * instead of asking the presenter for data, and showActivityContentUi clears it once the
     * server copy arrives.
     */
    private String selfieFilePath;
    private UserDBEntity currentUser;
    /**
     * Central state for every handler. It is null until the intent parcel or the presenter
     * provides it, which is why many click handlers return early on null.
     */
    private ActivityItem activityItem;
    private CommentAdapter commentAdapter;
    @BindView(R.id.halfScreenLayout)
    LinearLayout halfScreenLayout;
    @BindView(R.id.fullscreenLayout)
    FrameLayout fullscreenLayout;
    @BindView(R.id.youtube_view)
    YouTubePlayerView youtubeView;
    @BindView(R.id.youtube_player)
    YouTubePlayerView youtubePlayerFullScreen;
    @BindView(R.id.frameLayoutHalfPlayer)
    RelativeLayout youtube_parent_half_layout;

    private String myId;
    /**
     * Created lazily by initializeVidPlayer and released and nulled in onPause. The next onResume
     * goes through setupRelatedObject and playVideoAudio and builds a fresh player, because a
     * released player cannot be reused.
     */
    private SimpleExoPlayer vidPlayer;
    private String valueColorWLS;
    private String photo_id;
    private String contest_id;
    /**
     * Intent extras kept so onSaveInstanceState can store them under "saved".
     */
    private Bundle bundle;
    private String video_id;
    /**
     * How many comments the list shows. It starts at 5 and grows by 4 for each load-more callback,
     * so 5, then 9, then 13. Only the local slice of listComments changes; nothing is fetched.
     */
    private int numberComments = 5;
    /**
     * Upload state from SelfieUploadingState values, written by updateUploadState. While it is
     * UPLOADING or RESIZE, back presses and comment posts open the cancel-post dialog instead.
     */
    private int currentState = SelfieUploadingState.UNDEFINED_STATE.getValue();
    /**
     * True only for the selfie-path launch. Closing the screen then reopens the main screen as a
     * new task.
     */
    private boolean isGoToMainOnClose = false;
    private boolean playerMuteStatus = false;
    /**
     * Socket callback for a deleted activity. It closes the screen only when the deleted id is
     * this card's id and the viewer is not the author; an author deleting their own card gets the
     * delete-success dialog instead. Any null id makes it ignore the event.
     */
    private DeleteActivityListener listener = new DeleteActivityListener() {
        
        @Override
        public void onDeleteActivity(String activityId) {
            myId = currentUser.user_id;
            if (SubmissionDetailActivity.this.activityId != null &&
                    activityId != null && myId != null && userId != null
                    && SubmissionDetailActivity.this.activityId.equals(activityId) && !myId.equals(userId)) {
                finish();
            }
        }
    };
    /**
     * Full comment list after self-flagged comments are removed. The adapter only ever receives
     * its first 5, or its first numberComments, entries.
     */
    private List<Comment> listComments = new ArrayList<>();
    /**
     * Socket callbacks may arrive off the main thread, so each reload is posted with
     * runOnUiThread. isDestroyed stops work after the activity is gone.
     */
    private PostDetailListener postDetailListener = new PostDetailListener() {
        @Override
        public void onDeleteCommentEvent(DeleteCommentEvent event) {
            // The deleted id must parse as an int. A reload happens only when the deleted comment
            // is currently in listComments, so deletions on other cards are ignored.
            if (!isDestroyed() && getIndexComment(Integer.parseInt(event.deleted_comment_id)) >= 0) {
                if (presenter != null)
                    runOnUiThread(() -> presenter.loadComments(false));
            }
        }

        @Override
        public void onEditCommentEvent(EditCommentEvent event) {
            if (!isDestroyed()) {
                checkCommentIdAndRefresh(event.comment_id);
            }
        }

        @Override
        public void onHideUserContent(String user_id) {
            if (!isDestroyed()) {
                checkCommentUserIdAndRefresh(user_id);
            }
        }
    };
    private EndlessRecyclerViewScrollListener scrollListener;

    /**
     * Counts the words in a string.
     *
     * @param input text to count
     * @return number of words found
     */
    private static int countWords(String input) {
        // For example, "hello big world" counts 3: each space after letters adds one, and the
        // final letter adds one at the last index. "Hi there!" counts 2, the last through the
        // matcher branch on the trailing "!". An empty string skips the loop and returns 0. Digits
        // never set the word flag.
        int word_count = 0;
        boolean word = false;
        int end_of_line = input.length() - 1;
        // A single Matcher is shared by every iteration. Each find call advances it to the next
        // character that is not a letter, digit or space, and the last branch only calls find when
        // the first two branches fail.
        Matcher matcher = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE).matcher(input);

        for (int i = 0; i < input.length(); i++) {
            // if the char is a letter, word = true.
            if (Character.isLetter(input.charAt(i)) && i != end_of_line) {
                word = true;
                // if char is a space and there have been letters before,
                // counter goes up.
            } else if (Character.isSpaceChar(input.charAt(i)) && word) {
                word_count++;
                word = false;

                // last word of String; if it doesn't end with a non letter, it
                // wouldn't count without this.
            } else if (Character.isLetter(input.charAt(i)) && i == end_of_line
                    || matcher.find() && i == end_of_line) {
                word_count++;
            }
        }
        return word_count;
    }

    @OnClick({R.id.recently_commented_avatar, R.id.recently_commented_add,
            R.id.recently_commented_name, R.id.recently_commented_summary})
    void onClickCommentAdditional() {
        // The four "recently commented" views all open the post composer.
        CreatePostActivity.start(this);
    }

    @OnClick(R.id.llTagged)
    void onMoreTaggedClick() {
        // Passes the card's connections to the tagged-users screen as a parcelable list. This
        // relies on activityItem having been set, since the tagged row only shows content after
        // showActivityContentUi.
        IntentHelp.build(TaggedActivity.class)
                .setExtras(BundleHelp.build()
                        .putParcelableArrayList("CardDetailsActivity.TAGGED_USERS", (ArrayList) activityItem.connections)
                        .getBundle())
                .startActivity();
    }

    @Override
    protected void onPause() {
        // Presenter event subscriptions stop first, before any player is torn down.
        presenter.unSubscribeEvents();
        // stop, release and null, in that order. Nulling lets initializeVidPlayer build a new
        // player on return, and the Glide callback in playVideoAudio checks for null before using
        // it.
        if (vidPlayer != null) {
            vidPlayer.stop();
            vidPlayer.release();
            vidPlayer = null;
        }

        if (youtubeView != null) {
            // getYouTubePlayerWhenReady defers the pause until the player exists. The YouTube
            // views themselves are kept and released only in onDestroy or onBackPressed.
            youtubeView.getYouTubePlayerWhenReady(player -> {
                player.pause();
            });
        }
        if (youtubePlayerFullScreen != null) {
            youtubePlayerFullScreen.getYouTubePlayerWhenReady(player -> {
                player.pause();
            });
        }

        super.onPause();
    }

    private void checkCommentUserIdAndRefresh(String user_id) {
        // Scans only the adapter's current data source, the visible slice, and compares the first
        // author's id as a string. The break makes one reload run at most, even if several
        // comments match.
        for (Comment comment : commentAdapter.getDataSource()) {

            if (String.valueOf(comment.users.get(0).user_id).equals(user_id)) {
                if (presenter != null)
                    runOnUiThread(() -> presenter.loadComments(false));
                break;
            }

        }
    }

    private void checkCommentIdAndRefresh(String comment_id) {
        // Same pattern keyed on comment id: an edit event reloads comments only when the edited
        // comment is on screen.
        for (Comment comment : commentAdapter.getDataSource()) {
            if (String.valueOf(comment.id).equals(comment_id)) {
                if (presenter != null)
                    runOnUiThread(() -> presenter.loadComments(false));
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver is registered before the layout, and setupUi and settingWhiteLabel touch
        // views, so they follow setContentView.
        super.onCreate(savedInstanceState);
        registerBroadcast();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_submission_detail);
        setupUi();
        settingWhiteLabel();
        AltazoManager.getInstance().sendAnalytics("Usage", "Submission Card", "Loaded");
        List<String> key = new ArrayList<>();
        key.add("commenting");
        setBadgeKeys(key);
        // These static fields would otherwise keep values left by an earlier instance of this
        // screen.
        contentReport = "";
        bad_flagged_by_me = false;
        isReportUserHighLight = false;
        currentUser = UserDBEntity.get();
        bundle = getIntent().getExtras();
        // Three launch shapes, checked in this order: a parcelled ActivityItem, then contest_id
        // with photo_id, then a local photo_file_path. activityId is still null when the third
        // branch is reached, so that branch works as the fallback.
        if (bundle.containsKey("arg_activity_obj")) {
            activityItem = Parcels.unwrap(bundle.getParcelable("arg_activity_obj"));
            activityId = activityItem.activityId;
            userId = activityItem.users.get(0).user_id;
            video_id = activityItem.video_id;
        } else if (bundle.containsKey("contest_id") && bundle.containsKey("photo_id")) {
            contest_id = bundle.getString("contest_id");
            photo_id = bundle.getString("photo_id");
        } else if (TextUtils.isEmpty(activityId)) {
            if (bundle.containsKey("photo_file_path")) {
                selfieFilePath = bundle.getString("photo_file_path");
                isGoToMainOnClose = true;
            }
        }

        // currentState is always UNDEFINED here, so the upload bar starts hidden until
        // updateUploadState reports progress.
        uploadProgressBar.setVisibility(currentState == SelfieUploadingState.UNDEFINED_STATE.getValue() ? View.GONE : View.VISIBLE);
        ServerAPI serverAPI = Dependencies.getServerAPI();
        TrainingDataRepository trainingDataRepository = new TrainingDataRepository(serverAPI);
        ContestsDataRepository contestsDataRepository = new ContestsDataRepository(serverAPI);
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(serverAPI);
        UserActivitiesDataRepository userActivitiesDataRepository = new UserActivitiesDataRepository(serverAPI);
        UserProfileDataRepository userProfileDataRepository = new UserProfileDataRepository(serverAPI);
        // userId, activityId and selfieFilePath may each be null depending on the launch shape.
        // The presenter also gets the contest ids to resolve the card itself.
        presenter = new SubmissionDetailPresenter(userId, activityId, trainingDataRepository,
                contestsDataRepository, channelDataRepository, userActivitiesDataRepository, userProfileDataRepository, selfieFilePath);
        presenter.setDataFromContest(contest_id, photo_id);
        presenter.bindView(this);
        // The socket listener is connected after the presenter exists, because its callbacks call
        // presenter.loadComments.
        Dependencies.getSocketManager().connect(postDetailListener);
        // video_id is only set from the parcel, so for other launches this hides the YouTube views
        // until showActivityContentUi calls it again.
        setupYoutubeVideo(video_id);
    }

    private void setupYoutubeVideo(String video_id) {
        // A non-empty id switches to YouTube and hides the cover and ExoPlayer controls. The
        // global Constants.ScreenOrientation, written by the fullscreen listeners, decides between
        // the half-screen player and the fullscreen one.
        if (video_id != null && video_id.length() > 0) {
            youtubeView.setVisibility(View.VISIBLE);
            youtube_parent_half_layout.setVisibility(View.VISIBLE);
            youtubePlayerFullScreen.setVisibility(View.VISIBLE);
            ivCoverImage.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);
            vidMute.setVisibility(View.GONE);
            vidMaximize.setVisibility(View.GONE);

            if (Constants.ScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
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
            // Without a YouTube id, the cover is made visible only for a non-badge related object.
            // With no related object its visibility is left to setupRelatedObject.
            if (activityItem != null && activityItem.related_object != null && !activityItem.related_object.isBadgeType()) {
                ivCoverImage.setVisibility(View.VISIBLE);
            }
        }
        rootCardDetailLayout.scrollTo(0, 0);
    }

    @OnClick(R.id.vidMute)
    public void onVidMuteClicked() {
        // The cast holds because vidPreview only ever receives vidPlayer. Any volume below 1
        // counts as muted, so 0.5 is raised to 1, and 1 drops to 0; the icon follows.
        Player player = vidPreview.getPlayer();
        if (player != null) {
            SimpleExoPlayer exoPlayer = (SimpleExoPlayer) player;
            if (exoPlayer.getVolume() < 1f) {
                exoPlayer.setVolume(1f);
                vidMute.setImageResource(R.drawable.unmute);
            } else {
                exoPlayer.setVolume(0f);
                vidMute.setImageResource(R.drawable.mute);
            }
        }
    }

    @OnClick(R.id.vidMaximize)
    public void onVidMaximizeClicked() {
        String videoUrl = null;
        String audioUrl = null;
        // Exactly one of videoUrl and audioUrl is set, depending on the attached media type. Any
        // other type opens the viewer with both null.
        if (activityItem.coverAttachedMediaType.equals(MediaType.VIDEO)) {
            videoUrl = activityItem.attachedMediaUrl;
        } else if (activityItem.coverAttachedMediaType.equals(MediaType.AUDIO)) {
            audioUrl = activityItem.attachedMediaUrl;
        }
        Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME,videoUrl,audioUrl);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // The cover stays up until playback really starts, then it is swapped for the PlayerView.
        // For audio, the cover drawable becomes the player's artwork; it is read after the cover
        // is hidden, which still works because hiding does not clear the drawable.
        if (isPlaying) {
            ivCoverImage.setVisibility(View.GONE);
            if (!activityItem.coverAttachedMediaType.equals(MediaType.VIDEO))
                vidPreview.setDefaultArtwork(ivCoverImage.getDrawable());
            vidPreview.requestFocus();
            vidPreview.setVisibility(View.VISIBLE);
            vidMute.setVisibility(View.VISIBLE);
            vidMaximize.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Both size callbacks reassert zoom mode, so the video fills the view and crops rather
        // than letterboxing.
        vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
    }

    private void playVideoAudio() {
        // The player exists before the image request, but the media source is only prepared inside
        // onResourceReady. The cover therefore appears first, and playback, which starts by itself
        // because playWhenReady is true, begins after it. Player UI stays hidden until
        // onIsPlayingChanged.
        initializeVidPlayer();

        vidPreview.setVisibility(View.GONE);
        vidMute.setVisibility(View.GONE);
        vidMaximize.setVisibility(View.GONE);
        vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        ivCoverImage.setVisibility(View.VISIBLE);
        if (progressBarImage != null) {
            progressBarImage.setVisibility(View.VISIBLE);
        }
        if (GlideHelp.isValidContextForGlide(this))
            Glide.with(this)
                    .load(AWSUtils.getUri(activityItem.image_path, activityItem.image_name))
                    .listener(new GlideListener(progressBar) {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The user agent is built from the app name.
                            DefaultDataSourceFactory mediaDataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getContext().getString(R.string.app_name)));
                            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(activityItem.attachedMediaUrl));
                            // onPause may have released and nulled the player before the image
                            // finished loading, in which case the media is never prepared.
                            if (vidPlayer != null) {
                                vidPlayer.addListener(SubmissionDetailActivity.this);
                                vidPlayer.addVideoListener(SubmissionDetailActivity.this);
                                vidPreview.setPlayer(vidPlayer);
                                vidPlayer.prepare(mediaSource);
                            }
                            return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }
                    })
                    .apply(new RequestOptions()
                            .placeholder(android.R.color.transparent)
                            .fitCenter()
                            .error(R.color.place_holder_gray))
                    .into(ivCoverImage);
    }

    private void initializeVidPlayer() {
        // Builds only when no player exists. The renderers prefer extension decoders when present,
        // and tracks are chosen adaptively with default parameters.
        if (vidPlayer == null) {
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext())
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(getContext(), videoTrackSelectionFactory);

            DefaultTrackSelector.ParametersBuilder builder = new DefaultTrackSelector.ParametersBuilder(getContext());

            trackSelector.setParameters(builder.build());
            SimpleExoPlayer.Builder builder1 = new SimpleExoPlayer.Builder(getContext(), renderersFactory);
            builder1.setTrackSelector(trackSelector);
            vidPlayer = builder1.build();

            // Loops the single item, plays as soon as it is prepared, and starts unmuted with the
            // matching icon.
            vidPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
            vidPlayer.setPlayWhenReady(true);
            vidPlayer.setVolume(1f);
            vidMute.setImageResource(R.drawable.unmute);
        }
    }

    /**
     * Shared by both YouTube players and by save and restore. Switching between half screen and
     * fullscreen, or recreating the activity, resumes at the last reported second.
     */
    private float youTubeCurrentTimestamp = 0;
    private boolean youTubeMuted = false;

    private void playYoutubeVideo(String video_id) {
        try {
            // onCurrentSecond keeps the shared timestamp current. onReady applies the remembered
            // mute state before loading the video at that timestamp. Exceptions from initialize
            // are only printed.
            youtubeView.initialize(new AbstractYouTubePlayerListener() {
                @Override
                public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                    super.onCurrentSecond(youTubePlayer, second);
                    youTubeCurrentTimestamp = second;
                }

                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    if (youTubeMuted) {
                        youTubePlayer.mute();
                    } else {
                        youTubePlayer.unMute();
                    }
                    youTubePlayer.loadVideo(video_id, youTubeCurrentTimestamp);
                }
            },true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Of the controller's buttons, only the fullscreen one stays visible.
        youtubeView.getPlayerUiController().showFullscreenButton(true);
        youtubeView.getPlayerUiController().showMenuButton(false);
        youtubeView.getPlayerUiController().showCustomAction1(false);
        youtubeView.getPlayerUiController().showCustomAction2(false);
        youtubeView.getPlayerUiController().showYouTubeButton(false);
        // The mute button is created once and then removed before being added. Repeated calls,
        // such as after leaving fullscreen, therefore keep a single copy in the controller.
        if (youtubeMuteUnmute == null) {
            youtubeMuteUnmute = new ImageView(this);
        }
        youtubeMuteUnmute.setImageResource(R.drawable.unmute);
        youtubeMuteUnmute.setOnClickListener((v) -> onClickYouTubeMuteUnmute());
        youtubeView.getPlayerUiController().removeView(youtubeMuteUnmute);
        youtubeView.getPlayerUiController().addView(youtubeMuteUnmute);

        youtubeView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                // Entering fullscreen records landscape globally, forces landscape and shows the
                // fullscreen layout. setupYoutubeVideo later reads that global to pick the player.
                Constants.ScreenOrientation = Configuration.ORIENTATION_LANDSCAPE;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullscreenLayout.setVisibility(View.VISIBLE);
                halfScreenLayout.setVisibility(View.GONE);
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
            }
        });
    }

    ImageView youtubeMuteUnmute;

    public void onClickYouTubeMuteUnmute() {
        // The icon changes at once, but youTubeMuted flips only inside the ready callback. Until
        // the player is ready, the flag and the icon can disagree.
        if (youTubeMuted) {
            youtubeMuteUnmute.setImageResource(R.drawable.unmute);
            youtubeView.getYouTubePlayerWhenReady((youTubePlayer) -> {
                youTubePlayer.unMute();
                youTubeMuted = false;
            });
        } else if (!youTubeMuted) {
            youtubeMuteUnmute.setImageResource(R.drawable.mute);
            youtubeView.getYouTubePlayerWhenReady((youTubePlayer) -> {
                youTubePlayer.mute();
                youTubeMuted = true;
            });
        }
    }

    private void playFullScreenYoutubeVideo(String video_id) {
        try {
            // Unlike the half-screen player, this onReady applies no mute state; it only resumes
            // from the shared timestamp.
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
            },true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        youtubePlayerFullScreen.getPlayerUiController().showFullscreenButton(true);
        youtubePlayerFullScreen.getPlayerUiController().showMenuButton(false);
        youtubePlayerFullScreen.getPlayerUiController().showCustomAction1(false);
        youtubePlayerFullScreen.getPlayerUiController().showCustomAction2(false);
        youtubePlayerFullScreen.getPlayerUiController().showYouTubeButton(false);
        youtubePlayerFullScreen.enterFullScreen();
        youtubePlayerFullScreen.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                // Leaving fullscreen reverses the earlier switch: it records and forces portrait,
                // shows the half-screen layout and restarts the half-screen player, which resumes
                // from youTubeCurrentTimestamp.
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
        // A known item is drawn at once, which also rebuilds the media player released in onPause.
        // The presenter reload that follows then refreshes it.
        if (activityItem != null) {
            setupRelatedObject();
            showActivityContentUi(activityItem);
        }

        if (TextUtils.isEmpty(selfieFilePath)) {
            presenter.loadData();
        } else {
            if (GlideHelp.isValidContextForGlide(this))
                Glide.with(this).load("file://" + selfieFilePath)
                        .apply(new RequestOptions()
                                .placeholder(android.R.color.white)
                                .fitCenter()
                                .error(R.color.place_holder_gray))
                        .into(ivCoverImage);
            buttonCTA.setVisibility(View.GONE);
            ivOption.setEnabled(false);
            cbxLike.setEnabled(false);
            txtLikeCount.setEnabled(false);
            txtLikeCount.setText(getString(R.string.recognition_wall_activity_card_number_of_likes, "0"));
        }

    }

    /**
     * Set up ui for Submission box.
     */
    private void setupUi() {
        txtLocation.setVisibility(View.GONE);
        buttonCTA.setVisibility(View.GONE);
        final int decorationBottomPadding = getResources()
                .getDimensionPixelSize(R.dimen.decoration_padding_bottom_comment);
        // The comment list is nested in a NestedScrollView, so nested scrolling is turned off and
        // the outer view scrolls.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvComments.setLayoutManager(mLayoutManager);
        rvComments.addItemDecoration(new SpaceItemDecoration(
                0, 0, 0, decorationBottomPadding));
        rvComments.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter(getLayoutInflater(), this);
        rvComments.setAdapter(commentAdapter);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Fires on every layout pass. When the root view is taller than the scroll view by
            // more than 35% of the screen height, it jumps to the bottom and focuses the comment
            // box. On a 2000px screen the threshold is 700, so a 900px gap scrolls and a 400px gap
            // does not.
            if (scrollView.getRootView().getHeight() - scrollView.getHeight() > UIUtils.getScreenHeight(this) * 35 / 100) {
                scrollView.fullScroll(View.FOCUS_DOWN);
                edtNewComment.requestFocus();
            }
        });
        scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Load-more only widens the local slice by 4; no page is fetched.
                numberComments = numberComments + 4;
                setMoreComments(numberComments);
            }
        };
        // Adds the scroll listener to RecyclerView
        rvComments.addOnScrollListener(scrollListener);

        // The filter's action method. This is where you will decide if your edittext keeps some/all of
        // the incoming text.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence cs, int start,
                                       int end, Spanned spanned, int dStart, int dEnd) {
                // Getting the part of the text that was added by the user.
                final char[] dest_char = new char[end - start];
                // Indicates whether the capital letter must be placed.
                boolean up_next = false;

                for (int index = start; index < end; index++) {
                    // If this is the first letter in the text is written, then it must be brought to the
                    // ever caps.
                    dest_char[index] = up_next ? Character.toUpperCase(cs.charAt(index))
                            : cs.charAt(index);

                    // If the characters end the sentence, the next must be done caps.
                    // Admits the usual sentence ending, and triple period.
                    up_next = cs.charAt(index) == '.' || cs.charAt(index) == '!'
                            || cs.charAt(index) == '?';
                }

                // Dimos there is more in the field chars.
                if (cs.length() > 0) {
                    // Now we need to check for completeness than before the beginning of the current text
                    // ends the sentence.
                    boolean capitalize_first_letter = true;

                    if (dStart > 0) {
                        // In case the first letter is written between other text, we need to get the
                        // character in front of him.
                        final char char_before_cursor = spanned.charAt(dStart - 1);
                        // Check for the end of the sentence.
                        capitalize_first_letter = char_before_cursor == '.' || char_before_cursor == '!'
                                || char_before_cursor == '?';
                    }

                    // We need to check if the letter was placed in the empty field, or if before it
                    // was a space.
                    if (capitalize_first_letter) {
                        dest_char[0] = Character.toUpperCase(dest_char[0]);
                    }
                }

                // Now we need to create the corresponding line and return it for replacement.
                final String new_cs_str = new String(dest_char);

                // Measure that was given to us enter the insert text is a mere String,
                // just return new line.
                if (cs instanceof Spanned) {
                    // Now we create a line holding out at the same marks, that applied to the original text
                    // with the filter.
                    final SpannableString new_str = new SpannableString(new_cs_str);
                    TextUtils.copySpansFrom((Spanned) cs, start, end, null, new_str, 0);

                    return new_str;
                } else {
                    return new_cs_str;
                }
            }
        };

        // Appended after any filters the layout already set, so those keep running first.
        InputFilter[] c_filters = edtNewComment.getFilters();
        InputFilter[] n_filters = new InputFilter[c_filters.length + 1];
        System.arraycopy(c_filters, 0, n_filters, 0, c_filters.length);
        n_filters[c_filters.length] = filter;
        edtNewComment.setFilters(n_filters);

    }

    @OnTextChanged(R.id.card_detail_new_comment)
    public void changeText(CharSequence text) {
        // Clears the empty-comment error from onClickPostComment as soon as the text changes.
        edtNewComment.setError(null);
    }

    private void setupActionsUi() {
        rvActions.setVisibility(View.GONE);
    }

    @Override
    public void showComments(List<Comment> comments) {
        // The more-link visibility set here from the raw size is recomputed in setComments from
        // the filtered list. hideCommentActivityReportedByMe removes entries from the list it was
        // given.
        if (comments.size() > 0) {
            commentAnimator.setVisibility(View.VISIBLE);
            commentAnimator.setDisplayedChildId(R.id.card_detail_comments_view);
            txtMoreComment.setVisibility(comments.size() >= 5 ? View.VISIBLE : View.GONE);
            listComments = hideCommentActivityReportedByMe(comments);
            setComments();
        } else {
            // An empty result clears the local list and the adapter, then hides the whole comment
            // area.
            if (listComments != null) {
                listComments.clear();
                setComments();
            }
            commentAnimator.setDisplayedChildId(R.id.card_detail_empty_comment);
            commentAnimator.setVisibility(View.GONE);
        }
        // Runs after every comment delivery, empty or not, so the presenter is asked to listen for
        // socket events again each time.
        presenter.listenSocketEvent();
    }

    @Override
    public void showActivityContentUi(ActivityItem activityItem) {
        // Clearing selfieFilePath makes every later onResume call presenter.loadData rather than
        // redraw the local file.
        selfieFilePath = null;
        ivOption.setEnabled(true);
        cbxLike.setEnabled(true);
        txtLikeCount.setEnabled(true);
        this.activityItem = activityItem;
        activityId = activityItem.activityId;
        userId = activityItem.users.get(0).user_id;
        bad_flagged_by_me = activityItem.bad_flagged_by_me;
        UserEntity user = activityItem.users.get(0);
        txtName.setText(String.format("%s %s", user.first_name, user.last_name));

        ActionIconImageLoader imageLoader = new ActionIconImageLoader(ivAvatar, this);
        imageLoader.setImageInIconImageView(activityItem);

        // UserHighlight
        if (isReportUserHighLight) {
            activityItem.image_name = image_name_user_highlight;
            activityItem.image_path = image_path_user_highlight;
        }

        StringBuilder nameList = new StringBuilder();

        if (activityItem != null && activityItem.connections != null) {
            // More than two tags shows "A, B...", one shows "A", and two shows "A, B". An empty or
            // null list hides the row, and nothing here makes it visible again.
            if (activityItem.connections.size() > 2) {
                nameList.append(activityItem.connections.get(0).getDisplay());
                nameList.append(", ");
                nameList.append(activityItem.connections.get(1).getDisplay());
                nameList.append("...");
            } else if (activityItem.connections.size() == 1) {
                nameList.append(activityItem.connections.get(0).getDisplay());
            } else if (activityItem.connections.size() == 2) {
                nameList.append(activityItem.connections.get(0).getDisplay());
                nameList.append(", ");
                nameList.append(activityItem.connections.get(1).getDisplay());
            } else {
                llTagged.setVisibility(View.GONE);
            }
        } else if (activityItem == null || activityItem.connections == null) {
            llTagged.setVisibility(View.GONE);
        }
        tvTaggedUsers.setText(nameList.toString());
        setupRelatedObject();
        // likes is a numeric string. Exactly "1" uses the singular resource; "0" or "12" use the
        // plural.
        if (Long.parseLong(activityItem.likes) == 1) {
            txtLikeCount.setText(getString(R.string.recognition_wall_activity_card_number_of_like, activityItem.likes));
        } else {
            txtLikeCount.setText(getString(R.string.recognition_wall_activity_card_number_of_likes, activityItem.likes));
        }

        if (activityItem.userLiked > 0) {
            cbxLike.setChecked(true);
        } else {
            cbxLike.setChecked(false);
        }

        String summary = "<font color=#333333>" + activityItem.summary + "</font> <font color=#9b9b9b>" +
                DateUtils.getDisplayTime(this, activityItem.timestamp) + "</font>";
        // Summary and relative time are wrapped in fixed colours and rendered through
        // Html.fromHtml.
        txtSummary.setText(Html.fromHtml(summary));

        setActionCommentType(activityItem);
        rvActions.setVisibility(View.GONE);
        showOptionIcon();

        if (progressBarImage != null && progressBarImage.getVisibility() == View.VISIBLE) {
            progressBarImage.setVisibility(View.GONE);
        }
        // Re-evaluates the YouTube layout with the loaded item's video id.
        setupYoutubeVideo(activityItem.video_id);
    }

    @Override
    public void onTournamentResponseLoaded(SkylabTournamentResponse response) {
        tournamentResponse = response;
        // With no stage matching the current round, txtLocation is left untouched.
        TournamentStageResponse currentStage = getCurrentStage();
        if (currentStage == null) {
            return;
        }
        switch (getCurrentRoundType()) {
            case SUBMISSION: {
                // The submission round shows the location text. Voting rounds turn txtLocation
                // into the vote button; END marks the winner. Other round types change nothing.
                txtLocation.setText(activityItem.locationDescription);
                txtLocation.setVisibility(View.VISIBLE);
                break;
            }
            case ELIMINATION:
            case SEMIFINAL:
            case FINAL: {
                txtLocation.setText(currentStage.getLeaderboardView1Title3CommunityActionsCTABtnText());
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so the stage's colours must be valid colour strings.
                txtLocation.setTextColor(Color.parseColor(currentStage.getLeaderboardView1Title3CommunityActionsCTABtnTextColor()));
                GradientDrawable gd = new GradientDrawable();
                gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                // Two equal colours make the linear gradient a solid fill with 5dp corners.
                gd.setColors(new int[]{
                        Color.parseColor(currentStage.getLeaderboardView1Title3CommunityActionsCTABtnColor()),
                        Color.parseColor(currentStage.getLeaderboardView1Title3CommunityActionsCTABtnColor())
                });
                gd.setCornerRadius(AppHelp.dpToPx(5));
                txtLocation.setBackground(gd);

                // After a vote the button is disabled and shows a check mark instead of the stage
                // text.
                if (hasAlreadyVoted()) {
                    txtLocation.setEnabled(false);
                    txtLocation.setText("✓");
                }

                txtLocation.setVisibility(View.VISIBLE);
                break;
            }

            case END: {
                // The comparison unboxes winnerAlbumId to a long, so values rather than references
                // are compared. A null activity id skips straight to the location text.
                Long winnerAlbumId = response.getItem().getWinnerGameObject().getAlbum().getAlbumId();
                if (activityItem.activityId != null && Long.parseLong(activityItem.activityId) == winnerAlbumId) {
                    txtLocation.setText("WINNER!");
                    txtLocation.setVisibility(View.VISIBLE);
                } else {
                    txtLocation.setText(activityItem.locationDescription);
                    txtLocation.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    public RoundType getCurrentRoundType() {
        // The metadata's current round wins when present and not -1: a currentRound of 3 returns
        // the RoundType whose getValue is 3. A value no RoundType has yields NULL. Missing
        // metadata or -1 falls back to the tournament's own round type.
        if (tournamentResponse == null) {
            return RoundType.NULL;
        }

        TournamentResponse tournament = tournamentResponse.getItem();
        TournamentMetaData metaData = AltazoProxy.toTournamentMetaData(
                tournament.getMetaData(), tournament.getMissionId());

        int currentRoundId = -1;
        if (metaData != null) {
            currentRoundId = metaData.getCurrentRound();
        }

        if (currentRoundId == -1) {
            return tournament.getCurrentRoundType();
        } else {
            for (RoundType type : RoundType.values()) {
                if (type.getValue() == currentRoundId) {
                    return type;
                }
            }
        }

        return RoundType.NULL;
    }

    public TournamentStageResponse getCurrentStage() {
        if (tournamentResponse == null) {
            return null;
        }
        // Returns the first stage whose round order equals the current round type's value, or null
        // when the response, metadata or a match is missing.
        RoundType currentType = getCurrentRoundType();
        TournamentResponse tournament = tournamentResponse.getItem();
        TournamentMetaData metaData = AltazoProxy.toTournamentMetaData(
                tournament.getMetaData(), tournament.getMissionId());

        if (metaData != null && metaData.getStages().size() > 0) {
            for (TournamentStageResponse stage : metaData.getStages()) {
                if (stage.getRoundOrder().equals(currentType.getValue())) {
                    return stage;
                }
            }
        }

        return null;
    }

    private void showOptionIcon() {
        // The two halves reduce to photo_verify above zero with no flag of the viewer's own,
        // whatever highlight holds. That case marks the content for selfie reporting.
        if (activityItem.photo_verify > 0 && (!activityItem.bad_flagged_by_me && "user".equals(activityItem.highlight)) ||
                activityItem.photo_verify > 0 && (!activityItem.bad_flagged_by_me)) {
            ivOption.setVisibility(View.VISIBLE);
            contentReport = "selfie";
        }

        // UserHighlight
        if ("user".equals(activityItem.highlight) && !activityItem.bad_flagged_by_me && activityItem.photo_verify == 0 && !isReportUserHighLight) {
            ivOption.setVisibility(View.VISIBLE);
            contentReport = "user_highlight";
        }

        if (activityItem.showOptions() && currentUser.isAdmin()) {
            ivOption.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmptyString(activityItem.source_model)) {
            if ("badges".equals(activityItem.source_model)) {
                ivOption.setVisibility(View.GONE);
            }
        }
    }

    private void setupRelatedObject() {
        // Badges get their own layout and open the badge dialog on tap. Otherwise video and audio
        // go to playVideoAudio and anything else loads as a fit-centre image.
        // coverAttachedMediaType must be non-null for these checks.
        if (activityItem.related_object != null) {
            if (activityItem.related_object.isBadgeType()) {
                ivCoverImage.setVisibility(View.GONE);
                badgeActivityCardBackgroundLayout.setVisibility(View.VISIBLE);
                badgeActivityCardBackgroundLayout.bind(activityItem.related_object.object_data);
                badgeActivityCardBackgroundLayout.setOnClickListener((view) -> showBadge());
            } else if (activityItem.coverAttachedMediaType.equals(MediaType.VIDEO) || activityItem.coverAttachedMediaType.equals(MediaType.AUDIO)) {
                playVideoAudio();
            } else {
                AWSUtils.displayImageFitCenter(this, ivCoverImage,
                        progressBarImage, activityItem.image_path, activityItem.image_name);
            }
        } else {
            if (activityItem.coverAttachedMediaType.equals(MediaType.VIDEO) || activityItem.coverAttachedMediaType.equals(MediaType.AUDIO)) {
                playVideoAudio();
            } else {
                AWSUtils.displayImageFitCenter(this, ivCoverImage,
                        progressBarImage, activityItem.image_path, activityItem.image_name);
            }
        }
    }

    private void showBadge() {
        // Wraps the related object's data in a BadgeEntity to build the Badge the dialog needs.
        BadgeEntity badgeEntity = new BadgeEntity();
        badgeEntity.data = activityItem.related_object.object_data;
        Badge badge = new Badge(badgeEntity);
        DialogFactory.showBadgeDetailDialog(badge, getSupportFragmentManager());
    }

    private void setupDeepLinks(ActivityItem activityItem) {
        if (activityItem.linkto != null) {
            if (video_id != null && video_id.length() > 0) {
                buttonCTA.setVisibility(View.GONE);
            } else {
                buttonCTA.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(activityItem.linkto.title)) {
                if (countWords(activityItem.linkto.title) > 2) {
                    String title = activityItem.linkto.title;
                    String[] arrTitle = title.split("\\s+");
                    switch (arrTitle.length) {
                        case 3: {
                            String newTitle = arrTitle[0] + " " + arrTitle[1] + "\n" + arrTitle[2];
                            buttonCTA.setText(newTitle);
                            break;
                        }
                        case 4: {
                            String newTitle = arrTitle[0] + " " + arrTitle[1] + "\n" + arrTitle[2] + " " + arrTitle[3];
                            buttonCTA.setText(newTitle);
                            break;
                        }
                    }

                } else {
                    buttonCTA.setText(activityItem.linkto.title);
                }
            }

        } else {
            ViewGroup.LayoutParams lp = txtSummary.getLayoutParams();
            lp.width = getResources().getDimensionPixelSize(
                    R.dimen.text_view_width_recognition_wall);
            txtSummary.setLayoutParams(lp);
            buttonCTA.setVisibility(View.GONE);
        }
    }

    private void setActionCommentType(ActivityItem activityItem) {
        // Only "post" cards whose summary lacks "Recommended" show the action block. On the
        // viewer's own post, the flag icon gives way to the delete icon.
        if ("post".equals(activityItem.source_model) && !activityItem.summary.contains("Recommended")) {
            actionWrapper.setVisibility(View.VISIBLE);
            if (activityItem.actionDescription != null && !TextUtils.isEmpty(activityItem.actionDescription)) {
                txtActionContent.setText(activityItem.actionDescription);
            }
            myId = currentUser.user_id;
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
        // Called by the presenter when a linked post's publish check fails. goToChannels and
        // goToTraining are its success paths.
        DialogFactory.createDialogUnPublished(this, getString(R.string.error_notification_goto_post));
    }

    @Override
    public void goToChannels(String channel_id, String channel_title, String post_id) {
        Navigator.openChannelDetail(this, channel_id, channel_title, post_id);
    }

    @Override
    public void goToTraining(String level_id, String tier_id, String tier_title, String post_id) {
        Navigator.openTrainingPostDetail(this, level_id, tier_id, tier_title, post_id);
    }

    @Override
    public void showLoadingCommentUi() {
        // The comment animator's children are a progress view, the list and an empty state. Both
        // error paths fall back to the empty state and show a toast.
        if (commentAnimator != null)
            commentAnimator.setDisplayedChildId(R.id.card_detail_pb_comments);
    }

    @Override
    public void showErrorCommentUi(Throwable throwable) {
        commentAnimator.setDisplayedChildId(R.id.card_detail_empty_comment);
        Toast.makeText(this, R.string.message_error_comment, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorCommentUi(String mess) {
        commentAnimator.setDisplayedChildId(R.id.card_detail_empty_comment);
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorActivityUi(Throwable throwable) {
        Toast.makeText(this, R.string.message_error_activity_details, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingPostComment(boolean visible) {
        if (pbPostComment != null)
            pbPostComment.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void addNewComment(Comment comment, boolean shouldReset) {
        // Runs on the UI thread because the presenter may call from a background thread.
        // shouldReset false clears the input and its spinner; the scrollView check skips updates
        // once the views are gone.
        runOnUiThread(() -> {
            if (!shouldReset) {
                edtNewComment.setText("");
                pbPostComment.setVisibility(View.GONE);
            }
            if (scrollView != null) {
                commentAnimator.setVisibility(View.VISIBLE);
                commentAnimator.setDisplayedChildId(R.id.card_detail_comments_view);
                txtMoreComment.setVisibility(commentAdapter.getItemCount() >= 5 ? View.VISIBLE : View.GONE);

                // An id already in the list replaces that entry, as after an edit; a new id is put
                // at the top, then the visible slice is rebuilt.
                int index = getIndexComment(comment.id);
                if (index < 0) {
                    listComments.add(0, comment);
                } else {
                    listComments.set(index, comment);
                }
                setComments();

                scrollView.fullScroll(View.FOCUS_DOWN);
                // getBadgeList comes from the base class and runs after each comment added.
                getBadgeList();
            }
        });
    }

    private int getIndexComment(int id) {
        // Linear search by id that returns -1 when absent. Callers use it to choose replace or
        // prepend and to ignore socket deletions for other cards.
        List<Comment> list = listComments;
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).id == id) return i;

        return -1;
    }

    @OnClick(2131364827)
    public void onClickCTAButton() {
        if (tournamentResponse == null) {
            return;
        }

        if (getCurrentStage() == null) {
            return;
        }

        switch (getCurrentRoundType()) {
            case ELIMINATION:
            case SEMIFINAL:
            case FINAL: {
                txtLocation.setVisibility(View.VISIBLE);

                if (hasAlreadyVoted()) {
                    ToastHelp.textError("Already voted for this submission!");
                } else {
                    GameLevelResponse level = getCurrentGameLevel();
                    GameObjectResponse object = getCurrentGameObject(level);
                    TournamentResponse t = tournamentResponse.getItem();


                    if (object != null) {
                        // The vote call runs without helper UI. Valid shows a toast and reloads
                        // through the presenter, so the check mark appears once the data returns;
                        // Invalid surfaces only the error code matching ErrorCode._5921, and other
                        // codes stay silent.
                        AltazoApiHelper.noContext("voting")
                                .displayUi(false)
                                .displayErrorUi(false)
                                .tournamentApi()
                                .performVote(t.getMissionId(), object.getGameObjectId(),
                                        (status, response, e, extra) -> {
                                        switch (status) {
                                                case Valid: {
                                                    ToastHelp.textShort("Vote submitted!");
                                                    // reload the current page
                                                    if (this.presenter != null) {
                                                        presenter.loadData();
                                                    }
                                                    break;
                                                }
                                                case Invalid: {
                                                    if (response.getErrorCode().equals(ErrorCode._5921.getCode())) {
                                                        ToastHelp.textError(response.getMessage());
                                                    }
                                                    break;
                                                }
                                            }
                                        });
                    } else {
                        ToastHelp.textShort("Invalid game object");
                    }
                }
                break;
            }
            default: {
                // no-op
            }
        }
    }

    private GameObjectResponse getCurrentGameObject(GameLevelResponse level) {
        if (tournamentResponse == null) {
            return null;
        }

        GameObjectResponse result = null;
        // -1 marks "no tournament album". The object is then matched by the activity id parsed as
        // a long; otherwise by tournamentAlbumId, so an id of 42 picks the object whose album id
        // is 42.
        boolean byTournamentAlbum = activityItem.tournamentAlbumId != -1L;

        if (level != null) {
            for (GameObjectResponse o : level.getGameObjects().getItems()) {
                if (byTournamentAlbum) {
                    if (o.getAlbum().getAlbumId().equals(activityItem.tournamentAlbumId)) {
                        result = o;
                        break;
                    }
                } else {
                    if (o.getAlbum().getAlbumId().equals(Long.parseLong(activityItem.activityId))) {
                        result = o;
                        break;
                    }
                }
            }
        }
        return result;
    }

    private GameLevelResponse getCurrentGameLevel() {
        if (tournamentResponse == null) {
            return null;
        }

        // Searches only the active pack. The inner break stops at the first matching object, and
        // the outer check stops at its level, so the first level that holds the submission wins.
        PackResponse pack = tournamentResponse.getActivePack();
        GameLevelResponse result = null;
        boolean byTournamentAlbum = activityItem.tournamentAlbumId != -1L;

        if (pack != null) {
            for (GameLevelResponse level : pack.getLevels().getItems()) {
                for (GameObjectResponse o : level.getGameObjects().getItems()) {
                    if (byTournamentAlbum) {
                        if (o.getAlbum().getAlbumId().equals(activityItem.tournamentAlbumId)) {
                            result = level;
                            break;
                        }
                    } else {
                        if (o.getAlbum().getAlbumId().equals(Long.parseLong(activityItem.activityId))) {
                            result = level;
                            break;
                        }
                    }
                }

                if (result != null) {
                    break;
                }
            }
        }
        return result;
    }

    private boolean hasAlreadyVoted() {
        GameLevelResponse level = getCurrentGameLevel();
        GameObjectResponse object = getCurrentGameObject(level);
        boolean votedObject = false;

        // Any score in the matching level from the logged-in account counts as a vote, whichever
        // object it was for. With no matching object or level, the result is false and a warning
        // is logged.
        if (object != null && level != null) {
            for (ScoreResponse score : level.getScores().getItems()) {
                if (score.getAccountId().equals(UserDBEntity.loggedInId())) {
                    votedObject = true;
                    break;
                }
            }
        } else {
            LogCat.w(TAG, "No matching GameObject found!");
        }
        return votedObject;
    }

    @Override
    public void updateLikeUi(boolean successful, String count, int userlike) {
        runOnUiThread(() -> {
            // An empty count changes nothing. The count is always applied, but the liked flag,
            // checkbox and like or unlike analytics change only on success.
            if (activityItem != null && !TextUtils.isEmpty(count) && txtLikeCount != null) {
                activityItem.likes = count;
                if (Long.parseLong(activityItem.likes) == 1) {
                    txtLikeCount.setText(getString(R.string.recognition_wall_activity_card_number_of_like, activityItem.likes));
                } else {
                    txtLikeCount.setText(getString(R.string.recognition_wall_activity_card_number_of_likes, activityItem.likes));
                }
                if (successful) {
                    activityItem.userLiked = userlike;
                    cbxLike.setChecked(userlike > 0);
                    if (cbxLike.isChecked()) {
                        AltazoManager.getInstance().sendAnalytics("Usage", "Action Card", "Liked");
                    } else {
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
    public void showCommentUI() {
        // The soft keyboard is forced visible only when the comment box actually takes focus.
        if (edtNewComment.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void errorLike(Throwable throwable) {
        Toast.makeText(getContext(), getString(R.string.message_error_like), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFlagContentSuccess() {
        DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                // After a successful report, the report button in the follow-up dialog closes the
                // screen.
                onBackPressed();
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {

            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {
                Utils.saveImageToLocal(SubmissionDetailActivity.this, activityItem);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }
        }).show();
    }

    @Override
    public void showReportCommentSuccess() {
        DialogFactory.createReportContentSuccessDialog(getContext(), null).show();
    }

    @Override
    public void onCommentReport(CommentAdapter.CommentHolder holder, Comment comment) {
        DialogFactory.createContentFlaggingDialog(getContext(), currentUser.isAdmin(), !TextUtils.isEmpty(video_id), new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                // The comment leaves the list right after the report request, without waiting for
                // the result, and the animator switches to the empty state when none remain. The
                // dialog's delete option deletes the whole activity.
                presenter.reportComment(comment.id);
                commentAdapter.removeComment(comment);
                if (commentAdapter.getItemCount() > 0) {
                    commentAnimator.setDisplayedChildId(R.id.card_detail_comments_view);
                } else {
                    commentAnimator.setDisplayedChildId(R.id.card_detail_empty_comment);
                }
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {
                presenter.deleteActivity();
            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {
                Utils.saveImageToLocal(SubmissionDetailActivity.this, activityItem);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
                holder.closeReportButton();
            }
        }).show();
    }

    @Override
    public void onCommentEdit(CommentAdapter.CommentHolder holder, Comment comment) {
        // The editor opens only with an activity id, a comment id and non-empty text. Its result
        // is ignored by onActivityResult, and the list refreshes through the socket edit event.
        if (!StringUtil.isEmptyString(activityId) &&
                !StringUtil.isEmptyString(String.valueOf(comment.id)) &&
                !StringUtil.isEmptyString(comment.text)) {
            Navigator.openEditComment(this, activityId, String.valueOf(comment.id), comment.text, REQUEST_EDIT_COMMENT, "activity");
        }
    }

    @Override
    public void onCommentDelete(CommentAdapter.CommentHolder holder, Comment comment) {
        // This activity is the dialog's listener, so confirming reaches onDeleteButtonListener
        // with the comment id.
        DialogFactory.createDeleteContentDialog(this, this, String.valueOf(comment.id)).show();
    }

    @OnClick(R.id.card_detail_cbx_like)
    public void onLikeClick() {
        if (listener == null || activityItem == null) {
            return;
        }
        // A checkbox toggles before its click handler runs, so isChecked already holds the state
        // the user asked for.
        presenter.likeActivity(cbxLike.isChecked());
    }

    @OnClick(2131362171)
    public void onBackButtonClick() {
        onBackPressed();
    }

    @OnClick(R.id.ivShare)
    void onShareButtonClick() {
        if (activityItem == null) {
            return;
        }
        // callbackManager is kept from the base class for the share flow.
        callbackManager = ShareHelp.shareActivity(this, getSupportFragmentManager(), activityItem);
    }


    @OnClick(R.id.card_detail_more_comments)
    public void onMoreCommentClick() {
        presenter.openCommentsActivity();
    }

    @OnClick(R.id.card_detail_like_count)
    public void onLikeCountClick() {
        presenter.openLikerActivity();
    }

    @OnClick(R.id.card_detail_action_flag)
    public void onFlagCommentClick() {
        // The admin flag is always true here, unlike the comment and photo-option dialogs, which
        // pass the user's real role.
        DialogFactory.createContentFlaggingDialog(getContext(), true, !TextUtils.isEmpty(video_id), new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                presenter.reportActivity();
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {
                presenter.deleteActivity();
            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {
                Utils.saveImageToLocal(SubmissionDetailActivity.this, activityItem);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
            }
        }).show();
    }

    @OnClick(R.id.card_detail_iv_photo_option_delete_comment)
    public void onDeleteCommentClick() {
        // Only the author gets the delete dialog; other users' taps do nothing.
        if (currentUser.user_id.equals(userId)) {
            DialogFactory.createDeleteContentDialog((Activity) getContext(), new ListenerDeleteContent() {
                @Override
                public void onDeleteButtonListener(DialogInterface dialog, String id) {
                    presenter.deleteActivity();
                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {
                    Utils.saveImageToLocal(SubmissionDetailActivity.this, activityItem);
                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {
                }
            }, activityId).show();
        }
    }

    @OnClick(R.id.card_detail_iv_photo_option)
    public void onPhotoOption() {
        // Authors get delete; others get the flag dialog, whose report target follows
        // contentReport. "selfie" reports the activity, "user_highlight" reports the highlight,
        // and an empty value reports nothing.
        if (currentUser.user_id.equals(userId)) {
            DialogFactory.createDeleteContentDialog((Activity) getContext(), new ListenerDeleteContent() {
                @Override
                public void onDeleteButtonListener(DialogInterface dialog, String id) {
                    presenter.deleteActivity();
                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {
                    Utils.saveImageToLocal(SubmissionDetailActivity.this, activityItem);
                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {
                }
            }, activityId).show();
        } else {
            DialogFactory.createContentFlaggingDialog(getContext(), currentUser.isAdmin(), !TextUtils.isEmpty(video_id), new FlagContentListener() {
                @Override
                public void onReportButtonListener(DialogInterface dialog) {
                    if (contentReport.equals("selfie")) {
                        presenter.reportActivity();
                    } else if (contentReport.equals("user_highlight")) {
                        presenter.reportUserHighlightActivity();
                    }
                }

                @Override
                public void onDeleteButtonListener(DialogInterface dialog) {
                    presenter.deleteActivity();
                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {
                    Utils.saveImageToLocal(SubmissionDetailActivity.this, activityItem);
                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {

                }
            }).show();
        }
    }

    @OnClick(R.id.card_detail_cover)
    public void onImageCoverClick() {
        if (activityItem == null) {
            return;
        }
        // A badge opens the badge dialog, and a non-badge related object does nothing. Otherwise
        // the viewer tag follows reported state, then source model, then highlight, then a
        // "Recommended" summary. A highlight other than "action" opens no viewer at all.
        if (activityItem.related_object != null) {
            if (activityItem.related_object.isBadgeType()) {
                showBadge();
            }
        } else {
            String videoUrl = null;
            String audioUrl = null;
            if (activityItem.coverAttachedMediaType.equals(MediaType.VIDEO)) {
                videoUrl = activityItem.attachedMediaUrl;
            } else if (activityItem.coverAttachedMediaType.equals(MediaType.AUDIO)) {
                audioUrl = activityItem.attachedMediaUrl;
            }

            if (TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(audioUrl)) {
                if (activityItem.bad_flagged_by_me || isReportUserHighLight) {
                    Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_REPORTED);
                } else {
                    if (activityItem.source_model != null) {
                        if ("comment".equals(activityItem.source_model)) {
                            Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_COMMENT);
                        } else if ("post".equals(activityItem.source_model)) {
                            Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_ACTION);
                        } else {
                            Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME);
                        }
                    } else if (activityItem.highlight != null) {
                        if (activityItem.highlight.equals("action")) {
                            Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_ACTION);
                        }
                    } else if (activityItem.summary.contains("Recommended")) {
                        Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_RECOMMENDED);
                    } else {
                        Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME);
                    }
                }
            } else {
                // Video and audio open the viewer with their URLs, tagged only as reported or
                // default.
                if (activityItem.bad_flagged_by_me || isReportUserHighLight) {
                    Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME_REPORTED,videoUrl,audioUrl);
                } else {
                    Navigator.openImageViewerActivity(this, activityItem.image_path, activityItem.image_name, TAG_NAME, videoUrl, audioUrl);
                }
            }
        }
    }

    @OnClick(R.id.card_detail_link_details)
    public void onLinkDetailClick() {
        if (activityItem == null) {
            Toast.makeText(this, R.string.whoops_something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }

        ActivityItem.ObjectID object_id = activityItem.object_id;
        if (object_id != null) {
            // External links with no headers open in the in-app web view and with headers in the
            // external opener. Channel and training posts go through the presenter's publish
            // check, which answers with goToChannels, goToTraining or showUnPublished.
            if (object_id.isExternalLink()) {
                if (activityItem.object_id.linkto_headers() == null) {
                    Navigator.openSkyLabWebView(this, activityItem.object_id.url());
                } else {
                    Navigator.openWebExternalURL(this, activityItem.object_id.url(), activityItem.object_id.linkto_headers());
                }
            } else if (object_id.isChannelPost()) {
                presenter.checkChannelsPublished(object_id.channel_id, object_id.channel_title, object_id.post_id);
            } else if (object_id.isTrainingPost()) {
                presenter.checkTrainingPublished(object_id.level_id,
                        object_id.tier_id, object_id.tier_title, object_id.post_id);
            } else if (object_id.isChannel()) {
                Navigator.openChannelDetail(this, object_id.channel_id);
            } else if (object_id.isTournamentPost()) {
                Navigator.openTournamentGroupsActivity(this, tournamentResponse, activityItem.source_data.id, activityItem.albumTypeId);
            }
        }
    }

    @OnClick(R.id.btnCTA)
    public void onCTADetailClick() {
        if (activityItem == null) {
            return;
        }
        // A related object sends the author to the badge dashboard. Otherwise the first linkTo
        // kind that matches wins; the channel, channel-post and tournament branches also read
        // object_id, so they expect it to be set.
        if (activityItem.hasRelatedObject()) {
            String user_id = activityItem.users.get(0).user_id;
            Navigator.navigateToBadgeDashboard(getContext(), 2, user_id);
        } else {
            ActivityItem.ObjectID object_id = activityItem.object_id;
            ActivityItem.LinkTo linkTo = activityItem.linkto;
            if (linkTo != null) {
                if (linkTo.isExternalLink()) {
                    Navigator.openWebExternalURL(this, activityItem.linkto.url(), activityItem.linkto.linkto_headers());
                } else if (linkTo.isInternalLink()) {
                    if (activityItem.linkto.linkto_headers() == null) {
                        Navigator.openSkyLabWebView(this, activityItem.linkto.url());
                    } else {
                        Navigator.openWebExternalURL(this, activityItem.linkto.url(), activityItem.linkto.linkto_headers());
                    }
                } else if (linkTo.isChannel() && object_id.isChannelPost()) {
                    presenter.checkChannelsPublished(object_id.channel_id, object_id.channel_title, object_id.post_id);
                } else if (linkTo.isPostLesson()) {
                    presenter.checkTrainingPublished(linkTo.level_id, linkTo.tier_id, linkTo.tier_title, linkTo.post_id);
                } else if ("channel".equals(linkTo.value) && object_id.isChannel()) {
                    Navigator.openChannelDetail(this, object_id.channel_id);
                } else if (object_id.isTournamentPost()) {
                    Navigator.openTournamentGroupsActivity(this, tournamentResponse, activityItem.source_data.id, activityItem.albumTypeId);
                }
            }
        }
    }

    @OnClick({R.id.card_detail_avatar, R.id.card_detail_name})
    public void onUserAvatarClick() {
        // Opens the profile of the item's first user.
        if (activityItem != null && activityItem.user != null && !activityItem.user.isEmpty()) {
            Navigator.openUserProfile(this, activityItem.users.get(0).user_id);
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is nulled and the socket listener detached before super runs. The null
        // checks cover YouTube views that onBackPressed may already have released and nulled.
        postDetailListener = null;
        presenter.unbindView(this);
        Dependencies.getSocketManager().offPostDetailListener();
        unregisterBroadcast();
        if (youtubePlayerFullScreen != null) {
            youtubePlayerFullScreen.release();
        }
        if (youtubeView != null) {
            youtubeView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // During an upload or resize, back opens the cancel-post dialog instead of leaving.
        if (currentState == SelfieUploadingState.UPLOADING_STATE.getValue() || currentState == SelfieUploadingState.RESIZE_STATE.getValue()) {
            showCancelPostDialog();
            return;
        } else {
            if (video_id != null && video_id.length() > 0) {
                // In YouTube fullscreen, back returns to the half-screen player and stays on this
                // screen. From half screen, both players are released and nulled before finishing.
                if (fullscreenLayout.getVisibility() == View.VISIBLE && youtubePlayerFullScreen.getVisibility() == View.VISIBLE) {
                    youtubeView.setVisibility(View.VISIBLE);
                    youtube_parent_half_layout.setVisibility(View.VISIBLE);
                    youtubeView.exitFullScreen();
                    youtubePlayerFullScreen.setVisibility(View.GONE);
                    youtubePlayerFullScreen.exitFullScreen();
                    return;
                } else if (youtubeView.getVisibility() == View.VISIBLE) {
                    if (youtubePlayerFullScreen != null) {
                        youtubePlayerFullScreen.release();
                        youtubePlayerFullScreen = null;
                    }
                    if (youtubeView != null) {
                        youtubeView.release();
                        youtubeView = null;
                    }
                }
            }
        }
        // The selfie flow has no screen beneath it, so the main screen is opened as a new task
        // first.
        if (isGoToMainOnClose) {
            Navigator.openMainNewTask(this);
            UIUtils.hideSoftKeyboard(this);
        }
        finish();
    }

    private void closeActionsDialogs() {
        if (getSupportFragmentManager().getFragments().isEmpty() ||
                getSupportFragmentManager().getFragments().size() <= 1) {
            return;
        }
        Fragment topFragment = getSupportFragmentManager().getFragments().get(
                getSupportFragmentManager().getFragments().size() - 1);
        Fragment bottomFragment = getSupportFragmentManager().getFragments().get(
                getSupportFragmentManager().getFragments().size() - 2);

        if (bottomFragment instanceof ActionsDashboardFragment) {
            getSupportFragmentManager().beginTransaction().remove(bottomFragment).commit();
        }
        if (topFragment instanceof ActionsDashboardFragment) {
            getSupportFragmentManager().beginTransaction().remove(topFragment).commit();
        }
    }

    @Override
    public void showLoadingProgressBarUI() {
        // The full-screen spinner replaces the content only while no item is known, so a parcelled
        // card stays visible during a refresh.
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
        // Acts only on a successful report with a complete avatar. The dialog's report button
        // swaps the avatar and cover to the returned image, hides the options and sets the
        // highlight flag so later redraws keep the new image.
        if (avatarHighlightReponse.avatar != null && avatarHighlightReponse.success && avatarHighlightReponse.avatar.image_path != null && avatarHighlightReponse.avatar.image_name != null) {
            DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
                @Override
                public void onReportButtonListener(DialogInterface dialog) {
                    if (activityItem != null) {
                        image_name_user_highlight = avatarHighlightReponse.avatar.image_name;
                        image_path_user_highlight = avatarHighlightReponse.avatar.image_path;
                        activityItem.image_name = image_name_user_highlight;
                        activityItem.image_path = image_path_user_highlight;
                    }

                    AWSUtils.displayUserThumbnailFromString(getContext(), ivAvatar, activityItem.image_path, activityItem.image_name_small);
                    AWSUtils.displayImage(getContext(), ivCoverImage, null,
                            activityItem.image_path, activityItem.image_name_large);
                    ivOption.setVisibility(View.GONE);
                    isReportUserHighLight = true;
                }

                @Override
                public void onDeleteButtonListener(DialogInterface dialog) {
                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {
                    if (activityItem != null) {
                        Utils.saveImageToLocal(SubmissionDetailActivity.this, activityItem);
                    }
                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {
                }
            }).show();
        }
    }

    @Override
    public void showDeleteContentSuccess() {
        // The screen closes when the success dialog is dismissed.
        DialogFactory.createDeleteContentSuccessDialog((Activity) getContext(),
                dialogInterface -> finish()).show();
    }

    @Override
    public void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void updateUploadProgress(int progress) {
        // Switches the upload bar from indeterminate to the reported progress.
        uploadProgressBar.setIndeterminate(false);
        uploadProgressBar.setProgress(progress);
    }

    @Override
    public void showErrorSelfieUpload() {
        DialogFactory.showConfirmDialog(this,
                "Oops!",
                "We couldn't upload your image.\n You can try again later.",
                (dialog, which) -> {
                    dialog.dismiss();
                    // Leaving goes through onBackPressed, so an upload still marked in progress
                    // would show the cancel dialog instead.
                    onBackPressed();
                }).show();
    }

    @Override
    public void updateUploadState(int state) {
        // Uploading and resizing hide the action and comment areas; postComplited is what shows
        // them again.
        this.currentState = state;
        if (state == SelfieUploadingState.TASK_STATE.getValue()) {
        } else if (state == SelfieUploadingState.UNDEFINED_STATE.getValue()) {
        }
        if (state == SelfieUploadingState.UPLOADING_STATE.getValue() || state == SelfieUploadingState.RESIZE_STATE.getValue()) {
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
        // If the cancel dialog is still open, a comment typed during the upload is posted when
        // isPostReady is set. The screen then leaves through super.onBackPressed, which skips this
        // class's own back checks.
        if (alertDialog != null && alertDialog.isShowing()) {
            Timber.e(" updateUploadState On POST ready2--------> " + isPostReady);
            if (isPostReady) {
                presenter.postComment(edtNewComment.getText().toString());
            }
            alertDialog.dismiss();
            super.onBackPressed();
        }
    }

    @Override
    public void lockedTraining() {
        DialogFactory.createDialogWithInfo(getContext(), null, getContext().getString(R.string.payment_currently_locked)).show();
    }

    @Override
    public void deleteCommentSuccess() {
        if (presenter != null) {
            // A confirmed deletion reloads the whole comment list rather than removing the row
            // locally.
            presenter.loadComments();
        }
    }

    @Override
    public void deleteCommentFail() {
        if (getContext() != null) {
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeleteButtonListener(DialogInterface dialog, String id) {
        // id is the comment id from onCommentDelete; without it, or without an activity id,
        // nothing is sent.
        if (presenter == null || StringUtil.isEmptyString(id) || StringUtil.isEmptyString(activityId)) {
            return;
        }
        presenter.deleteComment(activityId, id);
    }

    @Override
    public void onCancelButtonListener(DialogInterface dialog) {
        if (commentAdapter != null) {
            // Cancelling redraws every comment row.
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveImageToLocal(DialogInterface dialog) {
        Utils.saveImageToLocal(SubmissionDetailActivity.this, activityItem);
    }

    private void registerBroadcast() {
        // The receiver is created once and registered in onCreate. unregisterBroadcast releases it
        // in onDestroy, keeping the two calls paired.
        IntentFilter intentFilter = new IntentFilter("com.belredex.allysian.delete.activity");
        if (broadCast == null) {
            broadCast = new DeleteActivityBroadcastReceiver(this);
        }
        registerReceiver(broadCast, intentFilter);
    }

    private void unregisterBroadcast() {
        if (broadCast != null) {
            unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    private void settingWhiteLabel() {
        // Applies only when the white-label presenter exists: the CTA gets the main colour as text
        // and as a 2px stroke on a white rectangle with a 20px corner radius.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            valueColorWLS = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            buttonCTA = findViewById(R.id.btnCTA);
            buttonCTA.setTextColor(Color.parseColor(valueColorWLS));
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(20);
            gd.setColor(Color.WHITE);
            gd.setStroke(2, Color.parseColor(valueColorWLS));
            buttonCTA.setBackgroundDrawable(gd);
        }
    }

    @OnClick(R.id.btnPostComment)
    void onClickPostComment() {
        // Text is trimmed first. Non-empty text under 2000 characters is accepted, so 1999 passes
        // and 2000 shows the limit message. During an upload the text stays in the box for
        // postComplited; otherwise the box is cleared and the comment posted.
        String cmt = edtNewComment.getText().toString().trim();
        if (!TextUtils.isEmpty(cmt)) {
            if (cmt.length() < 2000) {
                isPostReady = true;
                if (currentState == SelfieUploadingState.UPLOADING_STATE.getValue() ||
                        currentState == SelfieUploadingState.RESIZE_STATE.getValue()) {
                    showCancelPostDialog();
                } else {
                    edtNewComment.setText("");
                    presenter.postComment(cmt);
                }
            } else
                Toast.makeText(SubmissionDetailActivity.this,
                        String.format(getString(R.string.limit_char_comment), 2000),
                        Toast.LENGTH_SHORT).show();
        } else
            edtNewComment.setError(getString(R.string.enter_your_comment));
    }

    /**
     * Marks a comment waiting to be posted once an upload completes; the cancel dialog's second
     * button clears it.
     */
    private boolean isPostReady;

    private void showCancelPostDialog() {
        // The first handler cancels the upload and leaves through super.onBackPressed, past this
        // class's back checks. The second keeps uploading, drops the pending comment and closes
        // the dialog.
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

    private void setComments() {
        // Shows up to five. With 7 comments, 5 show and the more-link appears; exactly 5 also
        // shows the link. subList is a view backed by listComments.
        txtMoreComment.setVisibility(listComments.size() >= 5 ?
                View.VISIBLE : View.GONE);

        if (listComments.size() < 5)
            commentAdapter.setDataSource(listComments);
        else
            commentAdapter.setDataSource(listComments.subList(0, 5));
    }

    private void setMoreComments(int showMore) {
        // Same slicing with a caller-given size: showMore 9 with 12 comments shows 9 and keeps the
        // link.
        txtMoreComment.setVisibility(listComments.size() >= showMore ?
                View.VISIBLE : View.GONE);

        if (listComments.size() < showMore)
            commentAdapter.setDataSource(listComments);
        else
            commentAdapter.setDataSource(listComments.subList(0, showMore));
    }

    @Override
    public void showLoadingActivityUi() {
    }

    private List<Comment> hideCommentActivityReportedByMe(List<Comment> listComment) {
        // Removes in place and steps back one index so the element shifted into the slot is
        // checked too: [flagged, flagged, ok] leaves [ok].
        for (int i = 0; i < listComment.size(); i++) {
            if (listComment.get(i).bad_flagged_by_me) {
                listComment.remove(i);
                i--;
            }
        }
        return listComment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts. Edit results return early, and an OK result with image path and
        // name extras stores a reported-highlight image for the next redraw. An OK result with no
        // data closes the screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_EDIT_COMMENT) {
                return;
            }
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.containsKey(IMAGE_PATH) && bundle.containsKey(IMAGE_NAME)) {
                        String image_path = (String) bundle.get(IMAGE_PATH);
                        String image_name = (String) bundle.get(IMAGE_NAME);
                        image_name_user_highlight = image_name;
                        image_path_user_highlight = image_path;
                        ivOption.setVisibility(View.GONE);
                        isReportUserHighLight = true;
                    }
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void onListener() {
        // Routes to onBackPressed, so upload and YouTube checks still apply.
        onBackPressed();
    }

    @OnClick(2131362191)
    public void onClickCardDetail() {
        // Tries channel, training post, channel post, then tournament, an order that differs from
        // onLinkDetailClick. It expects activityItem to be loaded.
        ActivityItem.ObjectID object_id = activityItem.object_id;
        ActivityItem.LinkTo linkTo = activityItem.linkto;
        if (object_id != null) {
            if (object_id.isChannel()) {
                Navigator.openChannelDetail(this, object_id.channel_id);
            } else if (object_id.isTrainingPost()) {
                presenter.checkTrainingPublished(object_id.level_id,
                        object_id.tier_id, object_id.tier_title, object_id.post_id);
            } else if (object_id.isChannelPost()) {
                presenter.checkChannelsPublished(object_id.channel_id,
                        object_id.channel_title, object_id.post_id);
            } else if (object_id.isTournamentPost()) {
                Navigator.openTournamentGroupsActivity(SubmissionDetailActivity.this, tournamentResponse, activityItem.source_data.id, activityItem.albumTypeId);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the launch extras and the YouTube position. onRestoreInstanceState runs after
        // onCreate and before onResume, and the player listeners read the timestamp only when
        // onReady fires.
        outState.putBundle("saved", bundle);
        BundleHelp.putFloat(outState, SS_YOUTUBE_TIMESTAMP, youTubeCurrentTimestamp);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        bundle = savedInstanceState.getBundle("saved");
        youTubeCurrentTimestamp = BundleHelp.getFloat(savedInstanceState, SS_YOUTUBE_TIMESTAMP, 0f);
    }

    private int getCountColumn(int size) {
        if (size >= 4) {
            if (size == 4 || size >= 7)
                return 4;
            else
                return 3;
        } else
            return size;
    }

    private void playFullscreenVideo() {
    }

    @Override
    public Context getContext() {
        // The activity is its own context for dialogs, toasts and Glide.
        return this;
    }

    private static final String SS_YOUTUBE_TIMESTAMP = "SS_youtube_timestamp";

}
