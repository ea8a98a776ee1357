/*
 * Connects SearchActivity's annotated view fields and click methods to the views under a root
 * view, and releases them on unbind. The constructor looks up each view by id, checks that it
 * exists and has the expected type, and assigns it to the activity. It attaches click listeners
 * that call onClickCancel, onClickLnSearch and onBtnBackClicked. unbind nulls every field and
 * detaches those listeners, and a second unbind throws.
 */
package com.belredex.allysian.ui.search;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View cancelClickView;
  private View lnSearchClickView;
  private View menuClickView;

  /**
   * Uses the window's decor view as the root for all id lookups.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes the required lookup throw, with the quoted
    // field name in the message.
    target.relativeTopBar = Utils.findRequiredViewAsType(source, R.id.relativeTopBar, "field 'relativeTopBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.imageTitle, "field 'ivTitle'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.layoutSearchSelectedTags = Utils.findRequiredViewAsType(source, R.id.layoutSearchSelectedTags, "field 'layoutSearchSelectedTags'", FrameLayout.class);
    target.lnEditText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEditText'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    // Looked up once and used both as the txtCancel field and as the click source for
    // onClickCancel.
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    cancelClickView = view;
    // The debouncing listener ignores extra taps that arrive right after one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmented_filters, "field 'segmentedGroup'", SegmentedGroup.class);
    target.filterAll = Utils.findRequiredViewAsType(source, R.id.filterAll, "field 'filterAll'", RadioButton.class);
    target.filterMine = Utils.findRequiredViewAsType(source, R.id.filterMine, "field 'filterMine'", RadioButton.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // btn_menu has no field, so the view serves only as the click source for onBtnBackClicked.
    view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onBtnBackClicked'");
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so an exception in the steps below still leaves the binding marked as
    // released.
    this.target = null;

    target.relativeTopBar = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.btnBack = null;
    target.layoutSearchSelectedTags = null;
    target.lnEditText = null;
    target.edtSearch = null;
    target.txtCancel = null;
    target.lnSearch = null;
    target.txtSearch = null;
    target.swipeRefreshLayout = null;
    target.rvSearch = null;
    target.segmentedGroup = null;
    target.filterAll = null;
    target.filterMine = null;
    target.appBarLayout = null;

    // Detaching the listeners stops the views from keeping references to the released activity.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    lnSearchClickView.setOnClickListener(null);
    lnSearchClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
  }
}
