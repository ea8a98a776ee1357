/*
 * Binds the pending friends fragment's list and its two text buttons with ButterKnife. The
 * constructor looks each view up in the source view, stores the list and the select-all view in
 * the fragment's fields, and attaches debounced click listeners that call the fragment's click
 * handlers. unbind nulls those fields and removes the listeners. It works only once: a second call
 * throws.
 */
package com.belredex.allysian.ui.user.profile.friends;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PendingFriendsFragment_ViewBinding implements Unbinder {
  private PendingFriendsFragment target;

  private View tvSelectAllView;

  private View tvAcceptAllView;

  public PendingFriendsFragment_ViewBinding(final PendingFriendsFragment target, View source) {
    this.target = target;

    View view;
    target.rvPendingList = Utils.findRequiredViewAsType(source, R.id.rvPendingList, "field 'rvPendingList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onSelectAllClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", AppCompatTextView.class);
    tvSelectAllView = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so a fast
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAcceptAll, "method 'onAcceptAllClick'");
    // tvAcceptAll has no field in the fragment, so this reference is the only handle unbind has
    // for removing its listener.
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
    PendingFriendsFragment target = this.target;
    // A null target means unbind already ran, so it fails here before touching any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPendingList = null;
    target.tvSelectAll = null;

    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvAcceptAllView.setOnClickListener(null);
    tvAcceptAllView = null;
  }
}
