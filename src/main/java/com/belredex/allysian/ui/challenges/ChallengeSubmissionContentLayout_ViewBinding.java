/*
 * Binds the child views of a challenge submission layout, which shows two entries side by side, to
 * the fields of a ChallengeSubmissionContentLayout. The two-argument constructor looks up every
 * child by id in source, casts it and assigns it to the target. Four of those views also get
 * debounced click listeners that call methods on the target, and they are kept in fields. unbind
 * clears every bound field, removes those listeners and may run only once per binding.
 */
package com.belredex.allysian.ui.challenges;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belredex.allysian.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ChallengeSubmissionContentLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ChallengeSubmissionContentLayout target;

  /**
   * This and the three click-view fields below are kept only so unbind can remove their listeners.
   */
  private View minMax1ClickView;

  private View minMax2ClickView;

  private View vidMute1ClickView;

  private View vidMute2ClickView;

  /**
   * Passing target as its own source means the layout must itself be a View, and the children are
   * looked up within it.
   */
  public ChallengeSubmissionContentLayout_ViewBinding(ChallengeSubmissionContentLayout target) {
    this(target, target);
  }

  /**
   * Every lookup is required: a missing id or wrong type throws, and the quoted description names
   * the field and method in that error message.
   */
  public ChallengeSubmissionContentLayout_ViewBinding(ChallengeSubmissionContentLayout target,
      View source) {
    this.target = target;

    // Reused for each of the four views that are both stored in a field and given a click
    // listener.
    View view;
    target.llItems = Utils.findRequiredViewAsType(source, R.id.llItems, "field 'llItems'", ConstraintLayout.class);
    target.rel_bg1 = Utils.findRequiredViewAsType(source, R.id.rel_bg1, "field 'rel_bg1'", LinearLayout.class);
    target.rel_bg2 = Utils.findRequiredViewAsType(source, R.id.rel_bg2, "field 'rel_bg2'", LinearLayout.class);
    // The field names differ from the ids here (ivActionCover1 is bound to ivBackgroundCover1), so
    // renaming either side means changing this line too.
    target.ivActionCover1 = Utils.findRequiredViewAsType(source, R.id.ivBackgroundCover1, "field 'ivActionCover1'", ImageView.class);
    target.ivActionCover2 = Utils.findRequiredViewAsType(source, R.id.ivBackgroundCover2, "field 'ivActionCover2'", ImageView.class);
    target.youtube_player_list1 = Utils.findRequiredViewAsType(source, R.id.youtube_player_list1, "field 'youtube_player_list1'", YouTubePlayerView.class);
    target.youtube_player_list2 = Utils.findRequiredViewAsType(source, R.id.youtube_player_list2, "field 'youtube_player_list2'", YouTubePlayerView.class);
    // Finding and casting are two separate steps, so the uncast view can also be kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.ivMinMax1, "field 'vidMinMax1' and method 'onClickContent1'");
    target.vidMinMax1 = Utils.castView(view, R.id.ivMinMax1, "field 'vidMinMax1'", ImageView.class);
    minMax1ClickView = view;
    // A debouncing listener lets quickly repeated clicks through only once before forwarding the
    // call to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContent1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMinMax2, "field 'vidMinMax2' and method 'onClickContent2'");
    target.vidMinMax2 = Utils.castView(view, R.id.ivMinMax2, "field 'vidMinMax2'", ImageView.class);
    minMax2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContent2();
      }
    });
    // The YouTube min/max and mute views are only bound here; no click handling is attached to
    // them in this class.
    target.youtubeMinMax1 = Utils.findRequiredViewAsType(source, R.id.ivYTMinMax1, "field 'youtubeMinMax1'", ImageView.class);
    target.youtubeMinMax2 = Utils.findRequiredViewAsType(source, R.id.ivYTMinMax2, "field 'youtubeMinMax2'", ImageView.class);
    target.youtubeMuteUnmute1 = Utils.findRequiredViewAsType(source, R.id.ivMuteUnmute1, "field 'youtubeMuteUnmute1'", ImageView.class);
    target.youtubeMuteUnmute2 = Utils.findRequiredViewAsType(source, R.id.ivMuteUnmute2, "field 'youtubeMuteUnmute2'", ImageView.class);
    target.rel_youtube_parent1 = Utils.findRequiredViewAsType(source, R.id.rel_youtube_parent1, "field 'rel_youtube_parent1'", RelativeLayout.class);
    target.rel_youtube_parent2 = Utils.findRequiredViewAsType(source, R.id.rel_youtube_parent2, "field 'rel_youtube_parent2'", RelativeLayout.class);
    target.vidPreview1 = Utils.findRequiredViewAsType(source, R.id.vidPreview1, "field 'vidPreview1'", PlayerView.class);
    target.vidPreview2 = Utils.findRequiredViewAsType(source, R.id.vidPreview2, "field 'vidPreview2'", PlayerView.class);
    // The mute controls are bound as ImageButton, unlike the min/max controls, which are
    // ImageView.
    view = Utils.findRequiredView(source, R.id.vidMute1, "field 'vidMute1' and method 'onVideoMute1Clicked'");
    target.vidMute1 = Utils.castView(view, R.id.vidMute1, "field 'vidMute1'", ImageButton.class);
    vidMute1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoMute1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vidMute2, "field 'vidMute2' and method 'onVideoMute2Clicked'");
    target.vidMute2 = Utils.castView(view, R.id.vidMute2, "field 'vidMute2'", ImageButton.class);
    vidMute2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoMute2Clicked();
      }
    });
    target.vidProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'vidProgressBar1'", ProgressBar.class);
    target.vidProgressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'vidProgressBar2'", ProgressBar.class);
    target.headerText1 = Utils.findRequiredViewAsType(source, R.id.headerText1, "field 'headerText1'", AppCompatTextView.class);
    target.headerText2 = Utils.findRequiredViewAsType(source, R.id.headerText2, "field 'headerText2'", AppCompatTextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.submissionDivider = Utils.findRequiredView(source, R.id.submission_divider, "field 'submissionDivider'");
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", RelativeLayout.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", RelativeLayout.class);
    target.footer1 = Utils.findRequiredViewAsType(source, R.id.itemFooter1, "field 'footer1'", LinearLayout.class);
    target.footer2 = Utils.findRequiredViewAsType(source, R.id.itemFooter2, "field 'footer2'", LinearLayout.class);
    target.tvLikesNumber1 = Utils.findRequiredViewAsType(source, R.id.tvLikesNumber1, "field 'tvLikesNumber1'", AppCompatTextView.class);
    target.tvLikesNumber2 = Utils.findRequiredViewAsType(source, R.id.tvLikesNumber2, "field 'tvLikesNumber2'", AppCompatTextView.class);
    target.tvVoteButton1 = Utils.findRequiredViewAsType(source, R.id.tvVoteButton1, "field 'tvVoteButton1'", AppCompatTextView.class);
    target.tvVoteButton2 = Utils.findRequiredViewAsType(source, R.id.tvVoteButton2, "field 'tvVoteButton2'", AppCompatTextView.class);
    target.ivLike1 = Utils.findRequiredViewAsType(source, R.id.ivLike1, "field 'ivLike1'", AppCompatCheckBox.class);
    target.ivLike2 = Utils.findRequiredViewAsType(source, R.id.ivLike2, "field 'ivLike2'", AppCompatCheckBox.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", AppCompatTextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'tvName2'", AppCompatTextView.class);
    target.tvLastTime1 = Utils.findRequiredViewAsType(source, R.id.tvLastTime1, "field 'tvLastTime1'", AppCompatTextView.class);
    target.tvLastTime2 = Utils.findRequiredViewAsType(source, R.id.tvLastTime2, "field 'tvLastTime2'", AppCompatTextView.class);
  }

  /**
   * Throws IllegalStateException if called twice. The target is cleared before anything else, so a
   * second call stops at the guard.
   */
  @Override
  public void unbind() {
    ChallengeSubmissionContentLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so a field added there also needs a
    // line here.
    target.llItems = null;
    target.rel_bg1 = null;
    target.rel_bg2 = null;
    target.ivActionCover1 = null;
    target.ivActionCover2 = null;
    target.youtube_player_list1 = null;
    target.youtube_player_list2 = null;
    target.vidMinMax1 = null;
    target.vidMinMax2 = null;
    target.youtubeMinMax1 = null;
    target.youtubeMinMax2 = null;
    target.youtubeMuteUnmute1 = null;
    target.youtubeMuteUnmute2 = null;
    target.rel_youtube_parent1 = null;
    target.rel_youtube_parent2 = null;
    target.vidPreview1 = null;
    target.vidPreview2 = null;
    target.vidMute1 = null;
    target.vidMute2 = null;
    target.vidProgressBar1 = null;
    target.vidProgressBar2 = null;
    target.headerText1 = null;
    target.headerText2 = null;
    target.submissionDivider = null;
    target.content1 = null;
    target.content2 = null;
    target.footer1 = null;
    target.footer2 = null;
    target.tvLikesNumber1 = null;
    target.tvLikesNumber2 = null;
    target.tvVoteButton1 = null;
    target.tvVoteButton2 = null;
    target.ivLike1 = null;
    target.ivLike2 = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvLastTime1 = null;
    target.tvLastTime2 = null;

    // The listeners hold the constructor's target directly, so they are removed here to keep
    // clicks after unbind from reaching the layout's methods.
    minMax1ClickView.setOnClickListener(null);
    minMax1ClickView = null;
    minMax2ClickView.setOnClickListener(null);
    minMax2ClickView = null;
    vidMute1ClickView.setOnClickListener(null);
    vidMute1ClickView = null;
    vidMute2ClickView.setOnClickListener(null);
    vidMute2ClickView = null;
  }
}
