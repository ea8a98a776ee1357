/*
 * Binds ChallengeCreateEditActivity's views through ButterKnife. The constructor finds each view
 * by resource id inside a root view, casts it to the expected widget type and stores it in a field
 * of the activity. It also hooks click listeners on eight of those views, each forwarding to one
 * of the activity's handler methods. The views that got a listener are also kept in this object's
 * own fields so that unbind can detach those listeners later. unbind clears every field set on the
 * activity and then removes the listeners; it may run only once, since a second call finds target
 * already null and throws.
 */
package com.belredex.allysian.ui.challenges;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ChallengeCreateEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and cleared to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private ChallengeCreateEditActivity target;

  /**
   * Holds the back button view only so unbind can remove its click listener; each of the other
   * View fields below plays the same role for its own view.
   */
  private View imgBackView;

  private View tvSaveView;

  private View tvTitle1View;

  private View tvTitle2View;

  private View ibCategorySelectView;

  private View ibChallengeSelectView;

  private View layoutChooseMedia1View;

  private View layoutChooseMedia2View;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs, otherwise the required lookups find nothing and throw.
   */
  public ChallengeCreateEditActivity_ViewBinding(ChallengeCreateEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups that fail throw at once, so binding is all-or-nothing for a given root:
   * findRequiredView throws IllegalStateException when an id is missing under source, and castView
   * throws when the view is not of the requested class. The message strings name the field and
   * method, so such a failure points at the binding that broke.
   */
  public ChallengeCreateEditActivity_ViewBinding(final ChallengeCreateEditActivity target,
      View source) {
    this.target = target;

    View view;
    // imgBack serves twice, as field btnBack and as the click target for onBackPressed, so the
    // view is fetched once and reused for both.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'btnBack' and method 'onBackPressed'");
    target.btnBack = Utils.castView(view, R.id.imgBack, "field 'btnBack'", ImageButton.class);
    imgBackView = view;
    // ButterKnife's debouncer is shared by all its listeners: after one click is handled, further
    // debounced clicks are dropped until the main thread re-enables it, so a fast double tap on
    // Back or Save runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // Plain field bindings with no listener: findRequiredViewAsType does the lookup and the cast
    // in one call.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onClickSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", AppCompatTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", AppCompatEditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", AppCompatEditText.class);
    target.llItems = Utils.findRequiredViewAsType(source, R.id.llItems, "field 'llItems'", ConstraintLayout.class);
    target.rel_bg1 = Utils.findRequiredViewAsType(source, R.id.rel_bg1, "field 'rel_bg1'", LinearLayout.class);
    target.rel_bg2 = Utils.findRequiredViewAsType(source, R.id.rel_bg2, "field 'rel_bg2'", LinearLayout.class);
    // Ids and field names differ here: ivBackgroundCover1/2 fill ivActionCover1/2, and further
    // down ivMinMax, ivYTMinMax, ivMuteUnmute and progressBar ids fill fields with other names, so
    // renaming either side means editing the matching argument.
    target.ivActionCover1 = Utils.findRequiredViewAsType(source, R.id.ivBackgroundCover1, "field 'ivActionCover1'", ImageView.class);
    target.ivActionCover2 = Utils.findRequiredViewAsType(source, R.id.ivBackgroundCover2, "field 'ivActionCover2'", ImageView.class);
    target.youtube_player_list1 = Utils.findRequiredViewAsType(source, R.id.youtube_player_list1, "field 'youtube_player_list1'", YouTubePlayerView.class);
    target.youtube_player_list2 = Utils.findRequiredViewAsType(source, R.id.youtube_player_list2, "field 'youtube_player_list2'", YouTubePlayerView.class);
    target.vidMinMax1 = Utils.findRequiredViewAsType(source, R.id.ivMinMax1, "field 'vidMinMax1'", ImageView.class);
    target.vidMinMax2 = Utils.findRequiredViewAsType(source, R.id.ivMinMax2, "field 'vidMinMax2'", ImageView.class);
    target.youtubeMinMax1 = Utils.findRequiredViewAsType(source, R.id.ivYTMinMax1, "field 'youtubeMinMax1'", ImageView.class);
    target.youtubeMinMax2 = Utils.findRequiredViewAsType(source, R.id.ivYTMinMax2, "field 'youtubeMinMax2'", ImageView.class);
    target.youtubeMuteUnmute1 = Utils.findRequiredViewAsType(source, R.id.ivMuteUnmute1, "field 'youtubeMuteUnmute1'", ImageView.class);
    target.youtubeMuteUnmute2 = Utils.findRequiredViewAsType(source, R.id.ivMuteUnmute2, "field 'youtubeMuteUnmute2'", ImageView.class);
    target.rel_youtube_parent1 = Utils.findRequiredViewAsType(source, R.id.rel_youtube_parent1, "field 'rel_youtube_parent1'", RelativeLayout.class);
    target.rel_youtube_parent2 = Utils.findRequiredViewAsType(source, R.id.rel_youtube_parent2, "field 'rel_youtube_parent2'", RelativeLayout.class);
    target.vidPreview1 = Utils.findRequiredViewAsType(source, R.id.vidPreview1, "field 'vidPreview1'", PlayerView.class);
    target.vidPreview2 = Utils.findRequiredViewAsType(source, R.id.vidPreview2, "field 'vidPreview2'", PlayerView.class);
    target.vidMute1 = Utils.findRequiredViewAsType(source, R.id.vidMute1, "field 'vidMute1'", ImageButton.class);
    target.vidMute2 = Utils.findRequiredViewAsType(source, R.id.vidMute2, "field 'vidMute2'", ImageButton.class);
    target.vidProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'vidProgressBar1'", ProgressBar.class);
    target.vidProgressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'vidProgressBar2'", ProgressBar.class);
    // tvTitle1 and layoutChooseMedia1 (bound further down) both call onClickChooseMedia1, so
    // tapping the label or the media area of slot 1 does the same thing; slot 2 mirrors this with
    // onClickChooseMedia2.
    view = Utils.findRequiredView(source, R.id.tvTitle1, "field 'tvTitle1' and method 'onClickChooseMedia1'");
    target.tvTitle1 = Utils.castView(view, R.id.tvTitle1, "field 'tvTitle1'", AppCompatTextView.class);
    tvTitle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseMedia1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle2, "field 'tvTitle2' and method 'onClickChooseMedia2'");
    target.tvTitle2 = Utils.castView(view, R.id.tvTitle2, "field 'tvTitle2'", AppCompatTextView.class);
    tvTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseMedia2();
      }
    });
    // submissionDivider is kept as a plain View, so no cast or type check happens for it.
    target.submissionDivider = Utils.findRequiredView(source, R.id.submission_divider, "field 'submissionDivider'");
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", RelativeLayout.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'content2'", RelativeLayout.class);
    target.tvStartsDate = Utils.findRequiredViewAsType(source, R.id.tvStartsDate, "field 'tvStartsDate'", AppCompatTextView.class);
    target.tvStartsTime = Utils.findRequiredViewAsType(source, R.id.tvStartsTime, "field 'tvStartsTime'", AppCompatTextView.class);
    target.tvEndsDate = Utils.findRequiredViewAsType(source, R.id.tvEndsDate, "field 'tvEndsDate'", AppCompatTextView.class);
    target.tvEndsTime = Utils.findRequiredViewAsType(source, R.id.tvEndsTime, "field 'tvEndsTime'", AppCompatTextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ibCategorySelect, "field 'ibCategorySelect' and method 'onClickCategorySelect'");
    target.ibCategorySelect = Utils.castView(view, R.id.ibCategorySelect, "field 'ibCategorySelect'", AppCompatImageButton.class);
    ibCategorySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCategorySelect();
      }
    });
    target.tvChallenge = Utils.findRequiredViewAsType(source, R.id.tvChallenge, "field 'tvChallenge'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ibChallengeSelect, "field 'ibChallengeSelect' and method 'onClickChallengeSelect'");
    target.ibChallengeSelect = Utils.castView(view, R.id.ibChallengeSelect, "field 'ibChallengeSelect'", AppCompatImageButton.class);
    ibChallengeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChallengeSelect();
      }
    });
    target.tvAudience = Utils.findRequiredViewAsType(source, R.id.tvAudience, "field 'tvAudience'", AppCompatTextView.class);
    // ibAudienceSelect is only stored as a field; unlike the category and challenge buttons it
    // gets no click listener here, so any click handling for it has to be set by the activity.
    target.ibAudienceSelect = Utils.findRequiredViewAsType(source, R.id.ibAudienceSelect, "field 'ibAudienceSelect'", AppCompatImageButton.class);
    target.swVisibility = Utils.findRequiredViewAsType(source, R.id.swVisibility, "field 'swVisibility'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.layoutChooseMedia1, "field 'layoutChooseMedia1' and method 'onClickChooseMedia1'");
    target.layoutChooseMedia1 = Utils.castView(view, R.id.layoutChooseMedia1, "field 'layoutChooseMedia1'", ConstraintLayout.class);
    layoutChooseMedia1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseMedia1();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutChooseMedia2, "field 'layoutChooseMedia2' and method 'onClickChooseMedia2'");
    target.layoutChooseMedia2 = Utils.castView(view, R.id.layoutChooseMedia2, "field 'layoutChooseMedia2'", ConstraintLayout.class);
    layoutChooseMedia2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChooseMedia2();
      }
    });
  }

  /**
   * target is read into a local and this.target nulled before any field is cleared, so a second
   * call throws IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    ChallengeCreateEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views of this layout.
    target.btnBack = null;
    target.appBarLayout = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etTitle = null;
    target.etDescription = null;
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
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.submissionDivider = null;
    target.content1 = null;
    target.content2 = null;
    target.tvStartsDate = null;
    target.tvStartsTime = null;
    target.tvEndsDate = null;
    target.tvEndsTime = null;
    target.tvCategory = null;
    target.ibCategorySelect = null;
    target.tvChallenge = null;
    target.ibChallengeSelect = null;
    target.tvAudience = null;
    target.ibAudienceSelect = null;
    target.swVisibility = null;
    target.layoutChooseMedia1 = null;
    target.layoutChooseMedia2 = null;

    // Each anonymous listener captures target, so clearing it from the view removes the view's
    // path back to the activity; the View field is then dropped too.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvTitle1View.setOnClickListener(null);
    tvTitle1View = null;
    tvTitle2View.setOnClickListener(null);
    tvTitle2View = null;
    ibCategorySelectView.setOnClickListener(null);
    ibCategorySelectView = null;
    ibChallengeSelectView.setOnClickListener(null);
    ibChallengeSelectView = null;
    layoutChooseMedia1View.setOnClickListener(null);
    layoutChooseMedia1View = null;
    layoutChooseMedia2View.setOnClickListener(null);
    layoutChooseMedia2View = null;
  }
}
