/*
 * Binds the views of a stacked submission details screen into fields of
 * SubmissionStackedDetailsActivity and wires their clicks to its handler methods through
 * Butterknife's Unbinder contract. The constructor looks each view up by resource id under a root
 * view, casts it to the field's declared type, stores it on the activity and, for clickable views,
 * attaches a debouncing listener that calls one handler. Each clickable view is also kept in a
 * private field here so that unbind can detach its listener later. The constructor must run after
 * the activity's layout is in place, and unbind may run once per instance; a second call throws.
 */
package com.belredex.allysian.ui.tournament;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belredex.allysian.AutoResizeTextView;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.activitycard.BadgeActivityCardBackgroundLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Owns the link between one activity instance and its views: target is non-null from construction
 * until unbind, and the view fields hold every view given a click listener.
 */
public class SubmissionStackedDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind and used there as the already-unbound marker, so it is the only state that
   * decides whether unbind may proceed.
   */
  private SubmissionStackedDetailsActivity target;

  /**
   * Each of the fifteen view fields holds a view whose click listener this binding set; unbind
   * needs them because the activity may have no field for that view, as with the tagged-users and
   * back views.
   */
  private View view7f0a0071;

  private View view7f0a0097;

  private View view7f0a00a1;

  private View view7f0a018f;

  private View view7f0a01dd;

  private View view7f0a01d6;

  private View view7f0a0167;

  private View view7f0a0314;

  private View view7f0a0319;

  private View view7f0a02a9;

  private View view7f0a0281;

  private View view7f0a019f;

  private View view7f0a01a6;

  private View view7f0a0241;

  private View view7f0a0048;

  /**
   * Uses the window's decor view as the lookup root, so it must be called after the activity's
   * content view is set, or the required lookups below fail.
   */
  public SubmissionStackedDetailsActivity_ViewBinding(SubmissionStackedDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written, and any required view that is missing or of the wrong type
   * throws right away, leaving later fields unassigned.
   */
  public SubmissionStackedDetailsActivity_ViewBinding(final SubmissionStackedDetailsActivity target,
      View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, then both cast into the activity
    // field and remembered here for listener removal.
    View view;
    // The quoted text passed to each lookup only appears in the exception message when the view is
    // absent or mistyped; it does not change which view is found.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.stacked_activities_list, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView fails if the id is not found under source, so this avatar view must exist
    // in every layout the activity uses.
    view = Utils.findRequiredView(source, R.id.activity_card_avatar_image_view, "field 'avatarImageView' and method 'onClickedFeaturedProfileImage'");
    target.avatarImageView = Utils.castView(view, R.id.activity_card_avatar_image_view, "field 'avatarImageView'", ImageView.class);
    view7f0a0071 = view;
    // Butterknife's DebouncingOnClickListener ignores a second click that comes before the main
    // thread re-enables clicks, so a rapid double tap reaches the handler once; the gate is shared
    // by all such listeners, not kept per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers that take a View receive the clicked view itself, while the others are called
        // without arguments.
        target.onClickedFeaturedProfileImage(p0);
      }
    });
    // Optional lookup: if the layout lacks this id the field is set to null instead of throwing,
    // so code in the activity must check it before use.
    target.badgeActivityCardBackgroundLayout = Utils.findOptionalViewAsType(source, R.id.badge_activity_card_layout, "field 'badgeActivityCardBackgroundLayout'", BadgeActivityCardBackgroundLayout.class);
    target.cardCommentLayout = Utils.findRequiredViewAsType(source, R.id.card_comment_layout, "field 'cardCommentLayout'", LinearLayout.class);
    // The checkbox's own toggle happens in CompoundButton.performClick before the click listener
    // runs, so onLikeButtonClick sees the checked state already flipped by the tap.
    view = Utils.findRequiredView(source, R.id.cbxLikeCount, "field 'cbxLikeCount' and method 'onLikeButtonClick'");
    target.cbxLikeCount = Utils.castView(view, R.id.cbxLikeCount, "field 'cbxLikeCount'", AppCompatCheckBox.class);
    view7f0a00a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeButtonClick();
      }
    });
    target.commentCaptionLast = Utils.findRequiredViewAsType(source, R.id.commentCaptionLast, "field 'commentCaptionLast'", TextView.class);
    target.commentCaptionText = Utils.findRequiredViewAsType(source, R.id.commentCaptionText, "field 'commentCaptionText'", TextView.class);
    target.commentCaptionTextLast = Utils.findRequiredViewAsType(source, R.id.commentCaptionTextLast, "field 'commentCaptionTextLast'", TextView.class);
    target.commentCaptionTitle = Utils.findRequiredViewAsType(source, R.id.commentCaptionTitle, "field 'commentCaptionTitle'", TextView.class);
    target.commentCounter = Utils.findRequiredViewAsType(source, R.id.commentCounter, "field 'commentCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_card_cta_text_view, "field 'ctaButton' and method 'onCTAButtonClick'");
    target.ctaButton = Utils.castView(view, R.id.activity_card_cta_text_view, "field 'ctaButton'", AutoResizeTextView.class);
    view7f0a018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCTAButtonClick();
      }
    });
    target.ivActionCover = Utils.findRequiredViewAsType(source, R.id.ivBackgroundCover, "field 'ivActionCover'", ImageView.class);
    // The report view is required and stored on the activity even though the quoted text names
    // only the handler; that text is used only in error messages.
    view = Utils.findRequiredView(source, R.id.ivReportButton, "method 'onReportButtonClick'");
    target.ivReportButton = Utils.castView(view, R.id.ivReportButton, "field 'ivReportButton'", ImageView.class);
    view7f0a01dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onShareButtonClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view7f0a01d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareButtonClick();
      }
    });
    // Optional like the badge layout above; ivSummaryIcon may be null and is still cleared in
    // unbind.
    target.ivSummaryIcon = Utils.findOptionalViewAsType(source, R.id.card_detail_iv_summary, "field 'ivSummaryIcon'", ImageView.class);
    target.loadComments = Utils.findRequiredViewAsType(source, R.id.loadComments, "field 'loadComments'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.activity_card_name_text_view, "field 'nameTextView'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // rel_bg and the header layout further down both call onClickedFeaturedHeaderItems, which
    // receives the tapped view and so can tell the two apart.
    view = Utils.findRequiredView(source, R.id.rel_bg, "field 'rel_bg' and method 'onClickedFeaturedHeaderItems'");
    target.rel_bg = Utils.castView(view, R.id.rel_bg, "field 'rel_bg'", RelativeLayout.class);
    view7f0a01a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedFeaturedHeaderItems(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCommentIcon, "field 'ivCommentIcon' and method 'onCommentButtonClick'");
    target.ivCommentIcon = Utils.castView(view, R.id.ivCommentIcon, "field 'ivCommentIcon'", AppCompatImageView.class);
    view7f0a0167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentButtonClick();
      }
    });
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.activity_card_summary_text_view, "field 'txtDescription'", TextView.class);
    // Tapping the likes count text calls a handler of its own, separate from the like checkbox and
    // the like image button.
    view = Utils.findRequiredView(source, R.id.txtLikesCount, "method 'onLikesCountClick'");
    target.txtLikesCount = Utils.castView(view, R.id.txtLikesCount, "field 'txtLikesCount'", TextView.class);
    view7f0a0314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikesCountClick();
      }
    });
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vidMute, "field 'vidMute' and method 'onVideoMuteClicked'");
    target.vidMute = Utils.castView(view, R.id.vidMute, "field 'vidMute'", ImageButton.class);
    view7f0a0319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoMuteClicked();
      }
    });
    // The ExoPlayer view, the progress bar and the YouTube player view are all required, so the
    // layout must contain both player kinds even if one stays hidden.
    target.vidPreview = Utils.findRequiredViewAsType(source, R.id.vidPreview, "field 'vidPreview'", PlayerView.class);
    target.vidProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'vidProgressBar'", ProgressBar.class);
    target.youtube_player_list = Utils.findRequiredViewAsType(source, R.id.youtube_player_list, "field 'youtube_player_list'", YouTubePlayerView.class);
    // Second view routed to the same header handler as rel_bg; each keeps its own field here so
    // both listeners are removed on unbind.
    view = Utils.findRequiredView(source, R.id.activity_card_header_layout, "field 'featuredActivityHeader' and method 'onClickedFeaturedHeaderItems'");
    target.featuredActivityHeader = Utils.castView(view, R.id.activity_card_header_layout, "field 'featuredActivityHeader'", FrameLayout.class);
    view7f0a019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedFeaturedHeaderItems(p0);
      }
    });
    target.featuredActivityLayout = Utils.findRequiredViewAsType(source, R.id.featured_activity, "field 'featuredActivityLayout'", ConstraintLayout.class);
    target.flActivityCardBadgeDetail = Utils.findRequiredViewAsType(source, R.id.activity_card_badge_detail, "field 'flActivityCardBadgeDetail'", FrameLayout.class);
    target.llSocialNewDesign2 = Utils.findRequiredViewAsType(source, R.id.social_new_design_2, "field 'llSocialNewDesign2'", LinearLayout.class);
    target.flActivityCardCommentsLayoutHome = Utils.findRequiredViewAsType(source, R.id.activity_card_comments_layout_home, "field 'flActivityCardCommentsLayoutHome'", FrameLayout.class);
    // The empty-state image, text and root container are bound together, so the activity can show
    // or hide the empty view as a group.
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.imageView_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.textView_text, "field 'emptyText'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_root, "field 'emptyView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.llTagged = Utils.findRequiredViewAsType(source, R.id.llTagged, "field 'llTagged'", LinearLayout.class);
    target.tvTaggedUsers = Utils.findRequiredViewAsType(source, R.id.tvTaggedUsers, "field 'tvTaggedUsers'", AppCompatTextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.llLike, "field 'llLike'", LinearLayout.class);
    // The countdown timer is bound as a container plus one layout, count text and label text for
    // each of days, hours, minutes and seconds; all twelve ids are required.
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
    target.tvLikedNumber = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikedNumber'", AppCompatTextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    // Note the field names differ from the ids: ivBtnLike binds to imgLike, ivBtnViewAllComments
    // to imgComment and ivBtnShare to ivSend.
    view = Utils.findRequiredView(source, R.id.ivBtnLike, "field 'imgLike' and method 'like'");
    target.imgLike = Utils.castView(view, R.id.ivBtnLike, "field 'imgLike'", ImageView.class);
    view7f0a0281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBtnViewAllComments, "field 'imgComment' and method 'onViewAllCommentsClicked'");
    target.imgComment = Utils.castView(view, R.id.ivBtnViewAllComments, "field 'imgComment'", ImageView.class);
    view7f0a02a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllCommentsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBtnShare, "field 'ivSend' and method 'share'");
    target.ivSend = Utils.castView(view, R.id.ivBtnShare, "field 'ivSend'", ImageView.class);
    view7f0a0241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // No activity field is assigned for tvMoreTaggedUsers; the view is only found to attach the
    // listener, and view7f0a0048 is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.tvMoreTaggedUsers, "method 'onMoreTaggedClick'");
    view7f0a0048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreTaggedClick();
      }
    });
    // Same pattern for the back container: only the listener is bound, and onClickBack receives
    // the tapped view.
    view = Utils.findRequiredView(source, R.id.card_detail_back_container, "method 'onClickBack'");
    view7f0a0097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  /**
   * Reverses the constructor: drops the activity's view references, then detaches every listener
   * this binding attached.
   */
  @Override
  public void unbind() {
    SubmissionStackedDetailsActivity target = this.target;
    // Reading and nulling target first makes a second unbind throw instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field clears means that, even if a later step throws, this binding
    // counts as already unbound.
    this.target = null;

    // Every field the constructor set on the activity is nulled here, optional ones included, so
    // the activity no longer holds the view tree after unbind.
    target.recyclerView = null;
    target.avatarImageView = null;
    target.badgeActivityCardBackgroundLayout = null;
    target.cardCommentLayout = null;
    target.cbxLikeCount = null;
    target.commentCaptionLast = null;
    target.commentCaptionText = null;
    target.commentCaptionTextLast = null;
    target.commentCaptionTitle = null;
    target.commentCounter = null;
    target.ctaButton = null;
    target.ivActionCover = null;
    target.ivReportButton = null;
    target.ivShare = null;
    target.ivSummaryIcon = null;
    target.loadComments = null;
    target.nameTextView = null;
    target.refreshLayout = null;
    target.rel_bg = null;
    target.ivCommentIcon = null;
    target.txtDescription = null;
    target.txtLikesCount = null;
    target.txtLocation = null;
    target.vidMute = null;
    target.vidPreview = null;
    target.vidProgressBar = null;
    target.youtube_player_list = null;
    target.featuredActivityHeader = null;
    target.featuredActivityLayout = null;
    target.flActivityCardBadgeDetail = null;
    target.llSocialNewDesign2 = null;
    target.flActivityCardCommentsLayoutHome = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyView = null;
    target.tvTitle = null;
    target.llTagged = null;
    target.tvTaggedUsers = null;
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
    target.tvLikedNumber = null;
    target.tvCommentCount = null;
    target.imgLike = null;
    target.imgComment = null;
    target.ivSend = null;

    // Each anonymous listener captured the constructor's target parameter, not this.target, so it
    // would keep calling the activity until removed here; nulling this.target alone does not stop
    // it.
    view7f0a0071.setOnClickListener(null);
    view7f0a0071 = null;
    view7f0a00a1.setOnClickListener(null);
    view7f0a00a1 = null;
    view7f0a018f.setOnClickListener(null);
    view7f0a018f = null;
    view7f0a01dd.setOnClickListener(null);
    view7f0a01dd = null;
    view7f0a01d6.setOnClickListener(null);
    view7f0a01d6 = null;
    view7f0a0167.setOnClickListener(null);
    view7f0a0167 = null;
    view7f0a01a6.setOnClickListener(null);
    view7f0a01a6 = null;
    view7f0a0314.setOnClickListener(null);
    view7f0a0314 = null;
    view7f0a0319.setOnClickListener(null);
    view7f0a0319 = null;
    view7f0a019f.setOnClickListener(null);
    view7f0a019f = null;
    view7f0a0281.setOnClickListener(null);
    view7f0a0281 = null;
    view7f0a02a9.setOnClickListener(null);
    view7f0a02a9 = null;
    view7f0a0241.setOnClickListener(null);
    view7f0a0241 = null;
    // The tagged-users view had no activity field, so this is the only place its listener is
    // released.
    view7f0a0048.setOnClickListener(null);
    view7f0a0048 = null;
    // The back container's listener is removed last; the order of these removals does not matter,
    // since each view field was set by a required lookup and is non-null until this point.
    view7f0a0097.setOnClickListener(null);
    view7f0a0097 = null;
  }
}
