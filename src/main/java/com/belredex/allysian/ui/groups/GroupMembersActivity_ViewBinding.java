/*
 * Binds the group members screen's views to the fields of a GroupMembersActivity and routes taps
 * on eight of those views to handler methods on the activity. The constructor looks up each id
 * under the source view, casts it to the field's type and stores it on the activity. Each
 * clickable view is also kept in a field here, so unbind can detach its listener. unbind nulls
 * every activity field and listener once and refuses a second call, so binding and unbinding must
 * happen as a pair.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class GroupMembersActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it stays set until unbind, where null marks the bindings as cleared.
   */
  private GroupMembersActivity target;

  /**
   * Views that carry a click listener are kept only so unbind can remove the listener. Back,
   * cancel, message-all, reject-all and accept-all have no activity field, so these fields are
   * their only references.
   */
  private View lnSearchView;

  private View imgAddView;

  private View tvSelectAllView;

  private View ivBackArrowView;

  private View txtCancelView;

  private View txtMessageAllView;

  private View tvRejectAllView;

  private View tvAcceptAllView;

  /**
   * Resolves ids against the whole window's decor view. The layout must already be set, because
   * findRequiredView throws when an id is not found.
   */
  public GroupMembersActivity_ViewBinding(GroupMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupMembersActivity_ViewBinding(final GroupMembersActivity target, View source) {
    this.target = target;

    // The description string is only used in the error thrown when the view is missing or has the
    // wrong type.
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    View view;
    // This view is both a field and a click target, so it is looked up once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchView = view;
    // Butter Knife's debouncing listener collapses rapid repeated taps into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.txtSuccess = Utils.findRequiredViewAsType(source, R.id.txtSuccess, "field 'txtSuccess'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClickFab'");
    target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFab();
      }
    });
    target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", LinearLayout.class);
    // The field name and the layout id differ here: headerContacts is bound to headerAllContacts.
    target.headerContacts = Utils.findRequiredViewAsType(source, R.id.headerAllContacts, "field 'headerContacts'", FrameLayout.class);
    target.segmentedTabs = Utils.findRequiredViewAsType(source, R.id.segmentedTabs, "field 'segmentedTabs'", SegmentedGroup.class);
    target.rbMembers = Utils.findRequiredViewAsType(source, R.id.rbMembers, "field 'rbMembers'", RadioButton.class);
    target.rbGroups = Utils.findRequiredViewAsType(source, R.id.rbGroups, "field 'rbGroups'", RadioButton.class);
    target.rbPending = Utils.findRequiredViewAsType(source, R.id.rbPending, "field 'rbPending'", RadioButton.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onSelectAllClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", AppCompatTextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick();
      }
    });
    target.llMultiSelectBar = Utils.findRequiredViewAsType(source, R.id.llMultiSelectBar, "field 'llMultiSelectBar'", LinearLayout.class);
    // The back arrow is bound to a method only, so it is looked up without a cast and no activity
    // field is set.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'onClickBack'");
    ivBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMessageAll, "method 'onClickedMessageAll'");
    txtMessageAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedMessageAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRejectAll, "method 'onRejectAllClick'");
    tvRejectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAcceptAll, "method 'onAcceptAllClick'");
    tvAcceptAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupMembersActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so any later call hits the guard above even though the clearing
    // below continues.
    this.target = null;

    target.recyclerUsers = null;
    target.pgUser = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.tvTitle = null;
    target.txtSuccess = null;
    target.frameLayout = null;
    target.imgAdd = null;
    target.lnContent = null;
    target.headerContacts = null;
    target.segmentedTabs = null;
    target.rbMembers = null;
    target.rbGroups = null;
    target.rbPending = null;
    target.swipeRefreshLayout = null;
    target.tvSelectAll = null;
    target.llMultiSelectBar = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // activity.
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtMessageAllView.setOnClickListener(null);
    txtMessageAllView = null;
    tvRejectAllView.setOnClickListener(null);
    tvRejectAllView = null;
    tvAcceptAllView.setOnClickListener(null);
    tvAcceptAllView = null;
  }
}
