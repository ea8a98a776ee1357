/*
 * Binds every view a ChallengeContestLayout uses to its fields and routes taps on four of them
 * (the CTA button, the view-all row, the header and the footer) to the layout's click methods.
 * Lookups run in one pass under the source view: required ids throw when absent or mistyped, while
 * optional ids leave the field null. The four clickable views are also kept in this binder's own
 * fields so unbind can detach their listeners after clearing the target. unbind nulls all bound
 * fields and listeners and may be called only once.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.view.View;
import android.widget.FrameLayout;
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

import com.belredex.allysian.AutoResizeTextView;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.challenges.ChallengeSubmissionContentLayout;

public class ChallengeContestLayout_ViewBinding implements Unbinder {
  private ChallengeContestLayout target;

  /**
   * This and the next three fields hold the clickable views apart from the target's own fields,
   * because unbind nulls the target fields before it removes listeners.
   */
  private View btnCTAView;

  private View rlViewAllContestsView;

  private View llHeaderView;

  private View llFooterView;

  public ChallengeContestLayout_ViewBinding(ChallengeContestLayout target) {
    // The layout searches its own subtree, since ChallengeContestLayout is passed where a View is
    // expected.
    this(target, target);
  }

  public ChallengeContestLayout_ViewBinding(final ChallengeContestLayout target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped, cast to the field's type, saved for unbind,
    // then given a listener.
    View view;
    // Each required lookup throws an IllegalStateException naming the field if the id is absent
    // under source or the view cannot be cast, so the layout must contain every id bound this way.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.rlHeaderDailyContest, "field 'headerLayout'", RelativeLayout.class);
    target.roundTitle = Utils.findRequiredViewAsType(source, R.id.roundTitle, "field 'roundTitle'", AppCompatTextView.class);
    // Four LinearLayout containers follow, each paired with a count text and a label text for
    // days, hours, minutes and seconds.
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
    // The description names both the field and onCTABtnClicked, so a missing-view error points at
    // both bindings that rely on this id.
    view = Utils.findRequiredView(source, R.id.btnCTA, "field 'btnCTA' and method 'onCTABtnClicked'");
    target.btnCTA = Utils.castView(view, R.id.btnCTA, "field 'btnCTA'", AppCompatButton.class);
    btnCTAView = view;
    // Debouncing drops a repeat tap that arrives before the listener resets, so a double tap calls
    // onCTABtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCTABtnClicked();
      }
    });
    target.winText = Utils.findRequiredViewAsType(source, R.id.winText, "field 'winText'", AppCompatTextView.class);
    target.ivSponsorLogo = Utils.findRequiredViewAsType(source, R.id.ivSponsorLogo, "field 'ivSponsorLogo'", ImageView.class);
    // Bound as a RelativeLayout; the cast throws if the layout declares this id on another view
    // type.
    view = Utils.findRequiredView(source, R.id.rlViewAllContests, "field 'rlViewAllContests' and method 'onViewAllContestsClicked'");
    target.rlViewAllContests = Utils.castView(view, R.id.rlViewAllContests, "field 'rlViewAllContests'", RelativeLayout.class);
    rlViewAllContestsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAllContestsClicked();
      }
    });
    // The field names here differ from their ids (social_new_design_2,
    // activity_card_comments_layout_home), so search the layout by id when renaming.
    target.llCommunityActions = Utils.findRequiredViewAsType(source, R.id.social_new_design_2, "field 'llCommunityActions'", LinearLayout.class);
    target.flCommentsLayout = Utils.findRequiredViewAsType(source, R.id.activity_card_comments_layout_home, "field 'flCommentsLayout'", FrameLayout.class);
    target.ivCupLeft = Utils.findRequiredViewAsType(source, R.id.ivCupLeft, "field 'ivCupLeft'", ImageView.class);
    target.ivCupRight = Utils.findRequiredViewAsType(source, R.id.ivCupRight, "field 'ivCupRight'", ImageView.class);
    target.cvCardView = Utils.findRequiredViewAsType(source, R.id.cvCardView, "field 'cvCardView'", CardView.class);
    // Taps on the header container go to onLlHeaderClicked, and taps on the footer container go to
    // onClickFooter below.
    view = Utils.findRequiredView(source, R.id.llHeader, "field 'llHeader' and method 'onLlHeaderClicked'");
    target.llHeader = Utils.castView(view, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    llHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlHeaderClicked();
      }
    });
    // The id is footerLayout while the field is llFooter; both the error text and the cast use the
    // field name for messages.
    view = Utils.findRequiredView(source, R.id.footerLayout, "field 'llFooter' and method 'onClickFooter'");
    target.llFooter = Utils.castView(view, R.id.footerLayout, "field 'llFooter'", LinearLayout.class);
    llFooterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFooter();
      }
    });
    target.progressBarTotal = Utils.findRequiredViewAsType(source, R.id.progressBarTotal, "field 'progressBarTotal'", ProgressBar.class);
    target.llSponsoredByTop = Utils.findRequiredViewAsType(source, R.id.llSponsoredByTop, "field 'llSponsoredByTop'", LinearLayout.class);
    // The field llSponsoredByBottom is bound from the id llSponsoredBy, paired with the top
    // variant bound just above.
    target.llSponsoredByBottom = Utils.findRequiredViewAsType(source, R.id.llSponsoredBy, "field 'llSponsoredByBottom'", LinearLayout.class);
    target.ivSponsorLogoTop = Utils.findRequiredViewAsType(source, R.id.ivSponsorLogoTop, "field 'ivSponsorLogoTop'", ImageView.class);
    // Optional lookup: if the id is absent the field stays null with no error, so code in the
    // layout must null-check txtLikesCount.
    target.txtLikesCount = Utils.findOptionalViewAsType(source, R.id.txtLikesCount, "field 'txtLikesCount'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
    target.commentCounter = Utils.findRequiredViewAsType(source, R.id.commentCounter, "field 'commentCounter'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    // The three terms-and-conditions views are all optional, so any of them may be null when the
    // inflated layout omits it.
    target.tvTermsAndConditions = Utils.findOptionalViewAsType(source, R.id.tvTermsAndConditions, "field 'tvTermsAndConditions'", AppCompatTextView.class);
    target.tvTermsAndConditionsLink = Utils.findOptionalViewAsType(source, R.id.tvTermsAndConditionsLink, "field 'tvTermsAndConditionsLink'", AppCompatTextView.class);
    target.llTermsAndConditions = Utils.findOptionalViewAsType(source, R.id.llTermsAndConditions, "field 'llTermsAndConditions'", LinearLayout.class);
    target.cbxLikeCount = Utils.findRequiredViewAsType(source, R.id.cbxLikeCount, "field 'cbxLikeCount'", AppCompatCheckBox.class);
    // Optional like the next several lookups; txtDescription, ivReportButton, ctaButton,
    // nameTextView, ivSummaryIcon and avatarImageView can each be null after binding.
    target.txtDescription = Utils.findOptionalViewAsType(source, R.id.activity_card_summary_text_view, "field 'txtDescription'", TextView.class);
    target.ivReportButton = Utils.findOptionalViewAsType(source, R.id.ivReportButton, "field 'ivReportButton'", ImageView.class);
    target.ivCommentIcon = Utils.findRequiredViewAsType(source, R.id.ivCommentIcon, "field 'ivCommentIcon'", AppCompatImageView.class);
    target.cardCommentLayout = Utils.findRequiredViewAsType(source, R.id.card_comment_layout, "field 'cardCommentLayout'", LinearLayout.class);
    target.commentCaptionLast = Utils.findRequiredViewAsType(source, R.id.commentCaptionLast, "field 'commentCaptionLast'", TextView.class);
    target.commentCaptionText = Utils.findRequiredViewAsType(source, R.id.commentCaptionText, "field 'commentCaptionText'", TextView.class);
    target.commentCaptionTextLast = Utils.findRequiredViewAsType(source, R.id.commentCaptionTextLast, "field 'commentCaptionTextLast'", TextView.class);
    target.commentCaptionTitle = Utils.findRequiredViewAsType(source, R.id.commentCaptionTitle, "field 'commentCaptionTitle'", TextView.class);
    target.loadComments = Utils.findRequiredViewAsType(source, R.id.loadComments, "field 'loadComments'", TextView.class);
    // Cast to the app's AutoResizeTextView, so the view under this id must be that class or a
    // subclass, or the lookup throws.
    target.ctaButton = Utils.findOptionalViewAsType(source, R.id.activity_card_cta_text_view, "field 'ctaButton'", AutoResizeTextView.class);
    target.nameTextView = Utils.findOptionalViewAsType(source, R.id.activity_card_name_text_view, "field 'nameTextView'", TextView.class);
    target.ivSummaryIcon = Utils.findOptionalViewAsType(source, R.id.card_detail_iv_summary, "field 'ivSummaryIcon'", ImageView.class);
    target.avatarImageView = Utils.findOptionalViewAsType(source, R.id.activity_card_avatar_image_view, "field 'avatarImageView'", ImageView.class);
    // Required and typed as ChallengeSubmissionContentLayout; binding fails if the view under
    // challengeSubmissionLayout is of another class.
    target.challengeSubmissionContent = Utils.findRequiredViewAsType(source, R.id.challengeSubmissionLayout, "field 'challengeSubmissionContent'", ChallengeSubmissionContentLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the target reachable for clearing even though the field is nulled on the
    // next lines.
    ChallengeContestLayout target = this.target;
    // Guards against a second unbind, which would otherwise find the saved click views already
    // null and fail less clearly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any repeat call throws at the check above.
    this.target = null;

    // Drops every view reference, including the optional ones that may already be null, so the
    // target no longer holds the inflated views.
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
    target.winText = null;
    target.ivSponsorLogo = null;
    target.rlViewAllContests = null;
    target.llCommunityActions = null;
    target.flCommentsLayout = null;
    target.ivCupLeft = null;
    target.ivCupRight = null;
    target.cvCardView = null;
    target.llHeader = null;
    target.llFooter = null;
    target.progressBarTotal = null;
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
    target.challengeSubmissionContent = null;

    // Listeners are removed through the saved views, since the matching target fields were just
    // set to null; after this no tap reaches the target's click methods.
    btnCTAView.setOnClickListener(null);
    btnCTAView = null;
    rlViewAllContestsView.setOnClickListener(null);
    rlViewAllContestsView = null;
    llHeaderView.setOnClickListener(null);
    llHeaderView = null;
    llFooterView.setOnClickListener(null);
    llFooterView = null;
  }
}
