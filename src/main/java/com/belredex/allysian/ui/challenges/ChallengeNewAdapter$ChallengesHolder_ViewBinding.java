/*
 * Connects a ChallengeNewAdapter.ChallengesHolder to its category row. The constructor finds the
 * title, explore-more and channel-name text views, the two channel images and the two channel
 * layouts, and stores them in the holder. It also puts click listeners on both channel layouts and
 * on the explore-category view, which forward to the holder's click methods. Those three views are
 * kept so that unbind can detach their listeners before it drops every reference.
 */
package com.belredex.allysian.ui.challenges;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChallengeNewAdapter$ChallengesHolder_ViewBinding implements Unbinder {
  private ChallengeNewAdapter.ChallengesHolder target;

  private View layoutChannelOneView;

  private View layoutChannelTwoView;

  private View llExploreCategoryView;

  public ChallengeNewAdapter$ChallengesHolder_ViewBinding(ChallengeNewAdapter.ChallengesHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or if the view has
    // another type.
    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tvCategoryTitle, "field 'tvCategoryTitle'", TextView.class);
    target.tvExploreMore = Utils.findRequiredViewAsType(source, R.id.tvExploreMore, "field 'tvExploreMore'", TextView.class);
    target.tvChannelNameFirst = Utils.findRequiredViewAsType(source, R.id.tvChannelNameFirst, "field 'tvChannelNameFirst'", TextView.class);
    target.tvChannelNameSecond = Utils.findRequiredViewAsType(source, R.id.tvChannelNameSecond, "field 'tvChannelNameSecond'", TextView.class);
    target.secondChannel = Utils.findRequiredViewAsType(source, R.id.secondChannel, "field 'secondChannel'", ImageView.class);
    target.firstChannel = Utils.findRequiredViewAsType(source, R.id.firstChannel, "field 'firstChannel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutChannelOne, "field 'layoutChannelOne' and method 'clickLayoutChannelOne'");
    target.layoutChannelOne = Utils.castView(view, R.id.layoutChannelOne, "field 'layoutChannelOne'", LinearLayout.class);
    layoutChannelOneView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls clickLayoutChannelOne once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutChannelOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutChannelTwo, "field 'layoutChannelTwo' and method 'clickLayoutChannelTwo'");
    target.layoutChannelTwo = Utils.castView(view, R.id.layoutChannelTwo, "field 'layoutChannelTwo'", LinearLayout.class);
    layoutChannelTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLayoutChannelTwo();
      }
    });
    // This view is needed only for its click, so no holder field receives it; only the local
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.llExploreCategory, "method 'clickExploreCategory'");
    llExploreCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExploreCategory();
      }
    });
  }

  @Override
  public void unbind() {
    ChallengeNewAdapter.ChallengesHolder target = this.target;
    // A second unbind call fails here, since target is already null.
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

    // Listeners are removed before the references are released, so the views no longer call into a
    // holder that has been unbound.
    layoutChannelOneView.setOnClickListener(null);
    layoutChannelOneView = null;
    layoutChannelTwoView.setOnClickListener(null);
    layoutChannelTwoView = null;
    llExploreCategoryView.setOnClickListener(null);
    llExploreCategoryView = null;
  }
}
