/*
 * Wires one ChannelNewAdapter.ChannelHolder to the views of an inflated item layout and later
 * tears that wiring down. The constructor finds each required view in the source view and stores
 * it in the holder's fields. It also attaches debounced click listeners that call the holder's
 * click methods, and keeps the three clicked views in this object's own fields. unbind reverses
 * all of this: it clears the holder's view fields, removes the listeners and drops the stored
 * views.
 */
package com.belredex.allysian.ui.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChannelNewAdapter$ChannelHolder_ViewBinding implements Unbinder {
  private ChannelNewAdapter.ChannelHolder target;

  /**
   * view7f0a0563, view7f0a0564 and view7f0a0620 keep the clicked views so unbind can still reach
   * them after the holder's fields are cleared. llExploreCategory has no holder field, so
   * view7f0a0620 is its only reference.
   */
  private View view7f0a0563;

  private View view7f0a0564;

  private View view7f0a0620;

  public ChannelNewAdapter$ChannelHolder_ViewBinding(final ChannelNewAdapter.ChannelHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tvCategoryTitle, "field 'tvCategoryTitle'", TextView.class);
    target.tvExploreMore = Utils.findRequiredViewAsType(source, R.id.tvExploreMore, "field 'tvExploreMore'", TextView.class);
    target.tvChannelNameFirst = Utils.findRequiredViewAsType(source, R.id.tvChannelNameFirst, "field 'tvChannelNameFirst'", TextView.class);
    target.tvChannelNameSecond = Utils.findRequiredViewAsType(source, R.id.tvChannelNameSecond, "field 'tvChannelNameSecond'", TextView.class);
    target.secondChannel = Utils.findRequiredViewAsType(source, R.id.secondChannel, "field 'secondChannel'", ImageView.class);
    target.firstChannel = Utils.findRequiredViewAsType(source, R.id.firstChannel, "field 'firstChannel'", ImageView.class);
    // findRequiredView throws if the layout lacks this id, so every id bound here must exist in
    // the item layout.
    view = Utils.findRequiredView(source, R.id.layoutChannelOne, "field 'layoutChannelOne' and method 'clickLayoutChannelOne'");
    target.layoutChannelOne = Utils.castView(view, R.id.layoutChannelOne, "field 'layoutChannelOne'", LinearLayout.class);
    view7f0a0563 = view;
    // A DebouncingOnClickListener ignores further taps until the accepted one has been handled, so
    // rapid taps call clickLayoutChannelOne once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutChannelOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutChannelTwo, "field 'layoutChannelTwo' and method 'clickLayoutChannelTwo'");
    target.layoutChannelTwo = Utils.castView(view, R.id.layoutChannelTwo, "field 'layoutChannelTwo'", LinearLayout.class);
    view7f0a0564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutChannelTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.llExploreCategory, "method 'clickExploreCategory'");
    view7f0a0620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExploreCategory();
      }
    });
  }

  @Override
  public void unbind() {
    ChannelNewAdapter.ChannelHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryTitle = null;
    target.tvExploreMore = null;
    target.tvChannelNameFirst = null;
    target.tvChannelNameSecond = null;
    target.secondChannel = null;
    target.firstChannel = null;
    target.layoutChannelOne = null;
    target.layoutChannelTwo = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds a
    // listener that refers to the holder.
    view7f0a0563.setOnClickListener(null);
    view7f0a0563 = null;
    view7f0a0564.setOnClickListener(null);
    view7f0a0564 = null;
    view7f0a0620.setOnClickListener(null);
    view7f0a0620 = null;
  }
}
