/*
 * Binds the views of an activity card layout to fields of an ActivityViewHolder, sends taps on
 * some of those views to the holder's handler methods, and undoes both on unbind. The constructor
 * looks each view up by id under the given source view. Required lookups fail through
 * ButterKnife's Utils when the id is missing or the view has the wrong type. The summary icon,
 * badge layout, action icon and username are looked up optionally and may stay null. Every view
 * that gets a listener is also kept in a private field so unbind can remove that listener, and
 * unbind works once per binding.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belredex.allysian.AutoResizeTextView;
import com.belredex.allysian.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Holds the holder and the listened-to views between construction and unbind, so one instance
 * serves exactly one bind/unbind cycle.
 */
public class ActivityViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; its being null is how a repeated
   * unbind is detected.
   */
  private ActivityViewHolder target;

  /**
   * Each of these keeps the view that received a click listener so unbind can set that listener
   * back to null. badgeClickView, avatarClickView and usernameClickView stay null when their
   * optional view is absent.
   */
  private View summaryClickView;
  private View ctaClickView;
  private View likeClickView;
  private View commentClickView;
  private View likesCountClickView;
  private View muteClickView;
  private View reportClickView;
  private View badgeClickView;
  private View shareClickView;
  private View minMaxClickView;
  private View muteUnmuteClickView;
  private View avatarClickView;
  private View usernameClickView;

  /**
   * Every lookup searches only under source. Fields are assigned in the holder as the views are
   * found, so a failing required lookup stops the constructor partway through.
   */
  public ActivityViewHolder_ViewBinding(final ActivityViewHolder target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so one lookup serves both.
    View view;
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.activity_card_name_text_view, "field 'nameTextView'", TextView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.activity_card_avatar_image_view, "field 'avatarImageView'", ImageView.class);
    // The quoted text only describes the binding for the error a failed lookup raises. The same
    // view object is then cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.activity_card_summary_text_view, "field 'txtDescription' and method 'onSummaryClick'");
    target.txtDescription = Utils.castView(view, R.id.activity_card_summary_text_view, "field 'txtDescription'", TextView.class);
    summaryClickView = view;
    // A DebouncingOnClickListener suppresses a click that arrives before the main thread has run
    // the re-enable it posts after an earlier one. A fast double tap therefore calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSummaryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_card_cta_text_view, "field 'ctaButton' and method 'onCTAButtonClick'");
    target.ctaButton = Utils.castView(view, R.id.activity_card_cta_text_view, "field 'ctaButton'", AutoResizeTextView.class);
    ctaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCTAButtonClick();
      }
    });
    // Unlike the required lookups, this yields null when the layout lacks the id, so code reading
    // ivSummaryIcon must allow for null.
    target.ivSummaryIcon = Utils.findOptionalViewAsType(source, R.id.card_detail_iv_summary, "field 'ivSummaryIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cbxLikeCount, "field 'cbxLikeCount' and method 'onLikeButtonClick'");
    target.cbxLikeCount = Utils.castView(view, R.id.cbxLikeCount, "field 'cbxLikeCount'", AppCompatCheckBox.class);
    likeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCommentIcon, "field 'ivCommentIcon' and method 'onCommentButtonClick'");
    target.ivCommentIcon = Utils.castView(view, R.id.ivCommentIcon, "field 'ivCommentIcon'", AppCompatImageView.class);
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentButtonClick();
      }
    });
    // The description names only the handler, yet the view is still cast and stored in
    // txtLikesCount as well as made clickable.
    view = Utils.findRequiredView(source, R.id.txtLikesCount, "method 'onLikesCountClick'");
    target.txtLikesCount = Utils.castView(view, R.id.txtLikesCount, "field 'txtLikesCount'", TextView.class);
    likesCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikesCountClick();
      }
    });
    // Both cover image and video player are required, so every layout inflated for this holder
    // must contain them.
    target.ivActionCover = Utils.findRequiredViewAsType(source, R.id.ivBackgroundCover, "field 'ivActionCover'", ImageView.class);
    target.vidPreview = Utils.findRequiredViewAsType(source, R.id.vidPreview, "field 'vidPreview'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.vidMute, "field 'vidMute' and method 'onVideoMuteClicked'");
    target.vidMute = Utils.castView(view, R.id.vidMute, "field 'vidMute'", ImageButton.class);
    muteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoMuteClicked();
      }
    });
    // The progress bar gets only a field and no click handler.
    target.vidProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'vidProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivReportButton, "method 'onReportButtonClick'");
    target.ivReportButton = Utils.castView(view, R.id.ivReportButton, "field 'ivReportButton'", ImageView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportButtonClick();
      }
    });
    target.commentCounter = Utils.findRequiredViewAsType(source, R.id.commentCounter, "field 'commentCounter'", TextView.class);
    // Plain findViewById returns null when the id is absent. The cast then leaves
    // badgeActivityCardBackgroundLayout null and the listener below is skipped.
    view = source.findViewById(R.id.badge_activity_card_layout);
    target.badgeActivityCardBackgroundLayout = Utils.castView(view, R.id.badge_activity_card_layout, "field 'badgeActivityCardBackgroundLayout'", BadgeActivityCardBackgroundLayout.class);
    if (view != null) {
      badgeClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.badgeViewClicked();
        }
      });
    }
    // These comment caption views are all required, so any layout used with this holder needs each
    // of their ids.
    target.commentCaptionTitle = Utils.findRequiredViewAsType(source, R.id.commentCaptionTitle, "field 'commentCaptionTitle'", TextView.class);
    target.commentCaptionText = Utils.findRequiredViewAsType(source, R.id.commentCaptionText, "field 'commentCaptionText'", TextView.class);
    target.commentCaptionLast = Utils.findRequiredViewAsType(source, R.id.commentCaptionLast, "field 'commentCaptionLast'", TextView.class);
    target.commentCaptionTextLast = Utils.findRequiredViewAsType(source, R.id.commentCaptionTextLast, "field 'commentCaptionTextLast'", TextView.class);
    target.loadComments = Utils.findRequiredViewAsType(source, R.id.loadComments, "field 'loadComments'", TextView.class);
    target.cardCommentLayout = Utils.findRequiredViewAsType(source, R.id.card_comment_layout, "field 'cardCommentLayout'", LinearLayout.class);
    target.rel_bg = Utils.findRequiredViewAsType(source, R.id.rel_bg, "field 'rel_bg'", RelativeLayout.class);
    // The YouTube player view is required even though its min/max and mute controls are bound
    // separately further down.
    target.youtube_player_list = Utils.findRequiredViewAsType(source, R.id.youtube_player_list, "field 'youtube_player_list'", YouTubePlayerView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    target.llTagged = Utils.findRequiredViewAsType(source, R.id.llTagged, "field 'llTagged'", LinearLayout.class);
    target.tvTaggedUsers = Utils.findRequiredViewAsType(source, R.id.tvTaggedUsers, "field 'tvTaggedUsers'", AppCompatTextView.class);
    // The share icon is stored and also sends taps to onShareButtonClick.
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onShareButtonClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareButtonClick();
      }
    });
    // This view is only made clickable and is not stored in any holder field; the holder reaches
    // it only through the click callback.
    view = Utils.findRequiredView(source, R.id.ivMinMax, "method 'onClickYouTubeMinMax'");
    minMaxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYouTubeMinMax();
      }
    });
    // Like the min/max control, this view is bound only for its click and kept here solely so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ivMuteUnmute, "method 'onClickYouTubeMuteUnmute'");
    muteUnmuteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYouTubeMuteUnmute();
      }
    });
    // The action icon and the username text both call onAvatarUserClick, so a tap on either gives
    // the same result. Either one may be missing from the layout.
    view = source.findViewById(R.id.ivActionIcon);
    if (view != null) {
      avatarClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAvatarUserClick();
        }
      });
    }
    view = source.findViewById(R.id.txtUsername);
    if (view != null) {
      usernameClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onAvatarUserClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field before any clearing means a second call
    // sees null and throws, rather than clearing twice.
    ActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field drops the holder's references to the inflated views once the
    // binding ends.
    target.nameTextView = null;
    target.avatarImageView = null;
    target.txtDescription = null;
    target.ctaButton = null;
    target.ivSummaryIcon = null;
    target.cbxLikeCount = null;
    target.ivCommentIcon = null;
    target.txtLikesCount = null;
    target.ivActionCover = null;
    target.vidPreview = null;
    target.vidMute = null;
    target.vidProgressBar = null;
    target.ivReportButton = null;
    target.commentCounter = null;
    target.badgeActivityCardBackgroundLayout = null;
    target.commentCaptionTitle = null;
    target.commentCaptionText = null;
    target.commentCaptionLast = null;
    target.commentCaptionTextLast = null;
    target.loadComments = null;
    target.cardCommentLayout = null;
    target.rel_bg = null;
    target.youtube_player_list = null;
    target.txtLocation = null;
    target.llTagged = null;
    target.tvTaggedUsers = null;
    target.ivShare = null;

    // Required click views cannot be null here, because the constructor would have failed without
    // them, so they are cleared without checks.
    summaryClickView.setOnClickListener(null);
    summaryClickView = null;
    ctaClickView.setOnClickListener(null);
    ctaClickView = null;
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    likesCountClickView.setOnClickListener(null);
    likesCountClickView = null;
    muteClickView.setOnClickListener(null);
    muteClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    // The badge view is optional, so its listener is only removed if it was attached in the
    // constructor.
    if (badgeClickView != null) {
      badgeClickView.setOnClickListener(null);
      badgeClickView = null;
    }
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    minMaxClickView.setOnClickListener(null);
    minMaxClickView = null;
    muteUnmuteClickView.setOnClickListener(null);
    muteUnmuteClickView = null;
    // The same null check as for the badge, for each of the two optional views that share
    // onAvatarUserClick.
    if (avatarClickView != null) {
      avatarClickView.setOnClickListener(null);
      avatarClickView = null;
    }
    if (usernameClickView != null) {
      usernameClickView.setOnClickListener(null);
      usernameClickView = null;
    }
  }
}
