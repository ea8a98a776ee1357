/*
 * Shows one training post: it loads the post through the presenter, renders the header, media
 * content, completion checklist and comments, and handles likes, shares, comment actions and
 * completion tracking. onCreate reads the ids from the intent extras and wires up the presenter,
 * the link handler and the socket listener. onResume asks the presenter for the post, which comes
 * back through showContentUI and runs setup for the header and comments, then setViews for the
 * content views. Completion is marked locally on post.contents as media finish or the user scrolls
 * to the end, then sent through the presenter, whose success reloads the post. The fields post,
 * mAllComments, nextIndex and the brand colour in value are shared state that most callbacks read.
 */
package com.belredex.allysian.ui.training.post;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.data.enums.PostContentType;
import com.belredex.allysian.data.repository.TaskDataRepository;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;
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
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;

import io.branch.indexing.BranchUniversalObject;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import ul.media.audio.AudioHelper;
import ul.media.audio.AudioModel;
import ul.media.button.ButtonHelper;
import ul.media.text.TextHelper;
import ul.media.video.VideoHelper;
import ul.media.youtube.YoutubeHelper;

public class TrainingPostDetailActivity extends BaseActivity implements TrainingPostDetailPresenter.View {
    /**
     * Passed as the source tag when viewImage opens the image viewer.
     */
    private static final String TAG = "TrainingPostDetailActivity";

    /**
     * REQUEST_COMMENT is what the link handler gets from getRequestCode, REQUEST_EDIT_COMMENT is
     * passed when the comment editor is opened, and SHARE_REQUEST is matched in onActivityResult
     * to record a share; the full-screen video result uses a literal code instead of one of these
     * constants.
     */
    public final static int REQUEST_COMMENT = 1;
    public final static int REQUEST_EDIT_COMMENT = 2;
    public static final int SHARE_REQUEST = 3;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.btnShare)
    ImageButton btnShare;
    @BindView(R.id.btnLike)
    ImageView btnLike;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar;
    @BindView(R.id.imgCover)
    ImageView imageTraining;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvImageTitle)
    TextView tvImageTitle;
    @BindView(R.id.tvSummary)
    TextView tvSummary;
    @BindView(R.id.tvLikedNumber)
    TextView tvLikedNumber;
    @BindView(R.id.tvCommentNumber)
    TextView tvCommentNumber;
    @BindView(R.id.tvSharedNumber)
    TextView tvSharedNumber;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    @BindView(R.id.layoutCommentsContainer)
    LinearLayout layoutCommentsContainer;
    @BindView(R.id.btnSeePreviousComments)
    Button btnSeePreviousComments;
    @BindView(R.id.tvNoComments)
    TextView tvNoComments;
    @BindView(R.id.btnAddComment)
    Button btnAddComment;
    @BindView(R.id.imgAuthor)
    ImageView imgAuthor;
    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;
    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.layoutImage)
    FrameLayout layoutImage;
    @BindView(R.id.layoutImageAndAuthorAvatar)
    FrameLayout layoutImageAndAuthorAvatar;
    @BindView(R.id.scrollMain)
    NestedScrollView scrollView;
    @BindView(R.id.addView)
    LinearLayout containerViews;
    @BindView(R.id.layoutAudio)
    LinearLayout layoutAudio;
    @BindView(R.id.layoutCompletionChecklist)
    LinearLayout layoutCompletionChecklist;
    @BindView(R.id.imgCheck)
    ImageView imgCheck;
    @BindView(R.id.tvLesson)
    TextView tvLesson;
    @BindView(R.id.imgLesson)
    ImageView imgLesson;
    @BindView(R.id.tvVideo)
    TextView tvVideo;
    @BindView(R.id.imgVideo)
    ImageView imgVideo;
    @BindView(R.id.layoutVideo)
    LinearLayout layoutVideo;
    @BindView(R.id.imgAudio)
    ImageView imgAudio;
    @BindView(R.id.tvAudio)
    TextView tvAudio;
    @BindView(R.id.llLike)
    LinearLayout llLike;
    @BindView(R.id.llCompletionChecklist)
    LinearLayout llCompletionChecklist;
    @BindView(R.id.btnViewAllComments)
    ImageButton btnViewAllComments;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Created and bound in onCreate and unbound in onDestroy; every network request goes through
     * it, and its results arrive through the View callbacks implemented below.
     */
    TrainingPostDetailPresenter trainingPostDetailPresenter;

    /**
     * Handles CTA links that are not external, internal or deep links; its listener is released in
     * onDestroy.
     */
    private LinkActionHandler actionHandler;
    /**
     * Filled from the intent extras and stays null when the extra is absent; levelId, tierId and
     * postId are passed again on every reload.
     */
    private String levelId;
    private String tierId;
    private String tierTitle;
    /**
     * Latest post delivered to showContentUI; null until the first load, which is why most
     * handlers check it first.
     */
    private TraningPostDetail post;
    private ScrollPositionObserver scrollPositionObserver;
    /**
     * Whether the post was already complete when it was opened; onCompleted shows the
     * congratulation only when the post is complete now and this is false.
     */
    private boolean previouslyCompleted;
    /**
     * Built lazily once, so repeated locked responses reuse one dialog instead of stacking
     * several.
     */
    private Dialog lockedPostDialog;

    /**
     * Comments for display: the loaded list after the reported-by-me filter and the newest-first
     * sort. nextIndex is where the next page of three starts, and it can move past the list size
     * after the last page.
     */
    private List<TraningPostDetail.Comment> mAllComments = new ArrayList<>();
    private int nextIndex = 0;
    /**
     * Index into Constants.YOU_TUBE_API_KEY for the next YouTube view; reset at the start of each
     * setViews and wrapped back to 0 after index 19.
     */
    private int youtubeAPIIndex;

    private AudioHelper audioHelper;

    String postId;
    /**
     * Written both by the setViews loop and by onClick on an image, so it only holds the most
     * recently visited content.
     */
    private TraningPostDetail.Content content;
    /**
     * Brand colour string from the white-label presenter, or null; setup and addCommentViews use a
     * fixed default colour when it is empty, while the audio, PDF and CTA views receive it
     * unchanged.
     */
    private String value = null;
    /**
     * Set when the full-screen video player returns, so the onResume that follows skips the
     * reload; a reload would rebuild the content views that the video has just resumed in.
     */
    private boolean returnedFromFullScreen = false;
    /**
     * From the "home" extra; when true the app bar is hidden.
     */
    private boolean home;
    private BranchUniversalObject branchUniversalObject;

    /**
     * Registered with the socket manager in onCreate and removed in onDestroy; each event reloads
     * the post only when it touches a comment of the loaded post.
     */
    private PostDetailListener postDetailListener = new PostDetailListener() {
        @Override
        public void onDeleteCommentEvent(DeleteCommentEvent event) {
            checkCommentIdAndRefresh(event.deleted_comment_id);
        }

        @Override
        public void onEditCommentEvent(EditCommentEvent event) {
            checkCommentIdAndRefresh(event.comment_id);
        }

        @Override
        public void onHideUserContent(String user_id) {
            checkCommentUserIdAndRefresh(user_id);
        }
    };

    /**
     * Reloads once if any comment in the loaded post belongs to the hidden user, returning after
     * the first match. post.comments is the same list that setup filtered, so comments the current
     * user reported are not checked.
     */
    private void checkCommentUserIdAndRefresh(String user_id) {
        if (post != null) {
            for (TraningPostDetail.Comment comment : post.comments) {
                if (comment.user.user_id.equals(user_id)) {
                    trainingPostDetailPresenter.getTrainingPostDetail(levelId, tierId, postId);
                    return;
                }
            }
        }
    }

    /**
     * Reloads once if the edited or deleted comment id is among the loaded comments; events for
     * other posts are ignored.
     */
    private void checkCommentIdAndRefresh(String comment_id) {
        if (post != null) {
            for (TraningPostDetail.Comment comment : post.comments) {
                if (comment.id.equals(comment_id)) {
                    trainingPostDetailPresenter.getTrainingPostDetail(levelId, tierId, postId);
                    return;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide-in animation; onPause sets the reverse pair.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_training_post_detail);
        // Reads the brand colour into value before any later step or view builder uses it.
        settingWhiteLabel();

        ServerAPI mServerAPI = Dependencies.getServerAPI();
        TrainingDataRepository trainingDataRepository = new TrainingDataRepository(mServerAPI);
        TaskDataRepository taskDataRepository = new TaskDataRepository(mServerAPI);
        // Both repositories share the one ServerAPI instance from Dependencies.
        trainingPostDetailPresenter = new TrainingPostDetailPresenter(trainingDataRepository, taskDataRepository);
        trainingPostDetailPresenter.bindView(this);

        // getExtras() must not return null here. buildIntent always adds extras, so starts made
        // through it meet this. Each key is read only when present, so an id without its extra
        // stays null.
        if (getIntent().getExtras().containsKey("level_id")) {
            levelId = getIntent().getExtras().getString("level_id");
        }
        if (getIntent().getExtras().containsKey("tier_id")) {
            tierId = getIntent().getExtras().getString("tier_id");
        }
        if (getIntent().getExtras().containsKey("post_id")) {
            postId = getIntent().getExtras().getString("post_id");
        }
        if (getIntent().getExtras().containsKey("tier_title")) {
            tierTitle = getIntent().getExtras().getString("tier_title");
        }
        // When the caller passes the completion flag it is used directly; otherwise the presenter
        // is asked to load it, and setPreviousCompleted applies a loaded value only while this
        // extra is absent.
        if (getIntent().getExtras().containsKey("post_completed")) {
            previouslyCompleted = getIntent().getExtras().getBoolean("post_completed");
        } else {
            trainingPostDetailPresenter.getTrainingPostDetailCompleted(levelId, tierId, postId);
        }

        if (getIntent().getExtras().containsKey("home")) {
            home = getIntent().getExtras().getBoolean("home");
        }

        appBarLayout.setVisibility(home ? View.GONE: View.VISIBLE);

        // The white-label presenter is created and bound only when none exists yet.
        if(whiteLabelSettingPresenter == null){
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
        }

        actionHandler = new LinkActionHandlerImpl(this, mServerAPI);
        // The listener hands the handler this activity and REQUEST_COMMENT. The progress callbacks
        // do nothing, and any error shows a fixed dialog text rather than the message passed in.
        actionHandler.addActionPerformListener(new LinkActionHandler.IActionPerformListener() {
            @Override
            public Activity getActionCallActivity() {
                return TrainingPostDetailActivity.this;
            }

            @Override
            public void showLoadingProgress() {

            }

            @Override
            public void dismissLoadingProgress() {

            }

            @Override
            public void showErrorMessage(String message) {
                DialogFactory.createDialogError(TrainingPostDetailActivity.this, getString(R.string.home_dialog_learn_message));
            }

            @Override
            public int getRequestCode() {
                return REQUEST_COMMENT;
            }
        });

        //add list keys of badge
        List<String> listKeys = new ArrayList<>();
        // Badge keys for sharing and commenting, handed to setBadgeKeys in this order.
        listKeys.add("share");
        listKeys.add("commenting");
        setBadgeKeys(listKeys);

        // The scroll view stays hidden until setViews makes it visible once content has loaded.
        scrollView.setVisibility(View.GONE);
        audioHelper = AudioHelper.getInstance();
        // The observer is attached to the scroll view's tree observer, so it sees every scroll
        // change; setup later passes it the post's hide_header flag.
        scrollPositionObserver = new ScrollPositionObserver(this, scrollView, layoutImage, layoutImageAndAuthorAvatar,
                imageTraining, tvImageTitle, this, true );
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollPositionObserver);

        // Connects the socket with this screen's listener; onDestroy calls offPostDetailListener
        // to detach it.
        Dependencies.getSocketManager().connect(postDetailListener);
        // Tints the four header buttons with the brand colour.
        setColorFilterWhiteLabel(btnBack);
        setColorFilterWhiteLabel(btnShare);
        setColorFilterWhiteLabel(btnLike);
        setColorFilterWhiteLabel(btnViewAllComments);
    }

    /**
     * Tints the checklist background with the brand colour in SRC_ATOP mode, but only when the
     * static white-label presenter exists and returns a colour; otherwise value stays null.
     * Color.parseColor throws IllegalArgumentException on a malformed colour string.
     */
    private void settingWhiteLabel() {
        if(null != WhiteLabelSettingActivity.whiteLabelSettingPresenter)
        {
            value = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();

            if(null != value)
            {
                llCompletionChecklist.getBackground().setColorFilter(Color.parseColor(value), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * These four view ids are given as raw resource numbers, and each of them opens the post
     * creation screen.
     */
    @OnClick({2131363082, 2131362957, 2131363047, 2131363004})
    void onClickCommentAdditional() {
        CreatePostActivity.start(this);
    }

    /**
     * Every return to the screen records an open status and reloads the post, so coming back from
     * the comment screens refreshes counts and comments. The one exception is the resume right
     * after the full-screen video player, and because the flag is cleared here, only that single
     * resume is skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!returnedFromFullScreen) {
            trainingPostDetailPresenter.postOpenStatus(postId);
            trainingPostDetailPresenter.getTrainingPostDetail(levelId, tierId, postId);
        }
        returnedFromFullScreen = false;
    }

    @OnClick(R.id.imgAvatarComment)
    public void onClickAvatar(){
        UserDBEntity userDb = UserDBEntity.get();
        // Throws NullPointerException when no user is stored, instead of navigating.
        Objects.requireNonNull(userDb);
        Navigator.openUserProfile(this, DataMapper.getUser(userDb).user_id);
    }

    /**
     * Without the completion extra, the opened screen fetches the completion state itself.
     */
    public static Intent buildIntent(Context context, String levelId, String tierId, String tierTitle, String postId) {
        Intent intent = new Intent(context, TrainingPostDetailActivity.class);
        intent.putExtra("level_id", levelId);
        intent.putExtra("tier_id", tierId);
        intent.putExtra("tier_title", tierTitle);
        intent.putExtra("post_id", postId);
        return intent;
    }

    /**
     * With the completion extra, the screen uses the given value as its previouslyCompleted state.
     */
    public static Intent buildIntent(Context context, String levelId, String tierId, String tierTitle, String postId, boolean completed) {
        Intent intent = buildIntent(context, levelId, tierId, tierTitle, postId);
        intent.putExtra("post_completed", completed);
        return intent;
    }

    /**
     * Fills the header, author line, cover image, avatar, checklist and first comment page.
     * Everything after sortComments runs inside one try block, so an exception in any view update
     * is only printed, and the remaining steps, including the comment rows, are skipped.
     */
    private void setup(final TraningPostDetail data) {
        // Clears old comment rows so a reload does not duplicate them; nextIndex is reset further
        // down to restart paging.
        layoutCommentsContainer.removeAllViews();

        // mAllComments becomes the same list object as data.comments, and the filter removes items
        // from it in place, so post.comments loses those items too.
        mAllComments = data.comments;
        mAllComments = hideCommentTrainningReportedByMe(mAllComments);

        scrollPositionObserver.setHideHeader(data.hide_header);

        // Sorted newest first before any page is added.
        sortComments();
        try {
            tvTitle.setText(data.title);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setTextColor(this.getResources().getColor(android.R.color.black));
            tvTitle.setVisibility(data.hide_title?View.GONE:View.VISIBLE);
            tvImageTitle.setText(data.title);
            tvSummary.setText(data.summary);
            // A negative like count is displayed as "0".
            if (data.like_count >= 0) {
                tvLikedNumber.setText(String.valueOf(data.like_count));
            } else {
                tvLikedNumber.setText("0");
            }
            tvCommentNumber.setText(String.valueOf(data.total_comments));

            updateLikeButtonState(data.liked);

            tvSharedNumber.setText(Long.toString(data.shares_count));

            // The author is shown only when the IS_SHOW_AUTHOR flag in the ENVIRONMENT preferences
            // is true; a missing flag reads as false.
            SharedPreferences preferences = getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
            boolean canShowAuthor = preferences.getBoolean("IS_SHOW_AUTHOR",false);

            // This local shadows the field and falls back to a fixed default colour when no brand
            // colour is set.
            String value;
            if(TextUtils.isEmpty(this.value))
            {
                value = "#4a90e2";
            }else
            {
                value = this.value;
            }


            // With at least one author and the flag set, the first author's getAuthor builds the
            // line from the colour, the post title and a format string.
            if (data.authors.size() > 0 && canShowAuthor) {
                final TraningPostDetail.Author author = data.authors.get(0);
                if(data != null)
                {
                    tvAuthorName.setText(author.getAuthor(value,
                            data.title,
                            getResources().getString(R.string.channel_post_detail_author_of_tier)));
                }else if(tierTitle != null)
                {
                    tvAuthorName.setText(author.getAuthor(value,
                            tierTitle,
                            getResources().getString(R.string.channel_post_detail_author_of_tier)));
                }else
                {
                    tvAuthorName.setText(author.first_name + " " + author.last_name);
                }
                tvDate.setText(DateUtils.getDisplayTimeDetail(this, data.timestamp));

                // Uses the small author image when it has a name, otherwise the full-size one.
                if(!TextUtils.isEmpty(author.image_name_small)){
                    Timber.d(AWSUtils.getUri(author.image_path, author.image_name_small).toString());
                    AWSUtils.displayCircularImage(this, imgAuthor, null, author.image_path, author.image_name_small);
                }else {
                    AWSUtils.displayCircularImage(this, imgAuthor, null, author.image_path, author.image_name);
                }
            } else {
                // Without a shown author, the avatar is hidden and the line shows the tier title
                // in the brand colour, wrapped in a font tag parsed by Html.fromHtml, next to the
                // post time.
                imgAuthor.setVisibility(View.GONE);

                if(data != null)
                {
                    tvAuthorName.setText(Html.fromHtml(" <font color=\""+value+"\">"+data.tier.title+"</font> "));
                    tvDate.setText(DateUtils.getDisplayTimeDetail(this, data.timestamp));
                }else if(tierTitle != null)
                {
                    tvAuthorName.setText(Html.fromHtml(" <font color=\""+value+"\">"+tierTitle+"</font> "));
                    tvDate.setText(DateUtils.getDisplayTimeDetail(this, data.timestamp));
                }else
                {
                    tvAuthorName.setText("");
                }

            }
            // Stores the post title under the "title" preference key.
            PreferencesManager.setPreferenceByKey(this, "title", data.title);
            // Uses the medium cover image when it has a name, otherwise the default image name.
            if (!TextUtils.isEmpty(data.image_name_med)) {
                Timber.d(data.image_name_med);
                AWSUtils.displayImage(this, imageTraining, null, data.image_path, data.image_name_med);
            } else {
                AWSUtils.displayImage(this, imageTraining, null, data.image_path, data.image_name);
            }

            // The current user's avatar next to the comment input is set only when a user is
            // stored.
            final UserDBEntity userDb = UserDBEntity.get();
            if (userDb != null) {
                AWSUtils.displayCircularImage(this, imgAvatar,userDb.image_path, userDb.image_name_small);
            }

            progressBar.setVisibility(View.GONE);
            // Resets paging so addPreviousComments below starts again at the first comment.
            nextIndex = 0;

            // This also sorts post.contents by order, which setViews relies on, because
            // showContentUI runs setup before setViews.
            setupUiForCompletionChecklist();
            addPreviousComments();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d("test", "count: " +layoutCommentsContainer.getChildCount());
    }

    /**
     * Removes flagged comments in place while walking forward; the i-- after each removal
     * re-checks the item that shifted into that slot. For example, with [A flagged, B flagged, C]:
     * A is removed at 0, i returns to 0, B is removed, and C is kept, leaving [C]. Returns the
     * same list object.
     */
    private List<TraningPostDetail.Comment> hideCommentTrainningReportedByMe(List<TraningPostDetail.Comment> traningComments){
        TraningPostDetail.Comment comment;
        for(int i=0; i<traningComments.size(); i++){
            comment = traningComments.get(i);
            if(comment.bad_flagged_by_me){
                traningComments.remove(i);
                i--;
            }
        }
        return traningComments;
    }

    @OnClick(R.id.btnAddComment)
    public void onAddCommentClick() {
        // Sends analytics, then opens the comment screen with true; viewAllComments opens the same
        // screen with false.
        AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Commented");
        Navigator.openTrainningComment(this, levelId, tierId, postId, true);
    }

    @OnClick(R.id.tvAuthorName)
    public void onClickAuthor() {
        // Opens the first author's profile, and does nothing before the post loads or when it has
        // no authors.
        if (post != null && post.authors.size() > 0) {
            final TraningPostDetail.Author author = post.authors.get(0);
            Navigator.openUserProfile(this, DataMapper.getAuthor(author).user_id);
        }
    }

    @OnClick(R.id.btnLike)
    public void like() {
        // The icon flips at once, but post.liked and like_count change only in
        // showRecommendSuccess, and the failure callbacks restore the icon from post.liked. A like
        // sends rating 5 and also records a recommendPost activity; an unlike sends rating 0. The
        // boolean argument is the liked state being requested.
        if (post != null) {
            if (post.liked) {
                trainingPostDetailPresenter.postRecommend(new RecommendPostRequest(postId, 0), false);
                AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Liked");
            } else {
                createActivities();
                trainingPostDetailPresenter.postRecommend(new RecommendPostRequest(postId, 5), true);
                AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Unliked");
            }
            updateLikeButtonState(!post.liked);
        }
    }

    @OnClick(R.id.btnBack)
    public void back() {
        // onCompleted runs before finish so the congratulation check sees the final post state.
        onCompleted();
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already starts finishing the screen, but onCompleted still runs in
        // this call and can open the congratulation screen.
        super.onBackPressed();
        onCompleted();
        this.finish();
    }

    /**
     * Clears the saved in-progress post, then opens the congratulation screen and sends analytics
     * only if the post was completed during this visit. For example, a post opened with
     * previouslyCompleted false and reloaded as completed shows it, while reopening that post
     * later with the flag true does not.
     */
    private void onCompleted() {
        clearTrainingFromUserModel();

        if (post != null && post.completed && !previouslyCompleted) {
            Navigator.openCompletionCongratulation(this);
            AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Complete");
        }
    }

    /**
     * Clears the in-progress post ids stored on the user; it writes only when a post id is saved,
     * so nothing is written when no post is stored.
     */
    private void clearTrainingFromUserModel() {
        UserDBEntity userModel = UserDBEntity.get();
        if (userModel != null && !TextUtils.isEmpty(userModel.traning_post_id)) {
            userModel.traning_level_id = "";
            userModel.traning_tier_id = "";
            userModel.traning_tier_title = "";
            userModel.traning_post_id = "";
            userModel.save();
        }
    }

    @OnClick(R.id.btnShare)
    public void share() {
        AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Shared");
        // Hides the keyboard before the share options open.
        UIUtils.hideSoftKeyboard(this);
        callMoreShareOptions();
    }


    private void callMoreShareOptions() {
        // The share helper's return value is kept in the inherited callbackManager.
        callbackManager = ShareHelp.shareTrainingPost(this, getSupportFragmentManager(), post);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The keyboard is hidden for every result; only RESULT_OK results are handled after that,
        // and data must be non-null for them.
        UIUtils.hideKeyboard(this, linearLayout);
        if (resultCode == Activity.RESULT_OK) {
            final Bundle bundle = data.getExtras();

            switch (requestCode){
                // Returned from the full screen video player
                case 99:
                    // Nothing happens unless the result carries extras. video_url must be present,
                    // because isEmpty is called on it directly.
                    if(bundle == null || bundle.isEmpty()) break;
                    returnedFromFullScreen = true;
                    final String fileName = data.getStringExtra("video_url");
                    final boolean videoComplete = data.getBooleanExtra("video_complete", false);
                    final int position = data.getIntExtra("video_position", 0);
                    // A finished video is marked complete locally (the index argument is unused);
                    // otherwise playback resumes at the returned position inside the scroll view.
                    if(videoComplete && !fileName.isEmpty()) {
                        onVideoComplete(0, fileName);
                    } else if (!fileName.isEmpty()) {
                        VideoHelper.getInstance(this).resumePlay(fileName, position, scrollView);
                    }
                    break;
                case SHARE_REQUEST:
                    // Records one share of this post, then starts the intent that the share flow
                    // returned.
                    trainingPostDetailPresenter.setSharedContent(postId, 1);
                    startActivity(data);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onFinishShareFlow(boolean isShareFromBranch) {

    }

    @OnClick(R.id.btnViewAllComments)
    public void viewAllComments() {
        Navigator.openTrainningComment(this, levelId, tierId, postId, false);
    }

    @OnClick(R.id.btnSeePreviousComments)
    public void seePreviousComments() {
        // Appends the next page of up to three older comments.
        addPreviousComments();
    }

    @OnClick(R.id.imgCover)
    public void viewImage(){
        // Opens the large cover image when it has a name, otherwise the default one; the post must
        // already be loaded.
        String imageName = post.image_name;
        if (!StringUtil.isEmptyString(post.image_name_large)) {
            imageName = post.image_name_large;
        }
        Navigator.openImageViewerActivity(this,post.image_path, imageName, TAG);
    }

    @OnClick(R.id.btnBackToJourney)
    public void backToCourse() {
        // finish only schedules the close, so onCompleted still runs afterwards and can open the
        // congratulation screen.
        finish();
        onCompleted();
    }

    @Override
    public void showContentUI(TraningPostDetail data) {
        // The post is stored before the checks, so a locked post is kept too. Only a post that is
        // unlocked, published and visible is rendered, with setup running before setViews;
        // anything else shows the locked dialog.
        this.post = data;
        if(!post.access_locked
                && post.is_published
                && post.visibility_show) {
            if (layoutCommentsContainer != null) {
                setup(data);
                setViews();
            }
        } else {
            showContentLocked();
        }
    }

    @Override
    public void onClick(View view) {
        // Reacts only to views tagged with a Content, which are the image views built in setViews.
        // The large image name is preferred when it is present.
        if (view.getTag() instanceof TraningPostDetail.Content) {
            content = (TraningPostDetail.Content) view.getTag();
            if (PostContentType.IMAGE.toString().equals(content.content_type_id)) {
                Intent intent = new Intent(this, ImageViewerActivity.class);
                intent.putExtra("ImageViewerActivity.PHOTO_PATH", content.file_path);
                String imageName = content.file_name;
                if(!StringUtil.isEmptyString(content.file_name_large)) {
                    imageName = content.file_name_large;
                }
                intent.putExtra("ImageViewerActivity.PHOTO_NAME", imageName);
                startActivity(intent);
            }
        }
    }

    private void setupUiForCompletionChecklist() {
        // Sorts the contents, shows the checklist and reveals the video row when any YouTube,
        // Vimeo or S3 video content exists, and the audio row when any MP3 exists. An empty or
        // null list hides the whole checklist.
        if (post.contents != null && post.contents.size() > 0) {
            sortContents();
            // Content list is not null - show completion checklist
            layoutCompletionChecklist.setVisibility(View.VISIBLE);
            for (TraningPostDetail.Content content : post.contents) {
                if (PostContentType.VIDEO.toString().equals(content.content_type_id)
                        || PostContentType.VIMEO.toString().equals(content.content_type_id)
                        || PostContentType.S3VIDEO.toString().equals(content.content_type_id)) {
                    // Show responsive video checklist
                    layoutVideo.setVisibility(View.VISIBLE);
                } else if (PostContentType.MP3.toString().equals(content.content_type_id)) {
                    // Show responsive audio checklist
                    layoutAudio.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Content list is null or empty - hide completion checklist
            layoutCompletionChecklist.setVisibility(View.GONE);
        }

        // A completed post checks all three rows at once; otherwise the lesson, video and audio
        // rows are each set by their own completion check on the post.
        if (post.completed) {
            imgCheck.setVisibility(View.VISIBLE);
            tvLesson.setTextColor(getResources().getColor(R.color.checked_item_text));
            imgLesson.setImageResource(R.drawable.icn_lessonchecklist_lesson_checked);
            tvVideo.setTextColor(getResources().getColor(R.color.checked_item_text));
            imgVideo.setImageResource(R.drawable.icn_lessonchecklist_video_checked);
            tvAudio.setTextColor(getResources().getColor(R.color.checked_item_text));
            imgAudio.setImageResource(R.drawable.icn_lessonchecklist_audio_checked);
        } else {
            if (post.isOtherContentsCompleted()) {
                tvLesson.setTextColor(getResources().getColor(R.color.checked_item_text));
                imgLesson.setImageResource(R.drawable.icn_lessonchecklist_lesson_checked);
            } else {
                tvLesson.setTextColor(getResources().getColor(R.color.warmGrey));
                imgLesson.setImageResource(R.drawable.icn_lessonchecklist_lesson);
            }
            if (post.isAllVideosCompleted()) {
                tvVideo.setTextColor(getResources().getColor(R.color.checked_item_text));
                imgVideo.setImageResource(R.drawable.icn_lessonchecklist_video_checked);
            } else {
                tvVideo.setTextColor(getResources().getColor(R.color.warmGrey));
                imgVideo.setImageResource(R.drawable.icn_lessonchecklist_video);
            }
            if (post.isAllAudiosCompleted()) {
                tvAudio.setTextColor(getResources().getColor(R.color.checked_item_text));
                imgAudio.setImageResource(R.drawable.icn_lessonchecklist_audio_checked);
            } else {
                tvAudio.setTextColor(getResources().getColor(R.color.warmGrey));
                imgAudio.setImageResource(R.drawable.icn_lessonchecklist_audio);
            }
        }
    }

    @Override
    public void showUnPublished() {
        DialogFactory.createDialogUnPublished(this,
                getString(R.string.error_notification_goto_post));
    }

    @Override
    public void goToTrainning(String levelId, String tierId, String tierTitle, String postId) {
        Navigator.openTrainingPostDetail(this, levelId, tierId, tierTitle, postId);
    }

    @Override
    public void setPreviousCompleted(TraningPostDetail data) {
        // Only the first load tells the state at open time; the reload after a completion must not.
        if (post == null && !getIntent().getExtras().containsKey("post_completed")) {
            previouslyCompleted = data.completed;
        }
    }

    @Override
    public void showContentLocked() {
        // The dialog's callback finishes the activity, so a locked post can only be left, not
        // read.
        if (lockedPostDialog == null) {
            lockedPostDialog = DialogFactory.createDialogWithInfo(getContext(), dialog -> finish(),
                    getContext().getString(R.string.payment_currently_locked));
        }
        if (!lockedPostDialog.isShowing()) {
            lockedPostDialog.show();
        }
    }

    @Override
    public void showProgressBar() {
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the content container from post.contents in list order, creating one view per known
     * content type, and makes the scroll view visible.
     */
    private void setViews() {
        youtubeAPIIndex = 0;
        final List<TraningPostDetail.Content> contents = post.contents;

        if(contents == null && contents.size() <= 0) return;

        try {
            // An exception while clearing the container is printed and then ignored.
            containerViews.removeAllViewsInLayout();
        } catch (Exception e) { e.printStackTrace(); }

        // The font is loaded from the assets on every call and used for the plain text and HTML
        // views.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        scrollView.setVisibility(View.VISIBLE);
        // Helper views are built with a context themed with AppTheme.
        Context context = new ContextThemeWrapper(this, R.style.AppTheme);

        for (int i = 0; i < contents.size(); i ++) {
            content = contents.get(i);

            View view = null;

            if (PostContentType.VIDEO.toString().equals(content.content_type_id)) {
                // The key index wraps after 19, so with 22 videos the first 20 use keys 0 to 19
                // and the 21st and 22nd reuse keys 0 and 1.
                if (youtubeAPIIndex > 19) {
                    youtubeAPIIndex = 0;
                }
                view = YoutubeHelper.getInstance(context).getYoutubeView(content.file_name,
                        getLifecycle(), Constants.YOU_TUBE_API_KEY[youtubeAPIIndex], this);
                youtubeAPIIndex++;
            } else if (PostContentType.VIMEO.toString().equals(content.content_type_id)) {
                // Vimeo and S3 videos both use the same video view builder, with the file name,
                // the path and the scroll view.
                view = VideoHelper.getInstance(context).getVideoView(content.file_name,
                        content.file_path, scrollView, this);
            } else if (PostContentType.S3VIDEO.toString().equals(content.content_type_id)) {
                view = VideoHelper.getInstance(context).getVideoView(content.file_name,
                        content.file_path, scrollView, this);
            } else if (PostContentType.MP3.toString().equals(content.content_type_id)) {
                AudioModel audioModel = new AudioModel();
                // The path and name are joined unless the path is empty or the name already starts
                // with "http". For example, path "audio/" and name "a.mp3" give "audio/a.mp3",
                // while a name starting with "http" is used on its own.
                if (!TextUtils.isEmpty(content.file_path) &&
                        (TextUtils.isEmpty(content.file_name) || !content.file_name.startsWith("http"))) {
                    audioModel.audioPath = content.file_path + content.file_name;
                } else {
                    audioModel.audioPath = content.file_name;
                }
                // The audio card takes the content text as its title, the summary as its subtitle,
                // and the post's large cover and title; tapping it opens the full-screen audio
                // player.
                audioModel.titlePost = content.text;
                audioModel.subtitlePost = content.summary;
                audioModel.imgPath = post.image_path;
                audioModel.imgName = post.image_name_large;
                audioModel.hyperLinkTitle = post.title;
                audioModel.postId = postId;
                audioModel.contentId = content.id;
                audioModel.completed = content.isCompleted();
                view = audioHelper.addAudio(i, context, audioModel, value,
                        (audio) -> Navigator.openFullScreenAudio(getContext(), audio));

            } else if (PostContentType.PDF.toString().equals(content.content_type_id)) {
                // The PDF view is given the brand colour along with the content's path, name,
                // summary, text and id.
                view = PDFHelper.getInstance(context).getPDFView(content.file_path, content.file_name,
                        content.summary, content.text, content.id, this, value);

            } else if (PostContentType.IMAGE.toString().equals(content.content_type_id)) {
                view = LayoutInflater.from(context).inflate(R.layout.view_post_details_image, null);
                ImageView channelImage = (ImageView) view.findViewById(R.id.channelImage);
                ProgressBar imageProgress = (ProgressBar) view.findViewById(R.id.progressBarImage);
                AWSUtils.displayImage(this, channelImage, content.file_path, content.file_name, imageProgress);
                // The view is tagged with its content so onClick can open the image viewer.
                view.setTag(content);
                view.setOnClickListener(this);
            } else if (PostContentType.TEXT.toString().equals(content.content_type_id)) {
                view = TextHelper.getInstance(context).getTextView(content.text, typeface);
            } else if (PostContentType.HTML_TEXT.toString().equals(content.content_type_id)) {
                // HTML content is first inserted into the html_cda_format string resource and then
                // rendered.
                view = TextHelper.getInstance(context).getHtmlTextView(getString(R.string.html_cda_format, content.text), typeface);
            } else if (PostContentType.CTA.toString().equals(content.content_type_id)) {
                LinkTo linkTo = content.linkto;
                // On click: external links open the external browser screen, with headers when any
                // are set. Internal links open the in-app web view, or the external screen when
                // headers are set. Deep links go to NavigationDLHelper. Any other value is mapped
                // by the action handler, and action type 1 is ignored.
                view = ButtonHelper.getInstance(context)
                        .getButtonCTAView(value, content.linkto.title, v -> {
                            if ( linkTo != null) {
                                if (linkTo.isExternalLink()) {
                                    if (linkTo.linkto_headers() == null) {
                                        Navigator.openWebExternalURL(getContext(), linkTo.url());
                                    } else {
                                        Navigator.openWebExternalURL(getContext(), linkTo.url(), linkTo.linkto_headers());
                                    }
                                } else if (linkTo.isInternalLink()) {
                                    if (linkTo.linkto_headers() == null) {
                                        Navigator.openSkyLabWebView(getContext(), linkTo.url());
                                    } else {
                                        Navigator.openWebExternalURL(getContext(), linkTo.url(), linkTo.linkto_headers());
                                    }
                                } else if(linkTo.isDeepLink()){
                                    NavigationDLHelper.parseDLData(getContext(), linkTo.value, null);
                                } else {
                                    int actionType = actionHandler.getActionType(linkTo.value);
                                    if(actionType != 1) {
                                        actionHandler.processLinkAction(actionType, linkTo.linkToData);
                                    }
                                }
                            }
                        }, content.id);
            }

            // A content type matching no branch leaves view null and adds nothing.
            if (view != null) {
                containerViews.addView(view);
            }
        }
        // Refreshes the checklist again after the content views are built.
        setupUiForCompletionChecklist();
    }

    @Override
    public void onDestroy() {
        // Releases the link listener, the socket listener and the audio players, then unbinds the
        // presenter, before calling super.
        actionHandler.removeActionPerformListener();
        Dependencies.getSocketManager().offPostDetailListener();
        if(audioHelper != null) audioHelper.destroyAll();
        trainingPostDetailPresenter.unbindView(this);
        super.onDestroy();
    }

    private void createActivities() {
        // Sends one recommendPost activity; the post, tier and level ids are filled only when all
        // three are non-empty, otherwise an empty Data is sent.
        List<String> activityTypes = Collections.singletonList("recommendPost");
        CreateActivityRequest.Data data = new CreateActivityRequest.Data();
        if (!TextUtils.isEmpty(levelId) && !TextUtils.isEmpty(tierId) && !TextUtils.isEmpty(postId)) {
            data.post_id = postId;
            data.tier_id = tierId;
            data.level_id = levelId;
        }
        trainingPostDetailPresenter.createActivities(activityTypes, data);
    }

    @Override
    public void onYoutubeComplete(int index, String fileName) {
        // YouTube and other video completions both go through onMediaComplete.
        onMediaComplete(index, fileName);
    }

    @Override
    public void onVideoComplete(int index, String contentUrl) {
        onMediaComplete(index, contentUrl);
    }

    /**
     * Marks only the first incomplete video-type content whose file_name equals the given URL as
     * 100 percent; index is unused. This changes local state only, and the next reload replaces it
     * with the server's post.
     */
    private void onMediaComplete(int index, String mediaUrl) {
        for (TraningPostDetail.Content content : post.contents) {
            if (!content.isCompleted()
                    && (content.content_type_id.equals(PostContentType.VIDEO.toString())
                    || content.content_type_id.equals(PostContentType.VIMEO.toString())
                    || content.content_type_id.equals(PostContentType.S3VIDEO.toString()))
                    && content.file_name.equals(mediaUrl)) {
                content.percent_complete = 100;
                break;
            }
        }
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        // Leaving full screen locks the screen to portrait.
        if (!isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onOpenedPDF(String contentId) {
        if (contentId != null) {
            Timber.d("pdf content id: %s", contentId);
        }
    }

    @Override
    public void onScrolledToEnd() {
        // When some non-media content is still incomplete, every incomplete content that is not
        // MP3 or video is marked 100 locally, the checklist is redrawn, and all of them go out in
        // one request. For example, with [TEXT incomplete, VIDEO incomplete, PDF complete], only
        // the TEXT content is sent. On success, updateContentSuccess reloads the post.
        if (post != null && !post.isOtherContentsCompleted()
                && post.contents != null && post.contents.size() > 0) {

            List<ContentRequest> contentRequests = new ArrayList<>();
            for (TraningPostDetail.Content content : post.contents) {
                if (!content.isCompleted()
                        && !PostContentType.MP3.toString().equals(content.content_type_id)
                        && !PostContentType.VIDEO.toString().equals(content.content_type_id)
                        && !PostContentType.VIMEO.toString().equals(content.content_type_id)
                        && !PostContentType.S3VIDEO.toString().equals(content.content_type_id)) {
                    contentRequests.add(new ContentRequest(postId, content.id, 100));
                    content.percent_complete = 100;
                }
            }

            if (contentRequests.size() > 0) {
                setupUiForCompletionChecklist();
                trainingPostDetailPresenter.updateCompletionContent(new PostCompleteContentRequest(contentRequests), post);
            }
        }
    }

    @Override
    public void onPause() {
        // Sets the reverse slide animation for leaving the screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops every audio player when the screen is no longer visible; onDestroy later destroys
        // them.
        AudioHelper.getInstance().stopAllAudio();
    }

    /**
     * Adds up to three comments starting at nextIndex and then advances it by 3. With 7 comments:
     * the first call adds 0 to 2 with the button shown, the second adds 3 to 5 with the button
     * shown, and the third adds 6 with the button hidden, leaving nextIndex at 9. A later call
     * gets a negative count and adds nothing.
     */
    private void addPreviousComments() {
        int count = (mAllComments.size() - nextIndex > 3) ? 3 : (mAllComments.size() - nextIndex);
        btnSeePreviousComments.setVisibility(mAllComments.size() - nextIndex > 3 ? View.VISIBLE: View.GONE);
        tvNoComments.setVisibility(mAllComments.size() > 0 ? View.GONE : View.VISIBLE);
        if (count > 0) {
            for (int i = nextIndex; i < nextIndex + count; i++) {
                addCommentViews(mAllComments.get(i));
            }
            nextIndex = nextIndex  + 3;
        }
    }

    /**
     * Builds one swipeable comment row and appends it to the comment container; a null comment
     * adds nothing.
     */
    private void addCommentViews(final TraningPostDetail.Comment comment) {
        if (comment != null) {
            final View view = LayoutInflater.from(this).inflate(R.layout.comment_list_items, null);
            ImageView imageComment = (ImageView) view.findViewById(R.id.imageComment);
            imageComment.setOnClickListener(v -> {
                Navigator.openUserProfile(this, DataMapper.getUserDb(comment.user).user_id);
            });
            TextView textName = (TextView) view.findViewById(R.id.textName);

            // Uses the same default colour fallback as setup for the commenter's name.
            String value;
            if(TextUtils.isEmpty(this.value))
            {
                value = "#4A90E2";
            }else
            {
                value = this.value;
            }
            textName.setTextColor(Color.parseColor(value));
            textName.setOnClickListener(v -> {
                Navigator.openUserProfile(this, DataMapper.getUserDb(comment.user).user_id);
            });
            TextView textComment = (TextView) view.findViewById(R.id.textComment);
            TextView textCommentTime = (TextView) view.findViewById(R.id.textCommentTime);
            ProgressBar progressBarImage = (ProgressBar) view.findViewById(R.id.progressBarImage);

            SwipeLayout layout = (SwipeLayout) view.findViewById(R.id.item_comment_swipe);
            LinearLayout layoutButton = (LinearLayout) view.findViewById(R.id.layout_comment_opts);
            ImageButton btn_report_cmt = (ImageButton) view.findViewById(R.id.btn_report_cmt);
            ImageButton btn_edit_cmt = (ImageButton) view.findViewById(R.id.btn_edit_cmt);
            ImageButton btn_delete_cmt = (ImageButton) view.findViewById(R.id.btn_delete_cmt);
            RelativeLayout rlDetail = (RelativeLayout) view.findViewById(R.id.rlDetail);

            // The action buttons are pulled out from the right edge; tapping the row body opens
            // this row's actions.
            layout.setShowMode(SwipeLayout.ShowMode.PullOut);
            layout.addDrag(SwipeLayout.DragEdge.Right, layoutButton);
            // CLICK TO OPEN BUTTON
            rlDetail.setOnClickListener(v -> {
                openReportButton(comment.id);
            });

            // The name, text, time and avatar are filled only when the comment has a user. The
            // text is URL-decoded as UTF-8, so "Great%20job" shows as "Great job"; if decoding
            // fails, the text stays empty.
            if (comment.user != null) {
                textName.setText(comment.user.first_name + " " + comment.user.last_name);
                try {
                    textComment.setText(URLDecoder.decode(comment.text, "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(comment.timestamp)) {
                    textCommentTime.setText(DateUtils.getDisplayTime(this,
                            comment.timestamp));
                }
                AWSUtils.displayCircularImage(this, imageComment, progressBarImage, comment.user.image_path, comment.user.image_name);
            }

            // Report feedback
            btn_report_cmt.setOnClickListener(v -> {
                DialogFactory.createContentFlaggingDialog(getContext(), true, false,
                        new FlagContentListener() {
                            @Override
                            public void onReportButtonListener(DialogInterface dialog) {
                                UserDBEntity userDBEntity = UserDBEntity.get();
                                if (userDBEntity != null) {
                                    trainingPostDetailPresenter.reportActivityPost(userDBEntity.user_id,
                                            postId, comment.id);
                                }
                            }

                            @Override
                            public void onCancelButtonListener(DialogInterface dialog) {
                                closeReportButton();
                            }

                            @Override
                            public void onDeleteButtonListener(DialogInterface dialog) {
                            }

                            @Override
                            public void onSaveImageToLocal(DialogInterface dialog) {

                            }
                        }).show();
            });

            btn_edit_cmt.setOnClickListener(v -> {
                // Editing opens only when the post id, comment id and text are all non-empty; the
                // editor receives REQUEST_EDIT_COMMENT and the "lesson" type.
                if (!StringUtil.isEmptyString(postId) && !StringUtil.isEmptyString(comment.id)
                        && !StringUtil.isEmptyString(comment.text)) {
                    Navigator.openEditComment(this,
                            postId,
                            comment.id,
                            comment.text,
                            REQUEST_EDIT_COMMENT,
                            "lesson");
                }
            });

            btn_delete_cmt.setOnClickListener(v -> {
                // The dialog is given this activity as its listener, so a confirmed delete reaches
                // onDeleteButtonListener with this comment's id.
                DialogFactory.createDeleteContentDialog(this, this, comment.id).show();
            });

            UserDBEntity userDBEntity = UserDBEntity.get();
            // The comment's owner gets edit and delete, while anyone else, including when no user
            // is stored, gets only report.
            if (comment.user != null && comment.user.user_id != null && userDBEntity != null
                    && comment.user.user_id.equals(userDBEntity.user_id)) {
                btn_report_cmt.setVisibility(View.GONE);
                btn_delete_cmt.setVisibility(View.VISIBLE);
                btn_edit_cmt.setVisibility(View.VISIBLE);
            } else {
                btn_report_cmt.setVisibility(View.VISIBLE);
                btn_delete_cmt.setVisibility(View.GONE);
                btn_edit_cmt.setVisibility(View.GONE);
            }

            // Admins can always delete comments
            if (userDBEntity != null) {
                // Admins also get delete and lose report; their edit button is left as set above.
                if(userDBEntity.isAdmin()) {
                    btn_delete_cmt.setVisibility(View.VISIBLE);
                    btn_report_cmt.setVisibility(View.GONE);
                }
            }

            // The comment id tag is what openReportButton, closeReportButton and
            // deleteCommentSuccess use to find this row.
            view.setTag(comment.id);
            layoutCommentsContainer.addView(view);
        }
    }

    @Override
    public void onCancelButtonListener(DialogInterface dialog) {
        closeReportButton();
    }

    /**
     * Closes, with animation, every comment row that has a tag; a failure on any row is swallowed
     * so the loop continues.
     */
    final void closeReportButton() {
        if (layoutCommentsContainer != null && layoutCommentsContainer.getChildCount() > 0) {
            for (int i = 0; i < layoutCommentsContainer.getChildCount(); i++) {
                final View v = layoutCommentsContainer.getChildAt(i);
                if (v != null && v.getTag() != null) {
                    try {
                        SwipeLayout layout = (SwipeLayout) v.findViewById(R.id.item_comment_swipe);
                        layout.close(true);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Opens only the row whose tag equals the given comment id.
     */
    private void openReportButton(String postCommentId) {
        if (layoutCommentsContainer != null && layoutCommentsContainer.getChildCount() > 0) {
            for (int i = 0; i < layoutCommentsContainer.getChildCount(); i++) {
                final View v = layoutCommentsContainer.getChildAt(i);
                if (v != null && v.getTag() != null && v.getTag().equals(postCommentId)) {
                    try {
                        SwipeLayout layout = (SwipeLayout) v.findViewById(R.id.item_comment_swipe);
                        layout.open(true);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void onDeleteButtonListener(DialogInterface dialog, String commentId) {
        // Sends the delete only when postId is non-empty; the outcome arrives through
        // deleteCommentSuccess or deleteCommentFail.
        if (trainingPostDetailPresenter != null && !StringUtil.isEmptyString(postId)) {
            trainingPostDetailPresenter.deleteComment(postId, commentId);
        }
    }

    @Override
    public void onSaveImageToLocal(DialogInterface dialog) {

    }

    /**
     * Sorts mAllComments newest first, in place.
     */
    private void sortComments() {
        Collections.sort(mAllComments, ((comment1, comment2) -> {
            if (comment1.timestamp == null && comment2.timestamp == null) {
                return 0;
            }
            // Returning 1 when only comment2 has no timestamp puts that comment ahead, so comments
            // without a timestamp come first.
            if (comment2.timestamp == null) {
                return 1;
            }
            if (comment1.timestamp == null) {
                return -1;
            }

            // Each timestamp is parsed with the first pattern and, only if that fails, with the
            // second. A timestamp that still fails to parse sorts before parsed ones, and two such
            // timestamps count as equal.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z");
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSSZ");

            Date date1 = null, date2 = null;
            try {
                date1 = simpleDateFormat.parse(comment1.timestamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date1 == null) {
                try {
                    // The pattern's SSS reads every digit as a millisecond count, so the fraction
                    // is cut to three digits first; for example, .123456 becomes .123.
                    date1 = simpleDateFormat1.parse(comment1.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            try {
                date2 = simpleDateFormat.parse(comment2.timestamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date2 == null) {
                try {
                    date2 = simpleDateFormat1.parse(comment2.timestamp.replaceFirst("(\\.\\d{3})\\d+", "$1"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (date1 == null || date2 == null) {
                return date1 == date2 ? 0 : (date2 == null ? 1 : -1);
            }

            // A larger epoch time means a newer comment, so it moves toward the front.
            return Long.compare(date2.getTime(), date1.getTime());
        }));
    }

    /**
     * Sorts the contents by ascending order value. Collections.sort is stable, so contents with
     * equal order keep their relative positions.
     */
    private void sortContents() {
        Collections.sort(post.contents, ((content1, content2) -> {
            if (content1.order < content2.order) {
                return -1;
            } else if (content1.order > content2.order) {
                return 1;
            } else {
                return 0;
            }
        }));
    }

    @Override
    public void showPostOpenStatusSuccess() {

    }

    @Override
    public void showPostOpenStatusFail() {

    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(this, getString(R.string.message_error_occur), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRecommendSuccess(boolean status) {
        // A true status adds one like and sends the liked activity, ignoring its result; a false
        // status removes one like but never goes below 0. The label then reads, for example, "5
        // Likes", while setup shows the bare number.
        if (post != null && btnLike != null) {
            if (status) {
                post.like_count++;
                AltazoManager.getInstance().createLikedTrainingPostActivity(post.level.id,
                        post.tier.title, post.tier.id, post.title, post.id, post.coverAssetId,
                        post.likingAlbumTypeId, (apiCall, response, throwable) ->  {
                            // Do nothing
                        });
            } else if (post.like_count > 0) {
                post.like_count--;
            }

            post.liked = status;
            updateLikeButtonState(post.liked);

            if (tvLikedNumber != null) {
                tvLikedNumber.setText(String.format("%s Likes", post.like_count));
            }
        }
    }

    @Override
    public void showRecommendFail() {
        if (getContext() != null) {
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error),
                    Toast.LENGTH_SHORT).show();
        }
        // Restores the icon from post.liked, undoing the flip done in like().
        updateLikeButtonState(post.liked);
    }

    @Override
    public void showMessageError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // The icon is restored only when a post is loaded.
        if (post != null) {
            updateLikeButtonState(post.liked);
        }
    }

    /* Private Methods */

    private void updateLikeButtonState(boolean liked) {
        // A liked post shows the filled heart; otherwise the empty heart is shown and tinted later
        // with the brand colour.
        if (btnLike == null) return;
        if (liked) {
            btnLike.setImageResource(R.drawable.icn_big_heart_red);
        } else {
            btnLike.setImageResource(R.drawable.icn_big_heart_empty);
            setLikeEmptyWithBrandingColor();

        }
    }

    /**
     * Each call builds a new repository and use case. The tint is applied in onNext when the
     * colour arrives, errors go only to the default subscriber, and Color.parseColor throws on a
     * malformed value.
     */
    private void setLikeEmptyWithBrandingColor() {

        WhiteLabelDataRepository wsettingRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(wsettingRepository, new JobExecutor(), new UIThread());
        getBrandingColor.execute(new DefaultSubscriber<String>(){
            @Override
            public void onNext(String value) {
                super.onNext(value);
                DrawableCompat.setTint(btnLike.getDrawable(), Color.parseColor(value));

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The drawable is wrapped so the tint applies to the wrapper; SRC_IN keeps the shape and
     * replaces its colour.
     */
    private static Drawable getTintedDrawable(Drawable drawable, int color) {
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    @Override
    public void showMessageErrorPaidPost() {
        // Shows the toast, closes the screen, and clears the saved in-progress post.
        Toast.makeText(this, R.string.message_error_paid_post, Toast.LENGTH_SHORT).show();
        this.finish();
        clearTrainingFromUserModel();
    }

    @Override
    public void reportFlagCommentSuccess() {
        if (trainingPostDetailPresenter != null) {
            // Reloading runs the comments through the reported-by-me filter again before the
            // success dialog, whose handlers all do nothing.
            trainingPostDetailPresenter.getTrainingPostDetail(levelId, tierId, postId);
            DialogFactory.createReportContentSuccessDialog(getContext(),
                    new FlagContentListener() {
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
    }

    @Override
    public void deleteCommentSuccess(String deletedCommentId) {
        Timber.d("Delete comment success");
        // Removes only the row tagged with the deleted id, without reloading the post.
        final View v = layoutCommentsContainer.findViewWithTag(deletedCommentId);
        layoutCommentsContainer.removeView(v);
    }

    @Override
    public void deleteCommentFail() {
        Timber.d("Delete comment fail");
        Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateContentSuccess() {
        // Reloads after a completion update so the post and checklist reflect the server's state.
        trainingPostDetailPresenter.getTrainingPostDetail(levelId, tierId, postId);
    }
}
