/*
 * Binds the views of a challenge post details screen to fields of ChallengePostDetailsActivity and
 * sends their clicks to the activity's handler methods, in the form ButterKnife expects of a
 * binding class. The constructor looks up each view by resource id under a root view and casts it
 * into the matching activity field. For each clickable view it installs a debouncing listener that
 * calls back into the activity, and it keeps that view in one of its own fields. unbind is the
 * teardown path: it clears the activity fields, then detaches every listener through those kept
 * references, and it may run only once per binding.
 */
package com.belredex.allysian.ui.challenges.post;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.challenges.ChallengeSubmissionContentLayout;

/**
 * Holds the bound activity plus a private reference to every view that got a click listener. Views
 * bound only as fields are not kept here, because unbind clears those through the activity itself.
 */
public class ChallengePostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as a repeated call.
   */
  private ChallengePostDetailsActivity target;

  /**
   * Kept so unbind can remove the listener after it has already nulled the activity's own
   * tvAuthorName field; the same holds for each View field below.
   */
  private View tvAuthorNameView;

  private View layoutImageView;

  private View imgAuthorView;

  private View btnLikeView;

  private View btnSeePreviousCommentsView;

  private View btnAddCommentView;

  private View imgAvatarView;

  private View txtLeftBtnTopView;

  private View txtRightBtnTopView;

  private View txtLeftBtnBottomView;

  private View txtRightBtnBottomView;

  private View imgLikeView;

  private View imgCommentView;

  private View ivSendView;

  private View btnBackView;

  private View btnShareView;

  private View btnViewAllCommentsView;

  private View ibOverflowView;

  /**
   * The four comment attachment buttons and lnComment have no field in the activity, so these
   * references are the only handles the binding keeps on them.
   */
  private View ivPhotoButtonView;

  private View ivAttachmentButtonView;

  private View ivLocationButtonView;

  private View ivContactsButtonView;

  private View lnCommentView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before binding; otherwise the first required lookup fails.
   */
  public ChallengePostDetailsActivity_ViewBinding(ChallengePostDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife throws IllegalStateException, built from the quoted
   * description, when an id is missing or the view is not of the requested class. Binding stops at
   * the first failure and leaves later fields unset, so the layout must contain all ids below with
   * compatible types.
   */
  public ChallengePostDetailsActivity_ViewBinding(final ChallengePostDetailsActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field cast and a click listener.
    View view;
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'rootContainer'", LinearLayout.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'addView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'tvImageTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvLikedNumber = Utils.findRequiredViewAsType(source, R.id.tvLikedNumber, "field 'tvLikedNumber'", TextView.class);
    target.tvSharedNumber = Utils.findRequiredViewAsType(source, R.id.tvSharedNumber, "field 'tvSharedNumber'", TextView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tvCommentNumber, "field 'tvCommentNumber'", TextView.class);
    // Field name and resource id differ here, progressBar against pb_chanel_post_details. Renaming
    // either side means changing this line, and the description string should match, since it is
    // what a failure reports.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_chanel_post_details, "field 'progressBar'", ProgressBar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // Lookup and cast are split so the same view can get both the field assignment and the
    // listener. The description names the field and the handler, so a failure points at either
    // one.
    view = Utils.findRequiredView(source, R.id.tvAuthorName, "field 'tvAuthorName' and method 'backToChannel'");
    target.tvAuthorName = Utils.castView(view, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    tvAuthorNameView = view;
    // ButterKnife's debouncing listener drops further clicks on this or any other debounced view
    // until the main thread runs the re-enable it posts. A quick double tap therefore calls
    // backToChannel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, so this view holds a
        // reference to the activity until unbind detaches it.
        target.backToChannel();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollMain, "field 'scrollView'", NestedScrollView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    // layoutImage is cast to FrameLayout; tapping anywhere on it opens the image through
    // viewImage.
    view = Utils.findRequiredView(source, R.id.layoutImage, "field 'layoutImage' and method 'viewImage'");
    target.layoutImage = Utils.castView(view, R.id.layoutImage, "field 'layoutImage'", FrameLayout.class);
    layoutImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAuthor, "field 'imgAuthor' and method 'onClickAuthor'");
    target.imgAuthor = Utils.castView(view, R.id.imgAuthor, "field 'imgAuthor'", ImageView.class);
    imgAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAuthor();
      }
    });
    // like is reached from two views, this button and ivBtnLike further down. The handler receives
    // no view argument, so it cannot tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'like'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", ImageButton.class);
    btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.like();
      }
    });
    target.layoutImageAndAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.layoutImageAndAuthorAvatar, "field 'layoutImageAndAuthorAvatar'", FrameLayout.class);
    target.layoutCommentsContainer = Utils.findRequiredViewAsType(source, R.id.layoutCommentsContainer, "field 'layoutCommentsContainer'", LinearLayout.class);
    target.tvNoComments = Utils.findRequiredViewAsType(source, R.id.tvNoComments, "field 'tvNoComments'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSeePreviousComments, "field 'btnSeePreviousComments' and method 'seePreviousComments'");
    target.btnSeePreviousComments = Utils.castView(view, R.id.btnSeePreviousComments, "field 'btnSeePreviousComments'", Button.class);
    btnSeePreviousCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seePreviousComments();
      }
    });
    // addComment is tied to this button only; the comment extras further down use a separate
    // handler.
    view = Utils.findRequiredView(source, R.id.btnAddComment, "field 'btnAddComment' and method 'addComment'");
    target.btnAddComment = Utils.castView(view, R.id.btnAddComment, "field 'btnAddComment'", Button.class);
    btnAddCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onClickAvatar'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAvatar();
      }
    });
    // Field refreshLayout is bound to id swipeRefreshLayout; the names differ, so search by the id
    // when editing the layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The top and bottom left text buttons share onLeftBtnClicked, and the right pair shares
    // onRightBtnClicked. With no view argument, the handlers cannot tell top from bottom.
    view = Utils.findRequiredView(source, R.id.txtLeftBtnTop, "field 'txtLeftBtnTop' and method 'onLeftBtnClicked'");
    target.txtLeftBtnTop = Utils.castView(view, R.id.txtLeftBtnTop, "field 'txtLeftBtnTop'", AppCompatTextView.class);
    txtLeftBtnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRightBtnTop, "field 'txtRightBtnTop' and method 'onRightBtnClicked'");
    target.txtRightBtnTop = Utils.castView(view, R.id.txtRightBtnTop, "field 'txtRightBtnTop'", AppCompatTextView.class);
    txtRightBtnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtLeftBtnBottom, "field 'txtLeftBtnBottom' and method 'onLeftBtnClicked'");
    target.txtLeftBtnBottom = Utils.castView(view, R.id.txtLeftBtnBottom, "field 'txtLeftBtnBottom'", AppCompatTextView.class);
    txtLeftBtnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRightBtnBottom, "field 'txtRightBtnBottom' and method 'onRightBtnClicked'");
    target.txtRightBtnBottom = Utils.castView(view, R.id.txtRightBtnBottom, "field 'txtRightBtnBottom'", AppCompatTextView.class);
    txtRightBtnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightBtnClicked();
      }
    });
    target.llLike = Utils.findRequiredViewAsType(source, R.id.llLike, "field 'llLike'", LinearLayout.class);
    // Countdown display in four units (days, hours, minutes, seconds), each a container with a
    // count view and a label view. All of them are bound as plain fields without listeners.
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.llTimer, "field 'llTimer'", LinearLayout.class);
    target.llTimerDays = Utils.findRequiredViewAsType(source, R.id.llTimerDays, "field 'llTimerDays'", LinearLayout.class);
    target.tvDaysCount = Utils.findRequiredViewAsType(source, R.id.tvDaysCount, "field 'tvDaysCount'", AppCompatTextView.class);
    target.tvDaysText = Utils.findRequiredViewAsType(source, R.id.tvDaysText, "field 'tvDaysText'", AppCompatTextView.class);
    target.llTimerHour = Utils.findRequiredViewAsType(source, R.id.llTimerHour, "field 'llTimerHour'", LinearLayout.class);
    target.tvHourCount = Utils.findRequiredViewAsType(source, R.id.tvHourCount, "field 'tvHourCount'", AppCompatTextView.class);
    target.tvHourText = Utils.findRequiredViewAsType(source, R.id.tvHourText, "field 'tvHourText'", AppCompatTextView.class);
    target.llTimerMin = Utils.findRequiredViewAsType(source, R.id.llTimerMin, "field 'llTimerMin'", LinearLayout.class);
    target.tvMinuteCount = Utils.findRequiredViewAsType(source, R.id.tvMinuteCount, "field 'tvMinuteCount'", AppCompatTextView.class);
    target.tvMinuteText = Utils.findRequiredViewAsType(source, R.id.tvMinuteText, "field 'tvMinuteText'", AppCompatTextView.class);
    target.llTimerSec = Utils.findRequiredViewAsType(source, R.id.llTimerSec, "field 'llTimerSec'", LinearLayout.class);
    target.tvSecondCount = Utils.findRequiredViewAsType(source, R.id.tvSecondCount, "field 'tvSecondCount'", AppCompatTextView.class);
    target.tvSecondText = Utils.findRequiredViewAsType(source, R.id.tvSecondText, "field 'tvSecondText'", AppCompatTextView.class);
    // Field tvLikedCount is bound to id tvLikeCount. It is separate from tvLikedNumber above,
    // which has its own id.
    target.tvLikedCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikedCount'", AppCompatTextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    // Field imgLike is bound to id ivBtnLike and gives a second route to like besides btnLike.
    view = Utils.findRequiredView(source, R.id.ivBtnLike, "field 'imgLike' and method 'like'");
    target.imgLike = Utils.castView(view, R.id.ivBtnLike, "field 'imgLike'", ImageButton.class);
    imgLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.like();
      }
    });
    // imgComment and btnViewAllComments both call onClickViewAllComments. That is a different
    // method from viewAllComments, which is bound to lnComment at the end.
    view = Utils.findRequiredView(source, R.id.ivBtnViewAllComments, "field 'imgComment' and method 'onClickViewAllComments'");
    target.imgComment = Utils.castView(view, R.id.ivBtnViewAllComments, "field 'imgComment'", ImageButton.class);
    imgCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewAllComments();
      }
    });
    // ivSend is bound to id ivBtnShare and calls share, as btnShare below does.
    view = Utils.findRequiredView(source, R.id.ivBtnShare, "field 'ivSend' and method 'share'");
    target.ivSend = Utils.castView(view, R.id.ivBtnShare, "field 'ivSend'", ImageButton.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    // appBarLayout is bound to id app_bar_layout, a snake_case id unlike most others here.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // Casts to the app's own ChallengeSubmissionContentLayout, so the layout must declare that
    // class, or a subclass, at challengeSubmissionLayout.
    target.challengeSubmissionContent = Utils.findRequiredViewAsType(source, R.id.challengeSubmissionLayout, "field 'challengeSubmissionContent'", ChallengeSubmissionContentLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'back'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'share'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", ImageButton.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnViewAllComments, "field 'btnViewAllComments' and method 'onClickViewAllComments'");
    target.btnViewAllComments = Utils.castView(view, R.id.btnViewAllComments, "field 'btnViewAllComments'", ImageButton.class);
    btnViewAllCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewAllComments();
      }
    });
    // The overflow button routes to onOverflowClicked and is cast to ImageButton like the other
    // toolbar buttons.
    view = Utils.findRequiredView(source, R.id.ibOverflow, "field 'ibOverflow' and method 'onOverflowClicked'");
    target.ibOverflow = Utils.castView(view, R.id.ibOverflow, "field 'ibOverflow'", ImageButton.class);
    ibOverflowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOverflowClicked();
      }
    });
    // Bound only for the click: the description names no field and no cast is done, so any View
    // type passes. All four attachment buttons call onClickCommentAdditional with no view
    // argument.
    view = Utils.findRequiredView(source, R.id.ivPhotoButton, "method 'onClickCommentAdditional'");
    ivPhotoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAttachmentButton, "method 'onClickCommentAdditional'");
    ivAttachmentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocationButton, "method 'onClickCommentAdditional'");
    ivLocationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivContactsButton, "method 'onClickCommentAdditional'");
    ivContactsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommentAdditional();
      }
    });
    // lnComment is bound only for its click and calls viewAllComments, not onClickViewAllComments.
    view = Utils.findRequiredView(source, R.id.lnComment, "method 'viewAllComments'");
    lnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewAllComments();
      }
    });
  }

  /**
   * Tears down in a fixed order. It takes and clears target first so a second call throws, then
   * nulls every activity field, then detaches listeners through this object's own references.
   * After it returns, activity code that reads these fields gets null.
   */
  @Override
  public void unbind() {
    ChallengePostDetailsActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the view tree; fields bound without
    // a listener are cleared only here.
    target.rootContainer = null;
    target.addView = null;
    target.tvTitle = null;
    target.tvImageTitle = null;
    target.tvSummary = null;
    target.tvLikedNumber = null;
    target.tvSharedNumber = null;
    target.tvCommentNumber = null;
    target.progressBar = null;
    target.tvDate = null;
    target.tvAuthorName = null;
    target.scrollView = null;
    target.imgCover = null;
    target.layoutImage = null;
    target.imgAuthor = null;
    target.btnLike = null;
    target.layoutImageAndAuthorAvatar = null;
    target.layoutCommentsContainer = null;
    target.tvNoComments = null;
    target.btnSeePreviousComments = null;
    target.btnAddComment = null;
    target.imgAvatar = null;
    target.refreshLayout = null;
    target.txtLeftBtnTop = null;
    target.txtRightBtnTop = null;
    target.txtLeftBtnBottom = null;
    target.txtRightBtnBottom = null;
    target.llLike = null;
    target.llTimer = null;
    target.llTimerDays = null;
    target.tvDaysCount = null;
    target.tvDaysText = null;
    target.llTimerHour = null;
    target.tvHourCount = null;
    target.tvHourText = null;
    target.llTimerMin = null;
    target.tvMinuteCount = null;
    target.tvMinuteText = null;
    target.llTimerSec = null;
    target.tvSecondCount = null;
    target.tvSecondText = null;
    target.tvLikedCount = null;
    target.tvCommentCount = null;
    target.imgLike = null;
    target.imgComment = null;
    target.ivSend = null;
    target.appBarLayout = null;
    target.challengeSubmissionContent = null;
    target.btnBack = null;
    target.btnShare = null;
    target.btnViewAllComments = null;
    target.ibOverflow = null;

    // Removing each listener drops the anonymous object that captured the activity, so a view that
    // outlives the activity no longer keeps it reachable.
    tvAuthorNameView.setOnClickListener(null);
    tvAuthorNameView = null;
    layoutImageView.setOnClickListener(null);
    layoutImageView = null;
    imgAuthorView.setOnClickListener(null);
    imgAuthorView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
    btnSeePreviousCommentsView.setOnClickListener(null);
    btnSeePreviousCommentsView = null;
    btnAddCommentView.setOnClickListener(null);
    btnAddCommentView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    txtLeftBtnTopView.setOnClickListener(null);
    txtLeftBtnTopView = null;
    txtRightBtnTopView.setOnClickListener(null);
    txtRightBtnTopView = null;
    txtLeftBtnBottomView.setOnClickListener(null);
    txtLeftBtnBottomView = null;
    txtRightBtnBottomView.setOnClickListener(null);
    txtRightBtnBottomView = null;
    imgLikeView.setOnClickListener(null);
    imgLikeView = null;
    imgCommentView.setOnClickListener(null);
    imgCommentView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnViewAllCommentsView.setOnClickListener(null);
    btnViewAllCommentsView = null;
    ibOverflowView.setOnClickListener(null);
    ibOverflowView = null;
    // These four views, and lnComment after them, have no activity field, so removing the listener
    // is their only teardown.
    ivPhotoButtonView.setOnClickListener(null);
    ivPhotoButtonView = null;
    ivAttachmentButtonView.setOnClickListener(null);
    ivAttachmentButtonView = null;
    ivLocationButtonView.setOnClickListener(null);
    ivLocationButtonView = null;
    ivContactsButtonView.setOnClickListener(null);
    ivContactsButtonView = null;
    lnCommentView.setOnClickListener(null);
    lnCommentView = null;
  }
}
