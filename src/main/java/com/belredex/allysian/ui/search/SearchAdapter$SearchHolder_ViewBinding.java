/*
 * Connects a SearchAdapter.SearchHolder to the views of its item layout. The constructor finds
 * each required child of source and stores it in the holder's fields. It also gives the two
 * channel layouts and the explore-category row debounced click listeners, which call the matching
 * holder methods. The three clickable views are kept in this object so that unbind can remove
 * their listeners and clear the holder's fields. unbind works once.
 */
package com.belredex.allysian.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SearchAdapter$SearchHolder_ViewBinding implements Unbinder {
  private SearchAdapter.SearchHolder target;

  private View view2131363360;

  private View view2131363171;

  private View view2131363172;

  /**
   * Each lookup throws if source has no view with that id or the view has the wrong type; the
   * quoted strings are used only in that error message.
   */
  public SearchAdapter$SearchHolder_ViewBinding(final SearchAdapter.SearchHolder target, View source) {
    this.target = target;

    View view;
    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tvCategoryTitle, "field 'tvCategoryTitle'", TextView.class);
    target.tvExploreMore = Utils.findRequiredViewAsType(source, R.id.tvExploreMore, "field 'tvExploreMore'", TextView.class);
    target.tvChannelNameFirst = Utils.findRequiredViewAsType(source, R.id.tvChannelNameFirst, "field 'tvChannelNameFirst'", TextView.class);
    target.tvChannelNameSecond = Utils.findRequiredViewAsType(source, R.id.tvChannelNameSecond, "field 'tvChannelNameSecond'", TextView.class);
    target.secondChannel = Utils.findRequiredViewAsType(source, R.id.secondChannel, "field 'secondChannel'", ImageView.class);
    target.firstChannel = Utils.findRequiredViewAsType(source, R.id.firstChannel, "field 'firstChannel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutChannelOne, "field 'layoutChannelOne' and method 'clickLayoutChannelOne'");
    target.layoutChannelOne = Utils.castView(view, R.id.layoutChannelOne, "field 'layoutChannelOne'", LinearLayout.class);
    // Kept so unbind can remove this listener after the holder's own field has been cleared.
    view2131363171 = view;
    // Butter Knife's debouncing listener drops taps that come before its pending reset runs, so a
    // quick double tap calls clickLayoutChannelOne once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutChannelOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutChannelTwo, "field 'layoutChannelTwo' and method 'clickLayoutChannelTwo'");
    target.layoutChannelTwo = Utils.castView(view, R.id.layoutChannelTwo, "field 'layoutChannelTwo'", LinearLayout.class);
    view2131363172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutChannelTwo();
      }
    });
    // This row has no holder field, only a click method, so it is looked up without a cast and
    // unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.llExploreCategory, "method 'clickExploreCategory'");
    view2131363360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExploreCategory();
      }
    });
  }

  @Override
  public void unbind() {
    SearchAdapter.SearchHolder target = this.target;
    // Because this.target is read and then set to null, a second unbind throws instead of working
    // on the holder again.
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

    // The anonymous listeners capture target, so removing them breaks the references from these
    // views back to the holder.
    view2131363171.setOnClickListener(null);
    view2131363171 = null;
    view2131363172.setOnClickListener(null);
    view2131363172 = null;
    view2131363360.setOnClickListener(null);
    view2131363360 = null;
  }
}
