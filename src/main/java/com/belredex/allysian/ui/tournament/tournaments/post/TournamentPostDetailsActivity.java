/*
 * Shows one tournament post. The intent supplies the post and tournament ids,
 * TournamentPostDetailPresenter fetches the post, and its View callbacks fill a header, typed
 * content blocks, paged comments and a like/share bar. The post field holds the last loaded
 * PostDetail; clicks, timer ticks and completion updates read or change it, so most handlers
 * assume showPostDetail has already run. A tournament's current stage picks the cover media and
 * its round type picks the button labels, while a handler runnable updates a countdown once per
 * second. onDestroy undoes the registrations, timer and players that onCreate and setup start.
 */
package com.belredex.allysian.ui.tournament.tournaments.post;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.QuoteSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;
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
import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CreateActivityRequest;
import com.belredex.allysian.data.api.models.PostCompleteContentRequest;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.ContentRequest;
import com.belredex.allysian.data.entities.LinkTo;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.enums.PostContentType;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.TaskDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;
import com.belredex.allysian.event_bus.models.EventAudioPlayerUpdateButton;
import com.belredex.allysian.event_bus.socket.listener.PostDetailListener;
import com.belredex.allysian.live_stream.ytPlayer.JLog;
import com.belredex.allysian.live_stream.ytPlayer.YoutubePlayerView;
import com.belredex.allysian.live_stream.ytPlayer.model.PlaybackQuality;
import com.belredex.allysian.live_stream.ytPlayer.model.YTParams;
import com.belredex.allysian.altazo.ShareHelp;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.common.ImageViewerActivity;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.main.LinkActionHandler;
import com.belredex.allysian.ui.main.LinkActionHandlerImpl;
import com.belredex.allysian.ui.pdf.PDFHelper;
import com.belredex.allysian.ui.training.post.ScrollPositionObserver;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.GlideListener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.responses.AchievementTierResponse;
import com.altazo.sdk.responses.GameResponse;
import com.altazo.sdk.responses.PackResponse;

import io.branch.indexing.BranchUniversalObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import ul.media.audio.AudioHelper;
import ul.media.audio.AudioModel;
import ul.media.button.ButtonHelper;
import ul.media.html.HtmlTagHelper;
import ul.media.text.CustomQuoteSpan;
import ul.media.text.TextHelper;
import ul.media.video.VideoHelper;
import ul.media.youtube.YoutubeHelper;

/**
 * Player.EventListener lets the cover ExoPlayer report playing and loading changes back to this
 * activity. SwipeRefreshLayout.OnRefreshListener routes a pull-down gesture to onRefresh.
 * ListenerDeleteContent receives the callbacks of the delete dialog opened from a comment row.
 */
public class TournamentPostDetailsActivity extends BaseActivity implements TournamentPostDetailPresenter.View, ListenerDeleteContent, View.OnClickListener , SwipeRefreshLayout.OnRefreshListener, Player.EventListener {
    /**
     * These are the keys onCreate reads from the launch intent. The post id and the tournament id
     * are turned into numbers with Integer.valueOf or Long.parseLong on every fetch, so any caller
     * must pass numeric strings or the parse throws.
     */
    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_TOURNAMENT_ID = "tournament_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HOME = "home";
    /**
     * SHARE_REQUEST and COMMENT_REQUEST each have a branch in onActivityResult.
     * EDIT_COMMENT_REQUEST is passed to the edit-comment screen. The value 99, used for the
     * full-screen video result, has no named constant.
     */
    private static final int SHARE_REQUEST = 2;
    public static final int COMMENT_REQUEST = 1;
    public static final int EDIT_COMMENT_REQUEST = 3;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.scrollMain)
    NestedScrollView scrollView;
    @BindView(R.id.rootContainer)
    LinearLayout rootContainer;

    @BindView(R.id.pb_chanel_post_details)
    ProgressBar progressBar;

    @BindView(R.id.layoutImageAndAuthorAvatar)
    FrameLayout layoutImageAndAuthorAvatar;
    @BindView(R.id.layoutImage)
    FrameLayout layoutImage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSummary)
    TextView tvSummary;
    @BindView(R.id.tvImageTitle)
    TextView tvImageTitle;
    @BindView(R.id.imgCover)
    ImageView imgCover;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;

    //Comments
    @BindView(R.id.layoutCommentsContainer)
    LinearLayout layoutCommentsContainer;
    @BindView(R.id.imgAuthor)
    ImageView imgAuthor;
    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvNoComments)
    TextView tvNoComments;
    @BindView(R.id.btnAddComment)
    Button btnAddComment;
    @BindView(R.id.btnSeePreviousComments)
    Button btnSeePreviousComments;

    //Content
    @BindView(R.id.addView)
    LinearLayout addView;

    //Bottom bar
    @BindView(R.id.ivBtnLike)
    ImageView imgLike;
    @BindView(R.id.tvLikeCount)
    AppCompatTextView tvLikedCount;
    @BindView(R.id.btnViewAllComments)
    ImageButton btnViewAllComments;
    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;
    @BindView(R.id.ivBtnShare)
    ImageView ivSend;

    @BindView(R.id.btnLike)
    ImageButton btnLike;
    @BindView(R.id.btnShare)
    ImageButton btnShare;
    //bottom sheet
    @BindView(R.id.tvLikedNumber)
    TextView tvLikedNumber;
    @BindView(R.id.tvCommentNumber)
    TextView tvCommentNumber;
    @BindView(R.id.tvSharedNumber)
    TextView tvSharedNumber;

    /**
     * These are the countdown boxes. setTime writes the four Count views, and setup paints the
     * backgrounds of the four llTimer* containers with one shared colour.
     */
    @BindView(R.id.llTimer)
    LinearLayout llTimer;
    @BindView(R.id.llLike)
    LinearLayout llLike;
    @BindView(R.id.tvDaysCount)
    AppCompatTextView tvDaysCount;
    @BindView(R.id.tvDaysText)
    AppCompatTextView tvDaysText;
    @BindView(R.id.llTimerDays)
    LinearLayout llTimerDays;
    @BindView(R.id.tvHourCount)
    AppCompatTextView tvHourCount;
    @BindView(R.id.tvHourText)
    AppCompatTextView tvHourText;
    @BindView(R.id.llTimerHour)
    LinearLayout llTimerHour;
    @BindView(R.id.tvMinuteCount)
    AppCompatTextView tvMinuteCount;
    @BindView(R.id.tvMinuteText)
    AppCompatTextView tvMinuteText;
    @BindView(R.id.llTimerMin)
    LinearLayout llTimerMin;
    @BindView(R.id.tvSecondCount)
    AppCompatTextView tvSecondCount;
    @BindView(R.id.tvSecondText)
    AppCompatTextView tvSecondText;
    @BindView(R.id.llTimerSec)
    LinearLayout llTimerSec;
    @BindView(R.id.rel_bg)
    RelativeLayout rel_bg;
    @BindView(R.id.rel_youtube_parent)
    RelativeLayout rel_youtube_parent;
    @BindView(R.id.youtube_player_list)
    YoutubePlayerView youtube_player_list;
    @BindView(R.id.ivMinMax)
    ImageView youtubeMinMax;
    @BindView(R.id.ivMuteUnmute)
    ImageView youtubeMuteUnmute;

    @BindView(R.id.vidPreview)
    PlayerView vidPreview;
    @BindView(R.id.ivBackgroundCover)
    ImageView ivActionCover;
    @BindView(R.id.vidMute)
    ImageButton vidMute;
    @BindView(R.id.progressBar)
    ProgressBar vidProgressBar;
    @BindView(R.id.ivBtnViewAllComments)
    ImageView imgComment;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.txtLeftBtnTop)
    AppCompatTextView txtLeftBtnTop;
    @BindView(R.id.txtRightBtnTop)
    AppCompatTextView txtRightBtnTop;
    @BindView(R.id.txtLeftBtnBottom)
    AppCompatTextView txtLeftBtnBottom;
    @BindView(R.id.txtRightBtnBottom)
    AppCompatTextView txtRightBtnBottom;

    /**
     * After setPostDataList runs, this is the same list object as post.contents, sorted in place
     * by order. CTAListener searches it to find the content block behind a clicked button.
     */
    private List<PostDetail.Content> contentList;
    String mPostId;
    private String mChannelId, mAudioPath, mChannelTitle;
    /**
     * Each flag is set when a like or unlike request is sent and cleared by showRecommendSuccess
     * or showRecommendFail. Until then, further taps are ignored, so one tap sends exactly one
     * request.
     */
    private boolean isLikeProcess, isUnlikeProcess;
    /**
     * setup fills this with a copy of post.comments, without the comments the user has flagged and
     * sorted newest first. addPreviousComments reads it in pages of three.
     */
    private List<PostDetail.Comment> mAllComments;
    private List<PostDetail.Comment> mAddedComments;
    private PostDetail post;
    private UserDBEntity user;
    /**
     * When home is true, the app bar is hidden. isCardActivity decides whether backToChannel opens
     * the tournament detail screen before finishing.
     */
    private boolean home, isCardActivity = false;
    /**
     * loadMedia creates this player lazily the first time a video or audio cover appears. onPause,
     * onResume and onDestroy then pause, resume and release it.
     */
    private SimpleExoPlayer player;
    private BranchUniversalObject branchUniversalObject;
    /**
     * This index cycles through Constants.YOU_TUBE_API_KEY, one key per YouTube block.
     * setPostDataList resets it on each rebuild.
     */
    private int youtubeAPIIndex;
    private AudioHelper audioHelper;

    TournamentPostDetailPresenter tournamentPostDetailPresenter;
    private LinkActionHandler actionHandler;
    private ScrollPositionObserver scrollPositionObserver;
    private boolean playerStatus ;
    /**
     * This holds the content block whose view was last clicked. onClick sets it from the view's
     * tag.
     */
    private PostDetail.Content content;

    /**
     * The drawable is wrapped so it can take a tint, then tinted with SRC_IN. Only the drawable's
     * alpha shape is kept, filled with the given colour.
     */
    private static Drawable getTintedDrawable(Drawable inputDrawable, int color) {
        final Drawable outputDrawable = DrawableCompat.wrap(inputDrawable);
        DrawableCompat.setTint(outputDrawable, color);
        DrawableCompat.setTintMode(outputDrawable, PorterDuff.Mode.SRC_IN);
        return outputDrawable;
    }

    /**
     * This method is bound to four views by raw resource id and opens the post-creation screen for
     * each of them.
     */
    @OnClick({2131363082, 2131362957, 2131363047, 2131363004})
    void onClickCommentAdditional() {
        CreatePostActivity.start(this);
    }

    /**
     * The post is refetched once if any loaded comment belongs to the given user. The break stops
     * after the first match, so several matching comments still cause only one request.
     */
    private void checkCommentUserIdAndRefresh(String user_id) {
        if (post != null) {
            for (PostDetail.Comment cm : post.comments) {
                if(cm.user.user_id.equals(user_id)) {
                    tournamentPostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
                    break;
                }
            }
        }
    }

    /**
     * This is the same as checkCommentUserIdAndRefresh, but it matches on the comment id instead
     * of the author.
     */
    private void checkCommentIdAndRefresh(String comment_id) {
        if (post != null) {
            for (PostDetail.Comment cm : post.comments) {
                if(cm.id.equals(comment_id)) {
                    tournamentPostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // The extras must be present. getExtras returns null for an intent without extras, and the
        // next line would then throw.
        Bundle extras = getIntent().getExtras();
        mPostId = extras.getString(EXTRA_POST_ID);
        mChannelId = extras.getString(EXTRA_TOURNAMENT_ID);
        mChannelTitle = extras.getString(EXTRA_TITLE);
        home = extras.getBoolean(EXTRA_HOME);
        // Bound views exist only after the layout is set, so every view access below, starting
        // with appBarLayout, has to come after this call.
        setContentView(R.layout.activity_tournament_post_details);

        appBarLayout.setVisibility(home ? View.GONE : View.VISIBLE);
        // The white-label presenter is created and bound only if the inherited field is still
        // null. setup later reads the countdown background colour from it.
        if(whiteLabelSettingPresenter == null){
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
        }
        rel_bg.setVisibility(View.GONE);

        // All repositories and the link-action handler share one ServerAPI instance from
        // Dependencies.
        ServerAPI api = Dependencies.getServerAPI();
        TaskDataRepository repository = new TaskDataRepository(api);
        ChannelDataRepository channelRepo = new ChannelDataRepository(api);
        actionHandler = new LinkActionHandlerImpl(this, api);
        actionHandler.addActionPerformListener(new LinkActionHandler.IActionPerformListener() {
            @Override
            public int getRequestCode() {
                // The value 1 is the same as COMMENT_REQUEST.
                return 1;
            }

            @Override
            public Activity getActionCallActivity() {
                return TournamentPostDetailsActivity.this;
            }

            @Override
            public void showLoadingProgress() {

            }

            @Override
            public void dismissLoadingProgress() {

            }

            @Override
            public void showErrorMessage(String message) {
                // This dialog always shows a fixed string resource; the message passed in is not
                // used.
                DialogFactory.createDialogError(TournamentPostDetailsActivity.this, getString(R.string.home_dialog_learn_message));
            }
        });

        // The keys "share" and "commenting" are handed to setBadgeKeys in the base activity.
        List<String> badges = new ArrayList<>();
        badges.add("share");
        badges.add("commenting");
        setBadgeKeys(badges);
        // The presenter is bound to this activity before onStart triggers the first fetch. Every
        // fetch result comes back through the View methods such as showPostDetail.
        tournamentPostDetailPresenter = new TournamentPostDetailPresenter(repository,channelRepo);
        tournamentPostDetailPresenter.bindView(this);

        user = UserDBEntity.get();
        // The observer watches the scroll view, drives the header views passed to it and calls
        // onScrolledToEnd, which is where non-media content gets marked complete.
        scrollPositionObserver = new ScrollPositionObserver(this, scrollView,
                layoutImage,layoutImageAndAuthorAvatar,imgCover,tvImageTitle, this, true);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollPositionObserver);
        // This registration and the socket connection on the next line are undone in onDestroy by
        // EventBus unregister and offPostDetailListener.
        EventBus.getDefault().register(this);
        Dependencies.getSocketManager().connect(postDetailListener);
        // whiteLabelColor keeps its default value until this request returns. Content and comments
        // built before then use the default colour.
        getWhiteLabelColor();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
        getBrandingColor();
        setColorFilterWhiteLabel(btnBack);
        setColorFilterWhiteLabel(btnShare);
        setColorFilterWhiteLabel(btnViewAllComments);
    }

    @Override
    public void onRefresh() {
        // A pull-down gesture and every socket event refetch the whole post. The answer arrives in
        // showPostDetail, which rebuilds all the content and comment views.
        tournamentPostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
    }

    /**
     * When set, the next onStart skips its refetch. onActivityResult sets it for a full-screen
     * video result, so the content views and the video position are kept.
     */
    private boolean returnedFromFullScreen = false;

    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("ChannelPostDetails onstart()");
        // Normally every onStart, including a return from another screen, refetches the post. The
        // flag is cleared afterwards, so only one onStart is skipped.
        if (!returnedFromFullScreen) {
            tournamentPostDetailPresenter.getChannelPostDetail(Long.parseLong(mChannelId), Long.parseLong(mPostId));
        }
        returnedFromFullScreen = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only if the player has media loaded and has not reached its end. An
        // IDLE player has nothing to play, and an ENDED one would not restart this way.
        if (player != null && player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() != Player.STATE_ENDED) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * The branding colour is loaded through the GetBrandingColor use case, with a JobExecutor for
     * the work and UIThread for delivery. When it arrives, the refresh spinner is tinted with it.
     * Errors are passed to the default subscriber and have no other effect.
     */
    public void getBrandingColor() {
        WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelRepository, new JobExecutor(), new UIThread());
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                setBrandingColor(s);
            }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    });
}
    private void setBrandingColor(String color) {

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an empty one.
        refreshLayout.setColorSchemeColors(Color.parseColor(color));
    }

    /**
     * This reads the static presenter held by WhiteLabelSettingActivity and returns null while
     * that presenter has not been set. setup then keeps the default button colours.
     */
    private String getColorBrandingLink() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            return WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        }
        return null;
    }

    @OnClick(R.id.imgAvatar)
    public void onClickAvatar() {
        // The avatar shows the current user, so this opens the profile of the logged-in user, not
        // the author of the post.
        Navigator.openUserProfile(this, DataMapper.getUser(UserDBEntity.get()).user_id);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @OnClick(R.id.imgAuthor)
    public void onClickAuthor() {
        // This method reads post without a null check, so it relies on showPostDetail having
        // stored a post first. An empty author list does nothing.
        if (post.authors != null && post.authors.size() > 0) {
            Navigator.openUserProfile(TournamentPostDetailsActivity.this, DataMapper.getAuthor(post.authors.get(0)).user_id);
        }
    }

    /**
     * Called from showPostDetail, setup rebuilds everything except the content blocks, which are
     * built by setPostDataList. A null post leaves the screen as it is.
     */
    private void setup(final PostDetail post) {
        if (post == null)
            return;

        // The old comment rows are removed and the comment state is reset first, so a refresh
        // starts with an empty list and does not add duplicate rows.
        layoutCommentsContainer.removeAllViews();
        if (mAddedComments != null)
            mAddedComments.clear();
        viewList = new ArrayList<>();
        mAllComments = new ArrayList<>();
        mAllComments.addAll(post.comments);
        hideCommentChannelReportedByMe(mAllComments);
        sortComments();
        // setup must assign audioHelper before setPostDataList runs, because the MP3 branch there
        // calls audioHelper.addAudio.
        audioHelper = AudioHelper.getInstance();
        UserDBEntity user = UserDBEntity.get();
        // An exception from setting a text or loading an image is swallowed, so the author layout,
        // bottom bar and comments are still set up.
        try {
            tvTitle.setText(post.title);
            tvTitle.setVisibility(post.hide_title ? View.GONE : View.VISIBLE);
            tvSummary.setText(post.summary);
            tvImageTitle.setText(post.title);

            // The hide_header flag of the post is forwarded to the scroll observer, which controls
            // the collapsing header.
            scrollPositionObserver.setHideHeader(post.hide_header);
            if (GlideHelp.isValidContextForGlide(this)) {
                Glide.with(this)
                        .load(AWSUtils.getUri(post.image_path, post.image_name))
                        .listener(new GlideListener(progressBar))
                        .apply(new RequestOptions()
                                .placeholder(android.R.color.transparent)
                                .centerCrop()
                                .error(R.color.place_holder_gray))
                        .into(imgCover);
            }
            if (user != null) {
                AWSUtils.displayCircularImage(TournamentPostDetailsActivity.this, imgAvatar, null, user.image_path, user.image_name_small);
            }
        } catch (Exception e) {
        }

        setUpAuthorLayout();
        refreshBottomBar();

        // The comment pager restarts at index 0, which after sorting is the newest comment.
        nextIndex = 0;
        addPreviousComments();
        // All four buttons first get the default background. When a branding colour is set, the
        // block below replaces the background and text colour.
        txtLeftBtnTop.setBackgroundResource(R.drawable.bg_round_corners_follow);
        txtRightBtnTop.setBackgroundResource(R.drawable.bg_round_corners_follow);
        txtLeftBtnBottom.setBackgroundResource(R.drawable.bg_round_corners_follow);
        txtRightBtnBottom.setBackgroundResource(R.drawable.bg_round_corners_follow);
        String colorLink = getColorBrandingLink();
        if (!TextUtils.isEmpty(colorLink)){
            txtLeftBtnTop.setTextColor(Color.parseColor(colorLink));
            txtLeftBtnTop.setBackground(UIUtils.getLayerListChannel(getContext(), ContextCompat.getColor(getContext(), R.color.payment_folow_color)));
            txtRightBtnTop.setTextColor(Color.parseColor(colorLink));
            txtRightBtnTop.setBackground(UIUtils.getLayerListChannel(getContext(), ContextCompat.getColor(getContext(), R.color.payment_folow_color)));
            txtLeftBtnBottom.setTextColor(Color.parseColor(colorLink));
            txtLeftBtnBottom.setBackground(UIUtils.getLayerListChannel(getContext(), ContextCompat.getColor(getContext(), R.color.payment_folow_color)));
            txtRightBtnBottom.setTextColor(Color.parseColor(colorLink));
            txtRightBtnBottom.setBackground(UIUtils.getLayerListChannel(getContext(), ContextCompat.getColor(getContext(), R.color.payment_folow_color)));
        }
        // The cover media, labels and timer are set only for tournament posts. The else branch
        // hides the like row and timer for plain posts.
        if(post.tournamentResponse != null) {
            TournamentStageResponse stageResponse = post.tournamentResponse.getCurrentStage();
            if (stageResponse != null) {
                if (!TextUtils.isEmpty(stageResponse.getDisplayRoundVideoId())) {
                    // If the stage has a display video id, that YouTube video is used as the
                    // cover. The thumbnail URL is built from the same id, and this case takes
                    // priority over the stage's cover asset.
                    String preview = String.format("https://img.youtube.com/vi/%s/0.jpg", stageResponse.getDisplayRoundVideoId());
                    loadMedia(preview, stageResponse.getDisplayRoundVideoId(), MediaType.NULL, null, true);
                } else if (stageResponse.getRoundCoverAsset().getAttachedMediaType().equals(MediaType.VIDEO)) {
                    loadMedia(stageResponse.getRoundCoverAsset().getFullURL(), null, MediaType.VIDEO, stageResponse.getRoundCoverAsset().getAttachedAssetURL(), true);
                } else if (stageResponse.getRoundCoverAsset().getAttachedMediaType().equals(MediaType.AUDIO)) {
                    loadMedia(stageResponse.getRoundCoverAsset().getFullURL(), null, MediaType.AUDIO, stageResponse.getRoundCoverAsset().getAttachedAssetURL(), true);
                } else {
                    loadMedia(stageResponse.getRoundCoverAsset().getFullURL(), null, MediaType.IMAGE, null, true);
                }
            }
            RoundType roundType = post.tournamentResponse.getCurrentRoundType();
            llLike.setVisibility(View.VISIBLE);
            // The round type sets the same text on the top and bottom copy of each button.
            // Submission rounds offer submitting and browsing, voting rounds offer voting and
            // leaderboards, and END offers entries and leaderboards.
            switch (roundType) {
                case SUBMISSION:
                    txtLeftBtnTop.setText("Submit Entry");
                    txtLeftBtnBottom.setText("Submit Entry");
                    txtRightBtnTop.setText("View Submissions");
                    txtRightBtnBottom.setText("View Submissions");
                    // A delay of 0 makes the first tick run as soon as possible, so the countdown
                    // is filled before the one-second cadence starts.
                    postUpdateTimeRunnable(0);
                    llTimer.setVisibility(View.VISIBLE);
                    break;
                case ELIMINATION:
                case SEMIFINAL:
                case FINAL:
                    txtLeftBtnTop.setText("Vote Now");
                    txtLeftBtnBottom.setText("Vote Now");
                    txtRightBtnTop.setText("View Leaderboards");
                    txtRightBtnBottom.setText("View Leaderboards");
                    postUpdateTimeRunnable(0);
                    llTimer.setVisibility(View.VISIBLE);
                    break;
                case END:
                    txtLeftBtnTop.setText("See Entries");
                    txtLeftBtnBottom.setText("See Entries");
                    txtRightBtnTop.setText("View Leaderboards");
                    txtRightBtnBottom.setText("View Leaderboards");
                    postUpdateTimeRunnable(0);
                    llTimer.setVisibility(View.VISIBLE);
                    break;
            }
            if(whiteLabelSettingPresenter != null) {
                String bgColor = whiteLabelSettingPresenter.getVotingContestCountdownTimerBkgrdColor();
                // A finished tournament always gets the fixed gray colour here, whatever the
                // configured colour is.
                if (post.tournamentResponse.getCurrentRoundType().equals(RoundType.END)) {
                    bgColor = "#EBEBF0";
                }  
                llTimerDays.setBackgroundColor(Color.parseColor(bgColor));
                llTimerHour.setBackgroundColor(Color.parseColor(bgColor));
                llTimerMin.setBackgroundColor(Color.parseColor(bgColor));
                llTimerSec.setBackgroundColor(Color.parseColor(bgColor));
            }
        }else {
            llLike.setVisibility(View.GONE);
            llTimer.setVisibility(View.GONE);
        }
    }

    /**
     * Each run draws the countdown and schedules itself one second later. The chain continues
     * until removeUpdateTimeRunnable is called.
     */
    private Runnable updateTimeRunnable = () -> {
        updateTime();
        postUpdateTimeRunnable(TimeUnit.SECONDS.toMillis(1));
    };

    public void postUpdateTimeRunnable(long delay) {
        // Any pending tick is removed before posting, so repeated calls from setup on each refresh
        // keep only one chain running.
        removeUpdateTimeRunnable();
        AppHelp.getHandler().postDelayed(updateTimeRunnable, delay);
    }

    public void removeUpdateTimeRunnable() {
        AppHelp.getHandler().removeCallbacks(updateTimeRunnable);
    }

    public void updateTime() {
        // updateTime needs post to be set. A post without a tournament shows dashes in all four
        // boxes.
        if (post.tournamentResponse == null) {
            setTime(-1, -1, -1, -1);
            return;
        }
        RoundType roundType = post.tournamentResponse.getCurrentRoundType();

        long endTime = 0;
        // In SUBMISSION the countdown targets the tournament item's start date. In every later
        // round it targets the end date of the pack whose id equals the item's active pack id.
        switch (roundType) {
            case SUBMISSION:
                endTime = post.tournamentResponse.getItem().getStartDate();
                break;
            case ELIMINATION:
            case SEMIFINAL:
            case FINAL:
            case END:
                // Every pack of every game is searched. The break only leaves the loop over one
                // game's packs; the outer loop still goes through the remaining games.
                long pid = post.tournamentResponse.getItem().getActivePackId();
                for (GameResponse g : post.tournamentResponse.getItem().getGames().getItems()) {
                    for (PackResponse p : g.getPacks().getItems()) {
                        if (p.getPackId().equals(pid)) {
                            endTime = p.getEndDate();
                            break;
                        }
                    }
                }
                break;
        }

        // Dashes are shown when the tournament is not valid, when no end time was found (0), or
        // when the end time has already passed.
        if (!post.tournamentResponse.isValid() || endTime == 0) {
            setTime(-1, -1, -1, -1);
            return;
        }

        long current = System.currentTimeMillis();
        if (current >= endTime) {
            setTime(-1, -1, -1, -1);
            return;
        }

        // Worked example: a diff of 90,061,000 ms gives 90,061 seconds, 1 day, 25 hours and 1,501
        // minutes. Subtracting the larger units shows 1 day, 25−24=1 hour, 1501−1500=1 minute and
        // 90061−90060=1 second.
        long diff = endTime - current;

        long days, hours, minutes, seconds;
        seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
        days = TimeUnit.SECONDS.toDays(seconds);
        hours = TimeUnit.SECONDS.toHours(seconds);
        minutes = TimeUnit.SECONDS.toMinutes(seconds);

        setTime(days, hours - (days * 24), minutes - (hours * 60), seconds - (minutes * 60));
    }

    /**
     * Any negative value is shown as "-". Hours, minutes and seconds are padded to two digits, for
     * example 5 becomes "05", while days are shown unpadded.
     */
    private void setTime(long days, long hours, long minutes, long seconds) {
        if (days < 0) {
            tvDaysCount.setText("-");
        } else {
            tvDaysCount.setText(Long.toString(days));
        }
        if (hours < 0) {
            tvHourCount.setText("-");
        } else {
            tvHourCount.setText(String.format("%02d", hours));
        }
        if (minutes < 0) {
            tvMinuteCount.setText("-");
        } else {
            tvMinuteCount.setText(String.format("%02d", minutes));
        }
        if (seconds < 0) {
            tvSecondCount.setText("-");
        } else {
            tvSecondCount.setText(String.format("%02d", seconds));
        }
    }

    /**
     * The list is changed in place and also returned. After a removal, i is stepped back so the
     * element that moved into slot i is checked too. setup passes a copy, so post.comments keeps
     * every comment.
     */
    private List<PostDetail.Comment> hideCommentChannelReportedByMe(List<PostDetail.Comment> comments) {
        for (int i = 0; i < comments.size(); i++) {
            PostDetail.Comment comment = comments.get(i);
            if (comment.bad_flagged_by_me) {
                //is already flagged this comment
                comments.remove(i);
                i = i - 1;
            }
        }
        return comments;
    }

    /**
     * An analytics event is sent and the comment screen is opened for this post. Nothing happens
     * while the post is still loading.
     */
    @OnClick(R.id.btnAddComment)
    public void addComment() {
        if (post != null) {
            AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Commented");
            Navigator.openChannelComment(this, "-1", post.id, true);
        }
    }


    /**
     * This reads post.liked without a null check, so it assumes a loaded post. A like also records
     * a "recommendPost" activity before the recommend request. Each direction has its own
     * in-flight flag.
     */
    @OnClick({R.id.btnLike, R.id.ivBtnLike})
    public void like() {
        if (post.liked) {
            if (!isUnlikeProcess) {
                isUnlikeProcess = true;
                tournamentPostDetailPresenter.postRecommend(post, false);
                AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Unliked");
            }

        } else {
            if (!isLikeProcess) {
                isLikeProcess = true;
                createActivities();
                tournamentPostDetailPresenter.postRecommend(post, true);
                AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Liked");
            }
        }
    }

    @OnClick({R.id.ivBtnViewAllComments, R.id.btnViewAllComments})
    public void onClickViewAllComments() {
        // The scroll is posted so it runs after any pending layout. That way the bottom includes
        // the comment rows that were just added.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * The filled heart is set directly. The empty heart is re-tinted with the branding colour,
     * which is fetched again for each of the two views, so both views fire a separate request.
     */
    private void updateLikeButtonState(boolean state) {
        if (state) {
            imgLike.setImageResource(R.drawable.icn_big_heart_red);
            btnLike.setImageResource(R.drawable.icn_big_heart_red);
        } else {
            if (imgLike != null) {
                imgLike.setImageResource(R.drawable.icn_big_heart_empty);
                setLikeEmptyWithBrandingColor();
            }
            if (btnLike != null){
                btnLike.setImageResource(R.drawable.icn_big_heart_empty);
                setLikeEmptyWithBrandingColor();
            }

        }
    }

    /**
     * The tint is applied when the colour arrives. It changes the drawable currently shown by each
     * view, so a heart swapped in before then keeps that tint.
     */
    private void setLikeEmptyWithBrandingColor() {
        WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelRepository, new JobExecutor(), new UIThread());
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                DrawableCompat.setTint(imgLike.getDrawable(), Color.parseColor(s));
                DrawableCompat.setTint(btnLike.getDrawable(), Color.parseColor(s));
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * This colour is used for audio, PDF and CTA blocks, the author's channel title and commenter
     * names. It starts at this value and is replaced once getWhiteLabelColor returns.
     */
    private String whiteLabelColor = "#4a90e2";
    private void getWhiteLabelColor() {
        WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelRepository, new JobExecutor(), new UIThread());
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                whiteLabelColor = s;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @OnClick(R.id.btnBack)
    public void back() {
        // The post the user model remembers is cleared before finishing.
        clearPostFromUserModel();
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the remembered post is cleared and finish is
        // called.
        super.onBackPressed();
        clearPostFromUserModel();
        finish();
    }

    @OnClick({R.id.btnShare, R.id.ivBtnShare})
    public void share() {
        // Analytics are sent and the keyboard is hidden even when no post is loaded.
        // callMoreShareOptions then does nothing in that case.
        AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Shared");
        UIUtils.hideSoftKeyboard(this);
        callMoreShareOptions(post);
    }

    /**
     * Sharing is only offered for tournament posts, because ShareHelp needs the current stage. The
     * progress bar is shown and hidden around one synchronous call, and the returned
     * callbackManager is stored in the inherited field.
     */
    private void callMoreShareOptions(PostDetail detail) {
        if(detail != null && detail.tournamentResponse != null) {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
            callbackManager = ShareHelp.shareChannelPost(this, getSupportFragmentManager(), detail, detail.tournamentResponse.getCurrentStage());
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * This method is bound by raw resource id and opens the full comment list. It passes null
     * where addComment passes "-1".
     */
    @OnClick(2131363464)
    public void viewAllComments() {
        if (post != null) {
            Navigator.openChannelComment(this, null, post.id, true);
        }
    }

    @OnClick(R.id.btnSeePreviousComments)
    public void seePreviousComments() {
        addPreviousComments();
    }

    /**
     * The large image name is preferred, with the regular name as fallback. Without a loaded post
     * the viewer opens with no extras.
     */
    @OnClick(2131363188)
    public void viewImage() {
        Intent imageViewIntent = new Intent(this, ImageViewerActivity.class);
        if (post != null) {
            imageViewIntent.putExtra("ImageViewerActivity.PHOTO_PATH", post.image_path);
            if (!StringUtil.isEmptyString(post.image_name_large)) {
                imageViewIntent.putExtra("ImageViewerActivity.PHOTO_NAME", post.image_name_large);
            } else {
                imageViewIntent.putExtra("ImageViewerActivity.PHOTO_NAME", post.image_name);
            }
        }
        startActivity(imageViewIntent);
    }

    /**
     * The tournament detail screen is opened only when isCardActivity is true. In all cases the
     * remembered post is cleared and this screen finishes.
     */
    @OnClick(2131364400)
    public void backToChannel() {
        clearPostFromUserModel();
        if (isCardActivity) {
            Navigator.openTournamentsDetail(this, mChannelId);
        }
        finish();
    }

    /**
     * Reaching the end of the scroll marks every incomplete block that is not audio or video as
     * 100% complete, both locally and in one batch request. Media blocks are completed by their
     * own playback callbacks instead. If nothing is left to mark, no request is sent.
     */
    @Override
    public void onScrolledToEnd() {
        if (contentList != null && !contentList.isEmpty() && (post != null && post.contents != null && post.contents.size() > 0)) {
            List<ContentRequest> contentRequests = new ArrayList<ContentRequest>();
            for (PostDetail.Content content : post.contents) {
                if (!content.isCompleted()
                        && !PostContentType.MP3.toString().equals(content.content_type_id)
                        && !PostContentType.VIDEO.toString().equals(content.content_type_id)
                        && !PostContentType.VIMEO.toString().equals(content.content_type_id)
                        && !PostContentType.S3VIDEO.toString().equals(content.content_type_id)
                ) {
                    ContentRequest contentRequest = new ContentRequest(post.id, content.id, 100);
                    contentRequests.add(contentRequest);
                    content.percent_complete = 100;
                }
            }
            if (contentRequests.size() > 0) {
                tournamentPostDetailPresenter.updateCompletionContent(new PostCompleteContentRequest(contentRequests), post);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only content views carry a PostDetail.Content tag. Of those, only IMAGE blocks open the
        // viewer, and the large file name is preferred.
        if (view.getTag() instanceof PostDetail.Content) {
            content = (PostDetail.Content) view.getTag();
            if (PostContentType.IMAGE.toString().equals(this.content.content_type_id)) {
                Intent intent = new Intent(this, ImageViewerActivity.class);
                intent.putExtra("ImageViewerActivity.PHOTO_PATH", this.content.file_path);
                intent.putExtra("ImageViewerActivity.PHOTO_NAME", StringUtil.isEmptyString(this.content.file_name_large) ? this.content.file_name : this.content.file_name_large);
                startActivity(intent);
            }
        }
    }

    private ArrayList<View> viewList = new ArrayList<>();

    /**
     * The ids are attached only when both are non-empty. Otherwise the activity is created with an
     * empty data object.
     */
    private void createActivities() {
        List<String> activityTypes = Collections.singletonList("recommendPost");
        CreateActivityRequest.Data data = new CreateActivityRequest.Data();
        if (!TextUtils.isEmpty(mChannelId) && !TextUtils.isEmpty(mPostId)) {
            data.channelId = mChannelId;
            data.post_id = mPostId;
        }
        tournamentPostDetailPresenter.createActivity(activityTypes, data);
    }

    /**
     * This turns post.contents into views inside addView, in the order given by each block's order
     * field. Old views are removed first, so each refresh rebuilds the list. Each content type is
     * turned into a view by its own helper, and unknown types are skipped.
     */
    private void setPostDataList() {
        youtubeAPIIndex = 0;
        contentList = post.contents;
        if (contentList != null && !contentList.isEmpty()) {

            try {
                viewList.clear();
                addView.removeAllViewsInLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The sort is ascending by order and happens in place on post.contents, so contentList
            // and the post share the sorted order.
            Collections.sort(contentList, (content1, content2) -> Integer.compare(content1.order, content2.order));

            Typeface nasaliazationFontFamily = Typeface.createFromAsset(getAssets(), "fonts/Lato-Light.ttf");
            // Views are inflated with the app theme applied explicitly, whatever theme this
            // activity uses.
            Context context = new ContextThemeWrapper(TournamentPostDetailsActivity.this, R.style.AppTheme);
            int len = contentList.size();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    PostDetail.Content data = contentList.get(i);
                    String itemType = data.content_type_id;
                    if (PostContentType.IMAGE.toString().equals(itemType)) {
                        View view = LayoutInflater.from(context).inflate(R.layout.view_post_details_image, null);
                        ImageView imageView = view.findViewById(R.id.channelImage);
                        ProgressBar progressBar = view.findViewById(R.id.progressBarImage);
                        AWSUtils.displayImage(TournamentPostDetailsActivity.this, imageView, data.file_path, data.file_name, progressBar);
                        view.setTag(data);
                        view.setOnClickListener(TournamentPostDetailsActivity.this);
                        viewList.add(view);
                        addView.addView(view);
                    } else if (PostContentType.TEXT.toString().equals(itemType)) {
                        View textView = TextHelper.getInstance(context)
                                .getTextView(data.text, nasaliazationFontFamily);
                        viewList.add(textView);
                        addView.addView(textView);
                    } else if (PostContentType.MP3.toString().equals(itemType)) {
                        try {
                            // A file path is joined to the file name unless the name is already a
                            // full "http…" URL. For example, path "a/" and name "b.mp3" give
                            // "a/b.mp3", while a name starting with "http" is used alone. A
                            // missing file path also means the name is used alone.
                            if (!TextUtils.isEmpty(data.file_path) && (TextUtils.isEmpty(data.file_name) || !data.file_name.startsWith("http"))) {
                                mAudioPath = data.file_path + data.file_name;
                            } else {
                                mAudioPath = data.file_name;
                            }
                            AudioModel audioModel = new AudioModel();
                            if (!TextUtils.isEmpty(data.file_path) && (TextUtils.isEmpty(data.file_name) || !data.file_name.startsWith("http"))) {
                                audioModel.audioPath = data.file_path + data.file_name;
                            } else {
                                audioModel.audioPath = data.file_name;
                            }
                            audioModel.titlePost = data.text;
                            audioModel.subtitlePost = data.summary;
                            audioModel.imgPath = post.image_path;
                            audioModel.imgName = post.image_name;
                            audioModel.hyperLinkTitle = post.title;
                            audioModel.postId = mPostId;
                            audioModel.contentId = data.id;
                            // The completed flag comes back in EventAudioPlayerUpdateButton.
                            // completedAudioPostCast then skips audio that was already complete.
                            audioModel.completed = data.isCompleted();

                            // The position i is passed as the audio's index. Tapping the view
                            // opens the full-screen audio player with the same model.
                            View audio = audioHelper.addAudio(i,
                                    context,
                                    audioModel,
                                    whiteLabelColor,
                                    model -> {
                                        Navigator.openFullScreenAudio(getContext(), model);
                                    });
                            addView.addView(audio);
                            viewList.add(audio);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (PostContentType.VIDEO.toString().equals(itemType)) {
                        // The index wraps to 0 after 19, so keys 0 through 19 are used in turn.
                        // This assumes YOU_TUBE_API_KEY holds at least 20 entries.
                        if (youtubeAPIIndex > 19) {
                            youtubeAPIIndex = 0;
                        }
                        View youtubeView = YoutubeHelper.getInstance(context)
                                .getYoutubeView(data.file_name,
                                        getLifecycle(),
                                        Constants.YOU_TUBE_API_KEY[youtubeAPIIndex],
                                        this);
                        youtubeAPIIndex += 1;

                        viewList.add(youtubeView);
                        addView.addView(youtubeView);
                    } else if (PostContentType.VIMEO.toString().equals(itemType)) {
                        // VIMEO and S3VIDEO blocks are built the same way, from file name and
                        // path. The scroll view is passed so the helper can react to scrolling.
                        View videoView = VideoHelper.getInstance(context)
                                .getVideoView(data.file_name,
                                        data.file_path,
                                        scrollView, this);
                        viewList.add(videoView);
                        addView.addView(videoView);

                    } else if (PostContentType.S3VIDEO.toString().equals(itemType)) {
                        View videoView = VideoHelper.getInstance(context)
                                .getVideoView(data.file_name,
                                        data.file_path,
                                        scrollView, this);
                        viewList.add(videoView);
                        addView.addView(videoView);
                    } else if (PostContentType.PDF.toString().equals(itemType)) {
                        View pdfView = PDFHelper
                                .getInstance(context)
                                .getPDFView(data.file_path, data.file_name, data.summary, data.text, null,null, whiteLabelColor);
                        viewList.add(pdfView);
                        addView.addView(pdfView);
                    } else if (PostContentType.HTML_TEXT.toString().equals(itemType)) {
                        // HTML blocks get a plain TextView with clickable links, because
                        // LinkMovementMethod is needed for the link spans to respond to taps.
                        TextView txtHtml = new TextView(context);
                        txtHtml.setLinksClickable(true);
                        txtHtml.setMovementMethod(LinkMovementMethod.getInstance());

                        HtmlTagHelper tagHandler = new HtmlTagHelper();

                        // Custom tags are rewritten before parsing, and the same helper is then
                        // used as the Html tag handler. The cast to Spannable relies on
                        // Html.fromHtml returning a spannable result.
                        String messageHtml = tagHandler.overrideTags(data.text);
                        txtHtml.setText(replaceQuoteSpans((Spannable) Html.fromHtml(messageHtml, null, tagHandler), messageHtml));
                        txtHtml.setTextColor(Color.parseColor("#333333"));
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The margins are raw pixels (30 left and right, 10 top and bottom), so
                        // they look different across screen densities.
                        lp.setMargins(30, 10, 30, 10);
                        lp.gravity = Gravity.LEFT;
                        txtHtml.setLayoutParams(lp);
                        viewList.add(txtHtml);
                        addView.addView(txtHtml);
                    } else if (PostContentType.CTA.toString().equals(itemType)) {
                        // The button carries the content id. CTAListener uses that id to find the
                        // link of this block in contentList.
                        View btnCTA = ButtonHelper.getInstance(context)
                                .getButtonCTAView(whiteLabelColor, data.linkto.title, CTAListener, data.id);
                        viewList.add(btnCTA);
                        addView.addView(btnCTA);
                    }
                }
            }

        }
    }

    /**
     * Every standard QuoteSpan is swapped for a CustomQuoteSpan with a transparent colour, a gray
     * stripe 25 wide, a gap of 10 and the quote bitmap. The start, end and flags of each span are
     * kept, so the quoted range does not change.
     */
    private Spannable replaceQuoteSpans(Spannable content, String textHTML) {
        int colorQuoteBackgroundColor = Color.GRAY;
        float quoteStripeWidth = 25.0f;
        float quoteGapWidth = 10.0f;

        // The search range uses the length of the HTML source. That is at least as long as the
        // rendered text whenever tags were removed.
        QuoteSpan[] spans = content.getSpans(0, textHTML.length(), QuoteSpan.class);
        for (QuoteSpan span : spans) {
            int start = content.getSpanStart(span);
            int end = content.getSpanEnd(span);
            int flags = content.getSpanFlags(span);

            // The old span is removed first, so the quote is drawn only in the custom style.
            content.removeSpan(span);

            // get the quote icon as Bitmap
            Bitmap test = BitmapFactory.decodeResource(getResources(), R.drawable.quotes);

            // Changing the square to the quote icon
            content.setSpan(
                    new CustomQuoteSpan(Color.TRANSPARENT, colorQuoteBackgroundColor, quoteStripeWidth, quoteGapWidth, test),
                    start, end, flags);
        }
        return content;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Audio stops whenever the screen is no longer visible. This goes through the shared
        // singleton, so it affects every AudioHelper player.
        AudioHelper.getInstance().stopAllAudio();
    }

    @Override
    public void onDestroy() {
        // Everything started by onCreate and setup is undone here: the action listener, the
        // EventBus subscription, the socket listener, the countdown chain, the audio views and the
        // cover player. The player is released and set to null so later calls cannot reach a
        // released instance.
        actionHandler.removeActionPerformListener();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Dependencies.getSocketManager().offPostDetailListener();
        removeUpdateTimeRunnable();
        if (audioHelper != null)
            audioHelper.destroyAll();
        if (player != null) {
            player.stop(true);
            player.release();
            player = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void completedAudioPostCast(EventAudioPlayerUpdateButton audioCast) {
        // When an audio block that was not yet complete reports completion, only the local content
        // is marked 100%. No request is sent here. This reads post.contents, so it assumes a
        // loaded post.
        AudioModel model = audioCast.getAudioModel();
        boolean completed = model.completed;
        if (!completed) {
            for (PostDetail.Content data : post.contents) {
                if (data.id.equals(model.contentId)) {
                    data.percent_complete = 100;
                    break;
                }
            }
        }
    }

    @Override
    public void onYoutubeComplete(int position, String fileName) {
        onMediaComplete(position, fileName);
    }

    @Override
    public void onVideoComplete(int position, String fileName) {
        onMediaComplete(position, fileName);
    }

    /**
     * The first incomplete VIDEO or VIMEO block whose file name equals fileName is marked 100%
     * locally. The position argument is not used.
     */
    private void onMediaComplete(int position, String fileName) {
        for (PostDetail.Content data : post.contents) {
            if (!data.isCompleted()
                    && (data.content_type_id.equals(PostContentType.VIDEO.toString())
                    || data.content_type_id.equals(PostContentType.VIMEO.toString()))
                    && data.file_name.equals(fileName)) {
                data.percent_complete = 100;
                break;
            }
        }
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        // Leaving full screen locks the screen back to portrait. Entering full screen does not
        // change orientation.
        if (!isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPause() {
        // The reverse slide animation is set here so leaving the screen mirrors the entry
        // animation from onCreate. The cover player pauses without losing its media, so onResume
        // can continue it.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
        hideProgressBar();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }
    private void refreshBottomBar() {

        if (post != null) {
            // The like state counts as true only when imgLike is bound. Both like labels use the
            // "%s Likes" format, for example "3 Likes".
            updateLikeButtonState(post.liked && imgLike != null);
            tvLikedNumber.setText(String.format("%s Likes", post.like_count));
            tvLikedCount.setText(String.format("%s Likes", post.like_count));
            int commentCount = post.comment_count;
            tvCommentNumber.setText(String.valueOf(commentCount));
            tvSharedNumber.setText(Long.toString(post.shares_count));
        }
    }

    /**
     * The author line is shown only when the "IS_SHOW_AUTHOR" flag in the "ENVIRONMENT"
     * preferences is true (default false) and the post has an author. Otherwise only the date is
     * shown.
     */
    private void setUpAuthorLayout() {
        // check show author
        SharedPreferences preferences = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
        boolean isShowAuthor = preferences.getBoolean("IS_SHOW_AUTHOR", false);
        if (post.authors.size() > 0 && isShowAuthor) {
            imgAuthor.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
            tvAuthorName.setVisibility(View.VISIBLE);
            PostDetail.Author author = post.authors.get(0);
            // set text channel title
            if (mChannelTitle != null) {
                // When a channel title is known, it is appended in the white-label colour with an
                // HTML font tag. The string is then parsed with Html.fromHtml.
                String res_string = author.first_name + " " + author.last_name + " " + getString(R.string.channel_post_detail_author_of_tier) +
                        " <font color=\"" + whiteLabelColor + "\">" + mChannelTitle + "</font> ";
                tvAuthorName.setText(Html.fromHtml(res_string));
            } else {
                tvAuthorName.setText(author.first_name + " " + author.last_name);
            }
            AWSUtils.displayCircularImage(TournamentPostDetailsActivity.this, imgAuthor, null, author.image_path, author.image_name);
        } else {
            // just display date
            imgAuthor.setVisibility(View.GONE);
            tvDate.setVisibility(View.VISIBLE);
            tvAuthorName.setVisibility(View.GONE);
        }
        tvDate.setText(DateUtils.getDisplayTimeDetail(this, post.timestamp));
    }

    /**
     * This is the index of the next comment to show in mAllComments. setup resets it to 0, and
     * addPreviousComments advances it by 3 per page.
     */
    private int nextIndex = 0;

    /**
     * Worked example with 8 comments. Call 1 shows 0–2 with the button visible, and nextIndex
     * becomes 3. Call 2 shows 3–5, and nextIndex becomes 6. Call 3 shows 6–7 and hides the button.
     * After that, the remaining count is negative and nothing is added.
     */
    private void addPreviousComments() {
        if (mAddedComments == null)
            mAddedComments = new ArrayList<>();

        int length = 3;
        if ((mAllComments.size() - nextIndex) > 3) {
            length = 3;
        } else {
            length = mAllComments.size() - nextIndex;
        }
        // The button shows only when more than three comments remain. With exactly three left,
        // they are all shown and the button is already hidden.
        btnSeePreviousComments.setVisibility((mAllComments.size() - nextIndex) > 3 ? View.VISIBLE : View.GONE);

        tvNoComments.setVisibility(mAllComments.size() > 0 ? View.GONE : View.VISIBLE);
        if (length > 0) {
            for (int i = nextIndex; i < (nextIndex + length); i++) {
                PostDetail.Comment comment = mAllComments.get(i);
                addCommentViews(comment);
            }

            nextIndex = nextIndex + 3;
        }
    }

    /**
     * One comment row is inflated and appended. Its avatar and name open the author's profile, and
     * a right swipe reveals report, edit and delete actions. The row is tagged with the comment id
     * so openReportButton and closeReportButton can find it later.
     */
    private void addCommentViews(PostDetail.Comment comment) {
        if (comment == null) return;
        Context context = new ContextThemeWrapper(TournamentPostDetailsActivity.this, R.style.AppTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.comment_list_items, null);
        ImageView imgComment = view.findViewById(R.id.imageComment);
        imgComment.setOnClickListener(v -> Navigator.openUserProfile(TournamentPostDetailsActivity.this, DataMapper.getUserDb(comment.user).user_id));
        TextView tvName = view.findViewById(R.id.textName);
        tvName.setOnClickListener(v -> Navigator.openUserProfile(TournamentPostDetailsActivity.this, DataMapper.getUserDb(comment.user).user_id));
        TextView tvComment = view.findViewById(R.id.textComment);
        TextView tvTime = view.findViewById(R.id.textCommentTime);
        ProgressBar progressBarImage = view.findViewById(R.id.progressBarImage);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.item_comment_swipe);
        LinearLayout layoutOptsCmt = (LinearLayout) view.findViewById(R.id.layout_comment_opts);
        ImageButton btnReportCmt = (ImageButton) view.findViewById(R.id.btn_report_cmt);
        ImageButton btnEditCmt = (ImageButton) view.findViewById(R.id.btn_edit_cmt);
        ImageButton btnDeleteCmt = (ImageButton) view.findViewById(R.id.btn_delete_cmt);
        RelativeLayout rlDetail = view.findViewById(R.id.rlDetail);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, layoutOptsCmt);

        // Tapping the row body opens its swipe menu by looking the row up through its tag.
        rlDetail.setOnClickListener(v -> {
            openReportButton(comment.id);
        });

        // The report dialog sends a report or a delete through the presenter. A report leads to
        // reportFlagCommentSuccess, and a delete leads to deleteCommentSuccess or
        // deleteCommentFail. Cancelling closes every open swipe menu.
        btnReportCmt.setOnClickListener(v -> {
            DialogFactory.createContentFlaggingDialog(getContext(), user != null && user.isAdmin(), false,
                    new FlagContentListener() {
                        @Override
                        public void onCancelButtonListener(DialogInterface dialog) {
                            closeReportButton();
                        }

                        @Override
                        public void onReportButtonListener(DialogInterface dialog) {
                            if (tournamentPostDetailPresenter != null && !StringUtil.isEmptyString(mPostId)) {
                                if (progressBar != null)
                                    progressBar.setVisibility(View.VISIBLE);
                                tournamentPostDetailPresenter.reportActivityPost(user != null ? user.user_id : null, mPostId, comment.id);
                            }
                        }

                        @Override
                        public void onDeleteButtonListener(DialogInterface dialog) {
                            if (tournamentPostDetailPresenter != null && !StringUtil.isEmptyString(mPostId)) {
                                if (progressBar != null)
                                    progressBar.setVisibility(View.VISIBLE);
                                tournamentPostDetailPresenter.deleteComment(mPostId, comment.id);
                            }
                        }

                        @Override
                        public void onSaveImageToLocal(DialogInterface dialog) {
                        }
                    }
            ).show();
        });

        // The edit screen is opened only when the post id, comment id and text are all non-empty.
        btnEditCmt.setOnClickListener(v -> {
            if (!StringUtil.isEmptyString(mPostId) && !StringUtil.isEmptyString(comment.id) && !StringUtil.isEmptyString(comment.text)) {
                Navigator.openEditComment(this, mPostId, comment.id,
                        comment.text, EDIT_COMMENT_REQUEST, "post");
            }

        });

        btnDeleteCmt.setOnClickListener(v -> {
            // This activity is the dialog's listener, so a confirmed delete comes back through
            // onDeleteButtonListener with this comment's id.
            DialogFactory.createDeleteContentDialog(this,this, comment.id).show();

        });
        try {
            tvComment.setText(comment.text);
        } catch (Exception e) {
        }

        tvName.setText(comment.user.first_name + " " + comment.user.last_name);
        tvName.setTextColor(Color.parseColor(whiteLabelColor));
        tvTime.setText(DateUtils.getDisplayTime(TournamentPostDetailsActivity.this, comment.timestamp));

        AWSUtils.displayCircularImage(TournamentPostDetailsActivity.this, imgComment, progressBarImage, comment.user.image_path, comment.user.image_name);
        view.setTag(comment.id);
        layoutCommentsContainer.addView(view);

        UserDBEntity currentUser = UserDBEntity.get();
        // The user's own comment can be edited or deleted but not reported, and every other
        // comment can only be reported. An admin then also gets delete and loses report. On an
        // admin's own comment, edit stays visible.
        if (null != comment.user && null != comment.user.user_id
                && null != currentUser && comment.user.user_id.equals(currentUser.user_id)) {
            btnReportCmt.setVisibility(View.GONE);
            btnDeleteCmt.setVisibility(View.VISIBLE);
            btnEditCmt.setVisibility(View.VISIBLE);
        } else {
            btnReportCmt.setVisibility(View.VISIBLE);
            btnDeleteCmt.setVisibility(View.GONE);
            btnEditCmt.setVisibility(View.GONE);
        }
        if (currentUser != null && currentUser.isAdmin()) {
            btnDeleteCmt.setVisibility(View.VISIBLE);
            btnReportCmt.setVisibility(View.GONE);
        }
    }

    /**
     * Every tagged comment row has its swipe menu closed with animation. An exception from a row
     * is ignored, so the other rows still close.
     */
    final void closeReportButton() {
        if (layoutCommentsContainer != null && layoutCommentsContainer.getChildCount() > 0) {
            for (int i = 0; i < layoutCommentsContainer.getChildCount(); i++) {
                View cmTagView = layoutCommentsContainer.getChildAt(i);
                if (cmTagView != null && cmTagView.getTag() != null) {
                    try {
                        SwipeLayout swipeLayout = (SwipeLayout) cmTagView.findViewById(R.id.item_comment_swipe);
                        if (swipeLayout != null) {
                            swipeLayout.close(true);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
    }

    /**
     * Only the row whose tag equals commentId is opened. An exception, such as a row without a
     * swipe layout, is ignored.
     */
    private void openReportButton(String commentId) {
        if (layoutCommentsContainer != null && layoutCommentsContainer.getChildCount() > 0) {
            for (int i = 0; i < layoutCommentsContainer.getChildCount(); i++) {
                View cmTagView = layoutCommentsContainer.getChildAt(i);
                if (cmTagView != null && cmTagView.getTag() != null) {
                    if (cmTagView.getTag().equals(commentId)) {
                        try {
                            SwipeLayout swipeLayout = (SwipeLayout) cmTagView.findViewById(R.id.item_comment_swipe);
                            swipeLayout.open(true);
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Comments are sorted newest first. A null timestamp sorts before any non-null one, and two
     * nulls count as equal.
     */
    private void sortComments() {
        Collections.sort(mAllComments, (o1, o2) -> {
            if (o1.timestamp == null && o2.timestamp == null) {
                return 0;
            }
            if (o2.timestamp == null) {
                return 1;
            }
            if (o1.timestamp == null) {
                return -1;
            }
            // Two formats are tried in turn: one with a zone name and none of the fraction, then
            // one with milliseconds and a literal Z.
            SimpleDateFormat dateFormat_ddMMyyyy = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z");
            SimpleDateFormat dateFormat_ddMMyyyy_microsec = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

            Date date1 = null, date2 = null;
            try {
                date1 = dateFormat_ddMMyyyy.parse(o1.timestamp);
            } catch (Exception ex) {
            }
            if (date1 == null) {
                try {
                    // The fraction is cut to three digits before the second parse, because that
                    // pattern reads exactly milliseconds. For example, ".123456" becomes ".123".
                    date1 = dateFormat_ddMMyyyy_microsec.parse(o1.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                date2 = dateFormat_ddMMyyyy.parse(o2.timestamp);
            } catch (Exception ex) {
            }
            if (date2 == null) {
                try {
                    date2 = dateFormat_ddMMyyyy_microsec.parse(o2.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A timestamp that cannot be parsed in either format sorts before parsed ones, and two
            // such timestamps count as equal.
            if (date1 == null && date2 == null) {
                return 0;
            }
            if (date2 == null) {
                return 1;
            }
            if (date1 == null) {
                return -1;
            }
            // The arguments are compared in reverse order, so a later date sorts first.
            return Long.compare(date2.getTime(), date1.getTime());
        });
    }

    /**
     * This is the main presenter callback. The post is stored before setup and setPostDataList
     * read it, and the order matters because setup creates the audioHelper that setPostDataList
     * needs. Nothing is drawn when the root view is not bound.
     */
    @Override
    public void showPostDetail(PostDetail post) {
        hideProgressBar();

        if (rootContainer != null) {
            TournamentPostDetailsActivity.this.post = post;
            rootContainer.setVisibility(View.VISIBLE);

            // The opened status is sent only for posts the server reports as unopened.
            // showPostOpenStatusSuccess then marks the local copy.
            if (!post.opened) {
                tournamentPostDetailPresenter.postOpenStatus(mPostId);
            }
            setup(post);
            setPostDataList();
        }
    }

    @Override
    public void showMessageError() {
        hideProgressBar();
        Toast.makeText(TournamentPostDetailsActivity.this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
        // A failed request can leave the heart out of step with the post, so it is redrawn from
        // post.liked.
        updateLikeButtonState(post != null && post.liked && imgLike != null);
    }

    @Override
    public void showMessageErrorPaidPost() {
        hideProgressBar();
        Toast.makeText(TournamentPostDetailsActivity.this, R.string.message_error_paid_post, Toast.LENGTH_SHORT).show();
        // A paid post cannot be shown, so the screen closes and the post the user model remembers
        // is cleared.
        finish();
        clearPostFromUserModel();
    }

    @Override
    public void showUnPublished() {

    }

    @Override
    public void showPostOpenStatusSuccess() {
        post.opened = true;
    }

    @Override
    public void showPostOpenStatusFail() {

    }

    /**
     * The local like count and state are updated without a refetch. An unlike never takes the
     * count below 0, and total_likes mirrors like_count. The flag for the completed direction is
     * cleared so the next tap is accepted.
     */
    @Override
    public void showRecommendSuccess(boolean liked) {
        if (post != null) {
            if (liked) {
                post.like_count += 1;
                isLikeProcess = false;
            } else {
                if (post.like_count > 0) {
                    post.like_count -= 1;
                }
                isUnlikeProcess = false;
            }
            post.total_likes = post.like_count;
            post.liked = liked;
            updateLikeButtonState(post.liked && imgLike != null);
            tvLikedNumber.setText(String.format("%s Likes", post.like_count));
            tvLikedCount.setText(String.format("%s Likes", post.like_count));
        }
    }

    /**
     * Only the in-flight flag is cleared. The post is left unchanged, so the heart is redrawn in
     * its old state.
     */
    @Override
    public void showRecommendFail(boolean liked) {
        if (post != null) {
            if (liked) {
                isLikeProcess = false;
            } else {
                isUnlikeProcess = false;
            }
            updateLikeButtonState(post.liked && imgLike != null);
        }
    }

    @Override
    public void goToChannels(String message, String goToScreen, String intentParam) {

    }

    /**
     * After a successful report, the post is refetched, so the comment hidden by
     * hideCommentChannelReportedByMe disappears. A success dialog with no actions is then shown.
     */
    @Override
    public void reportFlagCommentSuccess() {
        if (tournamentPostDetailPresenter != null) {
            tournamentPostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
            DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
                @Override
                public void onCancelButtonListener(DialogInterface dialog) {

                }

                @Override
                public void onReportButtonListener(DialogInterface dialog) {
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

    /**
     * This is reached from the delete dialog opened on a comment row. The progress bar stays
     * visible until deleteCommentSuccess or deleteCommentFail hides it.
     */
    @Override
    public void onDeleteButtonListener(DialogInterface di, String ContentId) {
        if (tournamentPostDetailPresenter != null && !StringUtil.isEmptyString(mPostId)) {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
            tournamentPostDetailPresenter.deleteComment(mPostId, ContentId);
        }
    }

    @Override
    public void onCancelButtonListener(DialogInterface dialog) {
        closeReportButton();
    }

    @Override
    public void onSaveImageToLocal(DialogInterface dialog) {

    }

    @Override
    public void deleteCommentSuccess() {
        Timber.d("Delete comment success");
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (tournamentPostDetailPresenter != null) {
            try {
                // The refetch is wrapped in a try, so a non-numeric id is ignored here rather than
                // crashing the screen.
                tournamentPostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void deleteCommentFail() {
        Timber.d("Delete comment fail");
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (getContext() != null){
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The swipe-refresh spinner doubles as the loading indicator for presenter requests.
     */
    @Override
    public void showProgressBar() {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgressBar() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    /**
     * Only RESULT_OK results are handled. The keyboard is hidden for any result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UIUtils.hideKeyboard(TournamentPostDetailsActivity.this, rootContainer);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // After a comment result, this screen is replaced by the tournament comment screen.
            if (requestCode == COMMENT_REQUEST) {
                Navigator.openTournamentComment(this, mChannelId, mPostId);
                finish();
            } else if (requestCode == 99) {
                // Request 99 returns from full-screen video. A completed video is marked done, and
                // an unfinished one resumes inline at the returned position. The extras must
                // contain "video_url", because url is used without a null check.
                if (data.getExtras() != null && !data.getExtras().isEmpty()) {
                    returnedFromFullScreen = true;
                    String url = data.getStringExtra("video_url");
                    boolean videoCompleted = data.getBooleanExtra("video_complete", false);
                    int position = data.getIntExtra("video_position", 0);
                    if (videoCompleted && !url.isEmpty()) {
                        onVideoComplete(0, url);
                    } else if (!url.isEmpty()) {
                        VideoHelper.getInstance(this).resumePlay(url, position, scrollView);
                    }
                }
            } else if (requestCode == SHARE_REQUEST) {
                // A share is counted once through the presenter, and the returned intent is then
                // started.
                tournamentPostDetailPresenter.setSharedContent(mPostId, 1);
                startActivity(data);
            }
        }
    }

    /**
     * The remembered post is cleared only if one is stored. This avoids a save when the id is
     * already empty.
     */
    private void clearPostFromUserModel() {
        UserDBEntity user = UserDBEntity.get();
        if (user != null && !TextUtils.isEmpty(user.chanel_post_id)) {
            user.chanel_channel_id = "";
            user.chanel_post_id = "";
            user.chanel_post_title = "";
            user.save();
        }
    }

    /**
     * In a submission round, the configured contest achievement is loaded and the camera module is
     * opened for its first tier, with a new cache file as the capture target. In voting rounds and
     * after the end, this button opens the stacked submission view instead.
     */
    @OnClick({R.id.txtLeftBtnTop, R.id.txtLeftBtnBottom})
    public void onLeftBtnClicked() {
        if(post != null && post.tournamentResponse != null){

            WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
            switch (post.tournamentResponse.getCurrentRoundType()) {
                case SUBMISSION:
                    whiteLabelRepository.getVotingContestAchievementId()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(achievement_id -> {
                                // An empty achievement id stays -1, and nothing further happens. A
                                // non-numeric id makes Long.parseLong throw inside the subscriber.
                                long lAchievementId = -1;
                                if (!TextUtils.isEmpty(achievement_id))
                                    lAchievementId = Long.parseLong(achievement_id);

                                if (lAchievementId != -1) {
                                    AltazoManager.getInstance().getFullAchievement(lAchievementId, (s, achievementResponse, e, obj) -> {
                                        if (s == AltazoApiCall.Status.Valid) {
                                            Category category = AltazoProxy.achievementToCategory(achievementResponse.getItem(), false);
                                            TaskTypeResponse taskType = null;
                                            // Only the first tier of the achievement becomes the
                                            // task type. An achievement with no tiers leads to the
                                            // error toast.
                                            if (achievementResponse.getItem().getTiers().size() > 0) {
                                                AchievementTierResponse tier = achievementResponse.getItem().getTiers().get(0);
                                                taskType = AltazoProxy.categoryTaskToTaskTypeResponse(AltazoProxy.achievementTierToCategoryTask(tier, category.title));
                                            }

                                            if (taskType != null) {
                                                FileCache fileCache = new FileCache(getContext());
                                                // The file is named by the current time in
                                                // milliseconds, so each capture gets a separate
                                                // cache file.
                                                File file = new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis());
                                                Uri imageCaptureUri = Uri.fromFile(file);
                                                Navigator.openCameraModule(this, imageCaptureUri, null, category, new ArrayList<TaskTypeResponse>(Collections.singletonList(taskType)), "tournament_post_type", 1, post.tournamentResponse.getItem());
                                            }else{
                                                ToastHelp.textShort("Error: Invalid taskTypeResponse");
                                            }
                                        }
                                    });
                                }
                            }, e -> {
                                e.printStackTrace();
                            });
                    break;
                case FINAL:
                case SEMIFINAL:
                case ELIMINATION:
                case END:
                    Navigator.openSubmissionStackedDetail(this, post.tournamentResponse, post.tournamentResponse.getItem().getMissionId(), null, null);
                    break;
            }
        }
    }

    @OnClick({R.id.txtRightBtnTop, R.id.txtRightBtnBottom})
    public void onRightBtnClicked() {
        if(post != null && post.tournamentResponse != null){

            switch (post.tournamentResponse.getCurrentRoundType()) {
                case ELIMINATION:
                case SEMIFINAL:
                case FINAL:
                case END:
                    break;
            }

            // The right button runs the same achievement lookup in every round type. It opens the
            // groups screen with the first tier's task type id.
            WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
            whiteLabelRepository.getVotingContestAchievementId()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(achievement_id -> {
                        long lAchievementId = -1;
                        if (!TextUtils.isEmpty(achievement_id))
                            lAchievementId = Long.parseLong(achievement_id);

                        if (lAchievementId != -1) {
                            AltazoManager.getInstance().getFullAchievement(lAchievementId, (s, achievementResponse, e, obj) -> {
                                if (s == AltazoApiCall.Status.Valid) {
                                    Category category = AltazoProxy.achievementToCategory(achievementResponse.getItem(), false);
                                    TaskTypeResponse taskType = null;
                                    if (achievementResponse.getItem().getTiers().size() > 0) {
                                        AchievementTierResponse tier = achievementResponse.getItem().getTiers().get(0);
                                        taskType = AltazoProxy.categoryTaskToTaskTypeResponse(AltazoProxy.achievementTierToCategoryTask(tier, category.title));
                                    }

                                    if (taskType != null) {
                                        Navigator.openTournamentGroupsActivity(this, post.tournamentResponse, post.tournamentResponse.getItem().getMissionId(), taskType.id);
                                    }else{
                                        ToastHelp.textShort("Error: Invalid taskTypeResponse");
                                    }
                                }
                            });
                        }
                    }, e -> {
                        e.printStackTrace();
                    });
        }
    }

    /**
     * This records whether the current cover is VIDEO or AUDIO. onIsPlayingChanged uses it to
     * decide whether to show the cover image as artwork.
     */
    private MediaType coverAttachedMediaType = MediaType.NULL;

    /**
     * The cover view for the current stage is chosen here. A YouTube id wins, VIDEO and AUDIO go
     * to the shared ExoPlayer, and any other type shows a still image. isPlay decides whether the
     * media starts or is only prepared in a paused state.
     */
    private void loadMedia(String url, String youtubeId, MediaType mediaType, String attachedAssetURL, boolean isPlay) {
        rel_bg.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(youtubeId)) {
            if (youtube_player_list != null)
                if (isPlay) {
                    playYouTubeVideo(youtubeId);
                } else {
                    pauseYouTubeVideo(youtubeId);
                }

        } else {
            if (mediaType.equals(MediaType.VIDEO) || mediaType.equals(MediaType.AUDIO)) {
                if (player == null) {
                    // The player is built once per activity. It prefers extension renderers, uses
                    // adaptive track selection, repeats the single item forever and starts as soon
                    // as media is ready.
                    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext())
                            .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
                    AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new
                            AdaptiveTrackSelection.Factory();
                    DefaultTrackSelector trackSelector =
                            new DefaultTrackSelector(getContext(),
                                    videoTrackSelectionFactory);
                    trackSelector.setParameters(new DefaultTrackSelector.ParametersBuilder(getContext()).build());
                    SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(getContext(), renderersFactory);
                    playerBuilder.setTrackSelector(trackSelector);
                    player = playerBuilder.build();
                    player.setRepeatMode(Player.REPEAT_MODE_ONE);
                    player.setPlayWhenReady(true);
                }

                if (isPlay) {
                    playVideoAudio(url, attachedAssetURL, mediaType, player);
                } else {
                    pauseVideoAudio(url, attachedAssetURL, mediaType, player);
                }
            } else {
                loadMainImage(url);
            }
        }

    }

    /**
     * Only the still cover image stays visible; the YouTube and ExoPlayer views are hidden. An
     * empty URL returns before any view is changed.
     */
    private void loadMainImage(String imgUrl) {
        if(TextUtils.isEmpty(imgUrl))
            return;

        rel_bg.setVisibility(View.VISIBLE);
        rel_youtube_parent.setVisibility(View.GONE);
        youtube_player_list.setVisibility(View.GONE);
        ivActionCover.setVisibility(View.VISIBLE);
        youtubeMinMax.setVisibility(View.GONE);
        youtubeMuteUnmute.setVisibility(View.GONE);
        vidProgressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        vidMute.setVisibility(View.GONE);
        if (GlideHelp.isValidContextForGlide(getContext())) {
            Glide.with(getContext())
                    .load(imgUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.color.white)
                            .centerCrop()
                            .error(R.color.place_holder_gray))
                    .into(ivActionCover);
        }
    }

    /**
     * To play Youtube Video
     */
    public void playYouTubeVideo(String attachedAssetID) {
        // The YouTube cover starts automatically, muted, without controls and at small quality.
        // The mute icon is set to match the muted start.
        YTParams ytParams = new YTParams();
        ytParams.setAutoplay(1);
        ytParams.setAutohide(0);
        ytParams.setVolume(100);
        ytParams.setMute(1);
        ytParams.setControls(0);
        ytParams.setPlaybackQuality(PlaybackQuality.small);
        youtube_player_list.setAutoPlayerHeight(getContext());
        youtubeMuteUnmute.setImageResource(R.drawable.mute);
        youtube_player_list.initializeWithUrl(attachedAssetID, ytParams, new YoutubePlayerView.YouTubeListener() {
            @Override
            public void onReady() {
                JLog.i("onReady()");
                // The clicked state is cleared when the player becomes ready, then playback starts
                // on the UI thread.
                playerStatus = false;
                ((BaseActivity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        youtube_player_list.play();
                    }
                });
            }

            @Override
            public void onStateChange(final YoutubePlayerView.STATE state) {
                JLog.i("onStateChange(" + state + ")");
            }

            @Override
            public void onPlaybackQualityChange(final String s) {
            }

            @Override
            public void onPlaybackRateChange(final String s) {
            }

            @Override
            public void onError(final String s) {
            }

            @Override
            public void onApiChange(final String s) {
            }

            @Override
            public void onCurrentSecond(final double second) {
            }

            @Override
            public void onDuration(final double v_duration) {
                JLog.i("onDuration(" + v_duration + ")");
            }

            @Override
            public void logs(final String log) {
                JLog.d(log);
            }

            @Override
            public void isMuteState(final String bool) {
                JLog.i(bool);

            }

        });
    }

    /**
     * The player is set up the same way as playYouTubeVideo, but it is paused once ready.
     */
    public void pauseYouTubeVideo(String youtubeId) {
        YTParams ytParams = new YTParams();
        ytParams.setAutoplay(1);
        ytParams.setAutohide(0);
        ytParams.setVolume(100);
        ytParams.setMute(1);
        ytParams.setControls(0);
        ytParams.setPlaybackQuality(PlaybackQuality.small);
        youtube_player_list.setAutoPlayerHeight(getContext());
        youtubeMuteUnmute.setImageResource(R.drawable.mute);
        youtube_player_list.initializeWithUrl(youtubeId, ytParams, new YoutubePlayerView.YouTubeListener() {
            @Override
            public void onReady() {
                JLog.i("onReady()");
                ((BaseActivity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        youtube_player_list.pause();
                    }
                });
            }

            @Override
            public void onStateChange(final YoutubePlayerView.STATE state) {
                JLog.i("onStateChange(" + state + ")");

            }

            @Override
            public void onPlaybackQualityChange(final String s) {
            }

            @Override
            public void onPlaybackRateChange(final String s) {
            }

            @Override
            public void onError(final String s) {
            }

            @Override
            public void onApiChange(final String s) {
            }

            @Override
            public void onCurrentSecond(final double v_second) {
                Log.e("second", "second");

            }

            @Override
            public void onDuration(final double v_duration) {
                JLog.i("onDuration(" + v_duration + ")");
            }

            @Override
            public void logs(final String log) {
                JLog.d(log);
            }

            @Override
            public void isMuteState(final String bool) {
            }

        });
    }

    /**
     * The cover image is shown first. Playback starts only when an attached asset URL exists and
     * the type is VIDEO or AUDIO. A missing URL stops and clears the player and leaves only the
     * image.
     */
    public void playVideoAudio(String imgUrl, String attachedAssetUrl, MediaType mediaType, SimpleExoPlayer player) {
        coverAttachedMediaType = mediaType;
        if (!TextUtils.isEmpty(attachedAssetUrl) && (mediaType.equals(MediaType.VIDEO) || mediaType.equals(MediaType.AUDIO))) {
            // A new source is prepared only from IDLE. Otherwise the player already holds media
            // and is simply resumed.
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                vidProgressBar.setVisibility(View.GONE);
                vidPreview.setVisibility(View.GONE);
                vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                vidMute.setVisibility(View.GONE);
                ivActionCover.setVisibility(View.VISIBLE);
                AWSUtils.displayImage(getContext(), ivActionCover, imgUrl);
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getContext().getString(R.string.app_name)));
                ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(attachedAssetUrl));
                // This activity is added as a listener so that onIsPlayingChanged can swap the
                // cover image for the player view once playback begins.
                player.addListener(this);
                vidPreview.setPlayer(player);
                // Playback starts muted, with volume 0 and the mute icon. onVideoMuteClicked
                // toggles between volume 0 and 1.
                player.setVolume(0);
                vidMute.setImageResource(R.drawable.mute);

                player.prepare(videoSource);
            } else {
                player.setPlayWhenReady(true);
            }

        } else {
            player.stop(true);
            player.removeListener(this);
            vidProgressBar.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);
            vidMute.setVisibility(View.GONE);
            ivActionCover.setVisibility(View.VISIBLE);
            AWSUtils.displayImage(getContext(), ivActionCover, imgUrl);
        }
    }

    /**
     * The player is stopped and detached from its view, and only the cover image stays visible.
     * Stop keeps the player object, so loadMedia can reuse it.
     */
    public void pauseVideoAudio(String imgUrl, String attachedAssetUrl, MediaType mediaType, SimpleExoPlayer player) {
        if (player != null) {
            player.stop();
            player.removeListener(this);
        }

        vidProgressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        vidPreview.setPlayer(null);
        vidMute.setVisibility(View.GONE);
        ivActionCover.setVisibility(View.VISIBLE);
    }

    /**
     * On the first transition to playing, the cover is hidden and the player view is shown. For
     * audio, the cover drawable becomes the artwork so the image stays visible. The listener is
     * then removed, so later changes do not touch these views.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            ivActionCover.setVisibility(View.GONE);
            if (!coverAttachedMediaType.equals(MediaType.VIDEO)) {
                vidPreview.setDefaultArtwork(ivActionCover.getDrawable());
            }
            vidProgressBar.setVisibility(View.GONE);
            vidPreview.hideController();
            vidPreview.setVisibility(View.VISIBLE);
            vidMute.setVisibility(View.VISIBLE);
            if (vidPreview.getPlayer() != null) {
                vidPreview.getPlayer().removeListener(this);
            }
        }
    }

    /**
     * The small progress bar follows ExoPlayer's loading state for as long as this activity is a
     * listener.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        vidProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.vidMute)
    void onVideoMuteClicked() {
        // Only a player attached to the preview view can be toggled. A volume below 1 counts as
        // muted, so the toggle always switches between 0 and 1.
        Player player = vidPreview.getPlayer();
        if (player != null) {
            SimpleExoPlayer simpleExoPlayer = (SimpleExoPlayer) player;
            if (simpleExoPlayer.getVolume() < 1) {
                simpleExoPlayer.setVolume(1);
                vidMute.setImageResource(R.drawable.unmute);
            } else {
                simpleExoPlayer.setVolume(0);
                vidMute.setImageResource(R.drawable.mute);
            }
        }
    }

    // Opens the link of the CTA content whose id matches the clicked button's tag
    private View.OnClickListener CTAListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppCompatButton button = (AppCompatButton) view;
            button.getText().toString();
            // The clicked button's tag is compared with each content id to find its link. Only the
            // first block with a link and a matching id is used.
            for (PostDetail.Content item : contentList) {
                if (item.linkto != null && item.id.equals(button.getTag())) {
                    LinkTo linkTo = item.linkto;
                    // External and internal links with headers both open the external web view
                    // with those headers. An internal link without headers opens the in-app web
                    // view, and a deep link is parsed by NavigationDLHelper.
                    if (linkTo.isExternalLink()) {
                        if (linkTo.linkto_headers() == null) {
                            Navigator.openWebExternalURL(getContext(), linkTo.url());
                            return;
                        }
                        Navigator.openWebExternalURL(getContext(), linkTo.url(), linkTo.linkto_headers());
                        return;
                    }
                    if (linkTo.isInternalLink()) {
                        if (linkTo.linkto_headers() == null) {
                            Navigator.openSkyLabWebView(getContext(), linkTo.url());
                            return;
                        }
                        Navigator.openWebExternalURL(getContext(), linkTo.url(), linkTo.linkto_headers());
                        return;
                    }
                    if (linkTo.isDeepLink()) {
                        NavigationDLHelper.parseDLData(getContext(), linkTo.value, null);
                        return;
                    }
                    // Any other link goes to the action handler unless its action type is 1.
                    int actionType = actionHandler.getActionType(linkTo.value);
                    if (actionType != 1) {
                        actionHandler.processLinkAction(actionType, linkTo.linkToData);
                    }
                    return;
                }
            }
        }
    };

    /**
     * Socket events about hidden users, deleted comments or edited comments all refetch the whole
     * post. The event contents are not used.
     */
    private PostDetailListener postDetailListener = new PostDetailListener() {
        @Override
        public void onHideUserContent(String user_id) {
            onRefresh();
        }

        @Override
        public void onDeleteCommentEvent(DeleteCommentEvent event) {
            onRefresh();
        }

        @Override
        public void onEditCommentEvent(EditCommentEvent event) {
            onRefresh();
        }
    };
}
