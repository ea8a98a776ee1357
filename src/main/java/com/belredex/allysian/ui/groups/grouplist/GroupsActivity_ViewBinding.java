/*
 * Connects the GroupsActivity window's views to the activity's fields and routes four clickable
 * views to its handler methods, then reverses both in unbind. The constructor finds each view by
 * resource id under a root view, casts it to the field's class and assigns it on the target.
 * Clickable views are also kept in this object, so unbind can detach their listeners after the
 * activity's fields are cleared. unbind may run only once per binding, because it nulls the target
 * and a second call throws.
 */
package com.belredex.allysian.ui.groups.grouplist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class GroupsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private GroupsActivity target;

  /**
   * Clickable views are held here as well as on the activity, because unbind clears the activity's
   * fields before it removes listeners.
   */
  private View lnSearchView;

  private View ivFilterView;

  private View txtCancelView;

  private View ivBackChannelsView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set; before that, the required lookups find nothing and fail.
   */
  public GroupsActivity_ViewBinding(GroupsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupsActivity_ViewBinding(final GroupsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field or method in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvGroupsList, "field 'recyclerView'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    // lnSearch is both a field and a click target, so it is found once as a plain view, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchView = view;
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
    // layoutHeaderGroups is bound to id layout_header_channels; the two names differ, so a rename
    // on either side must be matched here.
    target.layoutHeaderGroups = Utils.findRequiredViewAsType(source, R.id.layout_header_channels, "field 'layoutHeaderGroups'", LinearLayout.class);
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'tvAppBarTitle'", TextView.class);
    target.layoutSearchSelectedTags = Utils.findRequiredViewAsType(source, R.id.layoutSearchSelectedTags, "field 'layoutSearchSelectedTags'", RelativeLayout.class);
    // ivFilter has no field on the activity; it is looked up only to attach the click handler.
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
    view = Utils.findRequiredView(source, R.id.ivBackChannels, "method 'onBackClick'");
    ivBackChannelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupsActivity target = this.target;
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
    target.layoutHeaderGroups = null;
    target.tvAppBarTitle = null;
    target.layoutSearchSelectedTags = null;

    // Each anonymous listener captures the activity, so removing it stops the views from holding a
    // reference to the activity.
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    ivBackChannelsView.setOnClickListener(null);
    ivBackChannelsView = null;
  }
}
