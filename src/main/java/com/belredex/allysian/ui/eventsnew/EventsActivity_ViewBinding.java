/*
 * Wires the views of EventsActivity's layout into its annotated fields and clears them again.
 * Construction looks up each of the twelve IDs in a source view and casts it to the field's type.
 * unbind nulls the same twelve fields and detaches this object from the activity, so it can
 * succeed only once per binding.
 */
package com.belredex.allysian.ui.eventsnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public class EventsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object filled. unbind sets it to null to mark the bindings as
   * cleared.
   */
  private EventsActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public EventsActivity_ViewBinding(EventsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, so lookups are limited to whatever hierarchy the caller
   * passes; that hierarchy must contain all twelve IDs.
   */
  public EventsActivity_ViewBinding(EventsActivity target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife throws IllegalStateException, naming the field from
    // the quoted description, when an ID is absent or the view is not of the requested class.
    target.layoutSearchSelectedTags = Utils.findRequiredViewAsType(source, R.id.layoutSearchSelectedTags, "field 'layoutSearchSelectedTags'", RelativeLayout.class);
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    target.lnSearch = Utils.findRequiredViewAsType(source, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    target.segmentedTabsFollow = Utils.findRequiredViewAsType(source, R.id.segmentedTabsFollow, "field 'segmentedTabsFollow'", SegmentedGroup.class);
    target.rbEvents = Utils.findRequiredViewAsType(source, R.id.rbEvents, "field 'rbEvents'", RadioButton.class);
    target.rbServices = Utils.findRequiredViewAsType(source, R.id.rbServices, "field 'rbServices'", RadioButton.class);
    target.rbPost = Utils.findRequiredViewAsType(source, R.id.rbPost, "field 'rbPost'", RadioButton.class);
    target.vpEvents = Utils.findRequiredViewAsType(source, R.id.vpEvents, "field 'vpEvents'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EventsActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree, so the views are not
    // held through these fields after unbind.
    target.layoutSearchSelectedTags = null;
    target.lnEdiText = null;
    target.edtSearch = null;
    target.txtCancel = null;
    target.lnSearch = null;
    target.txtSearch = null;
    target.ivFilter = null;
    target.segmentedTabsFollow = null;
    target.rbEvents = null;
    target.rbServices = null;
    target.rbPost = null;
    target.vpEvents = null;
  }
}
