/*
 * Binds the views of a ContactsActivity layout to the activity's fields and links five clickable
 * views to activity handler methods, then reverses all of it in unbind. The constructor looks up
 * each view by id under one root view and casts it to the field's type. For each clickable view it
 * keeps a private reference so unbind can later detach the listener. The activity's fields and
 * listeners are valid only between construction and the single allowed unbind call.
 */
package com.belredex.allysian.ui.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ContactsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses a null value here to detect that it
   * was already called.
   */
  private ContactsActivity target;

  /**
   * Each of the five view fields holds one clicked view (this one is lnSearch) only so unbind can
   * remove its listener.
   */
  private View view7f0a068e;

  private View view7f0a03dd;

  private View view7f0a0493;

  private View view7f0a0ba6;

  private View view7f0a0bde;

  public ContactsActivity_ViewBinding(ContactsActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window; the activity must already have a window.
    this(target, target.getWindow().getDecorView());
  }

  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description goes into that error, so the layout must contain every view bound here.
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    view7f0a068e = view;
    // The debouncing listener ignores clicks that follow an accepted click too quickly, so a fast
    // double tap calls onClickLnSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.txtTitleAddressBook = Utils.findRequiredViewAsType(source, R.id.txtTitleAddressBook, "field 'txtTitleAddressBook'", TextView.class);
    target.txtSuccess = Utils.findRequiredViewAsType(source, R.id.txtSuccess, "field 'txtSuccess'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClickFab'");
    target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    view7f0a03dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFab();
      }
    });
    target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", LinearLayout.class);
    target.headerContacts = Utils.findRequiredViewAsType(source, R.id.headerAllContacts, "field 'headerContacts'", FrameLayout.class);
    target.segmentedTabsFollower = Utils.findRequiredViewAsType(source, R.id.segmentedTabsFollower, "field 'segmentedTabsFollower'", SegmentedGroup.class);
    target.rbFollowers = Utils.findRequiredViewAsType(source, R.id.rbFollowers, "field 'rbFollowers'", RadioButton.class);
    target.rbFollowing = Utils.findRequiredViewAsType(source, R.id.rbFollowing, "field 'rbFollowing'", RadioButton.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // ivBackArrow has no activity field; only its click is bound, so view7f0a0493 is the sole
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'onClickBack'");
    view7f0a0493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    view7f0a0ba6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMessageAll, "method 'onClickedMessageAll'");
    view7f0a0bde = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedMessageAll();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so the field can be cleared before the views are
    // released; a second unbind then throws.
    ContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy, so any later
    // access to them gives a NullPointerException.
    target.recyclerUsers = null;
    target.pgUser = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.txtTitleAddressBook = null;
    target.txtSuccess = null;
    target.frameLayout = null;
    target.imgAdd = null;
    target.lnContent = null;
    target.headerContacts = null;
    target.segmentedTabsFollower = null;
    target.rbFollowers = null;
    target.rbFollowing = null;
    target.swipeRefreshLayout = null;

    // Each anonymous listener captures target, so clearing them removes the references from those
    // views back to the activity.
    view7f0a068e.setOnClickListener(null);
    view7f0a068e = null;
    view7f0a03dd.setOnClickListener(null);
    view7f0a03dd = null;
    view7f0a0493.setOnClickListener(null);
    view7f0a0493 = null;
    view7f0a0ba6.setOnClickListener(null);
    view7f0a0ba6 = null;
    view7f0a0bde.setOnClickListener(null);
    view7f0a0bde = null;
  }
}
