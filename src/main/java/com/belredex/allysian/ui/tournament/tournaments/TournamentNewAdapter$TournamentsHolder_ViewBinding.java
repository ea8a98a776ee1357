/*
 * Binds a TournamentsHolder's fields to the views of its item layout and wires three click targets
 * to the holder's click methods using ButterKnife's Utils and listeners. The constructor looks up
 * each required view in source and fails if one is missing or has the wrong type. unbind reverses
 * the binding by nulling the holder's fields and removing the listeners, and it may run only once
 * per binding.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TournamentNewAdapter$TournamentsHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null so a second unbind call can be
   * detected.
   */
  private TournamentNewAdapter.TournamentsHolder target;

  /**
   * The views that get click listeners are kept here so unbind can remove those listeners later.
   */
  private View view7f0a0563;

  private View view7f0a0564;

  private View view7f0a0620;

  @UiThread
  public TournamentNewAdapter$TournamentsHolder_ViewBinding(TournamentNewAdapter.TournamentsHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tvCategoryTitle, "field 'tvCategoryTitle'", TextView.class);
    target.tvExploreMore = Utils.findRequiredViewAsType(source, R.id.tvExploreMore, "field 'tvExploreMore'", TextView.class);
    target.tvChannelNameFirst = Utils.findRequiredViewAsType(source, R.id.tvChannelNameFirst, "field 'tvChannelNameFirst'", TextView.class);
    target.tvChannelNameSecond = Utils.findRequiredViewAsType(source, R.id.tvChannelNameSecond, "field 'tvChannelNameSecond'", TextView.class);
    target.secondChannel = Utils.findRequiredViewAsType(source, R.id.secondChannel, "field 'secondChannel'", ImageView.class);
    target.firstChannel = Utils.findRequiredViewAsType(source, R.id.firstChannel, "field 'firstChannel'", ImageView.class);
    // layoutChannelOne is both stored on the holder and given a click listener, so it is found
    // once and then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.layoutChannelOne, "field 'layoutChannelOne' and method 'clickLayoutChannelOne'");
    target.layoutChannelOne = Utils.castView(view, R.id.layoutChannelOne, "field 'layoutChannelOne'", LinearLayout.class);
    view7f0a0563 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap calls the
    // holder method once.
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
    // llExploreCategory is looked up only for its click handler; the holder has no field for it,
    // so only view7f0a0620 keeps it.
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
  @CallSuper
  public void unbind() {
    TournamentNewAdapter.TournamentsHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already
    // cleared.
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

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference target.
    view7f0a0563.setOnClickListener(null);
    view7f0a0563 = null;
    view7f0a0564.setOnClickListener(null);
    view7f0a0564 = null;
    view7f0a0620.setOnClickListener(null);
    view7f0a0620 = null;
  }
}
