/*
 * Connects a challenge list row's views to the fields of its ChallengeHolder and routes four
 * clickable views to the holder's handlers. The constructor looks up each view by resource id in
 * the row view, casts it to the field's type and assigns it. The comment, like, share and overflow
 * views also get debounced click listeners that call onClickComment, onLike, share and onOverflow.
 * Those four views are kept in this object's own fields so that unbind can detach their listeners
 * later. unbind clears every holder field and listener, and it may run only once per binding.
 */
package com.belredex.allysian.ui.challenges.details;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.challenges.ChallengeSubmissionContentLayout;

public class ChallengeDetailAdapter$ChallengeHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields receive the views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ChallengeDetailAdapter.ChallengeHolder target;

  /**
   * Kept only so unbind can remove the click listener attached below; the same holds for the three
   * view fields that follow.
   */
  private View ivCommentView;

  private View imgLikeView;

  private View ivSendView;

  private View ibOverflowView;

  /**
   * Runs against a row view that already has its layout inflated, since every lookup below is
   * required: a missing id or a view of the wrong class throws an IllegalStateException whose
   * message includes the quoted field description.
   */
  public ChallengeDetailAdapter$ChallengeHolder_ViewBinding(ChallengeDetailAdapter.ChallengeHolder target,
      View source) {
    this.target = target;

    View view;
    target.challengeSubmissionContent = Utils.findRequiredViewAsType(source, R.id.challengeSubmissionLayout, "field 'challengeSubmissionContent'", ChallengeSubmissionContentLayout.class);
    target.blueDot = Utils.findRequiredViewAsType(source, R.id.blueDot, "field 'blueDot'", ImageView.class);
    target.txtSubtitleCDList = Utils.findRequiredViewAsType(source, R.id.txtSubtitleCDList, "field 'txtSubtitleCDList'", TextView.class);
    target.txtTitleCDList = Utils.findRequiredViewAsType(source, R.id.txtTitleCDlist, "field 'txtTitleCDList'", TextView.class);
    // For clickable views the lookup and the cast are split, so the uncast View can be stored for
    // unbind and given the listener while the holder field gets the typed view.
    view = Utils.findRequiredView(source, R.id.ivComment, "field 'ivComment' and method 'onClickComment'");
    target.ivComment = Utils.castView(view, R.id.ivComment, "field 'ivComment'", ImageView.class);
    ivCommentView = view;
    // The debouncing listener drops further clicks that arrive in quick succession, so a double
    // tap calls onClickComment once; the same wrapper guards the like, share and overflow handlers
    // below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComment();
      }
    });
    target.txtTitleComment = Utils.findRequiredViewAsType(source, R.id.txtTitleComment, "field 'txtTitleComment'", TextView.class);
    target.txtContentComment = Utils.findRequiredViewAsType(source, R.id.txtContentComment, "field 'txtContentComment'", TextView.class);
    target.tvLikedNumber = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikedNumber'", AppCompatTextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBtnLike, "field 'imgLike' and method 'onLike'");
    target.imgLike = Utils.castView(view, R.id.ivBtnLike, "field 'imgLike'", ImageButton.class);
    imgLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLike();
      }
    });
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.ivBtnViewAllComments, "field 'imgComment'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ivBtnShare, "field 'ivSend' and method 'share'");
    target.ivSend = Utils.castView(view, R.id.ivBtnShare, "field 'ivSend'", ImageButton.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    target.lnComment = Utils.findRequiredViewAsType(source, R.id.lnComment, "field 'lnComment'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.llLike, "field 'llLike'", LinearLayout.class);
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
    view = Utils.findRequiredView(source, R.id.ibOverflow, "field 'ibOverflow' and method 'onOverflow'");
    target.ibOverflow = Utils.castView(view, R.id.ibOverflow, "field 'ibOverflow'", ImageButton.class);
    ibOverflowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOverflow();
      }
    });
  }

  @Override
  public void unbind() {
    ChallengeDetailAdapter.ChallengeHolder target = this.target;
    // target is the only state showing whether the bindings are still live, so a repeated unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the guard above.
    this.target = null;

    target.challengeSubmissionContent = null;
    target.blueDot = null;
    target.txtSubtitleCDList = null;
    target.txtTitleCDList = null;
    target.ivComment = null;
    target.txtTitleComment = null;
    target.txtContentComment = null;
    target.tvLikedNumber = null;
    target.tvCommentCount = null;
    target.imgLike = null;
    target.imgComment = null;
    target.ivSend = null;
    target.lnComment = null;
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
    target.ibOverflow = null;

    // Removing the listeners drops the anonymous classes' references to the holder, which would
    // otherwise stay reachable through these views.
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    imgLikeView.setOnClickListener(null);
    imgLikeView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    ibOverflowView.setOnClickListener(null);
    ibOverflowView = null;
  }
}
