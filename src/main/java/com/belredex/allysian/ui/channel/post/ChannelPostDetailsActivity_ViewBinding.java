/*
 * Wires the views of a channel post details screen into the fields of a ChannelPostDetailsActivity
 * and routes their clicks to its handler methods, using ButterKnife's Unbinder pattern. The
 * constructor looks up each required view by id under a source view, which is the window's decor
 * view by default, and casts it into the matching activity field. For clickable views it also
 * installs a debouncing listener that calls the matching activity method, and keeps the view in a
 * private field of this binding. unbind may be called once after construction; it nulls every
 * bound activity field and removes every listener.
 */
package com.belredex.allysian.ui.channel.post;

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

public class ChannelPostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released, which unbind uses to reject a second call.
   */
  private ChannelPostDetailsActivity target;

  /**
   * Views that got click listeners, kept only so unbind can remove those listeners; views bound
   * purely for display have no field here.
   */
  private View view7f0a0a30;

  private View view7f0a0574;

  private View view7f0a03e1;

  private View view7f0a0127;

  private View view7f0a0138;

  private View view7f0a0113;

  private View view7f0a03e2;

  private View view7f0a0117;

  private View view7f0a04a7;

  private View view7f0a04a9;

  private View view7f0a04a8;

  private View view7f0a0139;

  private View view7f0a0147;

  private View view7f0a050a;

  private View view7f0a048d;

  private View view7f0a04e7;

  private View view7f0a04bc;

  private View view7f0a0688;

  /**
   * Binds directly in an activity using the whole window decor view as the lookup root, so the
   * activity's content view must already be set or the first required lookup throws.
   */
  public ChannelPostDetailsActivity_ViewBinding(ChannelPostDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in one pass; a missing id or a view of the wrong class makes the Utils lookup throw
   * IllegalStateException quoting the description string, and fields assigned before that point
   * are not rolled back.
   */
  public ChannelPostDetailsActivity_ViewBinding(final ChannelPostDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once as a plain View, then cast for the
    // activity field and stored in its listener-holding field.
    View view;
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'rootContainer'", LinearLayout.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'addView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'tvImageTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvLikedNumber = Utils.findRequiredViewAsType(source, R.id.tvLikedNumber, "field 'tvLikedNumber'", TextView.class);
    target.tvSharedNumber = Utils.findRequiredViewAsType(source, R.id.tvSharedNumber, "field 'tvSharedNumber'", TextView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tvCommentNumber, "field 'tvCommentNumber'", TextView.class);
    // The field name and the id differ here (progressBar comes from pb_chanel_post_details), so
    // renaming that layout id means editing this line too.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_chanel_post_details, "field 'progressBar'", ProgressBar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // The description names both the field and the handler, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.tvAuthorName, "field 'tvAuthorName' and method 'backToChannel'");
    target.tvAuthorName = Utils.castView(view, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    view7f0a0a30 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been processed,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToChannel();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollMain, "field 'scrollView'", NestedScrollView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutImage, "field 'layoutImage' and method 'viewImage'");
    target.layoutImage = Utils.castView(view, R.id.layoutImage, "field 'layoutImage'", FrameLayout.class);
    view7f0a0574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAuthor, "field 'imgAuthor' and method 'onClickAuthor'");
    target.imgAuthor = Utils.castView(view, R.id.imgAuthor, "field 'imgAuthor'", ImageView.class);
    view7f0a03e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAuthor();
      }
    });
    // btnLike and ivBtnLike, bound further down, both call like(), so the same action is reachable
    // from two views.
    view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'like'");
    target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", ImageButton.class);
    view7f0a0127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    target.layoutImageAndAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.layoutImageAndAuthorAvatar, "field 'layoutImageAndAuthorAvatar'", FrameLayout.class);
    target.layoutCommentsContainer = Utils.findRequiredViewAsType(source, R.id.layoutCommentsContainer, "field 'layoutCommentsContainer'", LinearLayout.class);
    target.tvNoComments = Utils.findRequiredViewAsType(source, R.id.tvNoComments, "field 'tvNoComments'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSeePreviousComments, "field 'btnSeePreviousComments' and method 'seePreviousComments'");
    target.btnSeePreviousComments = Utils.castView(view, R.id.btnSeePreviousComments, "field 'btnSeePreviousComments'", Button.class);
    view7f0a0138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seePreviousComments();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddComment, "field 'btnAddComment' and method 'addComment'");
    target.btnAddComment = Utils.castView(view, R.id.btnAddComment, "field 'btnAddComment'", Button.class);
    view7f0a0113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar' and method 'onClickAvatar'");
    target.imgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    view7f0a03e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    // refreshLayout is bound from the swipeRefreshLayout id; the field name and the id differ.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'back'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f0a0117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.llLike = Utils.findRequiredViewAsType(source, R.id.llLike, "field 'llLike'", LinearLayout.class);
    target.llTimer = Utils.findRequiredViewAsType(source, R.id.llTimer, "field 'llTimer'", LinearLayout.class);
    // Unlike the other text fields, tvLikedCount is typed AppCompatTextView, so the element with
    // id tvLikeCount must be that class or a subclass.
    target.tvLikedCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikedCount'", AppCompatTextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    // The field imgLike binds id ivBtnLike, and its click repeats btnLike's call to like().
    view = Utils.findRequiredView(source, R.id.ivBtnLike, "field 'imgLike' and method 'like'");
    target.imgLike = Utils.castView(view, R.id.ivBtnLike, "field 'imgLike'", ImageView.class);
    view7f0a04a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    // ivBtnViewAllComments and btnViewAllComments both route to onClickViewAllComments, while
    // lnComment goes to the separate viewAllComments method.
    view = Utils.findRequiredView(source, R.id.ivBtnViewAllComments, "field 'imgComment' and method 'onClickViewAllComments'");
    target.imgComment = Utils.castView(view, R.id.ivBtnViewAllComments, "field 'imgComment'", ImageView.class);
    view7f0a04a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewAllComments();
      }
    });
    // ivSend binds id ivBtnShare and, like btnShare, calls share().
    view = Utils.findRequiredView(source, R.id.ivBtnShare, "field 'ivSend' and method 'share'");
    target.ivSend = Utils.castView(view, R.id.ivBtnShare, "field 'ivSend'", ImageView.class);
    view7f0a04a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'share'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", ImageButton.class);
    view7f0a0139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnViewAllComments, "field 'btnViewAllComments' and method 'onClickViewAllComments'");
    target.btnViewAllComments = Utils.castView(view, R.id.btnViewAllComments, "field 'btnViewAllComments'", ImageButton.class);
    view7f0a0147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewAllComments();
      }
    });
    // The photo, attachment, location and contacts buttons are bound for clicks only, with no
    // activity field. All four call the same onClickCommentAdditional without passing the clicked
    // view, so that handler cannot tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.ivPhotoButton, "method 'onClickCommentAdditional'");
    view7f0a050a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAttachmentButton, "method 'onClickCommentAdditional'");
    view7f0a048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocationButton, "method 'onClickCommentAdditional'");
    view7f0a04e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivContactsButton, "method 'onClickCommentAdditional'");
    view7f0a04bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    // lnComment is bound for clicks only and calls viewAllComments, not onClickViewAllComments.
    view = Utils.findRequiredView(source, R.id.lnComment, "method 'viewAllComments'");
    view7f0a0688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAllComments();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method still
    // reaches the activity while any later call sees null and throws.
    ChannelPostDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor assigned, so the activity stops holding those views; a
    // field added to the constructor needs a matching line here.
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
    target.btnBack = null;
    target.llLike = null;
    target.llTimer = null;
    target.tvLikedCount = null;
    target.tvCommentCount = null;
    target.imgLike = null;
    target.imgComment = null;
    target.ivSend = null;
    target.appBarLayout = null;
    target.btnShare = null;
    target.btnViewAllComments = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners capture target and would otherwise keep reaching the activity through the view
    // tree.
    view7f0a0a30.setOnClickListener(null);
    view7f0a0a30 = null;
    view7f0a0574.setOnClickListener(null);
    view7f0a0574 = null;
    view7f0a03e1.setOnClickListener(null);
    view7f0a03e1 = null;
    view7f0a0127.setOnClickListener(null);
    view7f0a0127 = null;
    view7f0a0138.setOnClickListener(null);
    view7f0a0138 = null;
    view7f0a0113.setOnClickListener(null);
    view7f0a0113 = null;
    view7f0a03e2.setOnClickListener(null);
    view7f0a03e2 = null;
    view7f0a0117.setOnClickListener(null);
    view7f0a0117 = null;
    view7f0a04a7.setOnClickListener(null);
    view7f0a04a7 = null;
    view7f0a04a9.setOnClickListener(null);
    view7f0a04a9 = null;
    view7f0a04a8.setOnClickListener(null);
    view7f0a04a8 = null;
    view7f0a0139.setOnClickListener(null);
    view7f0a0139 = null;
    view7f0a0147.setOnClickListener(null);
    view7f0a0147 = null;
    view7f0a050a.setOnClickListener(null);
    view7f0a050a = null;
    view7f0a048d.setOnClickListener(null);
    view7f0a048d = null;
    view7f0a04e7.setOnClickListener(null);
    view7f0a04e7 = null;
    view7f0a04bc.setOnClickListener(null);
    view7f0a04bc = null;
    view7f0a0688.setOnClickListener(null);
    view7f0a0688 = null;
  }
}
