/*
 * Connects the views of the voting contest card layout to fields of VotingContestLayout2 and
 * forwards taps on six views to its handler methods: the call-to-action button, the video mute
 * button, the view-all-contests row, the header, the footer and the background cover image. Most
 * lookups are required and fail at bind time if the view is absent. Ten lookups are optional and
 * may leave their fields null: the likes count, the three terms views, the summary text, the
 * report icon, the CTA text, the name, the summary icon and the avatar. The six clickable views
 * are also kept in private fields so that unbind, which may run only once, can detach their
 * listeners after it nulls every bound field.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belredex.allysian.AutoResizeTextView;
import com.belredex.allysian.R;
import com.belredex.allysian.live_stream.ytPlayer.YoutubePlayerView;

public class VotingContestLayout2_ViewBinding implements Unbinder {
  private VotingContestLayout2 target;

  /**
   * These six View fields mirror the clickable views so unbind can clear their listeners; each is
   * set right after its view is found.
   */
  private View view1242;

  private View view897;

  private View view1483;

  private View view914;

  private View view902;

  private View view1271;

  public VotingContestLayout2_ViewBinding(VotingContestLayout2 target) {
    // The layout is its own search root, so this must run after its children have been inflated;
    // earlier, every required lookup would throw.
    this(target, target);
  }

  /**
   * Views are looked up under source and stored on target; a missing required view aborts the
   * constructor and leaves the fields set before it in place.
   */
  public VotingContestLayout2_ViewBinding(final VotingContestLayout2 target, View source) {
    this.target = target;

    View view;
    // Field names need not match ids: headerLayout comes from rlHeaderDailyContest, vidProgressBar
    // from progressBar, and llCommunityActions from social_new_design_2.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.rlHeaderDailyContest, "field 'headerLayout'", RelativeLayout.class);
    target.roundTitle = Utils.findRequiredViewAsType(source, R.id.roundTitle, "field 'roundTitle'", AppCompatTextView.class);
    // The timer has four units (days, hours, minutes and seconds), and each unit gets its own
    // container, count text and label text field.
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
    target.tvVotingTitle = Utils.findRequiredViewAsType(source, R.id.tvVotingTitle, "field 'tvVotingTitle'", AppCompatTextView.class);
    // The untyped lookup followed by castView keeps the plain view for the listener and the saved
    // field; the quoted text names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.btnCTA, "field 'btnCTA' and method 'onCTABtnClicked'");
    target.btnCTA = Utils.castView(view, R.id.btnCTA, "field 'btnCTA'", AppCompatButton.class);
    view1242 = view;
    // The handlers here take no view argument, so each clickable view is wired to its own method
    // instead of one shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCTABtnClicked();
      }
    });
    // The YouTube min/max and mute icons are bound only as fields; no listener is attached to them
    // here, unlike vidMute below.
    target.youtubeMinMax = Utils.findRequiredViewAsType(source, R.id.ivMinMax, "field 'youtubeMinMax'", ImageView.class);
    target.youtubeMuteUnmute = Utils.findRequiredViewAsType(source, R.id.ivMuteUnmute, "field 'youtubeMuteUnmute'", ImageView.class);
    target.rel_youtube_parent = Utils.findRequiredViewAsType(source, R.id.rel_youtube_parent, "field 'rel_youtube_parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.vidMute, "field 'vidMute' and method 'onVideoMuteClicked'");
    target.vidMute = Utils.castView(view, R.id.vidMute, "field 'vidMute'", ImageButton.class);
    view897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoMuteClicked();
      }
    });
    target.vidProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'vidProgressBar'", ProgressBar.class);
    target.winText = Utils.findRequiredViewAsType(source, R.id.winText, "field 'winText'", AppCompatTextView.class);
    target.ivSponsorLogo = Utils.findRequiredViewAsType(source, R.id.ivSponsorLogo, "field 'ivSponsorLogo'", ImageView.class);
    // The view-all row is a RelativeLayout used as a click target that calls
    // onViewAllContestsClicked.
    view = Utils.findRequiredView(source, R.id.rlViewAllContests, "field 'rlViewAllContests' and method 'onViewAllContestsClicked'");
    target.rlViewAllContests = Utils.castView(view, R.id.rlViewAllContests, "field 'rlViewAllContests'", RelativeLayout.class);
    view1483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllContestsClicked();
      }
    });
    target.rel_bg = Utils.findRequiredViewAsType(source, R.id.rel_bg, "field 'rel_bg'", RelativeLayout.class);
    // These ids, social_new_design_2 and activity_card_comments_layout_home, must exist in this
    // layout or binding fails.
    target.llCommunityActions = Utils.findRequiredViewAsType(source, R.id.social_new_design_2, "field 'llCommunityActions'", LinearLayout.class);
    target.flCommentsLayout = Utils.findRequiredViewAsType(source, R.id.activity_card_comments_layout_home, "field 'flCommentsLayout'", FrameLayout.class);
    target.ivCupLeft = Utils.findRequiredViewAsType(source, R.id.ivCupLeft, "field 'ivCupLeft'", ImageView.class);
    target.ivCupRight = Utils.findRequiredViewAsType(source, R.id.ivCupRight, "field 'ivCupRight'", ImageView.class);
    target.cvCardView = Utils.findRequiredViewAsType(source, R.id.cvCardView, "field 'cvCardView'", CardView.class);
    // Tapping the header row calls onLlHeaderClicked; the field and the view saved for unbind are
    // the same object.
    view = Utils.findRequiredView(source, R.id.llHeader, "field 'llHeader' and method 'onLlHeaderClicked'");
    target.llHeader = Utils.castView(view, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    view914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlHeaderClicked();
      }
    });
    // The id is footerLayout, but the view fills llFooter and taps call onClickFooter.
    view = Utils.findRequiredView(source, R.id.footerLayout, "field 'llFooter' and method 'onClickFooter'");
    target.llFooter = Utils.castView(view, R.id.footerLayout, "field 'llFooter'", LinearLayout.class);
    view902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFooter();
      }
    });
    target.progressBarTotal = Utils.findRequiredViewAsType(source, R.id.progressBarTotal, "field 'progressBarTotal'", ProgressBar.class);
    // The background cover image is bound as ivActionCover, and tapping it calls
    // onClickVideoPreview.
    view = Utils.findRequiredView(source, R.id.ivBackgroundCover, "field 'ivActionCover' and method 'onClickVideoPreview'");
    target.ivActionCover = Utils.castView(view, R.id.ivBackgroundCover, "field 'ivActionCover'", ImageView.class);
    view1271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoPreview();
      }
    });
    // Both a YoutubePlayerView and a PlayerView are required, so the layout must contain both
    // players.
    target.youtube_player_list = Utils.findRequiredViewAsType(source, R.id.youtube_player_list, "field 'youtube_player_list'", YoutubePlayerView.class);
    target.vidPreview = Utils.findRequiredViewAsType(source, R.id.vidPreview, "field 'vidPreview'", PlayerView.class);
    target.llSponsoredByTop = Utils.findRequiredViewAsType(source, R.id.llSponsoredByTop, "field 'llSponsoredByTop'", LinearLayout.class);
    // The bottom sponsor row is found by the id llSponsoredBy, not llSponsoredByBottom.
    target.llSponsoredByBottom = Utils.findRequiredViewAsType(source, R.id.llSponsoredBy, "field 'llSponsoredByBottom'", LinearLayout.class);
    target.ivSponsorLogoTop = Utils.findRequiredViewAsType(source, R.id.ivSponsorLogoTop, "field 'ivSponsorLogoTop'", ImageView.class);
    // An optional lookup returns null when the id is absent, so code using txtLikesCount and the
    // other optional fields must handle null; a view with the id but the wrong type still throws.
    target.txtLikesCount = Utils.findOptionalViewAsType(source, R.id.txtLikesCount, "field 'txtLikesCount'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.commentCounter = Utils.findRequiredViewAsType(source, R.id.commentCounter, "field 'commentCounter'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    target.tvTermsAndConditions = Utils.findOptionalViewAsType(source, R.id.tvTermsAndConditions, "field 'tvTermsAndConditions'", AppCompatTextView.class);
    target.tvTermsAndConditionsLink = Utils.findOptionalViewAsType(source, R.id.tvTermsAndConditionsLink, "field 'tvTermsAndConditionsLink'", AppCompatTextView.class);
    target.llTermsAndConditions = Utils.findOptionalViewAsType(source, R.id.llTermsAndConditions, "field 'llTermsAndConditions'", LinearLayout.class);
    // The like checkbox is required even though the likes count text above is optional.
    target.cbxLikeCount = Utils.findRequiredViewAsType(source, R.id.cbxLikeCount, "field 'cbxLikeCount'", AppCompatCheckBox.class);
    target.txtDescription = Utils.findOptionalViewAsType(source, R.id.activity_card_summary_text_view, "field 'txtDescription'", TextView.class);
    target.ivReportButton = Utils.findOptionalViewAsType(source, R.id.ivReportButton, "field 'ivReportButton'", ImageView.class);
    // The comment icon, comment layout, caption texts and load-comments text are all required, so
    // a layout without this comment block fails at bind time.
    target.ivCommentIcon = Utils.findRequiredViewAsType(source, R.id.ivCommentIcon, "field 'ivCommentIcon'", AppCompatImageView.class);
    target.cardCommentLayout = Utils.findRequiredViewAsType(source, R.id.card_comment_layout, "field 'cardCommentLayout'", LinearLayout.class);
    target.commentCaptionLast = Utils.findRequiredViewAsType(source, R.id.commentCaptionLast, "field 'commentCaptionLast'", TextView.class);
    target.commentCaptionText = Utils.findRequiredViewAsType(source, R.id.commentCaptionText, "field 'commentCaptionText'", TextView.class);
    target.commentCaptionTextLast = Utils.findRequiredViewAsType(source, R.id.commentCaptionTextLast, "field 'commentCaptionTextLast'", TextView.class);
    target.commentCaptionTitle = Utils.findRequiredViewAsType(source, R.id.commentCaptionTitle, "field 'commentCaptionTitle'", TextView.class);
    target.loadComments = Utils.findRequiredViewAsType(source, R.id.loadComments, "field 'loadComments'", TextView.class);
    // ctaButton is an optional AutoResizeTextView, separate from the required btnCTA button; the
    // name, summary icon and avatar that follow are optional too.
    target.ctaButton = Utils.findOptionalViewAsType(source, R.id.activity_card_cta_text_view, "field 'ctaButton'", AutoResizeTextView.class);
    target.nameTextView = Utils.findOptionalViewAsType(source, R.id.activity_card_name_text_view, "field 'nameTextView'", TextView.class);
    target.ivSummaryIcon = Utils.findOptionalViewAsType(source, R.id.card_detail_iv_summary, "field 'ivSummaryIcon'", ImageView.class);
    target.avatarImageView = Utils.findOptionalViewAsType(source, R.id.activity_card_avatar_image_view, "field 'avatarImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    VotingContestLayout2 target = this.target;
    // The first call clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, optional ones included, so the card no longer references its
    // child views.
    target.headerLayout = null;
    target.roundTitle = null;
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
    target.tvVotingTitle = null;
    target.btnCTA = null;
    target.youtubeMinMax = null;
    target.youtubeMuteUnmute = null;
    target.rel_youtube_parent = null;
    target.vidMute = null;
    target.vidProgressBar = null;
    target.winText = null;
    target.ivSponsorLogo = null;
    target.rlViewAllContests = null;
    target.rel_bg = null;
    target.llCommunityActions = null;
    target.flCommentsLayout = null;
    target.ivCupLeft = null;
    target.ivCupRight = null;
    target.cvCardView = null;
    target.llHeader = null;
    target.llFooter = null;
    target.progressBarTotal = null;
    target.ivActionCover = null;
    target.youtube_player_list = null;
    target.vidPreview = null;
    target.llSponsoredByTop = null;
    target.llSponsoredByBottom = null;
    target.ivSponsorLogoTop = null;
    target.txtLikesCount = null;
    target.ivShare = null;
    target.commentCounter = null;
    target.txtLocation = null;
    target.tvTermsAndConditions = null;
    target.tvTermsAndConditionsLink = null;
    target.llTermsAndConditions = null;
    target.cbxLikeCount = null;
    target.txtDescription = null;
    target.ivReportButton = null;
    target.ivCommentIcon = null;
    target.cardCommentLayout = null;
    target.commentCaptionLast = null;
    target.commentCaptionText = null;
    target.commentCaptionTextLast = null;
    target.commentCaptionTitle = null;
    target.loadComments = null;
    target.ctaButton = null;
    target.nameTextView = null;
    target.ivSummaryIcon = null;
    target.avatarImageView = null;

    // Detaching the listeners drops the anonymous classes that hold the target, and the saved view
    // fields are cleared after them.
    view1242.setOnClickListener(null);
    view1242 = null;
    view897.setOnClickListener(null);
    view897 = null;
    view1483.setOnClickListener(null);
    view1483 = null;
    view914.setOnClickListener(null);
    view914 = null;
    view902.setOnClickListener(null);
    view902 = null;
    view1271.setOnClickListener(null);
    view1271 = null;
  }
}
