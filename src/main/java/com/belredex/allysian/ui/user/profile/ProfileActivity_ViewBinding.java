/*
 * Connects a ProfileActivity to its layout: the constructor looks up every view field by id, and
 * for eleven of them also installs a click listener that calls a handler method on the activity.
 * Each clickable view is also kept in a field of this binder, so unbind can remove its listener
 * after clearing the activity's fields. The binding is one-shot: after unbind the activity's view
 * fields are null and a second unbind throws.
 */
package com.belredex.allysian.ui.user.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.utils.ScrollFeedbackRecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks a binder that is already unbound.
   */
  private ProfileActivity target;

  /**
   * This and the following View fields keep the clicked views so unbind can detach their
   * listeners; unbind nulls the activity's field for the same view before it removes listeners.
   */
  private View user_details_backView;

  private View user_details_editView;

  private View user_details_avatar_backgroundView;

  private View followingCountView;

  private View followersCountView;

  private View btnFollowView;

  private View btnUnblockView;

  private View llBlockUserView;

  private View llMessageView;

  private View llFriendMenuView;

  private View llFriendsCountView;

  /**
   * Binds against the window's decor view, so setContentView must already have run; otherwise the
   * first required lookup throws.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Final so the anonymous click listeners can call back into the activity. Any id missing from
   * source, or a view of another class than its field, throws an IllegalStateException whose text
   * names the field.
   */
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the lookup result while the field is cast, the view
    // is stored for unbind and the listener is set.
    View view;
    // Field and id names differ here: the field is progressBar, the id profile_progressbar, so the
    // id follows the layout, not the field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.profile_progressbar, "field 'progressBar'", ProgressBar.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.collapsing_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'", CollapsingToolbarLayout.class);
    // The description names both the field and the click method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.user_details_back, "field 'ivBackArrow' and method 'onClickArrow'");
    target.ivBackArrow = Utils.castView(view, R.id.user_details_back, "field 'ivBackArrow'", ImageView.class);
    user_details_backView = view;
    // Clicks arriving before the debouncing listener re-enables itself on the main thread are
    // dropped, so a quick double tap calls onClickArrow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_details_edit, "field 'txtEdit' and method 'onClickEdit'");
    // castView throws if the view under user_details_edit is not an ImageView.
    target.txtEdit = Utils.castView(view, R.id.user_details_edit, "field 'txtEdit'", ImageView.class);
    user_details_editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    // The cover image doubles as a button for onImageCoverClick.
    view = Utils.findRequiredView(source, R.id.user_details_avatar_background, "field 'ivBackground' and method 'onImageCoverClick'");
    target.ivBackground = Utils.castView(view, R.id.user_details_avatar_background, "field 'ivBackground'", ImageView.class);
    user_details_avatar_backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageCoverClick();
      }
    });
    // The avatar itself has no click handler here; only the cover does.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.user_details_avatar, "field 'ivAvatar'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.user_details_name, "field 'txtName'", TextView.class);
    // The following and followers counts open their lists through onFollowingCountClick and
    // onFollowersCountClick.
    view = Utils.findRequiredView(source, R.id.followingCount, "field 'followingCount' and method 'onFollowingCountClick'");
    target.followingCount = Utils.castView(view, R.id.followingCount, "field 'followingCount'", AppCompatTextView.class);
    followingCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowingCountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.followersCount, "field 'followersCount' and method 'onFollowersCountClick'");
    target.followersCount = Utils.castView(view, R.id.followersCount, "field 'followersCount'", AppCompatTextView.class);
    followersCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowersCountClick();
      }
    });
    // friendsCount gets no listener; onFriendCountClick is wired to llFriendsCount at the end.
    target.friendsCount = Utils.findRequiredViewAsType(source, R.id.friendsCount, "field 'friendsCount'", AppCompatTextView.class);
    target.pointsCount = Utils.findRequiredViewAsType(source, R.id.pointsCount, "field 'pointsCount'", AppCompatTextView.class);
    // rvProfile must be a ScrollFeedbackRecyclerView in the layout, not a plain RecyclerView.
    target.rvProfile = Utils.findRequiredViewAsType(source, R.id.rvProfile, "field 'rvProfile'", ScrollFeedbackRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'onFollowClick'");
    target.btnFollow = Utils.castView(view, R.id.btnFollow, "field 'btnFollow'", AppCompatButton.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
    // onUnblockClick has its own button, separate from the llBlockUser entry bound further down.
    view = Utils.findRequiredView(source, R.id.btnUnblock, "field 'btnUnblock' and method 'onUnblockClick'");
    target.btnUnblock = Utils.castView(view, R.id.btnUnblock, "field 'btnUnblock'", AppCompatButton.class);
    btnUnblockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnblockClick();
      }
    });
    // The summary, location and toolbar name texts are display-only: no click handler is set on
    // them.
    target.summaryTextView = Utils.findRequiredViewAsType(source, R.id.user_details_summary, "field 'summaryTextView'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.user_details_location, "field 'txtLocation'", TextView.class);
    target.nameToolbarTextView = Utils.findRequiredViewAsType(source, R.id.profile_activity_toolbar_name_text_view, "field 'nameToolbarTextView'", TextView.class);
    // The click is taken by the llBlockUser layout; ivBlockUser, bound next, gets no listener.
    view = Utils.findRequiredView(source, R.id.llBlockUser, "field 'llBlockUser' and method 'onBlockClick'");
    target.llBlockUser = Utils.castView(view, R.id.llBlockUser, "field 'llBlockUser'", LinearLayout.class);
    llBlockUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockClick();
      }
    });
    target.ivBlockUser = Utils.findRequiredViewAsType(source, R.id.ivBlockUser, "field 'ivBlockUser'", ImageView.class);
    target.llNavigationMenu = Utils.findRequiredViewAsType(source, R.id.llNavigationMenu, "field 'llNavigationMenu'", LinearLayout.class);
    // Message and friend menu entries follow the same pattern: the LinearLayout takes the click,
    // and ivMessage and ivFriendMenu get none.
    view = Utils.findRequiredView(source, R.id.llMessage, "field 'llMessage' and method 'onChatClick'");
    target.llMessage = Utils.castView(view, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFriendMenu, "field 'llFriendMenu' and method 'onFriendClick'");
    target.llFriendMenu = Utils.castView(view, R.id.llFriendMenu, "field 'llFriendMenu'", LinearLayout.class);
    llFriendMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendClick();
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    target.ivFriendMenu = Utils.findRequiredViewAsType(source, R.id.ivFriendMenu, "field 'ivFriendMenu'", ImageView.class);
    // llPoints gets no listener, unlike llFriendsCount.
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.llPoints, "field 'llPoints'", LinearLayout.class);
    target.txtCurrentStreakDays = Utils.findRequiredViewAsType(source, R.id.txtCurrentStreakDays, "field 'txtCurrentStreakDays'", AppCompatTextView.class);
    target.txtBestStreakDays = Utils.findRequiredViewAsType(source, R.id.txtBestStreakDays, "field 'txtBestStreakDays'", AppCompatTextView.class);
    target.flProfileAvatar = Utils.findRequiredViewAsType(source, R.id.flProfileAvatar, "field 'flProfileAvatar'", FrameLayout.class);
    target.flProfileContent = Utils.findRequiredViewAsType(source, R.id.flProfileContent, "field 'flProfileContent'", FrameLayout.class);
    target.ivBlocked = Utils.findRequiredViewAsType(source, R.id.ivBlocked, "field 'ivBlocked'", ImageView.class);
    // These five are typed as plain View, so findRequiredView's result is stored without a cast
    // and any view class is accepted.
    target.viewBlock = Utils.findRequiredView(source, R.id.viewBlock, "field 'viewBlock'");
    target.viewFrCount = Utils.findRequiredView(source, R.id.viewFrCount, "field 'viewFrCount'");
    target.viewFriend = Utils.findRequiredView(source, R.id.viewFriend, "field 'viewFriend'");
    target.viewMessage = Utils.findRequiredView(source, R.id.viewMessage, "field 'viewMessage'");
    target.viewPoints = Utils.findRequiredView(source, R.id.viewPoints, "field 'viewPoints'");
    // Last clickable view; a missing id here throws after all earlier fields were already set on
    // the activity, leaving it partly bound.
    view = Utils.findRequiredView(source, R.id.llFriendsCount, "field 'llFriendsCount' and method 'onFriendCountClick'");
    target.llFriendsCount = Utils.castView(view, R.id.llFriendsCount, "field 'llFriendsCount'", LinearLayout.class);
    llFriendsCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendCountClick();
      }
    });
  }

  /**
   * Nulls the activity's fields first, then detaches the listeners through the views kept here.
   */
  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, 38 in all, so the activity must not touch
    // them after unbind.
    target.progressBar = null;
    target.app_bar_layout = null;
    target.collapsing_toolbar_layout = null;
    target.ivBackArrow = null;
    target.txtEdit = null;
    target.ivBackground = null;
    target.ivAvatar = null;
    target.txtName = null;
    target.followingCount = null;
    target.followersCount = null;
    target.friendsCount = null;
    target.pointsCount = null;
    target.rvProfile = null;
    target.refreshLayout = null;
    target.btnFollow = null;
    target.btnUnblock = null;
    target.summaryTextView = null;
    target.txtLocation = null;
    target.nameToolbarTextView = null;
    target.llBlockUser = null;
    target.ivBlockUser = null;
    target.llNavigationMenu = null;
    target.llMessage = null;
    target.llFriendMenu = null;
    target.ivMessage = null;
    target.ivFriendMenu = null;
    target.llPoints = null;
    target.txtCurrentStreakDays = null;
    target.txtBestStreakDays = null;
    target.flProfileAvatar = null;
    target.flProfileContent = null;
    target.ivBlocked = null;
    target.viewBlock = null;
    target.viewFrCount = null;
    target.viewFriend = null;
    target.viewMessage = null;
    target.viewPoints = null;
    target.llFriendsCount = null;

    // Removing each listener lets the views drop the listener objects, which hold the activity,
    // and is paired with nulling the kept reference.
    user_details_backView.setOnClickListener(null);
    user_details_backView = null;
    user_details_editView.setOnClickListener(null);
    user_details_editView = null;
    user_details_avatar_backgroundView.setOnClickListener(null);
    user_details_avatar_backgroundView = null;
    followingCountView.setOnClickListener(null);
    followingCountView = null;
    followersCountView.setOnClickListener(null);
    followersCountView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    btnUnblockView.setOnClickListener(null);
    btnUnblockView = null;
    llBlockUserView.setOnClickListener(null);
    llBlockUserView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llFriendMenuView.setOnClickListener(null);
    llFriendMenuView = null;
    // The last kept view is released here, leaving the binder with no references.
    llFriendsCountView.setOnClickListener(null);
    llFriendsCountView = null;
  }
}
