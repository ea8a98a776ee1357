/*
 * Wires CardStackedDetailsActivity's view fields and click handlers to the views in its layout,
 * and undoes that wiring. The constructor finds each required view by id, casts it to the field's
 * type and stores it on the activity. Views that also need a click handler are kept in the private
 * view fields and get a debouncing listener that calls the matching activity method. unbind may
 * run once; afterwards the activity holds no views and none of the kept views holds a listener.
 */
package com.belredex.allysian.ui.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belredex.allysian.AutoResizeTextView;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.activitycard.BadgeActivityCardBackgroundLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import info.hoang8f.android.segmented.SegmentedGroup;

public class CardStackedDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null once unbind has run, and that null is how a second unbind
   * is detected.
   */
  private CardStackedDetailsActivity target;

  /**
   * These are the views that got a click listener in the constructor, kept only so unbind can
   * remove each listener again. Those listeners reference the activity, so leaving them set would
   * keep it reachable from the views.
   */
  private View view2131362393;

  private View view2131362388;

  private View view2131362376;

  private View view2131362373;

  private View view2131362391;

  private View view2131362387;

  private View view2131363742;

  private View view2131363743;

  private View view2131363689;

  private View view2131363744;

  private View view2131363745;

  /**
   * Searches the whole window's decor view, so it only works after setContentView. Called earlier,
   * the required lookups find nothing and fail.
   */
  @UiThread
  public CardStackedDetailsActivity_ViewBinding(CardStackedDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. A missing id makes Butter Knife's Utils throw an
   * IllegalStateException that quotes the description string. A view of the wrong class also
   * fails. So a layout edit that drops or retypes one of these views breaks the screen at binding
   * time, not later.
   */
  @UiThread
  public CardStackedDetailsActivity_ViewBinding(final CardStackedDetailsActivity target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, whether or not it also fills a field.
    View view;
    // Views with no listener use the typed lookup, which finds and casts in one step.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.activity_card_name_text_view, "field 'nameTextView'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.activity_card_summary_text_view, "field 'txtDescription'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", TextView.class);
    // ctaButton needs both a typed field and a listener, so the view is fetched untyped, cast for
    // the field, then kept for unbind.
    view = Utils.findRequiredView(source, R.id.activity_card_cta_text_view, "field 'ctaButton' and method 'onCTAButtonClick'");
    target.ctaButton = Utils.castView(view, R.id.activity_card_cta_text_view, "field 'ctaButton'", AutoResizeTextView.class);
    view2131362393 = view;
    // DebouncingOnClickListener drops further taps until its posted re-enable step runs, so a fast
    // double tap calls onCTAButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCTAButtonClick();
      }
    });
    target.rel_bg = Utils.findRequiredViewAsType(source, R.id.rel_bg, "field 'rel_bg'", RelativeLayout.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.activity_card_avatar_image_view, "field 'avatarImageView'", ImageView.class);
    target.ivSummaryIcon = Utils.findRequiredViewAsType(source, R.id.card_detail_iv_summary, "field 'ivSummaryIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtLikesCount, "field 'txtLikesCount' and method 'onLikesCountClick'");
    target.txtLikesCount = Utils.castView(view, R.id.txtLikesCount, "field 'txtLikesCount'", TextView.class);
    view2131362388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikesCountClick();
      }
    });
    target.llTagged = Utils.findRequiredViewAsType(source, R.id.llTagged, "field 'llTagged'", LinearLayout.class);
    target.tvTaggedUsers = Utils.findRequiredViewAsType(source, R.id.tvTaggedUsers, "field 'tvTaggedUsers'", AppCompatTextView.class);
    target.cardCommentLayout = Utils.findRequiredViewAsType(source, R.id.card_comment_layout, "field 'cardCommentLayout'", LinearLayout.class);
    target.commentCaptionTitle = Utils.findRequiredViewAsType(source, R.id.commentCaptionTitle, "field 'commentCaptionTitle'", TextView.class);
    target.commentCaptionText = Utils.findRequiredViewAsType(source, R.id.commentCaptionText, "field 'commentCaptionText'", TextView.class);
    target.commentCaptionLast = Utils.findRequiredViewAsType(source, R.id.commentCaptionLast, "field 'commentCaptionLast'", TextView.class);
    target.commentCaptionTextLast = Utils.findRequiredViewAsType(source, R.id.commentCaptionTextLast, "field 'commentCaptionTextLast'", TextView.class);
    target.commentCounter = Utils.findRequiredViewAsType(source, R.id.commentCounter, "field 'commentCounter'", TextView.class);
    target.loadComments = Utils.findRequiredViewAsType(source, R.id.loadComments, "field 'loadComments'", TextView.class);
    target.ivCommentIcon = Utils.findRequiredViewAsType(source, R.id.ivCommentIcon, "field 'ivCommentIcon'", AppCompatImageView.class);
    target.ivActionCover = Utils.findRequiredViewAsType(source, R.id.ivBackgroundCover, "field 'ivActionCover'", ImageView.class);
    target.badgeActivityCardBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.badge_activity_card_layout, "field 'badgeActivityCardBackgroundLayout'", BadgeActivityCardBackgroundLayout.class);
    target.vidPreview = Utils.findRequiredViewAsType(source, R.id.vidPreview, "field 'vidPreview'", PlayerView.class);
    target.vidMute = Utils.findRequiredViewAsType(source, R.id.vidMute, "field 'vidMute'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ivReportButton, "field 'ivReportButton' and method 'onReportButtonClick'");
    target.ivReportButton = Utils.castView(view, R.id.ivReportButton, "field 'ivReportButton'", ImageView.class);
    view2131362376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportButtonClick();
      }
    });
    // Field names and ids differ here and in a few other places: progressBar fills vidProgressBar,
    // ivBackgroundCover fills ivActionCover, empty_view_root fills emptyView. Search by id when
    // tracing a view.
    target.vidProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'vidProgressBar'", ProgressBar.class);
    target.youtube_player_list = Utils.findRequiredViewAsType(source, R.id.youtube_player_list, "field 'youtube_player_list'", YouTubePlayerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_root, "field 'emptyView'", LinearLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.imageView_image, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.textView_text, "field 'emptyText'", TextView.class);
    // Two views call onClickedFeaturedHeaderItems with the tapped view: this header frame and,
    // further down, the header name layout. That method must tell the two apart by the view it
    // gets.
    view = Utils.findRequiredView(source, R.id.activity_card_header_layout, "field 'featuredActivityHeader' and method 'onClickedFeaturedHeaderItems'");
    target.featuredActivityHeader = Utils.castView(view, R.id.activity_card_header_layout, "field 'featuredActivityHeader'", FrameLayout.class);
    view2131362373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedFeaturedHeaderItems(p0);
      }
    });
    target.featuredActivityLayout = Utils.findRequiredViewAsType(source, R.id.featured_activity, "field 'featuredActivityLayout'", ConstraintLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.stacked_activities_list, "field 'recyclerView'", RecyclerView.class);
    target.segmentedFilters = Utils.findRequiredViewAsType(source, R.id.recognition_segmented_filters, "field 'segmentedFilters'", SegmentedGroup.class);
    target.recognitionFilterAll = Utils.findRequiredViewAsType(source, R.id.recognitionFilterAll, "field 'recognitionFilterAll'", RadioButton.class);
    target.recognitionFilterMyPosts = Utils.findRequiredViewAsType(source, R.id.recognitionFilterMyPosts, "field 'recognitionFilterMyPosts'", RadioButton.class);
    target.recognitionFilterFollowing = Utils.findRequiredViewAsType(source, R.id.recognitionFilterFollowing, "field 'recognitionFilterFollowing'", RadioButton.class);
    target.recognitionFilterMyGroups = Utils.findRequiredViewAsType(source, R.id.recognitionFilterMyGroups, "field 'recognitionFilterMyGroups'", RadioButton.class);
    target.recognitionFilterMyFriends = Utils.findRequiredViewAsType(source, R.id.recognitionFilterMyFriends, "field 'recognitionFilterMyFriends'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onShareButtonClick'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view2131362391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareButtonClick();
      }
    });
    // cbxLikeCount is a checkbox, so a tap first toggles its checked state as CompoundButton does,
    // and only then does the listener call onLikeButtonClick.
    view = Utils.findRequiredView(source, R.id.cbxLikeCount, "field 'cbxLikeCount' and method 'onLikeButtonClick'");
    target.cbxLikeCount = Utils.castView(view, R.id.cbxLikeCount, "field 'cbxLikeCount'", AppCompatCheckBox.class);
    view2131362387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeButtonClick();
      }
    });
    // From here on, views get only a listener and no field, so unbind only removes their
    // listeners.
    view = Utils.findRequiredView(source, R.id.activity_card_header_name_layout, "method 'onClickedFeaturedHeaderItems'");
    view2131363742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedFeaturedHeaderItems(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_card_header_profile_image, "method 'onClickedFeaturedProfileImage'");
    view2131363743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedFeaturedProfileImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llComments, "method 'onCommentButtonClick'");
    view2131363689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewAll, "method 'onMoreTaggedClick'");
    view2131363744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreTaggedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClickBack'");
    view2131363745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  /**
   * Overrides must call this. target is cleared first, so a second call finds null and throws
   * instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardStackedDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null, so it must not touch them
    // once the bindings are cleared.
    target.nameTextView = null;
    target.txtDescription = null;
    target.txtLocation = null;
    target.ctaButton = null;
    target.rel_bg = null;
    target.avatarImageView = null;
    target.ivSummaryIcon = null;
    target.txtLikesCount = null;
    target.llTagged = null;
    target.tvTaggedUsers = null;
    target.cardCommentLayout = null;
    target.commentCaptionTitle = null;
    target.commentCaptionText = null;
    target.commentCaptionLast = null;
    target.commentCaptionTextLast = null;
    target.commentCounter = null;
    target.loadComments = null;
    target.ivCommentIcon = null;
    target.ivActionCover = null;
    target.badgeActivityCardBackgroundLayout = null;
    target.vidPreview = null;
    target.vidMute = null;
    target.ivReportButton = null;
    target.vidProgressBar = null;
    target.youtube_player_list = null;
    target.emptyView = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.featuredActivityHeader = null;
    target.featuredActivityLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.segmentedFilters = null;
    target.recognitionFilterAll = null;
    target.recognitionFilterMyPosts = null;
    target.recognitionFilterFollowing = null;
    target.recognitionFilterMyGroups = null;
    target.recognitionFilterMyFriends = null;
    target.ivShare = null;
    target.cbxLikeCount = null;

    // Removing the listeners is needed because each one captured the constructor's target
    // parameter, not this.target. Nulling this.target above does not stop taps from reaching the
    // activity.
    view2131362393.setOnClickListener(null);
    view2131362393 = null;
    view2131362388.setOnClickListener(null);
    view2131362388 = null;
    view2131362376.setOnClickListener(null);
    view2131362376 = null;
    view2131362373.setOnClickListener(null);
    view2131362373 = null;
    view2131362391.setOnClickListener(null);
    view2131362391 = null;
    view2131362387.setOnClickListener(null);
    view2131362387 = null;
    view2131363742.setOnClickListener(null);
    view2131363742 = null;
    view2131363743.setOnClickListener(null);
    view2131363743 = null;
    view2131363689.setOnClickListener(null);
    view2131363689 = null;
    view2131363744.setOnClickListener(null);
    view2131363744 = null;
    view2131363745.setOnClickListener(null);
    view2131363745 = null;
  }
}
