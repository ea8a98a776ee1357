/*
 * Wires CardDetailsActivity's widgets to its fields and user actions to its handler methods, and
 * undoes that wiring on unbind. The constructor looks up each view by resource id under a root
 * view and casts it into the matching target field. For interactive views it also attaches a
 * debounced click listener or a text watcher that calls a method on the activity. Every view given
 * a listener is kept in a private field here, because unbind must reach those views again after
 * the activity's own fields are nulled. A second unbind call throws.
 */
package com.belredex.allysian.ui.card;

import android.text.Editable;
import android.text.TextWatcher;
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.activitycard.BadgeActivityCardBackgroundLayout;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Implementing Unbinder exposes unbind, which reverses everything the constructor set up.
 */
public class CardDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its marker that the bindings
   * were already cleared.
   */
  private CardDetailsActivity target;

  /**
   * Each field holds a view that received a listener, so unbind can detach it. The four comment
   * attachment buttons, the tagged-users link and the back container have no target field and are
   * held only here.
   */
  private View avatarView;
  private View nameView;
  private View likeCheckBoxView;
  private View likeCountView;
  private View coverView;
  private View summaryView;
  /**
   * The same instance that was added must be kept, because removeTextChangedListener looks the
   * listener up in the view's list, and a new anonymous watcher would never match.
   */
  private TextWatcher newCommentTextWatcher;
  private View newCommentView;
  private View postCommentView;
  private View moreCommentsView;
  private View linkDetailView;
  private View photoOptionView;
  private View deleteCommentView;
  private View actionFlagView;
  private View ctaView;
  private View vidMuteView;
  private View vidMaximizeView;
  private View shareView;
  private View photoButtonView;
  private View attachmentButtonView;
  private View locationButtonView;
  private View contactsButtonView;
  private View moreTaggedView;
  private View backContainerView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs; otherwise the first required lookup fails because no view with that id exists yet.
   */
  public CardDetailsActivity_ViewBinding(CardDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. findRequiredView and findRequiredViewAsType throw
   * IllegalStateException naming the quoted field or method when an id is absent, and castView
   * throws when the view is not of the requested class. A layout that drops or retypes any of
   * these ids therefore fails here at bind time.
   */
  public CardDetailsActivity_ViewBinding(final CardDetailsActivity target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.card_detail_scrollview, "field 'scrollView'", NestedScrollView.class);
    // Scratch variable for views that need both a field and a listener: each one is cast into the
    // target field and saved to its private field before its listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.card_detail_avatar, "field 'ivAvatar' and method 'onUserAvatarClick'");
    target.ivAvatar = Utils.castView(view, R.id.card_detail_avatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // step it posts after the first click, so a rapid double tap reaches onUserAvatarClick once.
    // The same holds for every click handler bound below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserAvatarClick();
      }
    });
    // The name text shares the avatar's handler, so tapping either the picture or the name makes
    // the same onUserAvatarClick call.
    view = Utils.findRequiredView(source, R.id.card_detail_name, "field 'txtName' and method 'onUserAvatarClick'");
    target.txtName = Utils.castView(view, R.id.card_detail_name, "field 'txtName'", AppCompatTextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserAvatarClick();
      }
    });
    // The like checkbox gets a click listener, not a checked-change listener, so a setChecked call
    // from code does not reach onLikeClick.
    view = Utils.findRequiredView(source, R.id.card_detail_cbx_like, "field 'cbxLike' and method 'onLikeClick'");
    target.cbxLike = Utils.castView(view, R.id.card_detail_cbx_like, "field 'cbxLike'", AppCompatCheckBox.class);
    likeCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_detail_like_count, "field 'txtLikeCount' and method 'onLikeCountClick'");
    target.txtLikeCount = Utils.castView(view, R.id.card_detail_like_count, "field 'txtLikeCount'", TextView.class);
    likeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeCountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_detail_cover, "field 'ivCoverImage' and method 'onImageCoverClick'");
    target.ivCoverImage = Utils.castView(view, R.id.card_detail_cover, "field 'ivCoverImage'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageCoverClick();
      }
    });
    // These progress bars are bound as fields only, so unbind just nulls them on the target.
    target.uploadProgressBar = Utils.findRequiredViewAsType(source, R.id.uploadProgressBar, "field 'uploadProgressBar'", ProgressBar.class);
    target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progressBarImage, "field 'progressBarImage'", ProgressBar.class);
    // The summary text forwards taps to onClickCardDetail, unlike txtActionContent below, which is
    // only bound.
    view = Utils.findRequiredView(source, R.id.card_detail_summary, "field 'txtSummary' and method 'onClickCardDetail'");
    target.txtSummary = Utils.castView(view, R.id.card_detail_summary, "field 'txtSummary'", AppCompatTextView.class);
    summaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCardDetail();
      }
    });
    target.txtActionContent = Utils.findRequiredViewAsType(source, R.id.card_detail_action_text, "field 'txtActionContent'", AppCompatTextView.class);
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.card_detail_rv_comments, "field 'rvComments'", RecyclerView.class);
    // The comment input is an AppCompatEditText, a TextView subclass, which is why the cast used
    // to add the watcher is valid.
    view = Utils.findRequiredView(source, R.id.card_detail_new_comment, "field 'edtNewComment' and method 'changeText'");
    target.edtNewComment = Utils.castView(view, R.id.card_detail_new_comment, "field 'edtNewComment'", AppCompatEditText.class);
    newCommentView = view;
    // Only onTextChanged forwards. changeText receives the whole current text after each edit, not
    // just the changed range, and the start, before and count values are discarded. For example,
    // typing "hi" calls changeText twice, first with "h" and then with "hi".
    newCommentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changeText(s);
      }

      // Left empty because the interface requires these callbacks; the activity hears about edits
      // only through onTextChanged.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newCommentTextWatcher);
    // The post control is an AppCompatTextView rather than a button, but the click listener
    // attached here still makes it respond to taps.
    view = Utils.findRequiredView(source, R.id.btnPostComment, "field 'btnPostComment' and method 'onClickPostComment'");
    target.btnPostComment = Utils.castView(view, R.id.btnPostComment, "field 'btnPostComment'", AppCompatTextView.class);
    postCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPostComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_detail_more_comments, "field 'txtMoreComment' and method 'onMoreCommentClick'");
    target.txtMoreComment = Utils.castView(view, R.id.card_detail_more_comments, "field 'txtMoreComment'", AppCompatTextView.class);
    moreCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreCommentClick();
      }
    });
    // commentAnimator, ivSummary, pbPostComment, actionWrapper and rvActions only fill target
    // fields; none of them gets a listener.
    target.commentAnimator = Utils.findRequiredViewAsType(source, R.id.card_detail_comments_animator, "field 'commentAnimator'", BetterViewAnimator.class);
    target.ivSummary = Utils.findRequiredViewAsType(source, R.id.card_detail_iv_summary, "field 'ivSummary'", ImageView.class);
    target.pbPostComment = Utils.findRequiredViewAsType(source, R.id.card_detail_pb_post_comment, "field 'pbPostComment'", ProgressBar.class);
    target.actionWrapper = Utils.findRequiredViewAsType(source, R.id.card_detail_action, "field 'actionWrapper'", LinearLayout.class);
    target.rvActions = Utils.findRequiredViewAsType(source, R.id.card_detail_rv_actions, "field 'rvActions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.card_detail_link_details, "field 'txtLinkDetail' and method 'onLinkDetailClick'");
    target.txtLinkDetail = Utils.castView(view, R.id.card_detail_link_details, "field 'txtLinkDetail'", AppCompatTextView.class);
    linkDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinkDetailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_detail_iv_photo_option, "field 'ivOption' and method 'onPhotoOption'");
    target.ivOption = Utils.castView(view, R.id.card_detail_iv_photo_option, "field 'ivOption'", ImageView.class);
    photoOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoOption();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_detail_iv_photo_option_delete_comment, "field 'ivOption_delete_comment' and method 'onDeleteCommentClick'");
    target.ivOption_delete_comment = Utils.castView(view, R.id.card_detail_iv_photo_option_delete_comment, "field 'ivOption_delete_comment'", ImageView.class);
    deleteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_detail_action_flag, "field 'iv_action_flag' and method 'onFlagCommentClick'");
    target.iv_action_flag = Utils.castView(view, R.id.card_detail_action_flag, "field 'iv_action_flag'", ImageView.class);
    actionFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFlagCommentClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCTA, "field 'buttonCTA' and method 'onCTADetailClick'");
    target.buttonCTA = Utils.castView(view, R.id.btnCTA, "field 'buttonCTA'", AppCompatButton.class);
    ctaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCTADetailClick();
      }
    });
    target.txtTapAnyIconTitle = Utils.findRequiredViewAsType(source, R.id.txtTapAnyIconTitle, "field 'txtTapAnyIconTitle'", TextView.class);
    // separator and commentsDivider stay plain View fields, so no cast is done and only their
    // presence in the layout is checked.
    target.separator = Utils.findRequiredView(source, R.id.separatorView, "field 'separator'");
    target.commentsDivider = Utils.findRequiredView(source, R.id.comment_divider, "field 'commentsDivider'");
    target.badgeActivityCardBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.badge_activity_card_layout, "field 'badgeActivityCardBackgroundLayout'", BadgeActivityCardBackgroundLayout.class);
    // Two YouTube player views with different ids fill youtubeView and youtubePlayerFullScreen;
    // this class only binds them and attaches no player listeners.
    target.youtubeView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'youtubeView'", YouTubePlayerView.class);
    target.youtubePlayerFullScreen = Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'youtubePlayerFullScreen'", YouTubePlayerView.class);
    target.youtube_parent_half_layout = Utils.findRequiredViewAsType(source, R.id.frameLayoutHalfPlayer, "field 'youtube_parent_half_layout'", RelativeLayout.class);
    target.fullscreenLayout = Utils.findRequiredViewAsType(source, R.id.fullscreenLayout, "field 'fullscreenLayout'", FrameLayout.class);
    target.halfScreenLayout = Utils.findRequiredViewAsType(source, R.id.halfScreenLayout, "field 'halfScreenLayout'", LinearLayout.class);
    // vidPreview is an ExoPlayer PlayerView bound as a field; mute and maximize below are the only
    // video controls given click handlers here.
    target.vidPreview = Utils.findRequiredViewAsType(source, R.id.vidPreview, "field 'vidPreview'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.vidMute, "field 'vidMute' and method 'onVidMuteClicked'");
    target.vidMute = Utils.castView(view, R.id.vidMute, "field 'vidMute'", ImageButton.class);
    vidMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVidMuteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vidMaximize, "field 'vidMaximize' and method 'onVidMaximizeClicked'");
    target.vidMaximize = Utils.castView(view, R.id.vidMaximize, "field 'vidMaximize'", ImageButton.class);
    vidMaximizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVidMaximizeClicked();
      }
    });
    target.rootCardDetailLayout = Utils.findRequiredViewAsType(source, R.id.root_card_detail_layout, "field 'rootCardDetailLayout'", LinearLayout.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onShareButtonClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareButtonClick();
      }
    });
    target.llTagged = Utils.findRequiredViewAsType(source, R.id.llTagged, "field 'llTagged'", LinearLayout.class);
    target.tvTaggedUsers = Utils.findRequiredViewAsType(source, R.id.tvTaggedUsers, "field 'tvTaggedUsers'", AppCompatTextView.class);
    // No target field is assigned for these buttons, so the lookup describes only the method, and
    // that text appears in the exception if the id is missing. All four forward to the same
    // no-argument onClickCommentAdditional, so the handler is not told which button was tapped.
    view = Utils.findRequiredView(source, R.id.ivPhotoButton, "method 'onClickCommentAdditional'");
    photoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAttachmentButton, "method 'onClickCommentAdditional'");
    attachmentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLocationButton, "method 'onClickCommentAdditional'");
    locationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommentAdditional();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivContactsButton, "method 'onClickCommentAdditional'");
    contactsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommentAdditional();
      }
    });
    // Like the attachment buttons, the more-tagged link and the back container are kept only here
    // so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.tvMoreTaggedUsers, "method 'onMoreTaggedClick'");
    moreTaggedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreTaggedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_detail_back_container, "method 'onBackButtonClick'");
    backContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick();
      }
    });
  }

  /**
   * Nulls every view field assigned on the activity, then detaches each listener and drops the
   * saved view references.
   */
  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be nulled through it after this.target
    // is cleared.
    CardDetailsActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's bound fields read null, so activity code that runs after
    // unbind must not dereference them.
    target.scrollView = null;
    target.ivAvatar = null;
    target.txtName = null;
    target.cbxLike = null;
    target.txtLikeCount = null;
    target.ivCoverImage = null;
    target.uploadProgressBar = null;
    target.progressBarImage = null;
    target.txtSummary = null;
    target.txtActionContent = null;
    target.rvComments = null;
    target.edtNewComment = null;
    target.btnPostComment = null;
    target.txtMoreComment = null;
    target.commentAnimator = null;
    target.ivSummary = null;
    target.pbPostComment = null;
    target.actionWrapper = null;
    target.rvActions = null;
    target.txtLinkDetail = null;
    target.ivOption = null;
    target.ivOption_delete_comment = null;
    target.iv_action_flag = null;
    target.progressBar = null;
    target.appBarLayout = null;
    target.buttonCTA = null;
    target.txtTapAnyIconTitle = null;
    target.separator = null;
    target.commentsDivider = null;
    target.badgeActivityCardBackgroundLayout = null;
    target.youtubeView = null;
    target.youtubePlayerFullScreen = null;
    target.youtube_parent_half_layout = null;
    target.fullscreenLayout = null;
    target.halfScreenLayout = null;
    target.vidPreview = null;
    target.vidMute = null;
    target.vidMaximize = null;
    target.rootCardDetailLayout = null;
    target.txtLocation = null;
    target.ivShare = null;
    target.llTagged = null;
    target.tvTaggedUsers = null;

    // Listeners are removed through the saved views, not the target fields nulled above. Each
    // anonymous listener captures target, so detaching it drops that view's reference back to the
    // activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    likeCheckBoxView.setOnClickListener(null);
    likeCheckBoxView = null;
    likeCountView.setOnClickListener(null);
    likeCountView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    summaryView.setOnClickListener(null);
    summaryView = null;
    ((TextView) newCommentView).removeTextChangedListener(newCommentTextWatcher);
    // The watcher was removed from the comment input just before this; clearing the reference
    // first would leave it attached with nothing able to remove it.
    newCommentTextWatcher = null;
    newCommentView = null;
    postCommentView.setOnClickListener(null);
    postCommentView = null;
    moreCommentsView.setOnClickListener(null);
    moreCommentsView = null;
    linkDetailView.setOnClickListener(null);
    linkDetailView = null;
    photoOptionView.setOnClickListener(null);
    photoOptionView = null;
    deleteCommentView.setOnClickListener(null);
    deleteCommentView = null;
    actionFlagView.setOnClickListener(null);
    actionFlagView = null;
    ctaView.setOnClickListener(null);
    ctaView = null;
    vidMuteView.setOnClickListener(null);
    vidMuteView = null;
    vidMaximizeView.setOnClickListener(null);
    vidMaximizeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    photoButtonView.setOnClickListener(null);
    photoButtonView = null;
    attachmentButtonView.setOnClickListener(null);
    attachmentButtonView = null;
    locationButtonView.setOnClickListener(null);
    locationButtonView = null;
    contactsButtonView.setOnClickListener(null);
    contactsButtonView = null;
    moreTaggedView.setOnClickListener(null);
    moreTaggedView = null;
    // Once this view is cleared, every private view field here is null.
    backContainerView.setOnClickListener(null);
    backContainerView = null;
  }
}
