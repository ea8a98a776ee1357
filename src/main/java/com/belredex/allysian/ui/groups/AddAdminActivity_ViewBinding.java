/*
 * Connects AddAdminActivity's view fields and click handlers to a root view, and undoes this on
 * unbind. The constructor looks up each required view by id and stores it in the typed field. Four
 * clickable views get a DebouncingOnClickListener that forwards to an activity method, and those
 * views are kept so their listeners can be removed later. unbind nulls the activity's fields and
 * listeners and works only once.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AddAdminActivity_ViewBinding implements Unbinder {
  private AddAdminActivity target;

  private View lnSearchClickView;

  private View txtCancelClickView;

  private View ivBackArrowClickView;

  private View tvDoneClickView;

  public AddAdminActivity_ViewBinding(AddAdminActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public AddAdminActivity_ViewBinding(final AddAdminActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, with the
    // field named in the message.
    target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rvUserList, "field 'rvUserList'", RecyclerView.class);
    target.segmentedTabsAdmins = Utils.findRequiredViewAsType(source, R.id.segmentedTabsAdmins, "field 'segmentedTabsAdmins'", SegmentedGroup.class);
    target.rbContacts = Utils.findRequiredViewAsType(source, R.id.rbContacts, "field 'rbContacts'", RadioButton.class);
    target.rbFriends = Utils.findRequiredViewAsType(source, R.id.rbFriends, "field 'rbFriends'", RadioButton.class);
    target.rbGroups = Utils.findRequiredViewAsType(source, R.id.rbGroups, "field 'rbGroups'", RadioButton.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // lnSearch is both a field and a click target, so it is found once, then cast and given its
    // listener.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    txtCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleFriends, "field 'tvTitle'", AppCompatTextView.class);
    // The back arrow and Done button have no field in the activity; only their view is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'onBackClick'");
    ivBackArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'onDoneClick'");
    tvDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddAdminActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserList = null;
    target.segmentedTabsAdmins = null;
    target.rbContacts = null;
    target.rbFriends = null;
    target.rbGroups = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.txtCancel = null;
    target.tvTitle = null;

    // Listeners are removed so the views stop holding a reference to the activity.
    lnSearchClickView.setOnClickListener(null);
    lnSearchClickView = null;
    txtCancelClickView.setOnClickListener(null);
    txtCancelClickView = null;
    ivBackArrowClickView.setOnClickListener(null);
    ivBackArrowClickView = null;
    tvDoneClickView.setOnClickListener(null);
    tvDoneClickView = null;
  }
}
