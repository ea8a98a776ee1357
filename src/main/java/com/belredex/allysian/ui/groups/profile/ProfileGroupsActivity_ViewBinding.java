/*
 * Connects the ProfileGroupsActivity window's views to the activity's fields and routes ten
 * clickable views to its handler methods, then reverses both in unbind. The constructor finds each
 * view by resource id under a root view, casts it to the field's declared class and assigns it on
 * the target. Each clickable view is also kept in a field of this class, so unbind can remove its
 * listener after the activity's fields are nulled. Several fields are named differently from their
 * ids, so the id on each line, not the field name, decides which layout view is bound. unbind may
 * run only once.
 */
package com.belredex.allysian.ui.groups.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.utils.ScrollFeedbackRecyclerView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ProfileGroupsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private ProfileGroupsActivity target;

  /**
   * Listener owners are held separately because unbind nulls the activity's fields first and still
   * needs these views afterwards to detach their listeners.
   */
  private View ivAvatarView;

  private View ivBackArrowView;

  private View llActionsView;

  private View llEventsMenuView;

  private View llGroupMenuView;

  private View llMembersView;

  private View llMessageView;

  private View llMoreMenuView;

  private View llPhotoView;

  private View txtEditView;

  /**
   * Searches the whole window from its decor view, so the content view must already be set or
   * every required lookup fails.
   */
  public ProfileGroupsActivity_ViewBinding(ProfileGroupsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileGroupsActivity_ViewBinding(final ProfileGroupsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another class, and the quoted text
    // names the field or method in that error.
    target.actionsImage = Utils.findRequiredViewAsType(source, R.id.actionsImage, "field 'actionsImage'", ImageView.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.collapsing_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'", CollapsingToolbarLayout.class);
    target.flProfileAvatar = Utils.findRequiredViewAsType(source, R.id.flProfileAvatar, "field 'flProfileAvatar'", FrameLayout.class);
    target.flProfileContent = Utils.findRequiredViewAsType(source, R.id.flProfileContent, "field 'flProfileContent'", LinearLayout.class);
    // The avatar is found by id user_details_avatar, stored as ivAvatar, and its click goes to
    // onImageCoverClick. A clickable field is found once as a plain view and then cast, so one
    // view serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.user_details_avatar, "field 'ivAvatar' and method 'onImageCoverClick'");
    target.ivAvatar = Utils.castView(view, R.id.user_details_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageCoverClick();
      }
    });
    // The back arrow's handler is onClickArrow; like every handler here it runs through a
    // debouncing listener, so taps arriving before the main thread gets back to its queue are
    // dropped.
    view = Utils.findRequiredView(source, R.id.user_details_back, "field 'ivBackArrow' and method 'onClickArrow'");
    target.ivBackArrow = Utils.castView(view, R.id.user_details_back, "field 'ivBackArrow'", ImageView.class);
    ivBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickArrow();
      }
    });
    // ivBackground uses id user_details_avatar_background, not the avatar id above; swapping them
    // would bind the wrong image.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.user_details_avatar_background, "field 'ivBackground'", ImageView.class);
    target.ivBlocked = Utils.findRequiredViewAsType(source, R.id.ivBlocked, "field 'ivBlocked'", ImageView.class);
    target.ivGroupMenu = Utils.findRequiredViewAsType(source, R.id.ivGroupMenu, "field 'ivGroupMenu'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    target.ivMoreMenu = Utils.findRequiredViewAsType(source, R.id.ivMoreMenu, "field 'ivMoreMenu'", ImageView.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.llAbout, "field 'llAbout'", LinearLayout.class);
    target.nsvAbout = Utils.findRequiredViewAsType(source, R.id.nsvAbout, "field 'nsvAbout'", NestedScrollView.class);
    // llActions, not actionsImage, carries the click handler onClickAction.
    view = Utils.findRequiredView(source, R.id.llActions, "field 'llActions' and method 'onClickAction'");
    target.llActions = Utils.castView(view, R.id.llActions, "field 'llActions'", LinearLayout.class);
    llActionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.llEventsMenu, "field 'llEventsMenu' and method 'onClickEvents'");
    target.llEventsMenu = Utils.castView(view, R.id.llEventsMenu, "field 'llEventsMenu'", LinearLayout.class);
    llEventsMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvents();
      }
    });
    // llGroupMenu's click goes to onClickJoin, not to a method named for the group menu; the
    // method called on each line is the handler that runs.
    view = Utils.findRequiredView(source, R.id.llGroupMenu, "field 'llGroupMenu' and method 'onClickJoin'");
    target.llGroupMenu = Utils.castView(view, R.id.llGroupMenu, "field 'llGroupMenu'", LinearLayout.class);
    llGroupMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJoin();
      }
    });
    // llMembers leads to onClickMembers; membersCount below is a separate text view with no
    // listener.
    view = Utils.findRequiredView(source, R.id.llMembers, "field 'llMembers' and method 'onClickMembers'");
    target.llMembers = Utils.castView(view, R.id.llMembers, "field 'llMembers'", LinearLayout.class);
    llMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMembers();
      }
    });
    // onClickMessage is reached only through llMessage; ivMessage, bound above, carries no
    // listener.
    view = Utils.findRequiredView(source, R.id.llMessage, "field 'llMessage' and method 'onClickMessage'");
    target.llMessage = Utils.castView(view, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMessage();
      }
    });
    // llMoreMenu calls onMenuClick; ivMoreMenu, bound above as a plain image, has no listener.
    view = Utils.findRequiredView(source, R.id.llMoreMenu, "field 'llMoreMenu' and method 'onMenuClick'");
    target.llMoreMenu = Utils.castView(view, R.id.llMoreMenu, "field 'llMoreMenu'", LinearLayout.class);
    llMoreMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
    // llNavigationMenu is a field only and gets no listener.
    target.llNavigationMenu = Utils.findRequiredViewAsType(source, R.id.llNavigationMenu, "field 'llNavigationMenu'", LinearLayout.class);
    // llPhoto goes to onClickPhoto, while photoImage below is bound without a listener.
    view = Utils.findRequiredView(source, R.id.llPhoto, "field 'llPhoto' and method 'onClickPhoto'");
    target.llPhoto = Utils.castView(view, R.id.llPhoto, "field 'llPhoto'", LinearLayout.class);
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoto();
      }
    });
    target.membersCount = Utils.findRequiredViewAsType(source, R.id.membersCount, "field 'membersCount'", AppCompatTextView.class);
    target.nameToolbarTextView = Utils.findRequiredViewAsType(source, R.id.profile_activity_toolbar_name_text_view, "field 'nameToolbarTextView'", TextView.class);
    target.photoImage = Utils.findRequiredViewAsType(source, R.id.photoImage, "field 'photoImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.profile_progressbar, "field 'progressBar'", ProgressBar.class);
    target.rbAbout = Utils.findRequiredViewAsType(source, R.id.rbAbout, "field 'rbAbout'", RadioButton.class);
    target.rbActivity = Utils.findRequiredViewAsType(source, R.id.rbActivity, "field 'rbActivity'", RadioButton.class);
    // rbMine and segmentedTabs use the same ids as in GroupsActivity_ViewBinding; each binding
    // searches only its own root view, so the shared ids do not clash.
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rbMine, "field 'rbMine'", RadioButton.class);
    target.rbSubgroups = Utils.findRequiredViewAsType(source, R.id.rbSubgroups, "field 'rbSubgroups'", RadioButton.class);
    // refreshLayout takes id swipeRefreshLayout, and rvProfile must be a
    // ScrollFeedbackRecyclerView in the layout, or the class check throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvProfile = Utils.findRequiredViewAsType(source, R.id.rvProfile, "field 'rvProfile'", ScrollFeedbackRecyclerView.class);
    target.rvSubgroups = Utils.findRequiredViewAsType(source, R.id.rvSubgroups, "field 'rvSubgroups'", RecyclerView.class);
    target.segmentedTabs = Utils.findRequiredViewAsType(source, R.id.segmentedTabs, "field 'segmentedTabs'", SegmentedGroup.class);
    target.summaryTextView = Utils.findRequiredViewAsType(source, R.id.user_details_summary, "field 'summaryTextView'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", AppCompatTextView.class);
    target.tvTagline = Utils.findRequiredViewAsType(source, R.id.tvTagline, "field 'tvTagline'", AppCompatTextView.class);
    // txtEdit is typed ImageView despite its name, so the layout's user_details_edit must be an
    // ImageView; its clicks go to onClickEdit.
    view = Utils.findRequiredView(source, R.id.user_details_edit, "field 'txtEdit' and method 'onClickEdit'");
    target.txtEdit = Utils.castView(view, R.id.user_details_edit, "field 'txtEdit'", ImageView.class);
    txtEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.user_details_location, "field 'txtLocation'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.user_details_name, "field 'txtName'", TextView.class);
    // The view fields below are bound as plain View with no cast, so any widget class under these
    // ids is accepted.
    target.viewActions = Utils.findRequiredView(source, R.id.viewActions, "field 'viewActions'");
    target.viewEvents = Utils.findRequiredView(source, R.id.viewEvents, "field 'viewEvents'");
    target.viewGroups = Utils.findRequiredView(source, R.id.viewGroups, "field 'viewGroups'");
    target.viewMessage = Utils.findRequiredView(source, R.id.viewMessage, "field 'viewMessage'");
    target.viewPhoto = Utils.findRequiredView(source, R.id.viewPhoto, "field 'viewPhoto'");
  }

  @Override
  public void unbind() {
    ProfileGroupsActivity target = this.target;
    // A second unbind throws, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled so the activity stops referencing the
    // views once unbound; a field added to the constructor needs a matching line here.
    target.actionsImage = null;
    target.app_bar_layout = null;
    target.collapsing_toolbar_layout = null;
    target.flProfileAvatar = null;
    target.flProfileContent = null;
    target.ivAvatar = null;
    target.ivBackArrow = null;
    target.ivBackground = null;
    target.ivBlocked = null;
    target.ivGroupMenu = null;
    target.ivMessage = null;
    target.ivMoreMenu = null;
    target.llAbout = null;
    target.nsvAbout = null;
    target.llActions = null;
    target.llEventsMenu = null;
    target.llGroupMenu = null;
    target.llMembers = null;
    target.llMessage = null;
    target.llMoreMenu = null;
    target.llNavigationMenu = null;
    target.llPhoto = null;
    target.membersCount = null;
    target.nameToolbarTextView = null;
    target.photoImage = null;
    target.progressBar = null;
    target.rbAbout = null;
    target.rbActivity = null;
    target.rbMine = null;
    target.rbSubgroups = null;
    target.refreshLayout = null;
    target.rvProfile = null;
    target.rvSubgroups = null;
    target.segmentedTabs = null;
    target.summaryTextView = null;
    target.tvAbout = null;
    target.tvTagline = null;
    target.txtEdit = null;
    target.txtLocation = null;
    target.txtName = null;
    target.viewActions = null;
    target.viewEvents = null;
    target.viewGroups = null;
    target.viewMessage = null;
    target.viewPhoto = null;

    // Each anonymous listener captures the activity, so detaching it stops the views from keeping
    // the activity reachable through their listeners.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
    llActionsView.setOnClickListener(null);
    llActionsView = null;
    llEventsMenuView.setOnClickListener(null);
    llEventsMenuView = null;
    llGroupMenuView.setOnClickListener(null);
    llGroupMenuView = null;
    llMembersView.setOnClickListener(null);
    llMembersView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llMoreMenuView.setOnClickListener(null);
    llMoreMenuView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    txtEditView.setOnClickListener(null);
    txtEditView = null;
  }
}
