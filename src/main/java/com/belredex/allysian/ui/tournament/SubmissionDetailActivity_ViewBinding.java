/*
 * Connects a SubmissionDetailActivity to its layout: the constructor looks up each required view
 * by resource id, stores it in the activity's fields, and attaches click listeners and one text
 * watcher that call the activity's handler methods. The binder keeps its own references to every
 * view that got a listener, so unbind can detach those listeners even after the activity's fields
 * are cleared. Construction must happen after the layout holding these ids is present under the
 * source view, since a missing or wrongly typed view stops construction with an exception. unbind
 * may be called once per binder; it nulls every bound field on the activity and removes every
 * listener added here.
 */
package com.belredex.allysian.ui.tournament;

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
 * Holds the link between one activity instance and its views from construction until unbind, and
 * is the only place the listeners added here can be removed.
 */
public class SubmissionDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; unbind uses null here as its marker that the
	 * bindings were already released.
	 */
	private SubmissionDetailActivity target;
	
	/**
	 * Each of these fields holds a view that had a listener attached, kept only so unbind can
	 * detach it. Views bound without a listener are not held here, and four of these views have no
	 * matching field on the activity at all.
	 */
	private View avatarView;
	private View nameView;
	private View likeView;
	private View likeCountView;
	private View coverView;
	private View summaryView;
	/**
	 * Held so the same watcher instance can be passed to removeTextChangedListener in unbind,
	 * which matches listeners by instance.
	 */
	private TextWatcher newCommentWatcher;
	private View newCommentView;
	private View postCommentView;
	private View moreCommentView;
	private View linkDetailView;
	private View photoOptionView;
	private View deleteCommentView;
	private View flagView;
	private View ctaView;
	private View muteView;
	private View maximizeView;
	private View locationView;
	private View shareView;
	private View photoButtonView;
	private View attachmentButtonView;
	private View locationButtonView;
	private View contactsButtonView;
	private View moreTaggedView;
	private View backView;
	
	/**
	 * Binds against the window's decor view, so each id is searched across the whole window
	 * hierarchy rather than one subtree.
	 */
	public SubmissionDetailActivity_ViewBinding(SubmissionDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	/**
	 * source is the root searched for every id. target is final so the listeners below call the
	 * activity directly instead of going through this.target, which unbind clears.
	 */
	public SubmissionDetailActivity_ViewBinding(final SubmissionDetailActivity target, View source) {
		this.target = target;
		
		// Views that need no handler use findRequiredViewAsType, which finds and type-checks in
		// one call; the description string only appears in the exception raised when the id is
		// absent or the view has a different type.
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.card_detail_scrollview, "field 'scrollView'", NestedScrollView.class);
		// Views that also get a handler are looked up as a plain View first and then cast, so the
		// same instance is used for the activity field, the binder's reference and the listener
		// registration.
		View view = Utils.findRequiredView(source, R.id.card_detail_avatar, "field 'ivAvatar' and method 'onUserAvatarClick'");
		target.ivAvatar = Utils.castView(view, R.id.card_detail_avatar, "field 'ivAvatar'", ImageView.class);
		avatarView = view;
		// DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run,
		// so a fast double tap calls the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onUserAvatarClick();
			}
		});
		// The name text calls the same handler as the avatar, so tapping either one has the same
		// effect.
		view = Utils.findRequiredView(source, R.id.card_detail_name, "field 'txtName' and method 'onUserAvatarClick'");
		target.txtName = Utils.castView(view, R.id.card_detail_name, "field 'txtName'", AppCompatTextView.class);
		nameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onUserAvatarClick();
			}
		});
		// A checkbox toggles its checked state before its click listener runs, so onLikeClick sees
		// the state after the tap.
		view = Utils.findRequiredView(source, R.id.card_detail_cbx_like, "field 'cbxLike' and method 'onLikeClick'");
		target.cbxLike = Utils.castView(view, R.id.card_detail_cbx_like, "field 'cbxLike'", AppCompatCheckBox.class);
		likeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLikeClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.card_detail_like_count, "field 'txtLikeCount' and method 'onLikeCountClick'");
		target.txtLikeCount = Utils.castView(view, R.id.card_detail_like_count, "field 'txtLikeCount'", TextView.class);
		likeCountView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLikeCountClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.card_detail_cover, "field 'ivCoverImage' and method 'onImageCoverClick'");
		target.ivCoverImage = Utils.castView(view, R.id.card_detail_cover, "field 'ivCoverImage'", ImageView.class);
		coverView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onImageCoverClick();
			}
		});
		// These progress bars get no listener, so the binder keeps no reference of its own to
		// them.
		target.uploadProgressBar = Utils.findRequiredViewAsType(source, R.id.uploadProgressBar, "field 'uploadProgressBar'", ProgressBar.class);
		target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progressBarImage, "field 'progressBarImage'", ProgressBar.class);
		view = Utils.findRequiredView(source, R.id.card_detail_summary, "field 'txtSummary' and method 'onClickCardDetail'");
		target.txtSummary = Utils.castView(view, R.id.card_detail_summary, "field 'txtSummary'", AppCompatTextView.class);
		summaryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickCardDetail();
			}
		});
		target.txtActionContent = Utils.findRequiredViewAsType(source, R.id.card_detail_action_text, "field 'txtActionContent'", AppCompatTextView.class);
		target.rvComments = Utils.findRequiredViewAsType(source, R.id.card_detail_rv_comments, "field 'rvComments'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.card_detail_new_comment, "field 'edtNewComment' and method 'changeText'");
		target.edtNewComment = Utils.castView(view, R.id.card_detail_new_comment, "field 'edtNewComment'", AppCompatEditText.class);
		newCommentView = view;
		// Only onTextChanged forwards anything: it passes the whole current text to changeText on
		// every edit, deletions included. Typing "hi" calls changeText with "h" and then with
		// "hi"; deleting the "i" calls it again with "h". The before and after callbacks do
		// nothing.
		newCommentWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.changeText(p0);
			}

			@Override
			public void afterTextChanged(Editable p0) {
			}
		};
		((TextView) view).addTextChangedListener(newCommentWatcher);
		// The post button is cast to AppCompatTextView, not a button type, so the activity field
		// must accept that class.
		view = Utils.findRequiredView(source, R.id.btnPostComment, "field 'btnPostComment' and method 'onClickPostComment'");
		target.btnPostComment = Utils.castView(view, R.id.btnPostComment, "field 'btnPostComment'", AppCompatTextView.class);
		postCommentView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickPostComment();
			}
		});
		view = Utils.findRequiredView(source, R.id.card_detail_more_comments, "field 'txtMoreComment' and method 'onMoreCommentClick'");
		target.txtMoreComment = Utils.castView(view, R.id.card_detail_more_comments, "field 'txtMoreComment'", AppCompatTextView.class);
		moreCommentView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMoreCommentClick();
			}
		});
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
			public void doClick(View p0) {
				target.onLinkDetailClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.card_detail_iv_photo_option, "field 'ivOption' and method 'onPhotoOption'");
		target.ivOption = Utils.castView(view, R.id.card_detail_iv_photo_option, "field 'ivOption'", ImageView.class);
		photoOptionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPhotoOption();
			}
		});
		view = Utils.findRequiredView(source, R.id.card_detail_iv_photo_option_delete_comment, "field 'ivOption_delete_comment' and method 'onDeleteCommentClick'");
		target.ivOption_delete_comment = Utils.castView(view, R.id.card_detail_iv_photo_option_delete_comment, "field 'ivOption_delete_comment'", ImageView.class);
		deleteCommentView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDeleteCommentClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.card_detail_action_flag, "field 'iv_action_flag' and method 'onFlagCommentClick'");
		target.iv_action_flag = Utils.castView(view, R.id.card_detail_action_flag, "field 'iv_action_flag'", ImageView.class);
		flagView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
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
			public void doClick(View p0) {
				target.onCTADetailClick();
			}
		});
		target.txtTapAnyIconTitle = Utils.findRequiredViewAsType(source, R.id.txtTapAnyIconTitle, "field 'txtTapAnyIconTitle'", TextView.class);
		// separator and commentsDivider are found without a type check, so any View class at those
		// ids is accepted.
		target.separator = Utils.findRequiredView(source, R.id.separatorView, "field 'separator'");
		target.commentsDivider = Utils.findRequiredView(source, R.id.comment_divider, "field 'commentsDivider'");
		target.badgeActivityCardBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.badge_activity_card_layout, "field 'badgeActivityCardBackgroundLayout'", BadgeActivityCardBackgroundLayout.class);
		// Two YouTubePlayerView instances are bound, one for youtube_view and one for
		// youtube_player, together with the layouts around them; both must be present in the
		// layout for binding to succeed.
		target.youtubeView = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'youtubeView'", YouTubePlayerView.class);
		target.youtubePlayerFullScreen = Utils.findRequiredViewAsType(source, R.id.youtube_player, "field 'youtubePlayerFullScreen'", YouTubePlayerView.class);
		target.youtube_parent_half_layout = Utils.findRequiredViewAsType(source, R.id.frameLayoutHalfPlayer, "field 'youtube_parent_half_layout'", RelativeLayout.class);
		target.fullscreenLayout = Utils.findRequiredViewAsType(source, R.id.fullscreenLayout, "field 'fullscreenLayout'", FrameLayout.class);
		target.halfScreenLayout = Utils.findRequiredViewAsType(source, R.id.halfScreenLayout, "field 'halfScreenLayout'", LinearLayout.class);
		target.vidPreview = Utils.findRequiredViewAsType(source, R.id.vidPreview, "field 'vidPreview'", PlayerView.class);
		view = Utils.findRequiredView(source, R.id.vidMute, "field 'vidMute' and method 'onVidMuteClicked'");
		target.vidMute = Utils.castView(view, R.id.vidMute, "field 'vidMute'", ImageButton.class);
		muteView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onVidMuteClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.vidMaximize, "field 'vidMaximize' and method 'onVidMaximizeClicked'");
		target.vidMaximize = Utils.castView(view, R.id.vidMaximize, "field 'vidMaximize'", ImageButton.class);
		maximizeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onVidMaximizeClicked();
			}
		});
		target.rootCardDetailLayout = Utils.findRequiredViewAsType(source, R.id.root_card_detail_layout, "field 'rootCardDetailLayout'", LinearLayout.class);
		// A tap on the location text runs onClickCTAButton, a different handler from the one the
		// CTA button itself uses, onCTADetailClick.
		view = Utils.findRequiredView(source, R.id.txtLocation, "field 'txtLocation' and method 'onClickCTAButton'");
		target.txtLocation = Utils.castView(view, R.id.txtLocation, "field 'txtLocation'", TextView.class);
		locationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickCTAButton();
			}
		});
		view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onShareButtonClick'");
		target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
		shareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onShareButtonClick();
			}
		});
		target.llTagged = Utils.findRequiredViewAsType(source, R.id.llTagged, "field 'llTagged'", LinearLayout.class);
		target.tvTaggedUsers = Utils.findRequiredViewAsType(source, R.id.tvTaggedUsers, "field 'tvTaggedUsers'", AppCompatTextView.class);
		// This button and the three after it get no activity field, so the binder's reference is
		// the only one kept. All four call the same onClickCommentAdditional without passing the
		// tapped view, so that handler cannot tell from this call which one was pressed.
		view = Utils.findRequiredView(source, R.id.ivPhotoButton, "method 'onClickCommentAdditional'");
		photoButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickCommentAdditional();
			}
		});
		view = Utils.findRequiredView(source, R.id.ivAttachmentButton, "method 'onClickCommentAdditional'");
		attachmentButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickCommentAdditional();
			}
		});
		view = Utils.findRequiredView(source, R.id.ivLocationButton, "method 'onClickCommentAdditional'");
		locationButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickCommentAdditional();
			}
		});
		view = Utils.findRequiredView(source, R.id.ivContactsButton, "method 'onClickCommentAdditional'");
		contactsButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickCommentAdditional();
			}
		});
		// The "more tagged" view is listener-only too; the tagged list itself reaches the activity
		// through llTagged and tvTaggedUsers bound above.
		view = Utils.findRequiredView(source, R.id.tvMoreTaggedUsers, "method 'onMoreTaggedClick'");
		moreTaggedView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMoreTaggedClick();
			}
		});
		// Last lookup of the constructor. If any earlier lookup threw, none of the later views
		// were bound or given listeners, and the activity is left with only part of its fields
		// set.
		view = Utils.findRequiredView(source, R.id.card_detail_back_container, "method 'onBackButtonClick'");
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackButtonClick();
			}
		});
	}
	
	/**
	 * Releases the bindings in two passes, activity fields first and then the listeners held
	 * through the binder's own references; calling it a second time throws.
	 */
	@Override
	public void unbind() {
		// Copied into a local before this.target is cleared, so the rest of the method can still
		// reach the activity.
		SubmissionDetailActivity target = this.target;
		// A second call finds null here and throws before reaching the view fields below, which
		// would already be null after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the steps below, so the binder counts as released even if one of them
		// fails.
		this.target = null;
		
		// Any activity code that reads these fields after unbind sees null, so it must not touch
		// the views past this point.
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
		
		// Listeners are removed through the binder's own view references, because the matching
		// activity fields were nulled above. Each reference is cleared right after its listener is
		// removed.
		avatarView.setOnClickListener(null);
		avatarView = null;
		nameView.setOnClickListener(null);
		nameView = null;
		likeView.setOnClickListener(null);
		likeView = null;
		likeCountView.setOnClickListener(null);
		likeCountView = null;
		coverView.setOnClickListener(null);
		coverView = null;
		summaryView.setOnClickListener(null);
		summaryView = null;
		((TextView) newCommentView).removeTextChangedListener(newCommentWatcher);
		// The watcher reference is dropped only after removeTextChangedListener has used it;
		// clearing it first would pass null and leave the watcher attached to the comment box.
		newCommentWatcher = null;
		newCommentView = null;
		postCommentView.setOnClickListener(null);
		postCommentView = null;
		moreCommentView.setOnClickListener(null);
		moreCommentView = null;
		linkDetailView.setOnClickListener(null);
		linkDetailView = null;
		photoOptionView.setOnClickListener(null);
		photoOptionView = null;
		deleteCommentView.setOnClickListener(null);
		deleteCommentView = null;
		flagView.setOnClickListener(null);
		flagView = null;
		ctaView.setOnClickListener(null);
		ctaView = null;
		muteView.setOnClickListener(null);
		muteView = null;
		maximizeView.setOnClickListener(null);
		maximizeView = null;
		locationView.setOnClickListener(null);
		locationView = null;
		shareView.setOnClickListener(null);
		shareView = null;
		// The four comment buttons and the two views after them are reachable only through these
		// binder fields, so this is the only place their listeners are removed.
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
		// After this line every view reference held by the binder, and this.target, is null, so
		// the binder no longer refers to the activity or its views.
		backView.setOnClickListener(null);
		backView = null;
	}
}
