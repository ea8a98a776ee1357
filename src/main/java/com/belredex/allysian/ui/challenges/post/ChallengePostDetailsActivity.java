/*
 * Shows one challenge post and lets the user act on it. The post is fetched through the presenter,
 * and the View callbacks below take the results. showPostDetail stores the post, then runs setup
 * (header, comments, counters, tournament buttons and countdown) before setPostDataList (ordered
 * content blocks). Shared state lives in fields: post, the sorted comment list with its paging
 * index, and the like and unlike busy flags. Swipe-to-refresh, socket events, moderation results
 * and comment deletion all re-request the post and rebuild the screen. Listeners and the
 * one-second countdown runnable are set up in onCreate or setup and released in onDestroy.
 */
package com.belredex.allysian.ui.challenges.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.belredex.allysian.altazo.ShareHelp;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.challenges.ChallengeApi;
import com.belredex.allysian.ui.challenges.ChallengeSubmissionContentLayout;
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
import com.belredex.allysian.utils.listener.ChallengeMenuListener;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.GlideListener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.responses.GameResponse;
import com.altazo.sdk.responses.PackResponse;

import io.branch.indexing.BranchUniversalObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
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
 * Acts as the presenter's View, the delete-comment dialog listener, the click listener for image
 * blocks, the swipe-refresh listener and the target of the challenge overflow menu. Every
 * interface callback is routed back into this activity's shared fields.
 */
public class ChallengePostDetailsActivity extends BaseActivity implements ChallengePostDetailPresenter.View
        , ListenerDeleteContent, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ChallengeMenuListener {
    ChallengePostDetailPresenter challengePostDetailPresenter;
    /**
     * Intent extra keys read in onCreate. The post and challenge ids arrive as strings but are
     * later parsed with Integer.valueOf or Long.parseLong, so they must hold decimal numbers or
     * the fetch calls throw.
     */
    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_CHALLENGE_ID = "challenge_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HOME = "home";
    /**
     * Request codes checked in onActivityResult. COMMENT_REQUEST and SHARE_REQUEST trigger
     * follow-up work there; EDIT_COMMENT_REQUEST is passed when opening the comment editor.
     */
    public static final int COMMENT_REQUEST = 1;
    private static final int SHARE_REQUEST = 2;
    public static final int EDIT_COMMENT_REQUEST = 3;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvImageTitle)
    TextView tvImageTitle;
    @BindView(R.id.tvSummary)
    TextView tvSummary;
    @BindView(R.id.tvNoComments)
    TextView tvNoComments;
    @BindView(R.id.tvLikedNumber)
    TextView tvLikedNumber;
    @BindView(R.id.tvLikeCount)
    AppCompatTextView tvLikedCount;
    @BindView(R.id.tvCommentNumber)
    TextView tvCommentNumber;
    @BindView(R.id.tvDaysText)
    AppCompatTextView tvDaysText;
    @BindView(R.id.tvHourText)
    AppCompatTextView tvHourText;
    @BindView(R.id.tvMinuteText)
    AppCompatTextView tvMinuteText;
    @BindView(R.id.tvSecondText)
    AppCompatTextView tvSecondText;
    @BindView(R.id.tvDaysCount)
    AppCompatTextView tvDaysCount;
    @BindView(R.id.tvHourCount)
    AppCompatTextView tvHourCount;
    @BindView(R.id.tvMinuteCount)
    AppCompatTextView tvMinuteCount;
    @BindView(R.id.tvSecondCount)
    AppCompatTextView tvSecondCount;
    @BindView(R.id.tvSharedNumber)
    TextView tvSharedNumber;
    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.imgCover)
    ImageView imgCover;
    @BindView(R.id.imgAuthor)
    ImageView imgAuthor;
    @BindView(R.id.btnSeePreviousComments)
    Button btnSeePreviousComments;
    @BindView(R.id.btnAddComment)
    Button btnAddComment;
    @BindView(R.id.ibOverflow)
    ImageButton ibOverflow;

    @BindView(R.id.addView)
    LinearLayout addView;
    String mPostId;
    @BindView(R.id.ivBtnLike)
    ImageButton imgLike;
    @BindView(R.id.ivBtnShare)
    ImageButton ivSend;
    @BindView(R.id.ivBtnViewAllComments)
    ImageButton imgComment;
    @BindView(R.id.scrollMain)
    NestedScrollView scrollView;

    @BindView(R.id.layoutImage)
    FrameLayout layoutImage;
    @BindView(R.id.layoutImageAndAuthorAvatar)
    FrameLayout layoutImageAndAuthorAvatar;
    /**
     * The post's content blocks, sorted by order in setPostDataList. CTAListener searches it by
     * the tapped button's tag, and onScrolledToEnd returns early while it is null or empty.
     */
    private List<PostDetail.Content> contentList;
    @BindView(R.id.layoutCommentsContainer)
    LinearLayout layoutCommentsContainer;
    @BindView(R.id.pb_chanel_post_details)
    ProgressBar progressBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.challengeSubmissionLayout)
    ChallengeSubmissionContentLayout challengeSubmissionContent;

    @BindView(R.id.llTimer)
    LinearLayout llTimer;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.llTimerDays)
    LinearLayout llTimerDays;
    @BindView(R.id.llTimerHour)
    LinearLayout llTimerHour;
    @BindView(R.id.llTimerMin)
    LinearLayout llTimerMin;
    @BindView(R.id.llTimerSec)
    LinearLayout llTimerSec;

    @BindView(R.id.txtLeftBtnTop)
    AppCompatTextView txtLeftBtnTop;
    @BindView(R.id.txtRightBtnTop)
    AppCompatTextView txtRightBtnTop;
    @BindView(R.id.txtLeftBtnBottom)
    AppCompatTextView txtLeftBtnBottom;
    @BindView(R.id.txtRightBtnBottom)
    AppCompatTextView txtRightBtnBottom;

    @BindView(R.id.rootContainer)
    LinearLayout rootContainer;

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnShare)
    ImageButton btnShare;
    @BindView(R.id.btnLike)
    ImageButton btnLike;
    @BindView(R.id.btnViewAllComments)
    ImageButton btnViewAllComments;

    @BindView(R.id.llLike)
    LinearLayout llLike;

    private AudioHelper audioHelper;
    /**
     * Reused as the loop variable while building blocks and as the last tapped image block in
     * onClick, so its value after any call is whichever block was touched last.
     */
    private PostDetail.Content content;
    /**
     * Every view added to addView for the current post, rebuilt by setPostDataList each time the
     * post is shown.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    private PostDetail post;
    private ProgressDialog progressDialog;
    private String mAudioPath;
    /**
     * Busy flags that stop a second like or unlike request from being sent while one is in flight.
     * like() sets them; showRecommendSuccess and showRecommendFail clear them.
     */
    private boolean isUnlikeProcess, isLikeProcess;
    /**
     * mAllComments is the filtered, sorted copy of the post's comments that the paging reads from;
     * mAddedComments is cleared on each setup.
     */
    private List<PostDetail.Comment> mAddedComments;
    private List<PostDetail.Comment> mAllComments;
    private UserDBEntity user;
    private boolean isCardActivity = false;
    /**
     * Index into mAllComments of the next comment to show. It moves in steps of three and is reset
     * to zero in setup.
     */
    private int nextIndex = 0;
    private ScrollPositionObserver scrollPositionObserver;
    private BranchUniversalObject branchUniversalObject;
    private String mChannelId;
    private String mChannelTitle;
    private boolean home;
    /**
     * Rotating index into Constants.YOU_TUBE_API_KEY. It goes back to zero when it passes 19, so
     * indices 0 to 19 are used in turn.
     */
    private int youtubeAPIIndex;
    /**
     * Branding color used for views built later (comment names, author link, audio, PDF and CTA
     * blocks). It keeps this default until getWhiteLabelColor's async result replaces it, so views
     * built before then keep the default.
     */
    private String whiteLabelColor = "#4a90e2";
    /**
     * Set only by the full-screen video result in onActivityResult. onStart skips one fetch while
     * it is true, then clears it.
     */
    private boolean returnedFromFullScreen = false;
    private LinkActionHandler actionHandler;
    @SuppressWarnings("FieldCanBeLocal")
    private Runnable updateTimeRunnable = () -> {
        updateTime();
        postUpdateTimeRunnable(TimeUnit.SECONDS.toMillis(1));
    };

    /**
     * Any of the four bound views starts post creation; nothing about the current post is passed
     * along.
     */
    @OnClick({2131363082, 2131362957, 2131363047, 2131363004})
    void onClickCommentAdditional() {
        CreatePostActivity.start(this);

    }

    private MediaType coverAttachedMediaType = MediaType.NULL;

    /**
     * Handles taps on CTA buttons. It finds the content block whose id equals the button's tag
     * (the buttons are built with content.id) and follows that block's linkto.
     */
    private View.OnClickListener CTAListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppCompatButton button = (AppCompatButton) v;
            String title = button.getText().toString();

            for (int i = 0; i < contentList.size(); i++) {
                // Blocks with no link are skipped, so only CTA-style blocks with a linkto can
                // match.
                if (contentList.get(i).linkto == null)
                    continue;
                if (contentList.get(i).id.equals(button.getTag())) {
                    LinkTo linkto = contentList.get(i).linkto;
                    if (linkto == null) {
                        break;
                    }
                    // External links open in the external browser route. The overload that carries
                    // headers is used only when the link defines headers.
                    if (linkto.isExternalLink()) {
                        if (linkto.linkto_headers() == null) {
                            Navigator.openWebExternalURL(getContext(), linkto.url());
                        } else {
                            Navigator.openWebExternalURL(getContext(), linkto.url(), linkto.linkto_headers());
                        }
                        break;
                    } else if (linkto.isInternalLink()) {
                        if (linkto.linkto_headers() == null) {
                            Navigator.openSkyLabWebView(getContext(), linkto.url());
                        } else {
                            Navigator.openWebExternalURL(getContext(), linkto.url(), linkto.linkto_headers());
                        }
                        break;
                    } else if (linkto.isDeepLink()) {
                        NavigationDLHelper.parseDLData(getContext(), linkto.value, null);
                    } else {
                        // Any other link type is mapped to an action type by the handler and then
                        // run with linkToData, unless the handler returns 1.
                        int actionPerform = actionHandler.getActionType(linkto.value);

                        if (actionPerform != 1) {
                            actionHandler.processLinkAction(actionPerform, linkto.linkToData);
                        }
                    }
                    // Only the first block with a matching id is handled, even when the link falls
                    // into the deep-link or action branch.
                    break;
                }
            }
        }
    };


    /**
     * Socket events for deleted or edited comments and for hidden user content all trigger a full
     * reload through onRefresh, not a local edit of the comment list.
     */
    private PostDetailListener postDetailListener = new PostDetailListener() {
        @Override
        public void onDeleteCommentEvent(DeleteCommentEvent event) {
            ChallengePostDetailsActivity.this.onRefresh();
        }

        @Override
        public void onEditCommentEvent(EditCommentEvent event) {
            ChallengePostDetailsActivity.this.onRefresh();

        }

        @Override
        public void onHideUserContent(String uid) {
            ChallengePostDetailsActivity.this.onRefresh();

        }
    };


    private void checkCommentUserIdAndRefresh(String uid) {
        if (post != null) {
            for (PostDetail.Comment comment : post.comments) {
                if (comment.user.user_id.equals(uid)) {
                    challengePostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
                    break;
                }
            }
        }
    }

    private void checkCommentIdAndRefresh(String commentId) {
        if (post != null) {
            for (PostDetail.Comment comment : post.comments) {
                if (comment.id.equals(commentId)) {
                    challengePostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the slide-in-from-right transition; onPause plays the reverse pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // Extras are read before the layout is set. A missing extras bundle makes getExtras return
        // null, and the next line then throws.
        Bundle bundle = getIntent().getExtras();
        mPostId = bundle.getString(EXTRA_POST_ID);
        mChannelId = bundle.getString(EXTRA_CHALLENGE_ID);
        mChannelTitle = bundle.getString(EXTRA_TITLE);
        home = bundle.getBoolean(EXTRA_HOME);
        setContentView(R.layout.activity_challenge_post_details);
        // When opened from home, the app bar is hidden.
        appBarLayout.setVisibility(home? View.GONE: View.VISIBLE);

        // A white-label presenter is created and bound only when none exists yet; setup later
        // reads the countdown background color from it.
        if (whiteLabelSettingPresenter == null) {
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
        }

        ServerAPI serverAPI = Dependencies.getServerAPI();
        TaskDataRepository taskDataRepository = new TaskDataRepository(serverAPI);
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(serverAPI);

        // Handles non-URL CTA actions from CTAListener. The listener below supplies this activity
        // as host, shows a generic error dialog on failure, and reports request code 1.
        actionHandler = new LinkActionHandlerImpl(this, serverAPI);

        actionHandler.addActionPerformListener(new LinkActionHandler.IActionPerformListener() {
            @Override
            public void showLoadingProgress() {
            }

            @Override
            public Activity getActionCallActivity() {
                return ChallengePostDetailsActivity.this;
            }

            @Override
            public void dismissLoadingProgress() {
            }

            @Override
            public void showErrorMessage(String message) {
                DialogFactory.createDialogError(ChallengePostDetailsActivity.this, getString(R.string.home_dialog_learn_message));

            }

            @Override
            public int getRequestCode() {
                return 1;
            }
        });

        // Registers the "share" and "commenting" badge keys with the base activity.
        ArrayList<String> badgeKeys=new ArrayList<>();
        badgeKeys.add("share");
        badgeKeys.add("commenting");
        setBadgeKeys(badgeKeys);

        // Both repositories share one ServerAPI instance. The presenter must be bound before
        // onStart, which asks it for the post.
        challengePostDetailPresenter = new ChallengePostDetailPresenter(taskDataRepository, channelDataRepository);
        challengePostDetailPresenter.bindView(this);

        // Cached current user, used later to decide whether the comment flagging dialog opens in
        // admin mode.
        user = UserDBEntity.get();

        // Watches scrolling of the main scroll view to drive the collapsing cover image and title.
        // It calls back into this activity, including onScrolledToEnd, and begins with the header
        // shown.
        scrollPositionObserver = new ScrollPositionObserver(this,
                scrollView, layoutImage,
                layoutImageAndAuthorAvatar,
                imgCover, tvImageTitle,
                this, true);

        // Without this registration the observer never sees scroll changes and onScrolledToEnd
        // never fires.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollPositionObserver);

        // Registers for the audio completion event handled by completedAudioPostCast; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        // Connects the socket with postDetailListener; onDestroy detaches it with
        // offPostDetailListener.
        Dependencies.getSocketManager().connect(postDetailListener);

        getWhiteLabelColor();

        // Swipe-to-refresh calls onRefresh. It starts with the pd_blue color, which
        // getBrandingColor replaces once the branding color loads.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);

        getBrandingColor();

        // Tints the three top-bar buttons with the white-label color through the base class
        // helper.
        setColorFilterWhiteLabel(btnBack);
        setColorFilterWhiteLabel(btnShare);
        setColorFilterWhiteLabel(btnViewAllComments);

    }

    @Override
    public void onRefresh() {
        // Refetches the post with both ids parsed as ints, unlike onStart, which parses them as
        // longs.
        challengePostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("ChannelPostDetails onstart()");
        // The first start and every return to this screen reload the post, except the single start
        // that follows a full-screen video result.
        if (!returnedFromFullScreen) {
            challengePostDetailPresenter.getChannelPostDetail(Long.parseLong(mChannelId), Long.parseLong(mPostId));
        }
        returnedFromFullScreen = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Keeps the submission content view's lifecycle in step with the activity, alongside
        // onPaused and onDestroyed below.
        if (challengeSubmissionContent != null) {
            challengeSubmissionContent.onResumed();
        }
    }

    /**
     * Loads the branding color asynchronously and applies it to the refresh spinner.
     * Color.parseColor throws if the loaded string is not a valid color.
     */
    public void getBrandingColor() {
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor setLikeWithBrandingCase = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        setLikeWithBrandingCase.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                super.onNext(color);
                setBrandingColor(color);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void setBrandingColor(String color) {
        refreshLayout.setColorSchemeColors(Color.parseColor(color));
    }

    /**
     * Reads the main color from the static presenter on WhiteLabelSettingActivity, returning null
     * when none exists. setup then leaves the default button styling.
     */
    private String getColorBrandingLink() {
        return WhiteLabelSettingActivity.whiteLabelSettingPresenter != null
                ? WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain() : null;
    }

    /**
     * Opens the logged-in user's profile; it throws at once if no user is stored.
     */
    @OnClick(2131362786)
    public void onClickAvatar() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        Objects.requireNonNull(userDBEntity);
        Navigator.openUserProfile(this, DataMapper.getUser(userDBEntity).user_id);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Opens the first author's profile. It does nothing when the post has no authors.
     */
    @OnClick(2131362785)
    public void onClickAuthor() {
        if (post.authors != null && post.authors.size() > 0) {
            Navigator.openUserProfile(this, DataMapper.getAuthor(post.authors.get(0)).user_id);
        }
    }

    /**
     * Fills the header, comments, bottom bar and tournament area from the post. showPostDetail
     * runs it before setPostDataList, which depends on the audioHelper assigned here.
     */
    private void setup(PostDetail post) {

        // The four action buttons are hidden before the null check, so a null post leaves them
        // hidden.
        txtLeftBtnTop.setVisibility(View.GONE);
        txtRightBtnTop.setVisibility(View.GONE);
        txtLeftBtnBottom.setVisibility(View.GONE);
        txtRightBtnBottom.setVisibility(View.GONE);

        if (post == null) {
            return;
        }
        // Clears the comment rows and lists before rebuilding, so a refresh never shows duplicate
        // rows.
        layoutCommentsContainer.removeAllViews();
        if (mAddedComments != null) {
            mAddedComments.clear();
        }

        viewList = new ArrayList<>();
        mAllComments = new ArrayList<>();
        // Works on a copy of post.comments, so removing flagged comments below leaves the post's
        // own list unchanged.
        mAllComments.addAll(post.comments);
        mAllComments = hideCommentChannelReportedByMe(mAllComments);
        sortComments();
        // Must be set before setPostDataList adds audio blocks, and onDestroy uses it to release
        // them.
        audioHelper = AudioHelper.getInstance();
        UserDBEntity userDBEntity = UserDBEntity.get();
        // Any exception while filling the title, cover or avatar is swallowed, so the rest of
        // setup still runs.
        try {
            tvTitle.setText(post.title);
            tvTitle.setVisibility(post.hide_title ? View.GONE : View.VISIBLE);
            tvSummary.setText(post.summary);
            tvImageTitle.setText(post.title);
            // Passes the post's hide_header flag to the scroll observer, which drives the
            // collapsing header.
            scrollPositionObserver.setHideHeader(post.hide_header);
            // Glide is called only when the activity is still a valid context. The listener hides
            // progressBar once the cover loads or fails.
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

            if (userDBEntity != null) {
                AWSUtils.displayCircularImage(this, imgAvatar, null, userDBEntity.image_path, userDBEntity.image_name_small);
            }
        } catch (Exception e) {

        }
        // setUpAuthorLayout reads post.authors with no null check, so the post must carry a
        // non-null authors list.
        setUpAuthorLayout();

        refreshBottomBar();
        // Resets paging so the first three comments of the new sorted list are shown.
        nextIndex = 0;
        addPreviousComments();

        txtLeftBtnTop.setBackgroundResource(R.drawable.bg_round_corners_follow);
        txtRightBtnTop.setBackgroundResource(R.drawable.bg_round_corners_follow);
        txtLeftBtnBottom.setBackgroundResource(R.drawable.bg_round_corners_follow);
        txtRightBtnBottom.setBackgroundResource(R.drawable.bg_round_corners_follow);

        // With a branding color, the four buttons take it as their text color over a layered
        // background; otherwise they keep the rounded default background set just above.
        String color = getColorBrandingLink();
        if (!TextUtils.isEmpty(color)) {
            txtLeftBtnTop.setTextColor(Color.parseColor(color));
            txtLeftBtnTop.setBackground(UIUtils.getLayerListChannel(getContext(),
                    ContextCompat.getColor(getContext(), R.color.payment_folow_color)));

            txtRightBtnTop.setTextColor(Color.parseColor(color));
            txtRightBtnTop.setBackground(UIUtils.getLayerListChannel(getContext(),
                    ContextCompat.getColor(getContext(), R.color.payment_folow_color)));

            txtLeftBtnBottom.setTextColor(Color.parseColor(color));
            txtLeftBtnBottom.setBackground(UIUtils.getLayerListChannel(getContext(),
                    ContextCompat.getColor(getContext(), R.color.payment_folow_color)));

            txtRightBtnBottom.setTextColor(Color.parseColor(color));
            txtRightBtnBottom.setBackground(UIUtils.getLayerListChannel(getContext(),
                    ContextCompat.getColor(getContext(), R.color.payment_folow_color)));
        }

        // Only tournament posts show the like row and countdown. Each round type sets its button
        // labels and restarts the timer at once with a zero delay.
        if (post.tournamentResponse != null) {
            RoundType roundType = post.tournamentResponse.getCurrentRoundType();

            llLike.setVisibility(View.VISIBLE);
            switch (roundType) {
                case SUBMISSION:
                    txtLeftBtnTop.setText("Submit Entry");
                    txtLeftBtnBottom.setText("Submit Entry");
                    txtRightBtnTop.setText("View Submissions");
                    txtRightBtnBottom.setText("View Submissions");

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

            // The countdown boxes use the white-label timer color, but the END round forces the
            // fixed light color instead. Both values go through Color.parseColor and must be valid
            // color strings.
            if (whiteLabelSettingPresenter != null) {
                String defaultValue = whiteLabelSettingPresenter.getVotingContestCountdownTimerBkgrdColor();

                if (post.tournamentResponse.getCurrentRoundType().equals(RoundType.END)) {
                    defaultValue = "#EBEBF0";
                }

                llTimerDays.setBackgroundColor(Color.parseColor(defaultValue));
                llTimerHour.setBackgroundColor(Color.parseColor(defaultValue));
                llTimerMin.setBackgroundColor(Color.parseColor(defaultValue));
                llTimerSec.setBackgroundColor(Color.parseColor(defaultValue));
            }
        } else {
            llLike.setVisibility(View.GONE);
            llTimer.setVisibility(View.GONE);
        }
    }

    /**
     * Drops any pending tick before posting, so repeated setup calls never leave two countdown
     * loops running on the shared handler.
     */
    public void postUpdateTimeRunnable(long delayMillis) {
        removeUpdateTimeRunnable();
        AppHelp.getHandler().postDelayed(updateTimeRunnable, delayMillis);
    }

    public void removeUpdateTimeRunnable() {
        AppHelp.getHandler().removeCallbacks(updateTimeRunnable);
    }

    /**
     * Counts down to the end of the current stage. During SUBMISSION the target is the tournament
     * start date; in later rounds it is the end date of the pack whose id equals the active pack
     * id.
     */
    public void updateTime() {
        // The runnable stays posted across refreshes, so a post that stops being a tournament
        // shows dashes instead of stale numbers.
        if (post.tournamentResponse == null) {
            setTime(-1, -1, -1, -1);
            return;
        }

        RoundType currentRoundType = post.tournamentResponse.getCurrentRoundType();
        long endDate = 0;
        switch (currentRoundType) {
            case SUBMISSION:
                endDate = post.tournamentResponse.getItem().getStartDate();
                break;

            case ELIMINATION:
            case SEMIFINAL:
            case FINAL:
            case END:
                long packId = post.tournamentResponse.getItem().getActivePackId();
                List<GameResponse> gameResponses = post.tournamentResponse.getItem().getGames().getItems();
                List<PackResponse> packResponses;
                for (GameResponse gameResponse : gameResponses) {
                    packResponses = gameResponse.getPacks().getItems();
                    for (PackResponse packResponse : packResponses) {
                        if (packResponse.getPackId().equals(packId)) {
                            endDate = packResponse.getEndDate();
                            break;
                        }
                    }
                }
                break;
        }

        // An invalid tournament, an end date that stayed zero, or an end date already reached all
        // show dashes.
        if (post.tournamentResponse.isValid() && endDate != 0) {
            long now = System.currentTimeMillis();
            if (now >= endDate) {
                setTime(-1, -1, -1, -1);
                return;
            }

            // Splits the remaining time into parts. For example, 90,061,000 ms leaves 90,061 s,
            // which gives 1 day, 25 − 24 = 1 hour, 1,501 − 1,440 − 60 = 1 minute and 90,061 −
            // 86,400 − 3,600 − 60 = 1 second.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(endDate - now);
            long days = TimeUnit.SECONDS.toDays(seconds);
            long hours = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(days);
            long minute = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.DAYS.toMinutes(days) - TimeUnit.HOURS.toMinutes(hours);
            long second = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.DAYS.toSeconds(days) - TimeUnit.HOURS.toSeconds(hours) - TimeUnit.MINUTES.toSeconds(minute);

            setTime(days, hours, minute, second);
        } else {
            setTime(-1, -1, -1, -1);
        }
    }

    /**
     * Any negative part shows "-". Days print as a plain number; hours, minutes and seconds are
     * padded to two digits, so 5 shows as "05".
     */
    private void setTime(long days, long hours, long minute, long second) {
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

        if (minute < 0) {
            tvMinuteCount.setText("-");
        } else {
            tvMinuteCount.setText(String.format("%02d", minute));
        }

        if (second < 0) {
            tvSecondCount.setText("-");
        } else {
            tvSecondCount.setText(String.format("%02d", second));
        }
    }

    /**
     * Removes comments the user has flagged, in place. The index steps back after each removal so
     * the element that slides into that slot is still checked; for [flagged, flagged, kept] both
     * flagged ones go.
     */
    private List<PostDetail.Comment> hideCommentChannelReportedByMe(List<PostDetail.Comment> commentChannels) {
        for (int i = 0; i < commentChannels.size(); i++) {
            if (commentChannels.get(i).bad_flagged_by_me) {
                commentChannels.remove(i);
                i--;
            }
        }
        return commentChannels;
    }

    /**
     * Opens the comment screen for this post with "-1" as the first argument. Nothing happens
     * before the post has loaded.
     */
    @OnClick(2131362067)
    public void addComment() {
        if (post != null) {
            AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Commented");

            Navigator.openChannelComment(this, "-1", post.id, true);
        }
    }

    /**
     * Toggles the like based on the current post.liked. The presenter reports back through
     * showRecommendSuccess or showRecommendFail, which clear the busy flag set here.
     */
    @OnClick({R.id.ivBtnLike, R.id.btnLike})
    public void like() {
        if (post.liked) {

            if (!isUnlikeProcess) {
                isUnlikeProcess = true;
                challengePostDetailPresenter.postRecommend(post, false);
                AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Unliked");
            }
        } else {

            // Only a like, never an unlike, also records a recommend-post activity before the
            // request.
            if (!isLikeProcess) {
                isLikeProcess = true;
                createActivities();
                challengePostDetailPresenter.postRecommend(post, true);
                AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Liked");
            }
        }
    }

    @OnClick({R.id.ivBtnViewAllComments, R.id.btnViewAllComments})
    public void onClickViewAllComments() {
        // Posting the scroll defers it until after the current layout pass, so fullScroll sees the
        // final content height.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * A liked state sets both hearts red. An unliked state sets the empty hearts, then tints them
     * with the branding color once it loads.
     */
    private void updateLikeButtonState(boolean like) {
        if (like) {
            imgLike.setImageResource(R.drawable.icn_big_heart_red);
            btnLike.setImageResource(R.drawable.icn_big_heart_red);
        } else {
            // Each non-null button starts its own color load, and each callback tints both
            // buttons.
            if (imgLike != null) {
                imgLike.setImageResource(R.drawable.icn_big_heart_empty);
                setLikeEmptyWithBrandingColor();
            }

            if (btnLike != null) {
                btnLike.setImageResource(R.drawable.icn_big_heart_empty);
                setLikeEmptyWithBrandingColor();
            }
        }
    }

    private void setLikeEmptyWithBrandingColor() {
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                super.onNext(color);
                DrawableCompat.setTint(imgLike.getDrawable(), Color.parseColor(color));
                DrawableCompat.setTint(btnLike.getDrawable(), Color.parseColor(color));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private static Drawable getTintedDrawable(Drawable inputDrawable, int color) {
        final Drawable outputDrawable = DrawableCompat.wrap(inputDrawable);
        DrawableCompat.setTint(outputDrawable, color);
        DrawableCompat.setTintMode(outputDrawable, PorterDuff.Mode.SRC_IN);
        return outputDrawable;
    }

    /**
     * Stores the branding color for views built afterwards. Views that already exist are not
     * recolored when it arrives.
     */
    private void getWhiteLabelColor() {
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor setLikeWithBrandingCase = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        setLikeWithBrandingCase.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                super.onNext(color);
                whiteLabelColor = color;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Clears the remembered post from the user record before closing.
     */
    @OnClick(2131362071)
    public void back() {
        clearPostFromUserModel();
        finish();
    }

    /**
     * The base call already finishes the activity; clearing the remembered post and calling finish
     * again still run afterwards.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearPostFromUserModel();
        finish();
    }

    @OnClick({R.id.ivBtnShare, R.id.btnShare})
    public void share() {
        AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Shared");

        // Hides the keyboard before the share sheet opens. The shared stage comes from the
        // tournament, so only tournament posts can be shared.
        UIUtils.hideSoftKeyboard(this);
        callMoreShareOptions(post);
    }

    private void callMoreShareOptions(PostDetail post) {
        if (post == null || post.tournamentResponse == null) {
            return;
        }

        // The progress bar is shown and hidden around a call that returns right away, so it only
        // appears for as long as that call takes.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Keeps the returned callback manager in the base class field, which is used for share
        // results.
        callbackManager =ShareHelp.shareChannelPost(this,
                getSupportFragmentManager(), post,
                post.tournamentResponse.getCurrentStage());

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the full comment screen for this post; unlike addComment, it passes null as the first
     * argument.
     */
    @OnClick(2131363464)
    public void viewAllComments() {
        if (post != null) {
            Navigator.openChannelComment(this, null, post.id, true);
        }
    }

    @OnClick({R.id.btnSeePreviousComments})
    public void seePreviousComments() {
        addPreviousComments();
    }

    /**
     * Shows the cover full screen, preferring the large image name when one exists. Before the
     * post loads, the viewer opens with no extras.
     */
    @OnClick(2131363188)
    public void viewImage() {
        Intent intent = new Intent(this, ImageViewerActivity.class);
        if (post != null) {
            intent.putExtra("ImageViewerActivity.PHOTO_PATH", post.image_path);
            if (!StringUtil.isEmptyString(post.image_name_large)) {
                intent.putExtra("ImageViewerActivity.PHOTO_NAME", post.image_name_large);
            } else {
                intent.putExtra("ImageViewerActivity.PHOTO_NAME", post.image_name);
            }
        }
        startActivity(intent);
    }

    /**
     * Clears the remembered post. It reopens the tournament detail only when isCardActivity is
     * set, then closes.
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
     * Called by the scroll observer at the bottom of the page. Reaching the end counts as
     * finishing every block that is not audio or video; those are marked complete through their
     * own playback callbacks instead.
     */
    @Override
    public void onScrolledToEnd() {
        if (contentList == null || contentList.isEmpty()) {
            return;
        }

        if (post == null || post.contents == null || post.contents.size() <= 0) {
            return;
        }
        List<ContentRequest> contents = new ArrayList<>();
        for (PostDetail.Content content : post.contents) {
            // Audio, YouTube, Vimeo and S3 video blocks are excluded here. Every other unfinished
            // block is reported at 100 percent.
            if (!content.isCompleted()
                    && !PostContentType.MP3.toString().equals(content.content_type_id)
                    && !PostContentType.VIDEO.toString().equals(content.content_type_id)
                    && !PostContentType.VIMEO.toString().equals(content.content_type_id)
                    && !PostContentType.S3VIDEO.toString().equals(content.content_type_id)) {
                contents.add(new ContentRequest(post.id, content.id, 100));
                // The local copy is also set to 100, so it matches what was reported to the
                // server.
                content.percent_complete = 100;
            }
        }

        // A single batched request is sent only when at least one block qualifies.
        if (contents.size() > 0) {
            challengePostDetailPresenter.updateCompletionContent(new PostCompleteContentRequest(contents), post);
        }
    }

    /**
     * Only image content views register this activity as their click listener, and they carry
     * their block as the view tag.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof PostDetail.Content) {
            // open preview image of the content
            content = (PostDetail.Content) v.getTag();
            if (PostContentType.IMAGE.toString().equals(content.content_type_id)) {
                // preview image
                Intent intent = new Intent(this, ImageViewerActivity.class);
                intent.putExtra("ImageViewerActivity.PHOTO_PATH", content.file_path);
                String name = content.file_name;
                if (!StringUtil.isEmptyString(content.file_name_large)) {
                    name = content.file_name_large;
                }
                intent.putExtra("ImageViewerActivity.PHOTO_NAME", name);
                startActivity(intent);
            }
        }
    }

    /**
     * Records a recommend-post activity for this post.
     */
    private void createActivities() {
        List<String> categories = Collections.singletonList("recommendPost");
        CreateActivityRequest.Data data = new CreateActivityRequest.Data();

        if (!TextUtils.isEmpty(mChannelId) && !TextUtils.isEmpty(mPostId)) {
            data.channelId = mChannelId;
            data.post_id = mPostId;
        }

        challengePostDetailPresenter.createActivity(categories, data);
    }

    /**
     * Rebuilds the content area from post.contents in ascending order, inflating one view per
     * known type. Blocks of unknown types are skipped.
     */
    private void setPostDataList() {
        // The key rotation restarts for every rebuild, so the first YouTube block always uses
        // index 0.
        youtubeAPIIndex = 0;
        contentList = post.contents;
        // An empty post returns before the old views are removed, so blocks from an earlier post
        // stay on screen.
        if (contentList == null || contentList.isEmpty()) {
            return;
        }

        try {
            viewList.clear();
            addView.removeAllViewsInLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Sorts the post's own list in place by the integer order field; equal orders keep their
        // relative order.
        Collections.sort(contentList, (content1, content2) -> Integer.compare(content1.order, content2.order));

        Typeface typeLato = Typeface.createFromAsset(getAssets(), "fonts/Lato-Light.ttf");
        // Block views are inflated with the app theme wrapper so they pick up the app's styles
        // whatever context the helpers receive.
        Context contextWraper = new ContextThemeWrapper(this, R.style.AppTheme);

        int contentsSize = contentList.size();

        if (contentsSize > 0) {
            for (int i = 0; i < contentsSize; i++) {
                content = contentList.get(i);
                String type = content.content_type_id;
                if (PostContentType.IMAGE.toString().equals(type)) {
                    View viewImage = LayoutInflater.from(contextWraper).inflate(R.layout.view_post_details_image, null);
                    ImageView channelImage = viewImage.findViewById(R.id.channelImage);
                    ProgressBar progressBar = viewImage.findViewById(R.id.progressBarImage);
                    AWSUtils.displayImage(this, channelImage, content.file_path, content.file_name, progressBar);
                    // The tag lets onClick recover the block and open it in the image viewer.
                    viewImage.setTag(content);
                    viewImage.setOnClickListener(this);
                    viewList.add(viewImage);
                    addView.addView(viewImage);
                } else if (PostContentType.TEXT.toString().equals(type)) {
                    TextHelper textHelper = TextHelper.getInstance(contextWraper);
                    View viewText = textHelper.getTextView(content.text, typeLato);
                    viewList.add(viewText);
                    addView.addView(viewText);
                } else if (PostContentType.MP3.toString().equals(type)) {
                    try {
                        // A file_path joined with file_name gives the audio URL unless the name is
                        // missing or already starts with "http". In that case, or when there is no
                        // path, the name is used as it is; for example, path "a/" and name "b.mp3"
                        // give "a/b.mp3".
                        if (!TextUtils.isEmpty(content.file_path) && (TextUtils.isEmpty(content.file_name) || !content.file_name.startsWith("http"))) {
                            mAudioPath = content.file_path + content.file_name;
                        } else {
                            mAudioPath = content.file_name;
                        }
                        AudioModel audioModel = new AudioModel();
                        if (!TextUtils.isEmpty(content.file_path) && (TextUtils.isEmpty(content.file_name) || !content.file_name.startsWith("http"))) {
                            audioModel.audioPath = content.file_path + content.file_name;
                        } else {
                            audioModel.audioPath = content.file_name;
                        }
                        audioModel.titlePost = content.text;
                        audioModel.subtitlePost = content.summary;
                        audioModel.imgPath = post.image_path;
                        audioModel.imgName = post.image_name;
                        audioModel.hyperLinkTitle = post.title;
                        audioModel.postId = mPostId;
                        audioModel.contentId = content.id;
                        audioModel.completed = content.isCompleted();
                        // The audio view gets its list position, the branding color and a handler
                        // that opens the full-screen player. Any failure skips this block but
                        // keeps building the rest.
                        View audioView = audioHelper.addAudio(i, contextWraper,
                                audioModel,
                                whiteLabelColor,
                                model -> Navigator.openFullScreenAudio(getContext(), model));

                        addView.addView(audioView);
                        viewList.add(audioView);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (PostContentType.VIDEO.toString().equals(type)) {
                    YoutubeHelper youtubeHelper = YoutubeHelper.getInstance(contextWraper);
                    // Each YouTube block takes the next key from the array, wrapping after index
                    // 19, so the array needs at least 20 entries.
                    if (youtubeAPIIndex > 19) {
                        youtubeAPIIndex = 0;
                    }
                    View youtubeView = youtubeHelper.getYoutubeView(content.file_name, getLifecycle(), Constants.YOU_TUBE_API_KEY[youtubeAPIIndex], this);
                    youtubeAPIIndex++;
                    viewList.add(youtubeView);
                    addView.addView(youtubeView);
                } else if (PostContentType.VIMEO.toString().equals(type)) {
                    // Vimeo and S3 video blocks use the same video view, which is given the scroll
                    // view for scroll-aware playback.
                    VideoHelper videoHelper = VideoHelper.getInstance(contextWraper);
                    View videoView = videoHelper.getVideoView(content.file_name, content.file_path, scrollView, this);
                    viewList.add(videoView);
                    addView.addView(videoView);
                } else if (PostContentType.S3VIDEO.toString().equals(type)) {
                    VideoHelper videoHelper = VideoHelper.getInstance(contextWraper);
                    View videoView = videoHelper.getVideoView(content.file_name, content.file_path, scrollView, this);
                    viewList.add(videoView);
                    addView.addView(videoView);
                } else if (PostContentType.PDF.toString().equals(type)) {
                    PDFHelper pdfHelper = PDFHelper.getInstance(contextWraper);
                    View pdfView = pdfHelper.getPDFView(content.file_path, content.file_name, content.summary, content.text, null, null, whiteLabelColor);
                    viewList.add(pdfView);
                    addView.addView(pdfView);
                } else if (PostContentType.HTML_TEXT.toString().equals(type)) {
                    // HTML blocks get a plain TextView with clickable links. Tags are first
                    // rewritten by HtmlTagHelper, which then serves as the tag handler while
                    // parsing.
                    TextView textView = new TextView(contextWraper);
                    textView.setLinksClickable(true);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    HtmlTagHelper htmlTagHelper = new HtmlTagHelper();
                    String newText = htmlTagHelper.overrideTags(content.text);

                    Spannable htmlText;
                    htmlText = (Spannable) Html.fromHtml(newText, null, htmlTagHelper);
                    // Blockquote spans are replaced with the custom quote style before the text is
                    // set.
                    htmlText = replaceQuoteSpans(htmlText, newText);
                    textView.setText(htmlText);
                    textView.setTextColor(Color.parseColor("#333333"));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins are raw pixel values, not density-scaled.
                    layoutParams.setMargins(30, 10, 30, 10);
                    layoutParams.gravity = Gravity.LEFT;
                    textView.setLayoutParams(layoutParams);
                    viewList.add(textView);
                    addView.addView(textView);
                } else if (PostContentType.CTA.toString().equals(type)) {
                    ButtonHelper buttonHelper = ButtonHelper.getInstance(contextWraper);
                    // CTA buttons are labelled with linkto.title and tagged with the block id,
                    // which CTAListener matches later.
                    View buttonCTAView = buttonHelper.getButtonCTAView(whiteLabelColor, content.linkto.title, CTAListener, content.id);
                    viewList.add(buttonCTAView);
                    addView.addView(buttonCTAView);
                }
            }
        }
    }

    /**
     * Swaps every QuoteSpan for a CustomQuoteSpan with a transparent background, gray stripe and
     * quote bitmap. Each replacement keeps the original start, end and flags, so the quoted range
     * stays the same.
     */
    private Spannable replaceQuoteSpans(Spannable spannable, String html) {
        Object[] quoteSpans = spannable.getSpans(0, html.length(), QuoteSpan.class);
        for (Object quoteSpan : quoteSpans) {
            int start = spannable.getSpanStart(quoteSpan);
            int end = spannable.getSpanEnd(quoteSpan);
            int flags = spannable.getSpanFlags(quoteSpan);
            spannable.removeSpan(quoteSpan);
            spannable.setSpan(new CustomQuoteSpan(Color.TRANSPARENT, Color.GRAY, 25, 10,
                    BitmapFactory.decodeResource(getResources(), R.drawable.quotes)), start, end, flags);
        }
        return spannable;
    }

    /**
     * Stopping the activity stops all audio, so nothing keeps playing behind other screens.
     */
    @Override
    protected void onStop() {
        super.onStop();
        AudioHelper.getInstance().stopAllAudio();
    }

    @Override
    public void onDestroy() {
        // The link action listener is removed before the base teardown; the bus, socket, audio,
        // submission view, countdown and dialog follow, each released here.
        actionHandler.removeActionPerformListener();
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        Dependencies.getSocketManager().offPostDetailListener();

        if (audioHelper != null) {
            audioHelper.destroyAll();
        }

        if (challengeSubmissionContent != null) {
            challengeSubmissionContent.onDestroyed();
        }

        removeUpdateTimeRunnable();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs on the main thread for the audio player's completion event and marks the matching audio
     * block complete locally. Models that were already complete are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void completedAudioPostCast(EventAudioPlayerUpdateButton audioPlayerUpdateButton) {
        AudioModel mAudioModel = audioPlayerUpdateButton.getAudioModel();
        if (mAudioModel.completed) {
            return;
        }
        for (PostDetail.Content content : post.contents) {
            if (content.id.equals(mAudioModel.contentId)) {
                content.percent_complete = 100;
                break;
            }
        }
    }

    @Override
    public void onYoutubeComplete(int id, String videoId) {
        onMediaComplete(id, videoId);
    }

    @Override
    public void onVideoComplete(int id, String videoId) {
        onMediaComplete(id, videoId);
    }

    /**
     * Marks the first unfinished YouTube or Vimeo block whose file_name equals the reported video
     * id as complete. The id argument is not used in the match.
     */
    private void onMediaComplete(int id, String videoId) {
        for (PostDetail.Content content : post.contents) {
            if (!content.isCompleted()
                    && (content.content_type_id.equals(PostContentType.VIDEO.toString())
                    || content.content_type_id.equals(PostContentType.VIMEO.toString()))
                    && content.file_name.equals(videoId)) {
                content.percent_complete = 100;
                break;
            }
        }
    }

    /**
     * Leaving full screen locks the activity to portrait; entering full screen changes nothing
     * here.
     */
    @Override
    public void onFullscreen(boolean isFullscreen) {
        if (!isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Plays the reverse slide transition and stops the refresh spinner so it is not left spinning
     * while the activity is paused.
     */
    @Override
    public void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
        hideProgressBar();

        if (challengeSubmissionContent != null) {
            challengeSubmissionContent.onPaused();
        }
    }

    private void refreshBottomBar() {
        if (post != null) {
            // Shows the like as active only when the post is liked and the inline like button is
            // bound.
            boolean isLiked = post.liked && imgLike != null;
            updateLikeButtonState(isLiked);

            long like_count = post.like_count;
            // Both like labels read "N Likes", for example "12 Likes".
            tvLikedNumber.setText(String.format("%s Likes", like_count));
            tvLikedCount.setText(String.format("%s Likes", like_count));

            int comment_count = post.comment_count;
            tvCommentNumber.setText(String.valueOf(comment_count));

            long shared_count = post.shares_count;
            tvSharedNumber.setText(Long.toString(shared_count));
        }
    }

    /**
     * Shows the first author's name and avatar only when the "IS_SHOW_AUTHOR" flag in the
     * "ENVIRONMENT" preferences is true; the flag defaults to false. The date shows either way.
     */
    private void setUpAuthorLayout() {
        SharedPreferences prefs = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
        boolean isShowPostAuthor = prefs.getBoolean("IS_SHOW_AUTHOR", false);
        if (post.authors.size() > 0 && isShowPostAuthor) {
            imgAuthor.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
            tvAuthorName.setVisibility(View.VISIBLE);
            PostDetail.Author author = post.authors.get(0);
            // With a challenge title, the line is built as HTML so the title appears in the
            // white-label color after the "author of" text.
            if (mChannelTitle != null) {
                String textFormat = author.first_name + " " + author.last_name + " " + getString(R.string.channel_post_detail_author_of_tier) + " " + "<font color=\"" + whiteLabelColor + "\">" + mChannelTitle + "</font> ";
                tvAuthorName.setText(Html.fromHtml(textFormat));
            } else {
                String tvAuthorNameString = author.first_name + " " + author.last_name;
                tvAuthorName.setText(tvAuthorNameString);
            }
            AWSUtils.displayCircularImage(this, imgAuthor, null, author.image_path, author.image_name);
        } else {
            imgAuthor.setVisibility(View.GONE);
            tvDate.setVisibility(View.VISIBLE);
            tvAuthorName.setVisibility(View.GONE);
        }
        tvDate.setText(DateUtils.getDisplayTimeDetail(this, post.timestamp));
    }

    /**
     * Appends the next page of at most three comments to the container. The button stays visible
     * while more than three comments remain from nextIndex; for 7 comments the calls add 3, 3 and
     * 1 and leave nextIndex at 9.
     */
    private void addPreviousComments() {
        if (mAddedComments == null) {
            mAddedComments = new ArrayList<>();
        }
        int addNext;
        if (mAllComments.size() - nextIndex > 3) {
            addNext = 3;
        } else {
            addNext = mAllComments.size() - nextIndex;
        }
        btnSeePreviousComments.setVisibility(mAllComments.size() - nextIndex > 3 ? View.VISIBLE : View.GONE);
        // The empty-state text depends only on whether any visible comments exist, not on how many
        // pages are shown.
        tvNoComments.setVisibility(mAllComments.size() > 0 ? View.GONE : View.VISIBLE);

        if (addNext > 0) {
            for (int i = nextIndex; i < nextIndex + addNext; i++) {
                addCommentViews(mAllComments.get(i));
            }
            // Advances by three even when fewer were added, which is harmless because addNext is
            // then zero or negative and nothing more is added.
            nextIndex = nextIndex + 3;
        }

    }

    /**
     * Inflates one comment row, wires profile taps, swipe options, report, edit and delete, and
     * appends it to the container.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addCommentViews(PostDetail.Comment comment) {
        if (comment == null) {
            return;
        }
        // Rows are inflated without a parent, so the container's own layout params decide their
        // size.
        Context contextWraper = new ContextThemeWrapper(this, R.style.AppTheme);
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(contextWraper).inflate(R.layout.comment_list_items, null);

        ImageView imageComment = view.findViewById(R.id.imageComment);
        // Tapping the avatar or the name opens the commenter's profile.
        imageComment.setOnClickListener(view1 -> Navigator.openUserProfile(this, DataMapper.getUserDb(comment.user).user_id));

        TextView textName = view.findViewById(R.id.textName);
        textName.setOnClickListener(view12 -> Navigator.openUserProfile(this, DataMapper.getUserDb(comment.user).user_id));

        TextView textComment = view.findViewById(R.id.textComment);
        TextView textCommentTime = view.findViewById(R.id.textCommentTime);
        ProgressBar progressBarImage = view.findViewById(R.id.progressBarImage);

        SwipeLayout swipeLayout = view.findViewById(R.id.item_comment_swipe);
        LinearLayout layout_opts = view.findViewById(R.id.layout_comment_opts);


        ImageButton btnReportComment = view.findViewById(R.id.btn_report_cmt);
        ImageButton btnEditComment = view.findViewById(R.id.btn_edit_cmt);
        ImageButton btnDeleteComment = view.findViewById(R.id.btn_delete_cmt);

        RelativeLayout rlDetail = view.findViewById(R.id.rlDetail);

        // The options panel is pulled out from the right edge as the row slides.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, layout_opts);

        // Tapping the row body opens its own swipe panel through a lookup by the comment id tag.
        rlDetail.setOnClickListener(view13 -> openReportButton(comment.id));

        // The flagging dialog opens in admin mode when the cached user is an admin. Report sends
        // the current user's id, and cancel closes every open swipe panel.
        btnReportComment.setOnClickListener(view13 -> DialogFactory.createContentFlaggingDialog(getContext(),user != null && user.isAdmin(), false, new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                UserDBEntity user = UserDBEntity.get();
                if (user == null) {
                    return;
                }
                challengePostDetailPresenter.reportActivityPost(user.user_id, mPostId, comment.id);
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {
                challengePostDetailPresenter.deleteComment(mPostId, comment.id);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
                closeReportButton();
            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {
            }
        }).show());

        btnEditComment.setOnClickListener(view14 -> {
            // The editor opens only when the post id, comment id and comment text are all
            // non-empty.
            if (StringUtil.isEmptyString(mPostId) || StringUtil.isEmptyString(comment.id) || StringUtil.isEmptyString(comment.text)) {
                return;
            }
            Navigator.openEditComment(ChallengePostDetailsActivity.this, mPostId, comment.id, comment.text, EDIT_COMMENT_REQUEST, "post");
        });

        // The delete dialog reports back to this activity through onDeleteButtonListener with the
        // comment id.
        btnDeleteComment.setOnClickListener(view15 -> {

            DialogFactory.createDeleteContentDialog(this, this, comment.id).show();

        });

        try {
            textComment.setText(comment.text);
        } catch (Exception ex) {
        }
        textName.setText(comment.user.first_name + " " + comment.user.last_name);
        textName.setTextColor(Color.parseColor(whiteLabelColor));
        textCommentTime.setText(DateUtils.getDisplayTime(this, comment.timestamp));
        AWSUtils.displayCircularImage(this, imageComment, progressBarImage, comment.user.image_path, comment.user.image_name);
        // The comment id tag is how closeReportButton and openReportButton find their rows.
        view.setTag(comment.id);
        layoutCommentsContainer.addView(view, layoutCommentsContainer.getChildCount());

        // Own comments can be edited or deleted, others reported; admins can delete any comment
        UserDBEntity user = UserDBEntity.get();
        if (comment.user != null && comment.user.user_id != null && user != null && comment.user.user_id.equals(user.user_id)) {
            btnReportComment.setVisibility(View.GONE);
            btnDeleteComment.setVisibility(View.VISIBLE);
            btnEditComment.setVisibility(View.VISIBLE);
        } else {
            btnReportComment.setVisibility(View.VISIBLE);
            btnDeleteComment.setVisibility(View.GONE);
            btnEditComment.setVisibility(View.GONE);
        }
        // The admin check runs after the ownership check, so an admin always sees delete instead
        // of report, while an owner who is also an admin keeps edit.
        if (user != null && user.isAdmin()) {
            btnDeleteComment.setVisibility(View.VISIBLE);
            btnReportComment.setVisibility(View.GONE);
        }

    }

    /**
     * Closes the swipe panel of every tagged row. Failures on single rows are ignored so the rest
     * still close.
     */
    final void closeReportButton() {
        if (layoutCommentsContainer == null || layoutCommentsContainer.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < layoutCommentsContainer.getChildCount(); i++) {
            View view = layoutCommentsContainer.getChildAt(i);
            if (view == null || view.getTag() == null) {
                continue;
            }

            try {
                SwipeLayout swipeLayout = view.findViewById(R.id.item_comment_swipe);

                if(swipeLayout != null){
                    swipeLayout.close(true);
                }
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * Opens the swipe panel of each row whose tag equals the comment id.
     */
    private void openReportButton(String commentId) {
        if (layoutCommentsContainer == null || layoutCommentsContainer.getChildCount() <= 0) {
            return;
        }

        for (int i = 0; i < layoutCommentsContainer.getChildCount(); i++) {
            View childView = layoutCommentsContainer.getChildAt(i);
            if (childView == null || childView.getTag() == null) {
                continue;
            }

            if (childView.getTag().equals(commentId)) {
                try {
                    SwipeLayout swipeLayout = childView.findViewById(R.id.item_comment_swipe);
                    swipeLayout.open(true);

                } catch (Exception ignore) {
                }

            }
        }
    }

    /**
     * Orders comments newest first. Comments without a timestamp come before all others.
     */
    private void sortComments() {
        Collections.sort(mAllComments, (commentChannel1, commentChannel2) -> {
            if (commentChannel1.timestamp == null && commentChannel2.timestamp == null) {
                return 0;
            }
            if (commentChannel2.timestamp == null) {
                return 1;
            }
            if (commentChannel1.timestamp == null) {
                return -1;
            }
            // Timestamps are tried first as date-time plus zone name, then as date-time with
            // milliseconds and a literal Z. The second layout is read in the device's default time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z");
            Date date1 = null;
            Date date2 = null;
            try {
                date1 = sdf.parse(commentChannel1.timestamp);
            } catch (Exception ignore) {
            }
            if (date1 == null) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                try {
                    // Cuts the fraction down to three digits before parsing, so ".123456" becomes
                    // ".123".
                    date1 = sdf1.parse(commentChannel1.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            try {
                date2 = sdf.parse(commentChannel2.timestamp);
            } catch (Exception ignore) {
            }
            if (date2 == null) {
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                try {
                    date2 = sdf1.parse(commentChannel2.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // A timestamp neither layout can parse sorts ahead of parsed ones. Equal parsed times
            // compare as equal.
            if (date1 != null && date2 != null) {
                return Long.compare(date2.getTime(), date1.getTime());
            }
            if (date1 == null && date2 == null) {
                return 0;
            }
            return date1 == null ? -1 : 1;
        });
    }

    /**
     * The presenter's success callback. It stores the post and rebuilds the page, unless the root
     * view is no longer bound.
     */
    @Override
    public void showPostDetail(PostDetail post) {
        hideProgressBar();

        if (rootContainer == null) {
            return;
        }
        this.post = post;

        // The overflow menu appears only to the post's author or a logged-in admin, the same check
        // onOverflowClicked makes.
        ibOverflow.setVisibility(post.isAuthor() || UserDBEntity.loggedInAdmin() ?
                View.VISIBLE :
                View.GONE);

        rootContainer.setVisibility(View.VISIBLE);
        // Reports the first open; showPostOpenStatusSuccess then sets opened so later refreshes do
        // not report it again.
        if (!post.opened) {
            challengePostDetailPresenter.postOpenStatus(mPostId);
        }

        // The submission view gets the tournament data before setup runs, together with the
        // tournament's active state.
        if (post.tournamentResponse != null) {
            challengeSubmissionContent.setData(post.tournamentResponse, false, post.tournamentResponse.isActive(), false);
        }
        // setup must come first because it assigns the audioHelper that setPostDataList uses for
        // audio blocks.
        setup(post);
        setPostDataList();

    }

    @Override
    public void showUnPublished() {
    }

    @Override
    public void showMessageError() {
        //hide progressbar loading
        hideProgressBar();
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();

        // Restores the like icon from the stored state, so a failed like request does not leave
        // the icon showing the unsent change.
        boolean isLiked = post != null && post.liked && imgLike != null;
        updateLikeButtonState(isLiked);
    }

    @Override
    public void showMessageErrorPaidPost() {
        //hide progressbar loading
        hideProgressBar();
        Toast.makeText(this, R.string.message_error_paid_post, Toast.LENGTH_SHORT).show();
        finish();
        clearPostFromUserModel();
    }

    @Override
    public void showPostOpenStatusSuccess() {
        post.opened = true;
    }

    @Override
    public void showPostOpenStatusFail() {
    }

    /**
     * Applies a confirmed like or unlike to the local post without refetching, then redraws the
     * heart and both counters.
     */
    @Override
    public void showRecommendSuccess(boolean isRecommended) {
        if (post != null) {
            //If isRecommended, increase 1 like item, otherwise decrease 1 like item
            if (isRecommended) {
                post.like_count++;
                isLikeProcess = false;
            } else {
                // like_count never goes below zero.
                if (post.like_count > 0) {
                    post.like_count--;
                }
                isUnlikeProcess = false;
            }
            // total_likes is kept equal to like_count after each change.
            post.total_likes = post.like_count;
            post.liked = isRecommended;

            boolean isLiked = post.liked && imgLike != null;
            updateLikeButtonState(isLiked);

            long like_count = post.like_count;
            tvLikedNumber.setText(String.format("%s Likes", like_count));
            tvLikedCount.setText(String.format("%s Likes", like_count));
        }
    }

    /**
     * Only clears the matching busy flag and redraws from the unchanged liked state.
     */
    @Override
    public void showRecommendFail(boolean isRecommended) {
        if (post != null) {
            if (isRecommended) {
                isLikeProcess = false;
            } else {
                isUnlikeProcess = false;
            }

            boolean isLiked = post.liked && imgLike != null;
            updateLikeButtonState(isLiked);
        }
    }

    @Override
    public void goToChannels(String channelId, String channelAlId, String channelName) {

    }

    @Override
    public void reportFlagCommentSuccess() {
        if (challengePostDetailPresenter != null) {
            // A successful report reloads the post; setup then drops comments the user has
            // flagged. A confirmation dialog with no-op handlers is shown too.
            challengePostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
            DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
                @Override
                public void onReportButtonListener(DialogInterface dialog) {
                }

                @Override
                public void onDeleteButtonListener(DialogInterface dialog) {
                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {
                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {
                }
            }).show();
        }
    }

    /**
     * Called from the delete dialog with the comment's id. The progress bar shown here is hidden
     * again in deleteCommentSuccess or deleteCommentFail.
     */
    @Override
    public void onDeleteButtonListener(DialogInterface di, String commentId) {
        if (challengePostDetailPresenter == null) {
            return;
        }
        if (StringUtil.isEmptyString(mPostId)) {
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        challengePostDetailPresenter.deleteComment(mPostId, commentId);
    }

    @Override
    public void onSaveImageToLocal(DialogInterface dialog) {
    }

    @Override
    public void onCancelButtonListener(DialogInterface dialog) {
        closeReportButton();
    }

    @Override
    public void deleteCommentSuccess() {
        Timber.d("Delete comment success");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (challengePostDetailPresenter != null) {
            // The reload after deletion swallows any exception, including a failure to parse the
            // ids.
            try {
                challengePostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
            } catch (Exception ingore) {
            }
        }
    }

    @Override
    public void deleteCommentFail() {
        Timber.d("Delete comment fail");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (getContext() != null) {
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One loading dialog is created lazily and reused. It is hidden here and dismissed in onDestroy.
     */
    public void showLoadingDialog(boolean isShow) {
        if (isShow) {
            if (progressDialog == null) {
                progressDialog = DialogFactory.createLoadingDialog(this);
            }
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    /**
     * The swipe refresh spinner doubles as the loading indicator for presenter requests.
     */
    @Override
    public void showProgressBar() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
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
     * The keyboard is hidden for every result, and only RESULT_OK results are acted on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UIUtils.hideKeyboard(this, rootContainer);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // After a comment result, the tournament comment screen opens and this screen closes.
            if (requestCode == COMMENT_REQUEST) {
                Navigator.openTournamentComment(this, mChannelId, mPostId);
                finish();
            } else if (requestCode == 99 && data.getExtras() != null && !data.getExtras().isEmpty()) {
                returnedFromFullScreen = true;
                String videoUrl = data.getStringExtra("video_url");
                boolean isVideoComplete = data.getBooleanExtra("video_complete", false);
                int videoPosition = data.getIntExtra("video_position", 0);
                if (isVideoComplete && !videoUrl.isEmpty()) {
                    onVideoComplete(0, videoUrl);
                } else if (!videoUrl.isEmpty()) {
                    VideoHelper videoHelper = VideoHelper.getInstance(this);
                    videoHelper.resumePlay(videoUrl, videoPosition, scrollView);
                }
            } else if (requestCode == SHARE_REQUEST) {
                // A confirmed share is counted once on the server, and the returned intent is
                // started.
                challengePostDetailPresenter.setSharedContent(mPostId, 1);
                startActivity(data);
            }
        }
    }


    /**
     * Clears the channel, post and title remembered on the stored user. It saves only when a post
     * id is actually stored.
     */
    private void clearPostFromUserModel() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null && !TextUtils.isEmpty(userDBEntity.chanel_post_id)) {
            userDBEntity.chanel_channel_id = "";
            userDBEntity.chanel_post_id = "";
            userDBEntity.chanel_post_title = "";
            userDBEntity.save();
        }
    }

    @OnClick(R.id.ibOverflow)
    public void onOverflowClicked() {
        // Repeats the author-or-admin check and also requires tournament data, since the menu
        // needs the tournament's active state.
        if (post == null || post.tournamentResponse == null
                || (!post.isAuthor() && !UserDBEntity.loggedInAdmin())) {
            return;
        }

        Dialog dialog = DialogFactory.createChallengeMenuDialog(this,
                post.isAuthor(), UserDBEntity.loggedInAdmin(),
                post.tournamentResponse.isActive(), this);
        dialog.show();
    }

    /**
     * In SUBMISSION the left buttons start an entry. Other rounds open the stacked submissions
     * view. The switch reads tournamentResponse, which is non-null only for tournament posts.
     */
    @OnClick({R.id.txtLeftBtnTop, R.id.txtLeftBtnBottom})
    public void onLeftBtnClicked() {
        if (post == null) {
            return;
        }

        WhiteLabelRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        switch (post.tournamentResponse.getCurrentRoundType()) {
            case SUBMISSION:

                // The configured voting-contest achievement id is loaded first. An empty id
                // becomes -1 and nothing else happens; errors only print their stack trace.
                whiteLabelDataRepository.getVotingContestAchievementId()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(achievementId -> {
                            long achievementIdLong = -1;
                            if (!TextUtils.isEmpty(achievementId)) {
                                achievementIdLong = Long.parseLong(achievementId);
                            }
                            if (achievementIdLong != -1) {
                                // Only a valid achievement response goes on. Its first tier
                                // becomes the task type passed to the camera module, and an
                                // achievement with no tiers shows an error toast instead.
                                AltazoManager.getInstance().getFullAchievement(achievementIdLong,
                                        (status, response, error, extra) -> {
                                            if (status == AltazoApiCall.Status.Valid) {
                                                Category category = AltazoProxy.achievementToCategory(response.getItem(), false);
                                                TaskTypeResponse taskTypeResponse = null;
                                                if (response.getItem().getTiers().size() > 0) {
                                                    taskTypeResponse = AltazoProxy.categoryTaskToTaskTypeResponse(AltazoProxy.achievementTierToCategoryTask(response.getItem().getTiers().get(0), category.title));
                                                }
                                                if (taskTypeResponse != null) {
                                                    FileCache fileCache = new FileCache(getContext());
                                                    // The capture target is a new file in the cache
                                                    // directory named by the current time in
                                                    // milliseconds, so each entry gets its own file.
                                                    Navigator.openCameraModule(this,
                                                            Uri.fromFile(new File(fileCache.getCacheDir().getAbsolutePath() + "/"
                                                                    + System.currentTimeMillis())),
                                                            null, category, new ArrayList<>(Collections.singletonList(taskTypeResponse)),
                                                            "tournament_post_type", 1, post.tournamentResponse.getItem());
                                                } else {
                                                    ToastHelp.textShort("Error: Invalid taskTypeResponse");
                                                }
                                            }
                                        });
                            }
                        }, Throwable::printStackTrace);

                break;

            case ELIMINATION:
            case SEMIFINAL:
            case FINAL:
            case END:
                Navigator.openSubmissionStackedDetail(this, post.tournamentResponse,
                        post.tournamentResponse.getItem().getMissionId(), null, null);
                break;
        }
    }

    /**
     * All round types go the same way: the voting-contest achievement's first tier gives a task
     * type id, and the tournament groups screen opens with it.
     */
    @OnClick({R.id.txtRightBtnTop, R.id.txtRightBtnBottom})
    public void onRightBtnClicked() {
        if (post == null) {
            return;
        }

        WhiteLabelRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        switch (post.tournamentResponse.getCurrentRoundType()) {
            case SUBMISSION:
            case ELIMINATION:
            case SEMIFINAL:
            case FINAL:
            case END:
            default:
                whiteLabelDataRepository.getVotingContestAchievementId()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(achievementId -> {
                            long achievementIdLong = -1;
                            if (!TextUtils.isEmpty(achievementId)) {
                                achievementIdLong = Long.parseLong(achievementId);
                            }
                            if (achievementIdLong != -1) {
                                // As in onLeftBtnClicked, only a valid response with at least one
                                // tier opens the next screen; otherwise an error toast is shown.
                                AltazoManager.getInstance().getFullAchievement(achievementIdLong, (status, response, error, extra) -> {
                                    if (status == AltazoApiCall.Status.Valid) {
                                        Category category = AltazoProxy.achievementToCategory(response.getItem(), false);
                                        TaskTypeResponse taskTypeResponse = null;
                                        if (response.getItem().getTiers().size() > 0) {
                                            taskTypeResponse = AltazoProxy.categoryTaskToTaskTypeResponse(AltazoProxy.achievementTierToCategoryTask(response.getItem().getTiers().get(0), category.title));
                                        }
                                        if (taskTypeResponse != null) {
                                            Navigator.openTournamentGroupsActivity(this, post.tournamentResponse,
                                                    post.tournamentResponse.getItem().getMissionId(),
                                                    taskTypeResponse.id);
                                        } else {
                                            ToastHelp.textShort("Error: Invalid taskTypeResponse");
                                        }
                                    }
                                });
                            }
                        }, Throwable::printStackTrace);

                break;
        }

    }

    /**
     * Asks for confirmation before removing this post from its challenge. The author and
     * tournament checks run again when the button is pressed, since the post may have changed
     * while the dialog was open.
     */
    @Override
    public void onClickDelete() {
        Dialog dialog = DialogFactory.createConfirmDialog(this,
                getString(R.string.are_you_sure),
                getString(R.string.are_you_sure_challenge_delete),
                getString(R.string.cancel),
                getString(R.string.delete));

        dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            if (post == null
                    || !post.isAuthor()
                    || post.tournamentResponse == null) {
                return;
            }
            // The loading dialog stays up until one of the two callbacks hides it; on success the
            // activity closes.
            showLoadingDialog(true);
            ChallengeApi.performRemoveChallengePostFromChallenge(this,
                    post.channel.id, Long.parseLong(post.id),
                    post.tournamentResponse.getItem().getMissionId(),
                    new ChallengeApi.IOnFinishedDeleteChallengePost() {
                        @Override
                        public void onDeleteError(Exception e) {
                            if (e != null) {
                                e.printStackTrace();
                            }

                            showLoadingDialog(false);
                            ToastHelp.textError("Failed to delete challenge post.");
                        }

                        @Override
                        public void onDeleteSuccess() {
                            showLoadingDialog(false);
                            ToastHelp.textSuccess();

                            finish();
                        }
                    });
        });

        dialog.show();
    }

    /**
     * Approves the challenge post, or features it when feature is true, using the tournament's
     * mission and owner account ids. Success reloads the page, and the error toast names the
     * action that failed.
     */
    @Override
    public void onClickApprove(boolean feature) {
        ChallengeApi.performApproveChallenge(this,
                Long.parseLong(post.id),
                post.tournamentResponse.getItem().getMissionId(),
                post.tournamentResponse.getItem().getOwner().getAccountId(),
                feature,
                new ChallengeApi.IOnFinishedApproveChallenge() {
            @Override
            public void onApproveChallengeSuccess() {
                ToastHelp.textSuccess();

                ChallengePostDetailsActivity.this.onRefresh();
            }

            @Override
            public void onApproveChallengeError(Exception e) {
                if (e != null) {
                    e.printStackTrace();
                }

                if (feature) {
                    ToastHelp.textError("Failed to feature challenge");
                } else {
                    ToastHelp.textError("Failed to approve challenge");
                }
            }
        });
    }

    /**
     * Rejects the challenge post by its numeric id; success reloads the page and failure shows an
     * error toast.
     */
    @Override
    public void onClickReject() {
        ChallengeApi.performRejectChallenge(this,
                Long.parseLong(post.id),
                new ChallengeApi.IOnFinishedRejectChallenge() {
            @Override
            public void onRejectChallengeSuccess() {
                ToastHelp.textSuccess();

                ChallengePostDetailsActivity.this.onRefresh();
            }

            @Override
            public void onRejectChallengeError(Exception e) {
                if (e != null) {
                    e.printStackTrace();
                }

                ToastHelp.textError("Failed to reject challenge");
            }
        });
    }
}
