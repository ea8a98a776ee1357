/*
 * Binds the views of a tournament detail page into a TournamentDetailPageData and forwards clicks
 * on ten of those views to its handlers. The page includes a featured card with avatar, like,
 * comment, share and report controls, YouTube and video players, a comment list, an empty state
 * and terms links. The constructor takes the root view to search, so the caller chooses which
 * inflated layout is used. Each clickable view is also stored in a field of this class, so unbind
 * can detach its listener after the target's fields are nulled; unbind can run only once.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belredex.allysian.AutoResizeTextView;
import com.belredex.allysian.R;
import com.belredex.allysian.live_stream.ytPlayer.YoutubePlayerView;

public class TournamentDetailPageData_ViewBinding implements Unbinder {
  /**
   * The page object being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private TournamentDetailPageData target;

  /**
   * Each viewN field keeps one clicked view so unbind can remove its listener; the field view3
   * holds the comment icon, not the local view3 used in the constructor.
   */
  private View view76;

  private View view14;

  private View view24;

  private View view117;

  private View view123;

  private View view10;

  private View view94;

  private View view100;

  private View view3;

  private View view29;

  /**
   * There is no window-based overload here, so source must be an already inflated root that
   * contains every required id.
   */
  public TournamentDetailPageData_ViewBinding(TournamentDetailPageData target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes findRequiredViewAsType throw
    // IllegalStateException with the field name and aborts the rest of the binding.
    target.featuredItem = Utils.findRequiredViewAsType(source, R.id.featured_item, "field 'featuredItem'", ConstraintLayout.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", AppCompatTextView.class);
    View view = Utils.findRequiredView(source, R.id.activity_card_avatar_image_view, "field 'avatarImageView' and method 'onClickedFeaturedProfileImage'");
    target.avatarImageView = Utils.castView(view, R.id.activity_card_avatar_image_view, "field 'avatarImageView'", ImageView.class);
    view76 = view;
    // Unlike the other handlers, onClickedFeaturedProfileImage receives the clicked view p0, which
    // here is the avatar image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedFeaturedProfileImage(p0);
      }
    });
    target.cardCommentLayout = Utils.findRequiredViewAsType(source, R.id.card_comment_layout, "field 'cardCommentLayout'", LinearLayout.class);
    View view0 = Utils.findRequiredView(source, R.id.cbxLikeCount, "field 'cbxLikeCount' and method 'onLikeButtonClick'");
    target.cbxLikeCount = Utils.castView(view0, R.id.cbxLikeCount, "field 'cbxLikeCount'", AppCompatCheckBox.class);
    view14 = view0;
    // This listener is debounced like every listener in this class: a second tap that arrives
    // before the first is handled is dropped, so onLikeButtonClick runs once.
    view0.setOnClickListener(new DebouncingOnClickListener() {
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
    // ctaButton binds to activity_card_cta_text_view; several fields here use ids that differ from
    // their names, such as ivActionCover to ivBackgroundCover and llCommunityActions to
    // social_new_design_2.
    target.ctaButton = Utils.findRequiredViewAsType(source, R.id.activity_card_cta_text_view, "field 'ctaButton'", AutoResizeTextView.class);
    target.ivActionCover = Utils.findRequiredViewAsType(source, R.id.ivBackgroundCover, "field 'ivActionCover'", ImageView.class);
    View view1 = Utils.findRequiredView(source, R.id.ivReportButton, "method 'onReportButtonClick'");
    target.ivReportButton = Utils.castView(view1, R.id.ivReportButton, "field 'ivReportButton'", ImageView.class);
    view24 = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportButtonClick();
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onShareButtonClick'");
    target.ivShare = Utils.castView(view2, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view117 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareButtonClick();
      }
    });
    // This is the only optional lookup: when card_detail_iv_summary is absent, ivSummaryIcon stays
    // null instead of throwing, so code that uses it must check for null.
    target.ivSummaryIcon = Utils.findOptionalViewAsType(source, R.id.card_detail_iv_summary, "field 'ivSummaryIcon'", ImageView.class);
    target.loadComments = Utils.findRequiredViewAsType(source, R.id.loadComments, "field 'loadComments'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.activity_card_name_text_view, "field 'nameTextView'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.activity_card_summary_text_view, "field 'txtDescription'", TextView.class);
    // youtubeMinMax and youtubeMuteUnmute sit on the ids ivMinMax and ivMuteUnmute, and their
    // handlers take no view argument.
    View view3 = Utils.findRequiredView(source, R.id.ivMinMax, "field 'youtubeMinMax' and method 'onClickYouTubeMinMax'");
    target.youtubeMinMax = Utils.castView(view3, R.id.ivMinMax, "field 'youtubeMinMax'", ImageView.class);
    view123 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYouTubeMinMax();
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.ivMuteUnmute, "field 'youtubeMuteUnmute' and method 'onClickYouTubeMuteUnmute'");
    target.youtubeMuteUnmute = Utils.castView(view4, R.id.ivMuteUnmute, "field 'youtubeMuteUnmute'", ImageView.class);
    view10 = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYouTubeMuteUnmute();
      }
    });
    // youtube_player_list and rel_bg get no listener, so unbind only nulls them.
    target.youtube_player_list = Utils.findRequiredViewAsType(source, R.id.youtube_player_list, "field 'youtube_player_list'", YoutubePlayerView.class);
    target.rel_bg = Utils.findRequiredViewAsType(source, R.id.rel_bg, "field 'rel_bg'", RelativeLayout.class);
    View view5 = Utils.findRequiredView(source, R.id.rel_youtube_parent, "field 'rel_youtube_parent' and method 'onClickRlYouTubeParent'");
    target.rel_youtube_parent = Utils.castView(view5, R.id.rel_youtube_parent, "field 'rel_youtube_parent'", RelativeLayout.class);
    view94 = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRlYouTubeParent();
      }
    });
    target.vidPreview = Utils.findRequiredViewAsType(source, R.id.vidPreview, "field 'vidPreview'", PlayerView.class);
    View view6 = Utils.findRequiredView(source, R.id.vidMute, "field 'vidMute' and method 'onVideoMuteClicked'");
    target.vidMute = Utils.castView(view6, R.id.vidMute, "field 'vidMute'", ImageButton.class);
    view100 = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoMuteClicked();
      }
    });
    // vidProgressBar binds to the generic progressBar id; if source holds several views with that
    // id, the lookup returns the first match.
    target.vidProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'vidProgressBar'", ProgressBar.class);
    View view7 = Utils.findRequiredView(source, R.id.ivCommentIcon, "field 'ivCommentIcon' and method 'onCommentButtonClick'");
    target.ivCommentIcon = Utils.castView(view7, R.id.ivCommentIcon, "field 'ivCommentIcon'", AppCompatImageView.class);
    // The this prefix is required because the local view3 declared above shadows the field.
    // Without it, the comment icon would go into the local, and unbind would call
    // setOnClickListener on a null field.
    this.view3 = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentButtonClick();
      }
    });
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyViewRoot = Utils.findRequiredViewAsType(source, R.id.empty_view_root, "field 'emptyViewRoot'", LinearLayoutCompat.class);
    target.emptyViewImage = Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'emptyViewImage'", ImageView.class);
    target.emptyViewTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_title, "field 'emptyViewTitle'", AppCompatTextView.class);
    target.emptyViewSubtitle = Utils.findRequiredViewAsType(source, R.id.empty_view_subtitle, "field 'emptyViewSubtitle'", AppCompatTextView.class);
    target.llCommunityActions = Utils.findRequiredViewAsType(source, R.id.social_new_design_2, "field 'llCommunityActions'", LinearLayout.class);
    target.llTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.llTermsAndConditions, "field 'llTermsAndConditions'", LinearLayout.class);
    target.tvTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.tvTermsAndConditions, "field 'tvTermsAndConditions'", AppCompatTextView.class);
    target.tvTermsAndConditionsLink = Utils.findRequiredViewAsType(source, R.id.tvTermsAndConditionsLink, "field 'tvTermsAndConditionsLink'", AppCompatTextView.class);
    target.flCommentsLayout = Utils.findRequiredViewAsType(source, R.id.activity_card_comments_layout_home, "field 'flCommentsLayout'", FrameLayout.class);
    target.flActivityCardHeaderLayout = Utils.findRequiredViewAsType(source, R.id.activity_card_header_layout, "field 'flActivityCardHeaderLayout'", FrameLayout.class);
    // txtLikesCount is the last clicked view bound; its listener calls onLikesCountClick with no
    // argument.
    View view8 = Utils.findRequiredView(source, R.id.txtLikesCount, "method 'onLikesCountClick'");
    target.txtLikesCount = Utils.castView(view8, R.id.txtLikesCount, "field 'txtLikesCount'", TextView.class);
    view29 = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikesCountClick();
      }
    });
  }

  @Override
  public void unbind() {
    TournamentDetailPageData target = this.target;
    // Calling unbind again throws here instead of failing later on the now-null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the field resets, so the guard catches any repeat call.
    this.target = null;

    target.featuredItem = null;
    target.tvPageTitle = null;
    target.avatarImageView = null;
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
    // Nulling ivSummaryIcon is harmless even when the optional lookup found nothing.
    target.ivSummaryIcon = null;
    target.loadComments = null;
    target.nameTextView = null;
    target.txtDescription = null;
    target.youtubeMinMax = null;
    target.youtubeMuteUnmute = null;
    target.youtube_player_list = null;
    target.rel_bg = null;
    target.rel_youtube_parent = null;
    target.vidPreview = null;
    target.vidMute = null;
    target.vidProgressBar = null;
    target.ivCommentIcon = null;
    target.txtLocation = null;
    target.recyclerView = null;
    target.emptyViewRoot = null;
    target.emptyViewImage = null;
    target.emptyViewTitle = null;
    target.emptyViewSubtitle = null;
    target.llCommunityActions = null;
    target.llTermsAndConditions = null;
    target.tvTermsAndConditions = null;
    target.tvTermsAndConditionsLink = null;
    target.flCommentsLayout = null;
    target.flActivityCardHeaderLayout = null;
    target.txtLikesCount = null;

    // Listeners are removed after the target's fields are nulled, which is why the views were kept
    // in this class; removing them drops the anonymous listeners that hold target.
    view76.setOnClickListener(null);
    view76 = null;
    view14.setOnClickListener(null);
    view14 = null;
    view24.setOnClickListener(null);
    view24 = null;
    view117.setOnClickListener(null);
    view117 = null;
    view123.setOnClickListener(null);
    view123 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view94.setOnClickListener(null);
    view94 = null;
    view100.setOnClickListener(null);
    view100 = null;
    // In unbind no local shadows the name, so view3 here is the field and this detaches the
    // comment icon's listener.
    view3.setOnClickListener(null);
    view3 = null;
    view29.setOnClickListener(null);
    view29 = null;
  }
}
