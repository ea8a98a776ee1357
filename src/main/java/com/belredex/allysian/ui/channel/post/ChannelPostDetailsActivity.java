package com.belredex.allysian.ui.channel.post;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.QuoteSpan;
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
import com.belredex.allysian.data.api.models.RecommendPostRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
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
import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;
import com.belredex.allysian.event_bus.models.EventAudioPlayerUpdateButton;
import com.belredex.allysian.event_bus.socket.listener.PostDetailListener;
import com.belredex.allysian.altazo.ShareHelp;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.common.ImageViewerActivity;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.main.LinkActionHandler;
import com.belredex.allysian.ui.main.LinkActionHandlerImpl;
import com.belredex.allysian.ui.pdf.PDFHelper;
import com.belredex.allysian.ui.training.post.ScrollPositionObserver;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.GlideListener;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;
import com.altazo.common.help.GlideHelp;

import io.branch.indexing.BranchUniversalObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
 * Acts as the presenter's view, as the delete-dialog listener for comments, as the click listener
 * for image blocks and as the swipe-to-refresh listener, so one instance receives every one of
 * those callbacks.
 */
public class ChannelPostDetailsActivity extends BaseActivity implements
        ChannelPostDetailPresenter.View,
        ListenerDeleteContent, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra keys read in onCreate. The post and channel ids are strings that must parse as
     * numbers, because every reload passes them through Long.parseLong or Integer.valueOf.
     */
    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HOME = "home";
    /**
     * On RESULT_OK, onActivityResult reopens the comment screen for this post and finishes this
     * activity.
     */
    public static final int COMMENT_REQUEST = 1;
    /**
     * On RESULT_OK, onActivityResult records one share for the post and then starts the Intent
     * that came back.
     */
    private static final int SHARE_REQUEST = 2;
    /**
     * Passed to the edit-comment screen. onActivityResult has no branch for this code, so the
     * refresh after an edit comes from the onStart/onResume reload.
     */
    public static final int EDIT_COMMENT_REQUEST = 3;
    /**
     * Created and bound in onCreate, and every server call in this class goes through it.
     */
    ChannelPostDetailPresenter channelPostDetailPresenter;
    String mPostId;
    @BindView(R.id.scrollMain)
    NestedScrollView scrollView;
    @BindView(R.id.layoutImageAndAuthorAvatar)
    FrameLayout layoutImageAndAuthorAvatar;
    @BindView(R.id.layoutCommentsContainer)
    LinearLayout layoutCommentsContainer;
    @BindView(R.id.imgCover)
    ImageView imgCover;
    @BindView(R.id.layoutImage)
    FrameLayout layoutImage;
    @BindView(R.id.tvImageTitle)
    TextView tvImageTitle;
    @BindView(R.id.imgAuthor)
    ImageView imgAuthor;
    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;
    @BindView(R.id.btnSeePreviousComments)
    Button btnSeePreviousComments;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSummary)
    TextView tvSummary;
    @BindView(R.id.tvNoComments)
    TextView tvNoComments;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.rootContainer)
    LinearLayout rootContainer;
    @BindView(R.id.llLike)
    LinearLayout llLike;
    @BindView(R.id.llTimer)
    LinearLayout llTimer;
    private UserDBEntity user;
    private PostDetail post;
    /**
     * After setup this is the same list object as post.comments, with comments flagged by the user
     * removed and the rest sorted newest first. Paging reads it by index.
     */
    private List<PostDetail.Comment> mAllComments;
    /**
     * Created lazily in addPreviousComments and emptied at the start of each setup.
     */
    private List<PostDetail.Comment> mAddedComments;
    private ScrollPositionObserver scrollPositionObserver;
    @BindView(R.id.ivBtnShare)
    ImageView ivSend;
    @BindView(R.id.btnLike)
    ImageButton btnLike;
    @BindView(R.id.btnShare)
    ImageButton btnShare;
    @BindView(R.id.pb_chanel_post_details)
    ProgressBar progressBar;
    @BindView(R.id.tvLikeCount)
    AppCompatTextView tvLikedCount;
    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;
    @BindView(R.id.addView)
    LinearLayout addView;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.ivBtnLike)
    ImageView imgLike;
    @BindView(R.id.ivBtnViewAllComments)
    ImageView imgComment;
    @BindView(R.id.btnViewAllComments)
    ImageButton btnViewAllComments;
    private String mChannelId;
    private String mChannelTitle;
    private BranchUniversalObject branchUniversalObject;
    @BindView(R.id.btnAddComment)
    Button btnAddComment;
    @BindView(R.id.tvLikedNumber)
    TextView tvLikedNumber;
    @BindView(R.id.tvCommentNumber)
    TextView tvCommentNumber;
    @BindView(R.id.tvSharedNumber)
    TextView tvSharedNumber;
    private boolean home;
    private AudioHelper audioHelper;
    private LinkActionHandler actionHandler;
    /**
     * Holds one entry per content-block view in render order. setup replaces it and
     * setPostDataList empties it before the views are built again.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    private boolean isCardActivity = false;
    private List<PostDetail.Content> contentList;
    /**
     * The last image block that was tapped, taken from the view tag in onClick.
     */
    private PostDetail.Content content;
    /**
     * Index in mAllComments of the next comment to show. setup resets it to 0, and each page adds
     * 3 to it.
     */
    private int nextIndex = 0;
    /**
     * Audio path of the last MP3 block built, using the same path rule as the AudioModel.
     */
    private String mAudioPath;
    /**
     * Default branding color until getWhiteLabelColor delivers the stored one. Only the author
     * line, comment names and audio, PDF and CTA views built after that result use the new value.
     */
    private String whiteLabelColor = "#4a90e2";
    /**
     * Set when a fullscreen video returns with extras. The next onResume then skips its reload, so
     * the inline player can resume instead of being rebuilt.
     */
    private boolean returnedFromFullScreen = false;
    /**
     * onResume clears this on every pass, so only a resume that follows onStart reloads. A resume
     * after a pause alone does not reload.
     */
    private boolean reloadOnResume = false;
    /**
     * Block repeat like taps while a like request is in flight. Only showRecommendSuccess or
     * showRecommendFail clears this flag.
     */
    private boolean isLikeProcess;
    /**
     * Same guard for unlike requests. It is cleared by the unlike branch of the recommend
     * callbacks.
     */
    private boolean isUnlikeProcess;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Wraps the drawable so it can be tinted on every API level. SRC_IN keeps only the drawable's
     * shape and fills it with the color, and callers must use the returned wrapper rather than the
     * input.
     */
    private static Drawable getTintedDrawable(Drawable inputDrawable, int color) {
        final Drawable outputDrawable = DrawableCompat.wrap(inputDrawable);
        DrawableCompat.setTint(outputDrawable, color);
        DrawableCompat.setTintMode(outputDrawable, PorterDuff.Mode.SRC_IN);
        return outputDrawable;
    }

    /**
     * Reloads the whole post once if any loaded comment belongs to userId, stopping at the first
     * match. If no post is loaded it does nothing. These ids go through Integer.valueOf here, so
     * they must fit in an int.
     */
    private void checkCommentUserIdAndRefresh(String userId) {
        if (post != null) {
            for (PostDetail.Comment cmt : post.comments) {
                if (cmt.user.user_id.equals(userId)) {
                    channelPostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
                    return;
                }
            }
        }
    }

    /**
     * Like checkCommentUserIdAndRefresh, but matches on comment id. It is used for edit and delete
     * socket events, so only changes to comments in the loaded list trigger a reload.
     */
    private void checkCommentIdAndRefresh(String commentId) {
        if (post != null) {
            for (PostDetail.Comment cmt : post.comments) {
                if (cmt.id.equals(commentId)) {
                    channelPostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
                    return;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras bundle must be present. All four values are read from it before the layout is
        // set, and the post and channel ids are needed by the first load in onResume.
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        Bundle bundle = getIntent().getExtras();
        mPostId = bundle.getString(EXTRA_POST_ID);
        mChannelId = bundle.getString(EXTRA_CHANNEL_ID);
        mChannelTitle = bundle.getString(EXTRA_TITLE);
        home = bundle.getBoolean(EXTRA_HOME);
        setContentView(R.layout.activity_channel_post_details);
        // Posts opened with the home flag hide the app bar entirely.
        appBarLayout.setVisibility(home ? View.GONE : View.VISIBLE);
        // The white-label presenter from the base class is created here only if the base class has
        // not already made one.
        if (whiteLabelSettingPresenter == null) {
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
        }
        ServerAPI server = Dependencies.getServerAPI();
        TaskDataRepository taskDataRepository = new TaskDataRepository(server);
        ChannelDataRepository channelWrapperDataRepository = new ChannelDataRepository(server);
        // This handler runs non-link CTA actions. The listener gives it this activity, and any
        // error shows one fixed dialog message regardless of errorMessage. The loading callbacks
        // are left as no-ops.
        actionHandler = new LinkActionHandlerImpl(this, server);
        actionHandler.addActionPerformListener(new LinkActionHandler.IActionPerformListener() {
            @Override
            public Activity getActionCallActivity() {
                return ChannelPostDetailsActivity.this;
            }

            @Override
            public void showLoadingProgress() {
            }

            @Override
            public void dismissLoadingProgress() {
            }

            @Override
            public void showErrorMessage(String errorMessage) {
                DialogFactory.createDialogError(ChannelPostDetailsActivity.this, getString(R.string.home_dialog_learn_message));
            }

            @Override
            public int getRequestCode() {
                return 1;
            }
        });
        // Keys handed to the base class through setBadgeKeys.
        List<String> brandingKeys = new ArrayList<>();
        brandingKeys.add("share");
        brandingKeys.add("commenting");
        setBadgeKeys(brandingKeys);

        // The presenter is bound here, before anything can trigger a load. The first fetch is
        // started by onResume.
        channelPostDetailPresenter = new ChannelPostDetailPresenter(taskDataRepository, channelWrapperDataRepository);
        channelPostDetailPresenter.bindView(this);
        // Cached once and used only for the admin flag in the report dialog. addCommentViews reads
        // UserDBEntity.get() again for ownership checks.
        user = UserDBEntity.get();
        // The observer receives the header views and is registered on the scroll view's tree
        // observer, so it sees every scroll change.
        scrollPositionObserver = new ScrollPositionObserver(this, scrollView, layoutImage, layoutImageAndAuthorAvatar, imgCover,
                tvImageTitle, this, true);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollPositionObserver);
        // Registration is needed for completedAudioPostCast and is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Socket comment events reach postDetailListener from here until offPostDetailListener in
        // onDestroy.
        Dependencies.getSocketManager().connect(postDetailListener);
        // Two separate branding-color fetches run here. This one stores the color for text and
        // views, while the one at getBrandingColor recolors the refresh spinner, which first uses
        // pd_blue.
        getWhiteLabelColor();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
        getBrandingColor();
        llLike.setVisibility(View.VISIBLE);
        llTimer.setVisibility(View.GONE);
        setColorFilterWhiteLabel(btnBack);
        setColorFilterWhiteLabel(btnShare);
        setColorFilterWhiteLabel(btnViewAllComments);
    }

    /**
     * Swipe-to-refresh reload. The spinner is stopped by hideProgressBar in showPostDetail or in
     * the error callbacks.
     */
    @Override
    public void onRefresh() {
        channelPostDetailPresenter.getChannelPostDetail(Long.parseLong(mChannelId), Long.parseLong(mPostId));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("ChannelPostDetails onstart()");
        // The reload waits for onResume, which runs after onActivityResult.
        reloadOnResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, returning from fullscreen video: onActivityResult sets
        // returnedFromFullScreen and onStart sets reloadOnResume, so this test fails, no reload
        // happens, and both flags are reset below.
        if (reloadOnResume && !returnedFromFullScreen) {
            channelPostDetailPresenter.getChannelPostDetail(Long.parseLong(mChannelId), Long.parseLong(mPostId));
        }
        reloadOnResume = false;
        returnedFromFullScreen = false;
    }

    /**
     * Runs the branding-color use case on a JobExecutor and delivers the result on the UI thread.
     * Errors go only to the default subscriber, so the spinner keeps pd_blue.
     */
    public void getBrandingColor() {
        WhiteLabelDataRepository whiteLabelAppSettingRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelAppSettingRepository, new JobExecutor(), new UIThread());
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String brandingColor) {
                super.onNext(brandingColor);

                setBrandingColor(brandingColor);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as one
     * without a leading '#'.
     */
    private void setBrandingColor(String brandingColor) {
        refreshLayout.setColorSchemeColors(Color.parseColor(brandingColor));
    }

    @OnClick(R.id.imgAvatar)
    public void onClickAvatar() {
        // Opens the signed-in user's own profile, not the post author's.
        Navigator.openUserProfile(this, DataMapper.getUser(UserDBEntity.get()).user_id);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @OnClick(R.id.imgAuthor)
    public void onClickAuthor() {
        // Only the first author is reachable. The post must already be loaded, because post is
        // read without a null check.
        if (post.authors != null && post.authors.size() > 0) {
            Navigator.openUserProfile(this, DataMapper.getAuthor(post.authors.get(0)).user_id);
        }
    }

    /**
     * Rebuilds everything except the content blocks, which setPostDataList renders afterwards. A
     * null post leaves the screen unchanged.
     */
    private void setup(PostDetail post) {
        if (post == null) {
            return;
        }
        // Old comment rows are removed so a reload does not stack a second copy of the list.
        layoutCommentsContainer.removeAllViews();
        if (mAddedComments != null) {
            mAddedComments.clear();
        }

        viewList = new ArrayList<>();
        mAllComments = post.comments;
        mAllComments = hideCommentChannelReportedByMe(mAllComments);
        sortComments();
        // audioHelper must be set here, because setPostDataList, which always runs right after
        // setup, uses it for MP3 blocks.
        audioHelper = AudioHelper.getInstance();
        final UserDBEntity user = UserDBEntity.get();
        // A failure while filling the header is swallowed, so the author line, bottom bar and
        // comments below are still rendered.
        try {
            tvTitle.setText(post.title);
            tvTitle.setVisibility(post.hide_title ? View.GONE : View.VISIBLE);
            tvSummary.setText(post.summary);
            tvImageTitle.setText(post.title);
            scrollPositionObserver.setHideHeader(post.hide_header);
            // Glide is called only when GlideHelp accepts this context. The GlideListener is given
            // progressBar for the cover load.
            if (GlideHelp.isValidContextForGlide(this)) {
                Glide.with(this).load(AWSUtils.getUri(post.image_path, post.image_name))
                        .listener(new GlideListener(progressBar))
                        .apply(new RequestOptions()
                                .placeholder(android.R.color.transparent)
                                .centerCrop()
                                .error(R.color.place_holder_gray)).into(imgCover);
            }
            if (user != null) {
                AWSUtils.displayCircularImage(this, imgAvatar, null, user.image_path, user.image_name_small);
            }
        } catch (Exception e) {

        }
        setUpAuthorLayout();
        refreshBottomBar();
        // The page cursor is reset so the first page starts again at the newest comment.
        nextIndex = 0;
        addPreviousComments();

    }

    /**
     * Removes flagged comments in place, so post.comments itself shrinks as well. Stepping i back
     * re-checks the element that slid into slot i: for [A flagged, B flagged, C], A goes at i=0, i
     * becomes 0 again, B goes, and C stays.
     */
    private List<PostDetail.Comment> hideCommentChannelReportedByMe(List<PostDetail.Comment> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).bad_flagged_by_me == true) {
                list.remove(i);
                i--;
            }
        }
        return list;
    }

    /**
     * Several bound views share this handler, and each one starts post creation.
     */
    @OnClick({2131363082, 2131362957, 2131363047, 2131363004})
    void onClickCommentAdditional() {
        CreatePostActivity.start(this);
    }

    @OnClick(2131362067)
    public void addComment() {
        AltazoManager.getInstance().sendAnalytics("Usage",
                "Post",
                "Commented");
        Navigator.openChannelComment(this, mChannelId, mPostId, true);
    }

    @OnClick({R.id.ivBtnLike, R.id.btnLike})
    public void like() {
        if (post.liked) {
            // is like
            if (!isUnlikeProcess) {
                isUnlikeProcess = true;
                channelPostDetailPresenter.postRecommend(new RecommendPostRequest(post.id, 0), false);
                AltazoManager.getInstance().sendAnalytics("Usage",
                        "Post",
                        "Unliked");
            }
        } else {
            // is unlike
            if (!isLikeProcess) {
                isLikeProcess = true;
                // A like also records a recommendPost activity before the recommend request is
                // sent.
                createActivities();
                channelPostDetailPresenter.postRecommend(new RecommendPostRequest(post.id, 5), true);
                AltazoManager.getInstance().sendAnalytics("Usage",
                        "Post",
                        "Liked");
            }
        }
    }

    @OnClick({R.id.ivBtnViewAllComments, R.id.btnViewAllComments})
    public void onClickViewAllComments() {
        // Posting defers the scroll until pending layout is done, so the bottom reached is where
        // the comment list now ends.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Liked shows the red heart on both like views. Empty shows the plain heart and then tints it
     * with the branding color asynchronously, one fetch per non-null view. Callers pass isLiked &&
     * imgLike != null, so the liked branch only runs when imgLike exists.
     */
    private void updateLikeButtonState(boolean isLiked) {
        if (isLiked) {
            imgLike.setImageResource(R.drawable.icn_big_heart_red);
            btnLike.setImageResource(R.drawable.icn_big_heart_red);
        } else {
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

    /**
     * Tints the current drawables of both like views. This is why updateLikeButtonState sets the
     * empty-heart images first, before calling it.
     */
    private void setLikeEmptyWithBrandingColor() {
        WhiteLabelDataRepository whiteLabelAppSettingRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelAppSettingRepository, new JobExecutor(), new UIThread());
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String brandingColor) {
                super.onNext(brandingColor);
                DrawableCompat.setTint(imgLike.getDrawable(), Color.parseColor(brandingColor));
                DrawableCompat.setTint(btnLike.getDrawable(), Color.parseColor(brandingColor));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Stores the branding color for later view building. Views already built keep the default
     * color.
     */
    private void getWhiteLabelColor() {
        WhiteLabelDataRepository whiteLabelAppSettingRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelAppSettingRepository, new JobExecutor(), new UIThread());
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String brandingColor) {
                super.onNext(brandingColor);
                whiteLabelColor = brandingColor;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @OnClick(R.id.btnBack)
    public void back() {
        clearPostFromUserModel();
        finish();
    }

    @Override
    public void onBackPressed() {
        // The post saved in the user record is cleared after the default back handling.
        super.onBackPressed();
        clearPostFromUserModel();
        finish();
    }

    @OnClick({R.id.ivBtnShare, R.id.btnShare})
    public void share() {
        AltazoManager.getInstance().sendAnalytics("Usage",
                "Post",
                "Shared");
        UIUtils.hideSoftKeyboard(this);
        // ShareHelp returns the callback manager kept by the base class. It reads post, so sharing
        // needs a loaded post.
        callMoreShareOptions();
    }

    @Override
    protected void onFinishShareFlow(boolean hasRating) {
    }

    private void callMoreShareOptions() {
        callbackManager = ShareHelp.shareChannelPost(this, getSupportFragmentManager(), post);
    }

    private void createActivities() {
        // The channel and post ids are copied only when both are non-empty. Otherwise an empty
        // description is sent with the recommendPost entry.
        List<String> data = Collections.singletonList("recommendPost");
        CreateActivityRequest.Data description = new CreateActivityRequest.Data();
        if (!TextUtils.isEmpty(mChannelId) && !TextUtils.isEmpty(mPostId)) {
            description.channelId = mChannelId;
            description.post_id = mPostId;
        }
        channelPostDetailPresenter.createActivity(data, description);
    }

    private void setPostDataList() {
        // Resetting the counter makes each render hand out API keys starting from the first one.
        youtubeAPIIndex = 0;
        contentList = post.contents;
        // With no contents it returns before clearing, so content views from an earlier render
        // stay in place.
        if (contentList == null || contentList.isEmpty()) {
            return;
        }
        try {
            viewList.clear();
            addView.removeAllViewsInLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sorts post.contents in place by ascending order, for example orders 3, 1, 2 become 1, 2,
        // 3, so the blocks appear in that sequence.
        Collections.sort(contentList, (p1, p2) -> Integer.compare(p1.order, p2.order));

        // The font is loaded from assets on every render and used only for TEXT blocks.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Lato-Light.ttf");
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this, R.style.AppTheme);
        int size = contentList.size();
        if (size > 0) {
            int i = 0;
            while (i < size) {
                PostDetail.Content data = contentList.get(i);
                String contentTypeId = data.content_type_id;
                if (PostContentType.IMAGE.toString().equals(contentTypeId)) {
                    View mImage = LayoutInflater.from(themeWrapper).inflate(R.layout.view_post_details_image, null);
                    ImageView imageView = mImage.findViewById(R.id.channelImage);
                    ProgressBar progressBarImage = mImage.findViewById(R.id.progressBarImage);
                    AWSUtils.displayImage(this, imageView, data.file_path, data.file_name, progressBarImage);
                    // The view is tagged with its content so onClick can open the image viewer
                    // with that block's file.
                    mImage.setTag(data);
                    mImage.setOnClickListener(this);
                    viewList.add(mImage);
                    addView.addView(mImage);
                } else if (PostContentType.TEXT.toString().equals(contentTypeId)) {
                    View mText = TextHelper.getInstance(themeWrapper).getTextView(data.text, tf);
                    viewList.add(mText);
                    addView.addView(mText);
                } else if (PostContentType.MP3.toString().equals(contentTypeId)) {
                    try {
                        // Joins file_path and file_name unless the path is empty or the name
                        // already starts with http. For example, path dir/ and name a.mp3 give
                        // dir/a.mp3, while a name starting with http is used alone.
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
                        // The block's completion state is passed in, and tapping the player hands
                        // its data to the fullscreen audio screen.
                        audioModel.completed = data.isCompleted();
                        View mAudio = audioHelper.addAudio(i, themeWrapper, audioModel, whiteLabelColor, data1 ->
                                Navigator.openFullScreenAudio(getContext(), data1));
                        addView.addView(mAudio);
                        viewList.add(mAudio);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (PostContentType.VIDEO.toString().equals(contentTypeId)) {
                    // Keys cycle through indexes 0 to 19. The 21st video block is handed key 0
                    // again.
                    if (youtubeAPIIndex > 19) youtubeAPIIndex = 0;
                    // The activity lifecycle is passed so the player view can follow this
                    // activity's state.
                    View mVideo = YoutubeHelper.getInstance(themeWrapper).getYoutubeView(data.file_name, getLifecycle(), Constants.YOU_TUBE_API_KEY[youtubeAPIIndex], this);
                    youtubeAPIIndex++;
                    viewList.add(mVideo);
                    addView.addView(mVideo);
                } else if (PostContentType.VIMEO.toString().equals(contentTypeId)) {
                    // VIMEO and S3VIDEO blocks build the same video view from file name and path.
                    View mVideo = VideoHelper.getInstance(themeWrapper).getVideoView(data.file_name, data.file_path, scrollView, this);
                    viewList.add(mVideo);
                    addView.addView(mVideo);
                } else if (PostContentType.S3VIDEO.toString().equals(contentTypeId)) {
                    View mVideo = VideoHelper.getInstance(themeWrapper).getVideoView(data.file_name, data.file_path, scrollView, this);
                    viewList.add(mVideo);
                    addView.addView(mVideo);
                } else if (PostContentType.PDF.toString().equals(contentTypeId)) {
                    View pdfView = PDFHelper.getInstance(themeWrapper).getPDFView(data.file_path, data.file_name, data.summary, data.text, null, null, whiteLabelColor);
                    viewList.add(pdfView);
                    addView.addView(pdfView);
                } else if (PostContentType.HTML_TEXT.toString().equals(contentTypeId)) {
                    TextView postHtmlText = new TextView(themeWrapper);
                    postHtmlText.setLinksClickable(true);
                    postHtmlText.setMovementMethod(LinkMovementMethod.getInstance());
                    HtmlTagHelper modifyTagHandler = new HtmlTagHelper();
                    // Tags are rewritten first, and the same helper then acts as the tag handler
                    // when the HTML is parsed.
                    String overrideTags = modifyTagHandler.overrideTags(data.text);
                    Spanned htmlSpannable = Html.fromHtml(overrideTags, null, modifyTagHandler);
                    // The cast relies on Html.fromHtml returning a mutable spanned builder, so
                    // spans can be swapped in place.
                    Spannable spannable = replaceQuoteSpans((Spannable) htmlSpannable, overrideTags);
                    postHtmlText.setText(spannable);
                    postHtmlText.setTextColor(Color.parseColor("#333333"));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are in pixels, not dp, so the inset varies with screen density.
                    layoutParams.setMargins(30, 10, 30, 10);
                    layoutParams.gravity = Gravity.LEFT;
                    postHtmlText.setLayoutParams(layoutParams);
                    viewList.add(postHtmlText);
                    addView.addView(postHtmlText);
                } else if (PostContentType.CTA.toString().equals(contentTypeId)) {
                    // Content types not matched above are skipped without adding a view.
                    View aButton = ButtonHelper.getInstance(themeWrapper).getButtonCTAView(whiteLabelColor, data.linkto.title, CTAListener, data.id);
                    viewList.add(aButton);
                    addView.addView(aButton);
                }
                i++;
            }
        }
    }

    /**
     * Handles taps on CTA buttons. It finds the first content block with a link whose id equals
     * the button's tag, so the id given to getButtonCTAView ties the two together, and then acts
     * on only that block.
     */
    private View.OnClickListener CTAListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AppCompatButton button = (AppCompatButton) v;
            button.getText().toString();
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i).linkto == null || !contentList.get(i).id.equals(button.getTag())) {
                    continue;
                }
                LinkTo linkto = contentList.get(i).linkto;
                if (linkto != null) {
                    // External links always open in the external web view. Internal links use the
                    // in-app web view only when there are no link headers, and otherwise go
                    // through the external web view with those headers.
                    if (linkto.isExternalLink()) {
                        if (linkto.linkto_headers() == null) {
                            Navigator.openWebExternalURL(getContext(), linkto.url());
                        } else {
                            Navigator.openWebExternalURL(getContext(), linkto.url(), linkto.linkto_headers());
                        }
                    } else if (linkto.isInternalLink()) {
                        if (linkto.linkto_headers() == null) {
                            Navigator.openSkyLabWebView(getContext(), linkto.url());
                        } else {
                            Navigator.openWebExternalURL(getContext(), linkto.url(), linkto.linkto_headers());
                        }
                    } else if (linkto.isDeepLink()) {
                        NavigationDLHelper.parseDLData(getContext(), linkto.value, null);
                    } else {
                        // Other links become handler actions, except action type 1, which is not
                        // processed here.
                        int actionType = actionHandler.getActionType(linkto.value);
                        if (actionType != 1) {
                            actionHandler.processLinkAction(actionType, linkto.linkToData);
                        }
                    }
                }
                return;
            }
        }
    };

    /**
     * Replaces each QuoteSpan with a CustomQuoteSpan over the same range and with the same flags.
     * The quote bitmap is decoded again for each quote.
     */
    private Spannable replaceQuoteSpans(Spannable spannable, String html) {
        QuoteSpan[] quoteSpans = spannable.getSpans(0, html.length(), QuoteSpan.class);
        for (QuoteSpan quoteSpan : quoteSpans) {
            int start = spannable.getSpanStart(quoteSpan);
            int end = spannable.getSpanEnd(quoteSpan);
            int flags = spannable.getSpanFlags(quoteSpan);
            spannable.removeSpan(quoteSpan);
            spannable.setSpan(
                    new CustomQuoteSpan(
                            0,
                            0xFF888888,
                            25,
                            10,
                            BitmapFactory.decodeResource(getResources(), R.drawable.quotes)
                    ),
                    start,
                    end,
                    flags
            );
        }
        return spannable;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops every playing audio, even when the activity is only covered.
        AudioHelper.getInstance().stopAllAudio();
    }

    @Override
    public void onDestroy() {
        // The action listener is removed before super.onDestroy. EventBus and the socket listener
        // are then unregistered to match onCreate, and all audio views are destroyed.
        actionHandler.removeActionPerformListener();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Dependencies.getSocketManager().offPostDetailListener();
        if (audioHelper != null) {
            audioHelper.destroyAll();
        }

    }

    /**
     * Socket events reload the post only when the affected comment, or a comment by the affected
     * user, is in the loaded list.
     */
    private PostDetailListener postDetailListener = new PostDetailListener() {
        @Override
        public void onEditCommentEvent(EditCommentEvent edit_comment_event) {
            checkCommentIdAndRefresh(edit_comment_event.comment_id);
        }

        @Override
        public void onDeleteCommentEvent(DeleteCommentEvent delete_comment_event) {
            checkCommentIdAndRefresh(delete_comment_event.deleted_comment_id);
        }

        @Override
        public void onHideUserContent(String userId) {
            checkCommentUserIdAndRefresh(userId);
        }
    };

    /**
     * Runs on the main thread. If the finished audio was not already completed, the matching block
     * is marked 100 percent in memory only, so no server request is made here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void completedAudioPostCast(EventAudioPlayerUpdateButton event) {
        AudioModel model = event.getAudioModel();
        if (!model.completed) {
            for (PostDetail.Content c : post.contents) {
                if (c.id.equals(model.contentId)) {
                    c.percent_complete = 100;
                    break;
                }
            }
        }
    }

    @Override
    public void onYoutubeComplete(int positionIndex, String fileName) {
        // positionIndex is not used, and matching is done by file name only.
        onMediaComplete(positionIndex, fileName);
    }

    @Override
    public void onVideoComplete(int positionIndex, String fileName) {
        onMediaComplete(positionIndex, fileName);
    }

    /**
     * Marks the first incomplete VIDEO or VIMEO block with this file name as 100 percent in
     * memory. S3VIDEO blocks never match here.
     */
    private void onMediaComplete(int index, String fileName) {
        for (PostDetail.Content content : post.contents) {
            if (!content.isCompleted() && (content.content_type_id.equals(PostContentType.VIDEO.toString()) || content.content_type_id.equals(PostContentType.VIMEO.toString())) && content.file_name.equals(fileName)) {
                content.percent_complete = 100;
                break;
            }
        }
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        // Leaving fullscreen forces portrait, while entering it leaves the orientation unchanged.
        if (!fullscreen) {
            ChannelPostDetailsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPause() {
        // The reverse slide animation plays as the screen is paused, and the refresh spinner is
        // stopped.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
        hideProgressBar();
    }

    /**
     * total_likes fills both like labels, so 12 shows as "12 Likes". The comment count is
     * total_comments when the comments list exists and 0 otherwise.
     */
    private void refreshBottomBar() {
        if (post != null) {
            boolean isLiked = post.liked;
            updateLikeButtonState(isLiked && imgLike != null);

            tvLikedNumber.setText(String.format("%s Likes", post.total_likes));
            tvLikedCount.setText(String.format("%s Likes", post.total_likes));
            long mTotalComments = 0;
            if (post.comments != null) {
                mTotalComments = post.total_comments;
            }
            tvCommentNumber.setText(String.valueOf(mTotalComments));
            tvSharedNumber.setText(Long.toString(post.shares_count));
        }
    }

    private void setUpAuthorLayout() {
        // The author line needs both at least one author and IS_SHOW_AUTHOR in the ENVIRONMENT
        // preferences, which defaults to false. post.authors must not be null.
        SharedPreferences prefs = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
        boolean showAuthor = prefs.getBoolean("IS_SHOW_AUTHOR", false);

        if (post.authors.size() > 0 && showAuthor) {
            imgAuthor.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
            tvAuthorName.setVisibility(View.VISIBLE);
            PostDetail.Author author = post.authors.get(0);
            if (mChannelTitle != null) {
                // With a channel title, the line is the author's name, the author_of_tier string
                // and the title wrapped in a font tag, for example <font color="#4a90e2">, which
                // Html.fromHtml turns into colored text.
                String authorName = author.first_name + " " + author.last_name + " " +
                        getString(R.string.channel_post_detail_author_of_tier) + " " +
                        "<font color=\"" + whiteLabelColor + "\">" + mChannelTitle + "</font> ";
                tvAuthorName.setText(Html.fromHtml(authorName));
            } else {
                String authorName = author.first_name + " " + author.last_name;
                tvAuthorName.setText(authorName);
            }

            AWSUtils.displayCircularImage(this, imgAuthor, null, author.image_path, author.image_name);
        } else {
            // Without an author line, the avatar is hidden and the channel title is shown in the
            // branding color instead.
            imgAuthor.setVisibility(View.GONE);
            tvDate.setVisibility(View.VISIBLE);
            tvAuthorName.setVisibility(View.VISIBLE);
            String tierName = "<font color=\"" + whiteLabelColor + "\">" + post.channel.title + "</font>";
            tvAuthorName.setText(Html.fromHtml(tierName));
        }
        tvDate.setText(DateUtils.getDisplayTimeDetail(this, post.timestamp));
    }

    /**
     * Shows up to three more comments from nextIndex. With 7 comments, the first call shows 0 to
     * 2, the second shows 3 to 5, and the third shows 6, with nextIndex ending at 9.
     */
    private void addPreviousComments() {
        if (mAddedComments == null) {
            mAddedComments = new ArrayList<>();
        }
        int sizeComments = 0;
        if ((mAllComments.size() - nextIndex) > 3) {
            sizeComments = 3;
        } else {
            sizeComments = mAllComments.size() - nextIndex;
        }

        // Button visibility is computed before the cursor advances. In the 7-comment example it is
        // still visible after the second page, and the third call hides it.
        btnSeePreviousComments.setVisibility(mAllComments.size() - nextIndex > 3 ? View.VISIBLE : View.GONE);
        tvNoComments.setVisibility(mAllComments.size() > 0 ? View.GONE : View.VISIBLE);

        if (sizeComments > 0) {
            for (int i = nextIndex; i < nextIndex + sizeComments; i++) {
                PostDetail.Comment comment = mAllComments.get(i);
                addCommentViews(comment);
            }
            // The cursor advances by 3 even when fewer comments were added, which only happens on
            // the last page.
            nextIndex += 3;
        }
    }

    @OnClick(2131363464)
    public void viewAllComments() {
        Navigator.openChannelComment(this, mChannelId, mPostId, false);
    }

    @OnClick(R.id.btnSeePreviousComments)
    public void seePreviousComments() {
        addPreviousComments();
    }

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

    @OnClick(2131364400)
    public void backToChannel() {
        clearPostFromUserModel();
        // Only when isCardActivity is set does it open the channel detail before closing.
        if (isCardActivity) {
            Navigator.openChannelDetail(this, mChannelId);
        }
        finish();
    }

    // Marks the non-media contents of the post as completed once the user reaches the end
    @Override
    public void onScrolledToEnd() {
        // contentList is set only in setPostDataList, so nothing is reported before content blocks
        // have rendered.
        if (contentList == null || contentList.isEmpty()) {
            return;
        }
        if (post != null && post.contents != null && post.contents.size() > 0) {
            List<ContentRequest> requests = new ArrayList<>();
            for (PostDetail.Content item : post.contents) {
                // MP3 and all video types are skipped here, because their completion comes from
                // playback callbacks instead.
                if (!item.isCompleted()
                        && !PostContentType.MP3.toString().equals(item.content_type_id)
                        && !PostContentType.VIDEO.toString().equals(item.content_type_id)
                        && !PostContentType.VIMEO.toString().equals(item.content_type_id)
                        && !PostContentType.S3VIDEO.toString().equals(item.content_type_id)) {
                    requests.add(new ContentRequest(post.id, item.id, 100));
                    // Marking the block at once keeps a later scroll to the end from sending it
                    // again. For a text, an image and an MP3 block, all incomplete, two requests
                    // are sent.
                    item.percent_complete = 100;
                }
            }
            if (requests.size() > 0) {
                channelPostDetailPresenter.updateCompletionContent(new PostCompleteContentRequest(requests), post);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only image block views carry a Content tag, so other clicks are ignored.
        if (v.getTag() instanceof PostDetail.Content) {
            content = (PostDetail.Content) v.getTag();
            if (PostContentType.IMAGE.toString().equals(content.content_type_id)) {
                Intent intent = new Intent(this, ImageViewerActivity.class);
                intent.putExtra("ImageViewerActivity.PHOTO_PATH", content.file_path);
                intent.putExtra("ImageViewerActivity.PHOTO_NAME",
                        !StringUtil.isEmptyString(content.file_name_large) ? content.file_name_large : content.file_name);
                startActivity(intent);
            }
        }
    }

    /**
     * Inflates one comment row and appends it. Tapping the row opens its swipe options, and the
     * buttons shown depend on who wrote the comment and whether the user is an admin.
     */
    private void addCommentViews(PostDetail.Comment comment) {
        if (comment == null) {
            return;
        }
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this, R.style.AppTheme);
        View commentView = LayoutInflater.from(themeWrapper).inflate(R.layout.comment_list_items, null);
        ImageView imgComment = commentView.findViewById(R.id.imageComment);
        imgComment.setOnClickListener(v -> Navigator.openUserProfile(ChannelPostDetailsActivity.this, DataMapper.getUserDb(comment.user).user_id));
        TextView commentTitle = commentView.findViewById(R.id.textName);
        commentTitle.setOnClickListener(v -> Navigator.openUserProfile(ChannelPostDetailsActivity.this, DataMapper.getUserDb(comment.user).user_id));
        TextView commentText = commentView.findViewById(R.id.textComment);
        TextView commentDate = commentView.findViewById(R.id.textCommentTime);
        ProgressBar imageProgressBar = commentView.findViewById(R.id.progressBarImage);
        //Show report button on swipe
        SwipeLayout swipeLayout = commentView.findViewById(R.id.item_comment_swipe);
        LinearLayout layoutOptions = commentView.findViewById(R.id.layout_comment_opts);
        ImageButton imgBtnReport = commentView.findViewById(R.id.btn_report_cmt);
        ImageButton imgBtnEdit = commentView.findViewById(R.id.btn_edit_cmt);
        ImageButton imgBtnDelete = commentView.findViewById(R.id.btn_delete_cmt);
        RelativeLayout rlDetail = commentView.findViewById(R.id.rlDetail);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, layoutOptions);
        rlDetail.setOnClickListener(view -> {
            openReportButton(comment.id);
        });

        imgBtnReport.setOnClickListener(view -> {
            // The dialog's admin flag comes from the user cached in onCreate, while the report
            // itself reads the current user again and does nothing without one.
            Dialog dialog = DialogFactory.createContentFlaggingDialog(getContext(), user != null && user.isAdmin(), false, new FlagContentListener() {
                @Override
                public void onReportButtonListener(DialogInterface dialog) {
                    UserDBEntity userDB = UserDBEntity.get();
                    if (userDB == null) return;
                    channelPostDetailPresenter.reportActivityPost(userDB.user_id, mPostId, comment.id);
                }

                @Override
                public void onDeleteButtonListener(DialogInterface dialog) {
                    channelPostDetailPresenter.deleteComment(mPostId, comment.id);
                }

                @Override
                public void onCancelButtonListener(DialogInterface dialog) {
                    closeReportButton();
                }

                @Override
                public void onSaveImageToLocal(DialogInterface dialog) {

                }
            });
            dialog.show();

        });
        imgBtnEdit.setOnClickListener(view -> {
            // Editing opens only when the post id, comment id and comment text are all non-empty.
            if (!StringUtil.isEmptyString(mPostId) && !StringUtil.isEmptyString(comment.id) && !StringUtil.isEmptyString(comment.text)) {
                Navigator.openEditComment(this, mPostId, comment.id, comment.text, EDIT_COMMENT_REQUEST, "post");
            }
        });
        // The delete dialog reports back to this activity's onDeleteButtonListener with the
        // comment id.
        imgBtnDelete.setOnClickListener(view -> DialogFactory.createDeleteContentDialog(ChannelPostDetailsActivity.this,
                ChannelPostDetailsActivity.this, comment.id).show());

        try {
            commentText.setText(comment.text);
        } catch (Exception e) {
        }

        commentTitle.setText(comment.user.first_name + " " + comment.user.last_name);
        commentTitle.setTextColor(Color.parseColor(whiteLabelColor));
        commentDate.setText(DateUtils.getDisplayTime(this, comment.timestamp));
        AWSUtils.displayCircularImage(this, imgComment, imageProgressBar, comment.user.image_path, comment.user.image_name);

        // The row tag is what openReportButton and closeReportButton compare against.
        commentView.setTag(comment.id);

        layoutCommentsContainer.addView(commentView);


        // The author sees edit and delete, and everyone else sees report. An admin then always
        // gets delete with report hidden, while edit stays as ownership set it, so an admin
        // viewing another user's comment sees delete only.
        UserDBEntity userDB = UserDBEntity.get();
        if (comment.user != null && comment.user.user_id != null && userDB != null &&
                comment.user.user_id.equals(userDB.user_id)) {
            imgBtnReport.setVisibility(View.GONE);
            imgBtnDelete.setVisibility(View.VISIBLE);
            imgBtnEdit.setVisibility(View.VISIBLE);
        } else {
            imgBtnReport.setVisibility(View.VISIBLE);
            imgBtnDelete.setVisibility(View.GONE);
            imgBtnEdit.setVisibility(View.GONE);
        }
        if (userDB != null && userDB.isAdmin()) {
            imgBtnDelete.setVisibility(View.VISIBLE);
            imgBtnReport.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the swipe options on every tagged row, animated.
     */
    final void closeReportButton() {
        if (layoutCommentsContainer != null && layoutCommentsContainer.getChildCount() > 0) {
            for (int i = 0; i < layoutCommentsContainer.getChildCount(); i++) {
                View commentView = layoutCommentsContainer.getChildAt(i);
                if (commentView != null && commentView.getTag() != null) {
                    SwipeLayout swipeLayout;
                    try {
                        swipeLayout = commentView.findViewById(R.id.item_comment_swipe);
                        if (swipeLayout != null) {
                            swipeLayout.close(true);
                        }
                    } catch (Exception e) {
                    }

                }
            }
        }
    }

    /**
     * Opens the swipe options on each row tagged with this comment id, leaving other rows as they
     * are.
     */
    private void openReportButton(String id) {
        if (layoutCommentsContainer != null && layoutCommentsContainer.getChildCount() > 0) {
            for (int i = 0; i < layoutCommentsContainer.getChildCount(); i++) {
                View commentView = layoutCommentsContainer.getChildAt(i);
                if (commentView != null && commentView.getTag() != null) {
                    if (commentView.getTag().equals(id)) {
                        SwipeLayout swipeLayout;
                        try {
                            swipeLayout = commentView.findViewById(R.id.item_comment_swipe);
                            swipeLayout.open(true);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Index into Constants.YOU_TUBE_API_KEY for the next video block, reset at the start of each
     * render.
     */
    private int youtubeAPIIndex;

    /**
     * Sorts newest first. A comment with no timestamp sorts ahead of every dated one, and one
     * whose date fails both formats sorts after those but ahead of every parsed one. For example,
     * comments from the 2nd and the 5th of a month put the 5th on top.
     */
    private void sortComments() {
        Collections.sort(mAllComments, (o1, o2) -> {
            if (o1.timestamp == null && o2.timestamp == null) return 0;
            if (o2.timestamp == null) return 1;
            if (o1.timestamp == null) return -1;
            Date d1 = null;
            Date d2 = null;
            // Both formatters are created for every comparison. The second handles timestamps with
            // fractional seconds and a literal Z.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z");
            SimpleDateFormat sdfMicroseconds = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            try {
                d1 = sdf.parse(o1.timestamp);
            } catch (Exception e) {

            }
            if (d1 == null) {
                try {
                    // Fractions longer than three digits are cut to milliseconds before parsing,
                    // so .123456Z becomes .123Z.
                    d1 = sdfMicroseconds.parse(o1.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                d2 = sdf.parse(o2.timestamp);
            } catch (Exception e) {

            }
            if (d2 == null) {
                try {
                    d2 = sdfMicroseconds.parse(o2.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (d1 == null || d2 == null) {
                return d1 == d2 ? 0 : (d2 == null ? 1 : -1);
            } else {
                return Long.compare(d2.getTime(), d1.getTime());
            }
        });
    }

    @Override
    public void showPostDetail(PostDetail post) {
        // Stops the spinner first. If the views are gone, it stops there without storing the post.
        hideProgressBar();
        if (rootContainer == null) return;
        this.post = post;
        rootContainer.setVisibility(View.VISIBLE);
        // The open status is sent only while the post is not marked opened, and the success
        // callback then marks it.
        if (!post.opened) {
            channelPostDetailPresenter.postOpenStatus(mPostId);
        }
        // The order matters: setup fetches audioHelper, which the MP3 branch of setPostDataList
        // needs.
        setup(post);
        setPostDataList();
    }

    @Override
    public void showMessageError() {
        hideProgressBar();
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
        // The like icon is redrawn from the stored state, which stays false when no post is
        // loaded.
        boolean isLiked = post != null && post.liked;
        updateLikeButtonState(isLiked && imgLike != null);
    }

    @Override
    public void showMessageErrorPaidPost() {
        hideProgressBar();
        Toast.makeText(this, R.string.message_error_paid_post, Toast.LENGTH_SHORT).show();
        // A paid post cannot be shown, so the screen closes and the post saved in the user record
        // is cleared.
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

    @Override
    public void showRecommendSuccess(boolean isLiked) {
        // Adjusts like_count locally instead of reloading, and an unlike never takes it below 0.
        // With like_count 4, a like makes it 5, and both labels read "5 Likes".
        if (post != null) {
            if (isLiked) {
                post.like_count += 1;
                isLikeProcess = false;

                // Only a like is mirrored to AltazoManager, and its callback ignores the result.
                AltazoManager.getInstance().createLikedChannelPostActivity(post.channel.title,
                        Long.toString(post.channel.id), post.title, post.id, post.coverAssetId, post.likingAlbumTypeId,
                        (status, response, e) -> {
                        });

            } else {
                if (post.like_count > 0) {
                    post.like_count -= 1;
                }
                isUnlikeProcess = false;
            }
            post.total_likes = post.like_count;
            post.liked = isLiked;
            boolean isLike = post != null && post.liked;
            updateLikeButtonState(isLike && imgLike != null);
            tvLikedNumber.setText(String.format("%s Likes", post.total_likes));
            tvLikedCount.setText(String.format("%s Likes", post.total_likes));
        }
    }

    @Override
    public void showRecommendFail(boolean like) {
        if (post != null) {
            if (like) {
                isLikeProcess = false;
            } else {
                isUnlikeProcess = false;
            }
            boolean isLike = post != null && post.liked;
            updateLikeButtonState(isLike && imgLike != null);
        }
    }

    @Override
    public void showUnPublished() {

    }

    @Override
    public void goToChannels(String s, String s1, String s2) {

    }

    @Override
    public void reportFlagCommentSuccess() {
        if (channelPostDetailPresenter != null) {
            // The reload runs the comments through hideCommentChannelReportedByMe again. The
            // success dialog's callbacks all do nothing.
            channelPostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
            Dialog dialog = DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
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
            });
            dialog.show();
        }
    }

    @Override
    public void onDeleteButtonListener(DialogInterface dialog, String contentId) {
        if (channelPostDetailPresenter == null || StringUtil.isEmptyString(mPostId))
            return;
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        channelPostDetailPresenter.deleteComment(mPostId, contentId);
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
        if (channelPostDetailPresenter != null) {
            // A failure while starting the reload, such as an id that does not parse with
            // Integer.valueOf, is swallowed.
            try {
                channelPostDetailPresenter.getChannelPostDetail(Integer.valueOf(mChannelId), Integer.valueOf(mPostId));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void deleteCommentFail() {
        Timber.d("Delete comment fail");
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (getContext() != null)
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
    }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UIUtils.hideKeyboard(this, rootContainer);
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled.
        if (resultCode == RESULT_OK) {
            if (requestCode == COMMENT_REQUEST) {
                Navigator.openChannelComment(this, mChannelId, mPostId);
                finish();

            } else if (requestCode == 99 &&
                    data.getExtras() != null && !data.getExtras().isEmpty()) {
                returnedFromFullScreen = true;
                String url = data.getStringExtra("video_url");
                boolean videoComplete = data.getBooleanExtra("video_complete", false);
                int currentPosition = data.getIntExtra("video_position", 0);
                if (videoComplete && !url.isEmpty())
                    onVideoComplete(0, url);
                else if (!url.isEmpty())
                    VideoHelper.getInstance(this).resumePlay(url, currentPosition, scrollView);
            } else if (requestCode == SHARE_REQUEST) {
                // Records one share for the post, then starts the Intent the share flow returned.
                channelPostDetailPresenter.setSharedContent(mPostId, 1);
                startActivity(data);
            }
        }
    }

    /**
     * Blanks the three saved channel-post fields and saves the user record, but only when a post
     * id is stored.
     */
    private void clearPostFromUserModel() {
        UserDBEntity userDB = UserDBEntity.get();
        if (userDB != null && !TextUtils.isEmpty(userDB.chanel_post_id)) {
            userDB.chanel_channel_id = "";
            userDB.chanel_post_id = "";
            userDB.chanel_post_title = "";
            userDB.save();
        }
    }
}
