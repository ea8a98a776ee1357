/*
 * Assigns ServicesDetailsActivity's ten view fields from its layout and releases them on unbind.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any supplied root. Both end in the same sequence of required lookups. unbind works once
 * per instance and then throws.
 */
package com.belredex.allysian.ui.eventsnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ServicesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set by the constructor and cleared by unbind to mark the binding as released.
   */
  private ServicesDetailsActivity target;

  @UiThread
  public ServicesDetailsActivity_ViewBinding(ServicesDetailsActivity target) {
    // Needs setContentView to have run first, otherwise the decor view holds none of these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicesDetailsActivity_ViewBinding(ServicesDetailsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvOrganization = Utils.findRequiredViewAsType(source, R.id.tvOrganization, "field 'tvOrganization'", AppCompatTextView.class);
    target.ivImageContent = Utils.findRequiredViewAsType(source, R.id.ivImageContent, "field 'ivImageContent'", ImageView.class);
    // Each of these lookups throws IllegalStateException naming the field if its id is missing or
    // the view is not of the stated class, for example if vpServices is not a ViewPager.
    target.segmentedTabsFollow = Utils.findRequiredViewAsType(source, R.id.segmentedTabsFollow, "field 'segmentedTabsFollow'", SegmentedGroup.class);
    target.rbServices = Utils.findRequiredViewAsType(source, R.id.rbServices, "field 'rbServices'", RadioButton.class);
    target.rbDetails = Utils.findRequiredViewAsType(source, R.id.rbDetails, "field 'rbDetails'", RadioButton.class);
    target.rbReviews = Utils.findRequiredViewAsType(source, R.id.rbReviews, "field 'rbReviews'", RadioButton.class);
    target.vpServices = Utils.findRequiredViewAsType(source, R.id.vpServices, "field 'vpServices'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated call throw instead of nulling the fields twice.
    ServicesDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.tvOrganization = null;
    target.ivImageContent = null;
    target.segmentedTabsFollow = null;
    target.rbServices = null;
    target.rbDetails = null;
    target.rbReviews = null;
    target.vpServices = null;
  }
}
