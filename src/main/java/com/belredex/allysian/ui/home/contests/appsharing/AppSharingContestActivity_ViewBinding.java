/*
 * Connects the four view fields of AppSharingContestActivity to views found by id, and sends
 * back-button clicks to the activity's onClick. The recycler view is looked up as optional, so it
 * may be null, while the other three views must exist. unbind clears the fields and the click
 * listener and may run only once.
 */
package com.belredex.allysian.ui.home.contests.appsharing;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AppSharingContestActivity_ViewBinding implements Unbinder {
  private AppSharingContestActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View ivBackStoreView;

  @UiThread
  public AppSharingContestActivity_ViewBinding(AppSharingContestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSharingContestActivity_ViewBinding(final AppSharingContestActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTitleAddressBook = Utils.findRequiredViewAsType(source, R.id.txtTitleAddressBook, "field 'txtTitleAddressBook'", AppCompatTextView.class);
    // An optional lookup leaves the field null instead of failing when the layout has no such
    // view.
    target.rvAppSharing = Utils.findOptionalViewAsType(source, R.id.rvAppSharing, "field 'rvAppSharing'", RecyclerView.class);
    // Found untyped first, because the same view is needed both for the field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBackStore, "field 'ivBackStore' and method 'onClick'");
    target.ivBackStore = Utils.castView(view, R.id.ivBackStore, "field 'ivBackStore'", ImageButton.class);
    ivBackStoreView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSharingContestActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleAddressBook = null;
    target.rvAppSharing = null;
    target.ivBackStore = null;
    target.swipeRefreshLayout = null;

    // The listener is removed so the button no longer holds the activity after unbind.
    ivBackStoreView.setOnClickListener(null);
    ivBackStoreView = null;
  }
}
