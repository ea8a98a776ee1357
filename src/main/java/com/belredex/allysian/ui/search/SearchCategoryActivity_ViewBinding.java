/*
 * Wires a SearchCategoryActivity's views into its fields by resource id, searching the window's
 * decor view, and routes clicks on the back button, the search row and the cancel text to the
 * activity's handlers. The three clicked views are kept in fields of this binding so that unbind
 * can remove their listeners; unbind clears the activity's fields first, then detaches those
 * listeners. Binding fails with an error naming the field when a view is missing or has the wrong
 * type.
 */
package com.belredex.allysian.ui.search;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class SearchCategoryActivity_ViewBinding implements Unbinder {
  private SearchCategoryActivity target;

  /**
   * Holds the back button so unbind can remove its click listener; the two fields below do the
   * same for the search row and the cancel text.
   */
  private View view7f0a0256;

  private View view7f0a012b;

  private View view7f0a0125;

  @UiThread
  public SearchCategoryActivity_ViewBinding(SearchCategoryActivity target) {
    // The decor view contains the whole content of the activity, so the layout must already be set
    // when this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCategoryActivity_ViewBinding(final SearchCategoryActivity target, View source) {
    this.target = target;

    View view;
    // Looking up the plain View and then casting it, rather than one typed lookup, keeps the View
    // for the click listener while still checking that it is a Button.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
    view7f0a0256 = view;
    // The debouncing listener lets one click through and drops further clicks until the main
    // thread has handled it, so a double tap does not run onBtnBackClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked();
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.imageTitle, "field 'ivTitle'", ImageView.class);
    target.lnEditText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEditText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    view7f0a012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.relativeTopBar = Utils.findRequiredViewAsType(source, R.id.relativeTopBar, "field 'relativeTopBar'", RelativeLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    view7f0a0125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.layoutSearchSelectedTags = Utils.findRequiredViewAsType(source, R.id.layoutSearchSelectedTags, "field 'layoutSearchSelectedTags'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCategoryActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.edtSearch = null;
    target.ivTitle = null;
    target.lnEditText = null;
    target.lnSearch = null;
    target.relativeTopBar = null;
    target.rvSearch = null;
    target.swipeRefreshLayout = null;
    target.tvTitle = null;
    target.txtCancel = null;
    target.txtSearch = null;
    target.layoutSearchSelectedTags = null;

    // The listeners are removed only after the activity's fields are cleared; the views are
    // reached through this binding's own fields, not the activity's.
    view7f0a0256.setOnClickListener(null);
    view7f0a0256 = null;
    view7f0a012b.setOnClickListener(null);
    view7f0a012b = null;
    view7f0a0125.setOnClickListener(null);
    view7f0a0125 = null;
  }
}
