/*
 * Connects BlockedFriendsFragment to its layout: it looks up the RecyclerView and the select-all
 * label. It also attaches debounced click listeners that call onSelectAllClick and
 * onAcceptAllClick. The two clicked views are kept in fields so that unbind can detach their
 * listeners and clear the fragment's fields. A second unbind throws.
 */
package com.belredex.allysian.ui.user.profile.friends;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class BlockedFriendsFragment_ViewBinding implements Unbinder {
  private BlockedFriendsFragment target;

  private View view2131364596;

  private View view2131364656;

  public BlockedFriendsFragment_ViewBinding(final BlockedFriendsFragment target, View source) {
    this.target = target;

    View view;
    target.rvBlockedList = Utils.findRequiredViewAsType(source, R.id.rvBlockedList, "field 'rvBlockedList'", RecyclerView.class);
    // One lookup serves both the field and the click handler, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onSelectAllClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", AppCompatTextView.class);
    view2131364596 = view;
    // DebouncingOnClickListener drops a click that follows right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick();
      }
    });
    // tvUnblockAll gets only a handler, not a field.
    view = Utils.findRequiredView(source, R.id.tvUnblockAll, "method 'onAcceptAllClick'");
    view2131364656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptAllClick();
      }
    });
  }

  @Override
  public void unbind() {
    BlockedFriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBlockedList = null;
    target.tvSelectAll = null;

    // Removing the listeners stops the views from keeping a reference back to the fragment.
    view2131364596.setOnClickListener(null);
    view2131364596 = null;
    view2131364656.setOnClickListener(null);
    view2131364656 = null;
  }
}
