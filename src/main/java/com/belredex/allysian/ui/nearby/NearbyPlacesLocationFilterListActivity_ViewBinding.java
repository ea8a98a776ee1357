/*
 * Connects the views of the location filter screen to fields of
 * NearbyPlacesLocationFilterListActivity and routes five clicks to its handler methods. The
 * constructor looks up every view by id and stores typed references in the activity. For clickable
 * views it also keeps the raw View here, so unbind can detach the listener. unbind reverses both
 * steps and may be called only once per binding.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

import org.apmem.tools.layouts.FlowLayout;

public class NearbyPlacesLocationFilterListActivity_ViewBinding implements Unbinder {
  private NearbyPlacesLocationFilterListActivity target;

  /**
   * The five View fields keep the clicked views so that unbind can remove their listeners,
   * including for views the activity has no field for.
   */
  private View txtCancelView;

  private View lnSearchView;

  private View btnCurrentLocationView;

  private View tvApplyView;

  private View ivBackView;

  public NearbyPlacesLocationFilterListActivity_ViewBinding(
      NearbyPlacesLocationFilterListActivity target) {
    // With only an activity given, the window's decor view is the root searched for every id, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NearbyPlacesLocationFilterListActivity_ViewBinding(
      final NearbyPlacesLocationFilterListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the untyped lookup so the same object can be cast
    // for the field, saved for unbind and given a listener.
    View view;
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    // The description names both the field and the method, and it appears in the exception thrown
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    txtCancelView = view;
    // DebouncingOnClickListener re-enables itself by posting to the main thread, and a second
    // click that arrives before that post runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    // The views from here to flTags are only stored. They get no listener and need no entry among
    // the saved View fields.
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rvLocation, "field 'rvLocation'", RecyclerView.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.sbDistance, "field 'sbDistance'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.btnCurrentLocation, "field 'btnCurrentLocation' and method 'onCurrentLocationClick'");
    target.btnCurrentLocation = Utils.castView(view, R.id.btnCurrentLocation, "field 'btnCurrentLocation'", Button.class);
    btnCurrentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrentLocationClick();
      }
    });
    target.rvTagsMenu = Utils.findRequiredViewAsType(source, R.id.rvTagsMenu, "field 'rvTagsMenu'", RecyclerView.class);
    target.tagsHolder = Utils.findRequiredViewAsType(source, R.id.tagsHolder, "field 'tagsHolder'", ScrollView.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.locationRootLayout = Utils.findRequiredViewAsType(source, R.id.locationRootLayout, "field 'locationRootLayout'", LinearLayout.class);
    target.llResults = Utils.findRequiredViewAsType(source, R.id.llResults, "field 'llResults'", LinearLayout.class);
    target.tvResultCount = Utils.findRequiredViewAsType(source, R.id.tvResultCount, "field 'tvResultCount'", AppCompatTextView.class);
    target.flTags = Utils.findRequiredViewAsType(source, R.id.flTags, "field 'flTags'", FrameLayout.class);
    // tvApply and ivBack are bound only for their clicks. The activity has no field for them, so
    // only the saved View and its listener are kept.
    view = Utils.findRequiredView(source, R.id.tvApply, "method 'onApplyClick'");
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    NearbyPlacesLocationFilterListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again on views that
    // were already released.
    this.target = null;

    target.lnEdiText = null;
    target.edtSearch = null;
    target.txtCancel = null;
    target.lnSearch = null;
    target.txtSearch = null;
    target.rvLocation = null;
    target.sbDistance = null;
    target.btnCurrentLocation = null;
    target.rvTagsMenu = null;
    target.tagsHolder = null;
    target.layoutFlow = null;
    target.locationRootLayout = null;
    target.llResults = null;
    target.tvResultCount = null;
    target.flTags = null;

    // Listeners are removed through the saved views because tvApply and ivBack have no activity
    // field, and the other fields were cleared above.
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    btnCurrentLocationView.setOnClickListener(null);
    btnCurrentLocationView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
