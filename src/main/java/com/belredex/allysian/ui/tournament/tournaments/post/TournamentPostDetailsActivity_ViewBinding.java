/*
 * Connects the views of a tournament post details screen to fields of
 * TournamentPostDetailsActivity and sends their clicks to its methods, then undoes all of it on
 * unbind. The constructor looks up each view by resource id under a root view, casts it to the
 * field's type and stores it on the target. For clickable views it also keeps its own reference
 * and installs a DebouncingOnClickListener that calls one target method. unbind must come after
 * construction and may run only once: it nulls every target field, removes every listener it
 * installed, and a second call throws. Several views share a handler; for example, both like
 * controls call like().
 */
package com.belredex.allysian.ui.tournament.tournaments.post;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.live_stream.ytPlayer.YoutubePlayerView;

/**
 * Implements Unbinder so the activity can hold this one object and release every binding through a
 * single unbind call. Until then it keeps a strong reference to the activity.
 */
public class TournamentPostDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value here is the only signal that
   * bindings were already cleared.
   */
  private TournamentPostDetailsActivity target;

  /**
   * Each view7f0a… field holds a view that received a click listener. unbind uses these fields to
   * remove the listeners. Views bound only to a field get no such entry.
   */
  private View view7f0a0a30;

  private View view7f0a0574;

  private View view7f0a03e1;

  private View view7f0a0127;

  private View view7f0a0138;

  private View view7f0a0113;

  private View view7f0a03e2;

  private View view7f0a0bd7;

  private View view7f0a0bed;

  private View view7f0a0bd6;

  private View view7f0a0bec;

  private View view7f0a0c7b;

  private View view7f0a04a7;

  private View view7f0a04a9;

  private View view7f0a04a8;

  private View view7f0a0117;

  private View view7f0a0139;

  private View view7f0a0147;

  private View view7f0a050a;

  private View view7f0a048d;

  private View view7f0a04e7;

  private View view7f0a04bc;

  private View view7f0a0688;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole window.
   * The activity's content must already be set, or the first required lookup fails.
   */
  public TournamentPostDetailsActivity_ViewBinding(TournamentPostDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order, and every lookup is required. If any id is missing or has the wrong
   * view type, Utils throws IllegalStateException with the quoted description, and later bindings
   * are never made.
   */
  public TournamentPostDetailsActivity_ViewBinding(final TournamentPostDetailsActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener, or only a
    // listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. The quoted text only labels
    // the binding in the error message.
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rootContainer, "field 'rootContainer'", LinearLayout.class);
    target.addView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'addView'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvImageTitle = Utils.findRequiredViewAsType(source, R.id.tvImageTitle, "field 'tvImageTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvLikedNumber = Utils.findRequiredViewAsType(source, R.id.tvLikedNumber, "field 'tvLikedNumber'", TextView.class);
    target.tvSharedNumber = Utils.findRequiredViewAsType(source, R.id.tvSharedNumber, "field 'tvSharedNumber'", TextView.class);
    target.tvCommentNumber = Utils.findRequiredViewAsType(source, R.id.tvCommentNumber, "field 'tvCommentNumber'", TextView.class);
    // The field name and the id differ here: progressBar comes from pb_chanel_post_details. The
    // view with id progressBar goes to vidProgressBar further down.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_chanel_post_details, "field 'progressBar'", ProgressBar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // Lookup and cast are split for clickable views because the raw view is needed again to keep a
    // reference and attach the listener. The description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tvAuthorName, "field 'tvAuthorName' and method 'backToChannel'");
    target.tvAuthorName = Utils.castView(view, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    // Kept only so unbind can detach this listener later.
    view7f0a0a30 = view;
    // Clicks that arrive again before the main thread has handled the previous debounced click are
    // dropped, so a quick double tap calls backToChannel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the constructor's final parameter, not this.target, so the listener still
        // reaches the activity after unbind nulls the field. Removing the listener in unbind is
        // what stops such calls.
        target.backToChannel();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollMain, "field 'scrollView'", NestedScrollView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    // Tapping the image frame calls viewImage. The ImageView imgCover inside it has no listener of
    // its own.
    view = Utils.findRequiredView(source, R.id.layoutImage, "field 'layoutImage' and method 'viewImage'");
    target.layoutImage = Utils.castView(view, R.id.layoutImage, "field 'layoutImage'", FrameLayout.class);
    view7f0a0574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewImage();
      }
    });
    // imgAuthor and imgAvatar below go to different handlers, onClickAuthor and onClickAvatar.
    view = Utils.findRequiredView(source, R.id.imgAuthor, "field 'imgAuthor' and method 'onClickAuthor'");
    target.imgAuthor = Utils.castView(view, R.id.imgAuthor, "field 'imgAuthor'", ImageView.class);
    view7f0a03e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAuthor();
      }
    });
    // like is reachable from two views: this ImageButton and the ImageView bound from ivBtnLike.
    // Changes to like affect both.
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
    // Tapping this button calls seePreviousComments. tvNoComments and layoutCommentsContainer
    // above are bound as fields only.
    view = Utils.findRequiredView(source, R.id.btnSeePreviousComments, "field 'btnSeePreviousComments' and method 'seePreviousComments'");
    target.btnSeePreviousComments = Utils.castView(view, R.id.btnSeePreviousComments, "field 'btnSeePreviousComments'", Button.class);
    view7f0a0138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seePreviousComments();
      }
    });
    // Tapping this button calls addComment. The four comment-attachment icons at the end of the
    // constructor use a separate handler.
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
    // The field is named refreshLayout, but the id is swipeRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The top and bottom left buttons both call onLeftBtnClicked. The handler takes no argument,
    // so it cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.txtLeftBtnTop, "field 'txtLeftBtnTop' and method 'onLeftBtnClicked'");
    target.txtLeftBtnTop = Utils.castView(view, R.id.txtLeftBtnTop, "field 'txtLeftBtnTop'", AppCompatTextView.class);
    view7f0a0bd7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftBtnClicked();
      }
    });
    // Same pairing for the right side: txtRightBtnTop and txtRightBtnBottom both call
    // onRightBtnClicked.
    view = Utils.findRequiredView(source, R.id.txtRightBtnTop, "field 'txtRightBtnTop' and method 'onRightBtnClicked'");
    target.txtRightBtnTop = Utils.castView(view, R.id.txtRightBtnTop, "field 'txtRightBtnTop'", AppCompatTextView.class);
    view7f0a0bed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClicked();
      }
    });
    // Bottom twin of txtLeftBtnTop. It gets its own listener instance and its own view7f0a0bd6
    // reference.
    view = Utils.findRequiredView(source, R.id.txtLeftBtnBottom, "field 'txtLeftBtnBottom' and method 'onLeftBtnClicked'");
    target.txtLeftBtnBottom = Utils.castView(view, R.id.txtLeftBtnBottom, "field 'txtLeftBtnBottom'", AppCompatTextView.class);
    view7f0a0bd6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftBtnClicked();
      }
    });
    // Bottom twin of txtRightBtnTop, with its own listener and its own view7f0a0bec reference.
    view = Utils.findRequiredView(source, R.id.txtRightBtnBottom, "field 'txtRightBtnBottom' and method 'onRightBtnClicked'");
    target.txtRightBtnBottom = Utils.castView(view, R.id.txtRightBtnBottom, "field 'txtRightBtnBottom'", AppCompatTextView.class);
    view7f0a0bec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClicked();
      }
    });
    // From here to tvSecondText, views are bound as fields only: a days, hours, minutes and
    // seconds group, each with a container, a count and a label. None has a listener.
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
    // Field names in this stretch mix snake_case and camelCase as the activity declares them. Each
    // string must match the activity field exactly.
    target.rel_bg = Utils.findRequiredViewAsType(source, R.id.rel_bg, "field 'rel_bg'", RelativeLayout.class);
    // The field ivActionCover is filled from the id ivBackgroundCover.
    target.ivActionCover = Utils.findRequiredViewAsType(source, R.id.ivBackgroundCover, "field 'ivActionCover'", ImageView.class);
    // YoutubePlayerView is the project's own class from live_stream.ytPlayer. The required cast
    // fails if the layout declares a different view type under this id.
    target.youtube_player_list = Utils.findRequiredViewAsType(source, R.id.youtube_player_list, "field 'youtube_player_list'", YoutubePlayerView.class);
    // youtubeMinMax and youtubeMuteUnmute are bound without listeners here. The vidMute button
    // below does get a click handler.
    target.youtubeMinMax = Utils.findRequiredViewAsType(source, R.id.ivMinMax, "field 'youtubeMinMax'", ImageView.class);
    target.youtubeMuteUnmute = Utils.findRequiredViewAsType(source, R.id.ivMuteUnmute, "field 'youtubeMuteUnmute'", ImageView.class);
    target.rel_youtube_parent = Utils.findRequiredViewAsType(source, R.id.rel_youtube_parent, "field 'rel_youtube_parent'", RelativeLayout.class);
    // PlayerView is ExoPlayer's UI view. Only the view is bound; no player is attached here.
    target.vidPreview = Utils.findRequiredViewAsType(source, R.id.vidPreview, "field 'vidPreview'", PlayerView.class);
    // Tapping the ImageButton vidMute calls onVideoMuteClicked.
    view = Utils.findRequiredView(source, R.id.vidMute, "field 'vidMute' and method 'onVideoMuteClicked'");
    target.vidMute = Utils.castView(view, R.id.vidMute, "field 'vidMute'", ImageButton.class);
    view7f0a0c7b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoMuteClicked();
      }
    });
    // The field vidProgressBar is filled from the id progressBar, distinct from the progressBar
    // field bound from pb_chanel_post_details.
    target.vidProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'vidProgressBar'", ProgressBar.class);
    // tvLikedCount comes from the id tvLikeCount and is an AppCompatTextView. tvCommentCount is a
    // plain TextView, and the required casts enforce these types.
    target.tvLikedCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikedCount'", AppCompatTextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    // Second route to like. The field imgLike is filled from the id ivBtnLike.
    view = Utils.findRequiredView(source, R.id.ivBtnLike, "field 'imgLike' and method 'like'");
    target.imgLike = Utils.castView(view, R.id.ivBtnLike, "field 'imgLike'", ImageView.class);
    view7f0a04a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    // imgComment (from ivBtnViewAllComments) and btnViewAllComments both call
    // onClickViewAllComments. This is a different method from viewAllComments, which lnComment
    // calls.
    view = Utils.findRequiredView(source, R.id.ivBtnViewAllComments, "field 'imgComment' and method 'onClickViewAllComments'");
    target.imgComment = Utils.castView(view, R.id.ivBtnViewAllComments, "field 'imgComment'", ImageView.class);
    view7f0a04a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewAllComments();
      }
    });
    // The field ivSend is filled from the id ivBtnShare and calls share, the same method btnShare
    // calls.
    view = Utils.findRequiredView(source, R.id.ivBtnShare, "field 'ivSend' and method 'share'");
    target.ivSend = Utils.castView(view, R.id.ivBtnShare, "field 'ivSend'", ImageView.class);
    view7f0a04a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // appBarLayout is a field only; the back and share buttons that follow are wired to handlers.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // Tapping btnBack calls back.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'back'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageButton.class);
    view7f0a0117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Second route to share. The ImageButton btnShare and the ImageView ivSend both trigger it.
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'share'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", ImageButton.class);
    view7f0a0139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // ImageButton route to onClickViewAllComments, sharing the handler with imgComment.
    view = Utils.findRequiredView(source, R.id.btnViewAllComments, "field 'btnViewAllComments' and method 'onClickViewAllComments'");
    target.btnViewAllComments = Utils.castView(view, R.id.btnViewAllComments, "field 'btnViewAllComments'", ImageButton.class);
    view7f0a0147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewAllComments();
      }
    });
    // Bound for its click only. The activity gets no field for it, so view7f0a050a is the sole
    // reference, and unbind depends on it to remove the listener.
    view = Utils.findRequiredView(source, R.id.ivPhotoButton, "method 'onClickCommentAdditional'");
    view7f0a050a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    // The attachment icon calls the same onClickCommentAdditional as the photo icon. The handler
    // gets no view, so it cannot tell the four icons apart.
    view = Utils.findRequiredView(source, R.id.ivAttachmentButton, "method 'onClickCommentAdditional'");
    view7f0a048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    // Location icon, a third route to onClickCommentAdditional, with no activity field.
    view = Utils.findRequiredView(source, R.id.ivLocationButton, "method 'onClickCommentAdditional'");
    view7f0a04e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    // Contacts icon, the fourth view calling onClickCommentAdditional.
    view = Utils.findRequiredView(source, R.id.ivContactsButton, "method 'onClickCommentAdditional'");
    view7f0a04bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommentAdditional();
      }
    });
    // Tapping the lnComment row calls viewAllComments, not onClickViewAllComments like the comment
    // buttons.
    view = Utils.findRequiredView(source, R.id.lnComment, "method 'viewAllComments'");
    view7f0a0688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewAllComments();
      }
    });
  }

  /**
   * Must be called at most once, after construction. A second call finds target null and throws
   * instead of clearing anything twice.
   */
  @Override
  public void unbind() {
    // Reads into a local before nulling the field, so the field clearing below still has the
    // activity while the object already counts as unbound.
    TournamentPostDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor. The five click-only views set no field, so they
    // appear only in the listener cleanup below.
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
    target.txtLeftBtnTop = null;
    target.txtRightBtnTop = null;
    target.txtLeftBtnBottom = null;
    target.txtRightBtnBottom = null;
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
    target.rel_bg = null;
    target.ivActionCover = null;
    target.youtube_player_list = null;
    target.youtubeMinMax = null;
    target.youtubeMuteUnmute = null;
    target.rel_youtube_parent = null;
    target.vidPreview = null;
    target.vidMute = null;
    target.vidProgressBar = null;
    target.tvLikedCount = null;
    target.tvCommentCount = null;
    target.imgLike = null;
    target.imgComment = null;
    target.ivSend = null;
    target.appBarLayout = null;
    target.btnBack = null;
    target.btnShare = null;
    target.btnViewAllComments = null;

    // Every listener captures the activity. Clearing each one, then the stored reference, drops
    // those references from the views. All 23 stored views are handled, including the four
    // comment-attachment icons and lnComment.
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
    view7f0a0bd7.setOnClickListener(null);
    view7f0a0bd7 = null;
    view7f0a0bed.setOnClickListener(null);
    view7f0a0bed = null;
    view7f0a0bd6.setOnClickListener(null);
    view7f0a0bd6 = null;
    view7f0a0bec.setOnClickListener(null);
    view7f0a0bec = null;
    view7f0a0c7b.setOnClickListener(null);
    view7f0a0c7b = null;
    view7f0a04a7.setOnClickListener(null);
    view7f0a04a7 = null;
    view7f0a04a9.setOnClickListener(null);
    view7f0a04a9 = null;
    view7f0a04a8.setOnClickListener(null);
    view7f0a04a8 = null;
    view7f0a0117.setOnClickListener(null);
    view7f0a0117 = null;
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
    // lnComment is the last listener installed and the last removed. Any new click binding added
    // to the constructor needs a matching pair of lines here.
    view7f0a0688.setOnClickListener(null);
    view7f0a0688 = null;
  }
}
