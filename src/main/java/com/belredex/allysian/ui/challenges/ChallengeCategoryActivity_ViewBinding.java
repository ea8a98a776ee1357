/*
 * Finds the views of a ChallengeCategoryActivity layout, stores them in the activity's fields, and
 * wires four of them (create button, search row, cancel text, back button) to activity methods
 * through debouncing click listeners. The one-argument constructor binds against the activity
 * window's decor view, and the two-argument one accepts any root view. unbind nulls every bound
 * field and detaches the four listeners. It can succeed only once per binding object, because a
 * second call throws.
 */
package com.belredex.allysian.ui.challenges;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.google.android.material.appbar.AppBarLayout;

public class ChallengeCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is what marks the binding as cleared.
   */
  private ChallengeCategoryActivity target;

  /**
   * This and the three view fields below keep the clickable views apart from the activity's
   * fields, so unbind can still detach their listeners after those fields are nulled.
   */
  private View viewLnSearch;

  private View viewTxtCancel;

  private View viewBackBtn;

  private View viewBtnCreateChannel;

  @UiThread
  public ChallengeCategoryActivity_ViewBinding(ChallengeCategoryActivity target) {
    // The decor view is the top of the window, so every id in the activity's content layout is
    // found under it; the content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeCategoryActivity_ViewBinding(final ChallengeCategoryActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is absent under source makes the lookup throw, with the quoted text
    // naming the field in the message.
    target.rvChannels = Utils.findRequiredViewAsType(source, R.id.rvChannels, "field 'rvChannels'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Clickable views are fetched first as a plain View so one reference serves the cast field,
    // the kept field and the listener.
    view = Utils.findRequiredView(source, R.id.btnCreateChannel, "field 'btnCreateChannel' and method 'onClickCreateChallenge'");
    target.btnCreateChannel = Utils.castView(view, R.id.btnCreateChannel, "field 'btnCreateChannel'", ImageButton.class);
    viewBtnCreateChannel = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one is
    // handled, so a double tap calls onClickCreateChallenge once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreateChallenge();
      }
    });
    target.editButton = Utils.findRequiredViewAsType(source, R.id.edit_channel_button, "field 'editButton'", AppCompatTextView.class);
    target.doneButton = Utils.findRequiredViewAsType(source, R.id.done_channel_button, "field 'doneButton'", AppCompatTextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    viewLnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    viewTxtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.channel_title, "field 'txtTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClickBack'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeCategoryActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released while the activity object lives on,
    // and makes any later use fail as a null reference.
    target.rvChannels = null;
    target.refreshLayout = null;
    target.btnCreateChannel = null;
    target.editButton = null;
    target.doneButton = null;
    target.edtSearch = null;
    target.txtSearch = null;
    target.lnEdiText = null;
    target.lnSearch = null;
    target.txtCancel = null;
    target.txtTitle = null;
    target.backBtn = null;
    target.appBarLayout = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    viewLnSearch.setOnClickListener(null);
    viewLnSearch = null;
    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewBtnCreateChannel.setOnClickListener(null);
    viewBtnCreateChannel = null;
  }
}
