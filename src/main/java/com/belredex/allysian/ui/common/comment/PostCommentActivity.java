/*
 * Screen for writing a new comment or editing an existing one, driven by Intent extras and a
 * PostCommentPresenter. onCreate reads the ids and text from the extras, builds and binds the
 * presenter, and binds the views. The post button checks connectivity and length, then
 * actionPostComment chooses the channel, training or edit request from which ids are set. The
 * presenter answers through the View callbacks, which toggle the progress bar and, on success, set
 * RESULT_OK and finish. An empty comment instead slides a hidden banner down, then back up two
 * seconds later.
 */
package com.belredex.allysian.ui.common.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import timber.log.Timber;

/**
 * Acts as PostCommentPresenter.View: the callbacks below are invoked from the presenter's note API
 * completion handlers after a request this screen started.
 */
public class PostCommentActivity extends BaseActivity implements PostCommentPresenter.View {

    @BindView(R.id.et_comment)
    EditText txtComment;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tv_cancel)
    TextView cancelTextView;

    /**
     * Extra key under which postCommentSuccess stores the created comment, serialized to JSON with
     * Gson.
     */
    public static final String COMMENT_RESULT = "comment_result";

    /**
     * Keys the caller puts in the launch Intent; onCreate reads each one only if present, so an
     * absent key leaves its field null.
     */
    public static final String POST_ID_KEY = "POST_ID_KEY";
    public static final String CHANNEL_ID_KEY = "CHANNEL_ID_KEY";
    public static final String LEVEL_ID_KEY = "LEVEL_ID_KEY";
    public static final String TIER_ID_KEY = "TIER_ID_KEY";
    public static final String TEXT = "TEXT";
    public static final String COMMENT_ID = "COMMENT_ID";
    public static final String PARENT_TYPE = "PARENT_TYPE";

    /**
     * Banner shown when the user tries to post a blank comment; it is parked above the screen and
     * slid in and out by showEmptyComment.
     */
    private View forgotToComment;
    /**
     * Measured height of the banner, used as the negative offset that hides it; it stays 0 until
     * the first layout pass has run.
     */
    private int forgotToCommentHeight;

    /**
     * mChannelId or mLevelId chooses the create request, while mCommentId together with mText
     * switches the screen into edit mode.
     */
    private String mPostId;
    private String mChannelId;
    private String mLevelId;
    private String mTierId;
    private String mText;
    private String mCommentId;
    private String mParentType;

    private PostCommentPresenter postCommentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind and findViewById, because both look views
        // up inside it.
        setContentView(R.layout.add_comment);

        // initialize server API
        ServerAPI serverAPI = Dependencies.getServerAPI();
        TrainingDataRepository trainingRepository = new TrainingDataRepository(serverAPI);
        postCommentPresenter = new PostCommentPresenter(trainingRepository);
        // The presenter keeps this activity as its view until onDestroy unbinds it.
        postCommentPresenter.bindView(this);

        // Fills txtComment, progressBar and cancelTextView and wires the cancel and post clicks
        // through PostCommentActivity_ViewBinding.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(POST_ID_KEY))
                mPostId = bundle.getString(POST_ID_KEY);
            if (bundle.containsKey(CHANNEL_ID_KEY))
                mChannelId = bundle.getString(CHANNEL_ID_KEY);
            if (bundle.containsKey(LEVEL_ID_KEY))
                mLevelId = bundle.getString(LEVEL_ID_KEY);
            if (bundle.containsKey(TIER_ID_KEY))
                mTierId = bundle.getString(TIER_ID_KEY);
            if (bundle.containsKey(TEXT))
                mText = bundle.getString(TEXT);
            if (bundle.containsKey(COMMENT_ID)) {
                mCommentId = bundle.getString(COMMENT_ID);
            }
            if (bundle.containsKey(PARENT_TYPE)) {
                mParentType = bundle.getString(PARENT_TYPE);
            }
        }

        forgotToComment = findViewById(R.id.forgotToComment);
        // Setting any click listener makes the banner clickable, so taps on it are consumed
        // instead of reaching the views underneath.
        forgotToComment.setOnClickListener(v -> {

        });
        forgotToComment.setVisibility(View.VISIBLE);
        // The height is only known after layout, so this one-shot listener measures the banner,
        // sets its y to minus that height so it sits just out of view, and removes itself so later
        // layouts do not repeat it.
        forgotToComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                forgotToCommentHeight = forgotToComment.getHeight();
                ViewHelper.setY(forgotToComment, forgotToCommentHeight * -1);
                forgotToComment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Focus goes to the comment box so typing starts there at once.
        txtComment.requestFocus();

        // In edit mode the old text is prefilled and the cursor is put after its last character;
        // for example, a 20-character text gives selection 20.
        if (isEditComment()) {
            txtComment.setText(mText);
            txtComment.setSelection(mText.length());
        }
    }

    /**
     * Hides the keyboard using the cancel view's window token and finishes without calling
     * setResult, so the caller receives RESULT_CANCELED.
     */
    @OnClick(R.id.tv_cancel)
    public void cancel() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(cancelTextView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        finish();
    }


    @OnClick(R.id.txtPost)
    public void post(View txtPost) {
        Timber.d("txtPost");

        // The offline check comes first, so no request is started without a connection.
        if (!UIUtils.isOnline(this)) {
            Toast.makeText(getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
        } else {
            // Up to 512 characters are accepted, whitespace included: a 512-character comment is
            // sent, while 513 characters only shows the limit toast.
            if (txtComment.length() < 513) {
                actionPostComment(txtPost);
            } else {
                Toast.makeText(this, R.string.limit_char_comment, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Whitespace-only text shows the banner and returns. Otherwise, outside edit mode the channel
     * request wins when mChannelId is set, and the training request runs only when mChannelId is
     * null and mLevelId is set; with neither, nothing is sent. In edit mode, post id, comment id,
     * text and parent type must all be non-empty. The keyboard is then hidden in every non-blank
     * case.
     */
    private void actionPostComment(View txtPost) {
        String text = txtComment.getText().toString();
        if (text.trim().equals("")) {
            showEmptyComment();
            return;
        } else {
            if (!isEditComment()) {
                if (mChannelId != null)
                    postCommentPresenter.postChannelComment(mChannelId, mPostId, text);
                else if (mLevelId != null)
                    postCommentPresenter.postTrainingComment(mLevelId, mTierId, mPostId, text);
            } else {
                if (!StringUtil.isEmptyString(mPostId) && !StringUtil.isEmptyString(mCommentId)
                        && !StringUtil.isEmptyString(text) && !StringUtil.isEmptyString(mParentType)) {
                    postCommentPresenter.editComment(mPostId, mCommentId, text, mParentType);
                }
            }
        }
        if (txtPost != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(txtPost.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Slides the banner from minus its height to 0 over 300 ms, hiding the keyboard as it starts.
     * When it ends, it waits 2000 ms and slides the banner back over 300 ms, so it stays visible
     * for about 2.3 s.
     */
    private void showEmptyComment() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(forgotToComment, "translationY", forgotToCommentHeight * -1, 0);
        animatorSet.playTogether(animator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                try {
                    EditText editText = ((EditText) findViewById(R.id.et_comment));
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The wait runs on a separate thread so the UI thread is not blocked, and the
                // return animation is posted back with runOnUiThread because views must be
                // animated on the UI thread.
                new Thread(() -> {
                    try {
                        Thread.sleep(2000);
                        PostCommentActivity.this.runOnUiThread(() -> {
                            AnimatorSet animatorSet1 = new AnimatorSet();
                            ObjectAnimator animator1 = ObjectAnimator.ofFloat(forgotToComment, "translationY", 0, forgotToCommentHeight * -1);
                            animatorSet1.playTogether(animator1);
                            animatorSet1.setDuration(300).start();
                        });

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }).start();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setDuration(300).start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns RESULT_OK with the comment as Gson JSON under COMMENT_RESULT; both create requests
     * in the presenter pass a TComment.Comment here.
     */
    @Override
    public <T> void postCommentSuccess(T comment) {
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);

        returnIntent.putExtra(COMMENT_RESULT, new Gson().toJson(comment));
        finish();
    }

    /**
     * The message from the presenter is not shown; the generic connection error appears and the
     * screen stays open, so the user can try again.
     */
    @Override
    public void postCommentFail(String message) {
        Toast.makeText(getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingUI() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingUI() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Edit success returns RESULT_OK with no extras, so the caller receives no updated comment
     * data.
     */
    @Override
    public void editCommentSuccess() {
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void editCommentFail() {
        if (getContext() != null) {
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Edit mode needs both a comment id and its existing text; a comment id without text is
     * treated as a new comment.
     */
    private boolean isEditComment() {
        return !StringUtil.isEmptyString(mCommentId) && !StringUtil.isEmptyString(mText);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        postCommentPresenter.unbindView();
    }
}
