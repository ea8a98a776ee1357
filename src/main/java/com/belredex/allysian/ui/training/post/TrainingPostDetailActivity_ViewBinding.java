/*
 * Looks up the views of a training post detail screen and wires them to the activity, then undoes
 * that wiring later. The constructor finds each required view under a source view, casts it to its
 * widget type and stores it in the matching field of the target activity. For clickable views it
 * also keeps its own reference and attaches a debouncing listener that forwards the click to a
 * method on the activity. unbind() must run at most once after construction; it nulls every field
 * it set on the activity and removes every listener it added.
 */
package com.belredex.allysian.ui.training.post;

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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;

/**
 * Each instance serves one activity: the constructor fills the activity's fields and unbind()
 * clears them.
 */
public class TrainingPostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind(); a null value is how a second unbind() is
   * detected.
   */
  private TrainingPostDetailActivity target;

  /**
   * Each view field like this holds a clickable view so unbind() can still reach it after the
   * activity's own field has been nulled. The four comment-option buttons have no field on the
   * activity at all, so this reference is the only handle to them.
   */
  private View view7f0b0077;

  private View view7f0b0154;

  private View view7f0b01e4;

  private View view7f0b0263;

  private View view7f0b0299;

  private View view7f0b0168;

  private View view7f0b0165;

  private View view7f0b00dd;

  private View view7f0b00e4;

  private View view7f0b0271;

  private View view7f0b0110;

  private View view7f0b011b;

  private View view7f0b0114;

  private View view7f0b0106;

  /**
   * Searches the window's decor view, which covers the whole window. The activity's content must
   * already be set, or the required lookups below fail.
   */
  public TrainingPostDetailActivity_ViewBinding(TrainingPostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and stop at the first view that is missing or of the wrong type, because
   * the library's required lookups throw. Fields assigned before that point stay set on the
   * activity.
   */
  public TrainingPostDetailActivity_ViewBinding(final TrainingPostDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The field name differs from the layout id it reads; the quoted text names the field in the
    // library's error message if the lookup fails.
    target.containerViews = Utils.findRequiredViewAsType(source, R.id.addView, "field 'containerViews'", LinearLayout.class);
    // Views that are both a field and a click target are found once as a plain View. That one
    // reference is then cast for the field, kept for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.layoutImage, "field 'layoutImage' and method 'viewImage'");
    target.layoutImage = Utils.castView(view, R.id.layoutImage, "field 'layoutImage'", FrameLayout.class);
    view7f0b0154 = view;
    // The debouncing listener collapses rapid repeat clicks before calling doClick, so the handler
    // below is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewImage();
      }
    });
    // The rest of the views are display-only and are cast in the same call that finds them. No
    // listener is attached, so unbind() only has to null their fields.
    target.imageTraining = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imageTraining'", ImageView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvSharedNumber = Utils.findRequiredViewAsType(source, R.id.tvSharedNumber, "field 'tvSharedNumber'", TextView.class);
    target.tvLikedNumber = Utils.findRequiredViewAsType(source, R.id.tvLikedNumber, "field 'tvLikedNumber'", TextView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tvCommentNumber, "field 'tvCommentNumber'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'tvImageTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollMain, "field 'scrollView'", NestedScrollView.class);
    // Tapping the author image calls onClickAuthor. The author name view below forwards to a
    // different method, backToCourse.
    view = Utils.findRequiredView(source, R.id.imgAuthor, "field 'imgAuthor' and method 'onClickAuthor'");
    target.imgAuthor = Utils.castView(view, R.id.imgAuthor, "field 'imgAuthor'", ImageView.class);
    view7f0b00dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAuthor();
      }
    });
    // btnLike is looked up and cast as an ImageView, not a Button. Code that changes its widget
    // type must change this cast too.
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'like'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", ImageView.class);
    view7f0b0077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuthorName, "field 'tvAuthorName' and method 'backToCourse'");
    target.tvAuthorName = Utils.castView(view, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    view7f0b0299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToCourse();
      }
    });
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.imgCheck, "field 'imgCheck'", ImageView.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
    target.imgAudio = Utils.findRequiredViewAsType(source, R.id.imgAudio, "field 'imgAudio'", ImageView.class);
    target.imgLesson = Utils.findRequiredViewAsType(source, R.id.imgLesson, "field 'imgLesson'", ImageView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tvAudio, "field 'tvAudio'", TextView.class);
    target.tvLesson = Utils.findRequiredViewAsType(source, R.id.tvLesson, "field 'tvLesson'", TextView.class);
    target.layoutCompletionChecklist = Utils.findRequiredViewAsType(source, R.id.layoutCompletionChecklist, "field 'layoutCompletionChecklist'", LinearLayout.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layoutVideo, "field 'layoutVideo'", LinearLayout.class);
    target.layoutAudio = Utils.findRequiredViewAsType(source, R.id.layoutAudio, "field 'layoutAudio'", LinearLayout.class);
    target.layoutImageAndAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.layoutImageAndAuthorAvatar, "field 'layoutImageAndAuthorAvatar'", FrameLayout.class);
    target.layoutCommentsContainer = Utils.findRequiredViewAsType(source, R.id.layoutCommentsContainer, "field 'layoutCommentsContainer'", LinearLayout.class);
    target.tvNoComments = Utils.findRequiredViewAsType(source, R.id.tvNoComments, "field 'tvNoComments'", TextView.class);
    // The two comment buttons forward to separate handlers: one loads earlier comments, the other
    // starts a new comment.
    view = Utils.findRequiredView(source, R.id.btnSeePreviousComments, "field 'btnSeePreviousComments' and method 'seePreviousComments'");
    target.btnSeePreviousComments = Utils.castView(view, R.id.btnSeePreviousComments, "field 'btnSeePreviousComments'", Button.class);
    view7f0b01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seePreviousComments();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddComment, "field 'btnAddComment' and method 'onAddCommentClick'");
    target.btnAddComment = Utils.castView(view, R.id.btnAddComment, "field 'btnAddComment'", Button.class);
    view7f0b0263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onClickAvatar'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    view7f0b00e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAvatar();
      }
    });
    target.llCompletionChecklist = Utils.findRequiredViewAsType(source, R.id.llCompletionChecklist, "field 'llCompletionChecklist'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // The date is cast to AppCompatTextView, which is narrower than the plain TextView used for
    // other labels.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    // Back, share and view-all-comments are cast to ImageButton. The second share button is not
    // wired here.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'back'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f0b011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.llLike = Utils.findRequiredViewAsType(source, R.id.llLike, "field 'llLike'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'share'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", ImageButton.class);
    view7f0b0114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnViewAllComments, "field 'btnViewAllComments' and method 'viewAllComments'");
    target.btnViewAllComments = Utils.castView(view, R.id.btnViewAllComments, "field 'btnViewAllComments'", ImageButton.class);
    view7f0b0106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewAllComments();
      }
    });
    // This is the last field assignment. Everything after it only attaches listeners to views that
    // the activity never receives as fields.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The photo, attachment, location and contacts buttons all forward to the same
    // onClickCommentAdditional. The handler gets no argument telling which one was tapped.
    view = Utils.findRequiredView(source, R.id.ivPhotoButton, "method 'onClickCommentAdditional'");
    view7f0b0168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAttachmentButton, "method 'onClickCommentAdditional'");
    view7f0b0165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocationButton, "method 'onClickCommentAdditional'");
    view7f0b0271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivContactsButton, "method 'onClickCommentAdditional'");
    view7f0b0110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommentAdditional();
      }
    });
  }

  /**
   * Fields are cleared before listeners, so anything left in the activity points to null rather
   * than to detached views.
   */
  @Override
  public void unbind() {
    TrainingPostDetailActivity target = this.target;
    // A second call, or a call on a binding whose target is already null, fails here before
    // anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first and then worked on through the local copy. A failure later in
    // this method still leaves the binding marked as cleared.
    this.target = null;

    // The 38 field resets match the 38 assignments made in the constructor.
    target.containerViews = null;
    target.layoutImage = null;
    target.imageTraining = null;
    target.tvSummary = null;
    target.tvSharedNumber = null;
    target.tvLikedNumber = null;
    target.tvCommentNumber = null;
    target.progressBar = null;
    target.tvTitle = null;
    target.tvImageTitle = null;
    target.scrollView = null;
    target.imgAuthor = null;
    target.btnLike = null;
    target.tvAuthorName = null;
    target.imgCheck = null;
    target.imgVideo = null;
    target.imgAudio = null;
    target.imgLesson = null;
    target.tvVideo = null;
    target.tvAudio = null;
    target.tvLesson = null;
    target.layoutCompletionChecklist = null;
    target.layoutVideo = null;
    target.layoutAudio = null;
    target.layoutImageAndAuthorAvatar = null;
    target.layoutCommentsContainer = null;
    target.tvNoComments = null;
    target.btnSeePreviousComments = null;
    target.btnAddComment = null;
    target.imgAvatar = null;
    target.llCompletionChecklist = null;
    target.linearLayout = null;
    target.tvDate = null;
    target.btnBack = null;
    target.llLike = null;
    target.btnShare = null;
    target.btnViewAllComments = null;
    target.appBarLayout = null;

    // Each of the 14 listener views has its listener removed and then its reference dropped,
    // matching the 14 listeners attached in the constructor.
    view7f0b0154.setOnClickListener(null);
    view7f0b0154 = null;
    view7f0b00dd.setOnClickListener(null);
    view7f0b00dd = null;
    view7f0b0077.setOnClickListener(null);
    view7f0b0077 = null;
    view7f0b0299.setOnClickListener(null);
    view7f0b0299 = null;
    view7f0b01e4.setOnClickListener(null);
    view7f0b01e4 = null;
    view7f0b0263.setOnClickListener(null);
    view7f0b0263 = null;
    view7f0b00e4.setOnClickListener(null);
    view7f0b00e4 = null;
    view7f0b011b.setOnClickListener(null);
    view7f0b011b = null;
    view7f0b0114.setOnClickListener(null);
    view7f0b0114 = null;
    view7f0b0106.setOnClickListener(null);
    view7f0b0106 = null;
    view7f0b0168.setOnClickListener(null);
    view7f0b0168 = null;
    view7f0b0165.setOnClickListener(null);
    view7f0b0165 = null;
    view7f0b0271.setOnClickListener(null);
    view7f0b0271 = null;
    // After this line the binding holds no references to the activity or its views.
    view7f0b0110.setOnClickListener(null);
    view7f0b0110 = null;
  }
}
