/*
 * Binds the group-selection layout to the activity's fields by view id and wires four debounced
 * click handlers: search bar, back, filter and cancel. The constructor fills the fields and
 * attaches the listeners, and unbind reverses both. It keeps its own references to the clickable
 * views, so it can detach their listeners even though only lnSearch is also an activity field.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Holds the activity until unbind; a null target marks the binding as already cleared.
 */
public class GroupSelectionActivity_ViewBinding implements Unbinder {
  private GroupSelectionActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View lnSearchView;

  private View userDetailsBackView;

  private View ivFilterView;

  private View txtCancelView;

  /**
   * Searches the whole window by starting from the decor view.
   */
  public GroupSelectionActivity_ViewBinding(GroupSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupSelectionActivity_ViewBinding(final GroupSelectionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is absent or the view has another
    // type, so a layout change breaks binding at creation time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvGroupsList, "field 'recyclerView'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    // lnSearch is both a field and a click target, so it is found once and then cast, instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.segmentedTabs = Utils.findRequiredViewAsType(source, R.id.segmentedTabs, "field 'segmentedTabs'", SegmentedGroup.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rbMine, "field 'rbMine'", RadioButton.class);
    target.layoutSearchSelectedTags = Utils.findRequiredViewAsType(source, R.id.layoutSearchSelectedTags, "field 'layoutSearchSelectedTags'", RelativeLayout.class);
    // Back, filter and cancel are click targets only; none of them is stored on the activity.
    view = Utils.findRequiredView(source, R.id.user_details_back, "method 'onBackBtnClicked'");
    userDetailsBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFilter, "method 'onClickFilter'");
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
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
  }

  @Override
  public void unbind() {
    GroupSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.edtSearch = null;
    target.txtSearch = null;
    target.lnEdiText = null;
    target.lnSearch = null;
    target.mapView = null;
    target.swipeRefreshLayout = null;
    target.segmentedTabs = null;
    target.rbAll = null;
    target.rbMine = null;
    target.layoutSearchSelectedTags = null;

    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    userDetailsBackView.setOnClickListener(null);
    userDetailsBackView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
