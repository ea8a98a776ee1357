/*
 * Looks up the views of one ranking card in its inflated layout and stores them in the card's view
 * holder fields, then nulls those fields on unbind. The holder may use the fields only between
 * building this binding and calling unbind. After unbind they are null.
 */
package com.belredex.allysian.ui.rankings.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.rankings.view.PodiumView;

public class RankingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null marks the binding as already released.
   */
  private RankingsAdapter.ViewHolder target;

  @UiThread
  public RankingsAdapter$ViewHolder_ViewBinding(RankingsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every view here is required. An absent id or a view of another class throws at bind time
    // with the field's name in the message, so the layout and the holder's field types must change
    // together. Lookups run in order and stop at the first failure.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.item_ranking_category_tv, "field 'tvCategory'", AppCompatTextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.item_ranking_period_tv, "field 'tvPeriod'", AppCompatTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.rankings_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.podiumView = Utils.findRequiredViewAsType(source, R.id.item_ranking_podium_view, "field 'podiumView'", PodiumView.class);
    target.podiumIv = Utils.findRequiredViewAsType(source, R.id.item_ranking_podium_iv, "field 'podiumIv'", ImageView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.ranking_container_layout, "field 'containerLayout'", LinearLayout.class);
    target.sponsoredByTv = Utils.findRequiredViewAsType(source, R.id.item_ranking_sponsor_tv, "field 'sponsoredByTv'", AppCompatTextView.class);
    target.sponsoredByIv = Utils.findRequiredViewAsType(source, R.id.item_ranking_sponsor_iv, "field 'sponsoredByIv'", ImageView.class);
    target.sponsorOverlayView = Utils.findRequiredViewAsType(source, R.id.item_ranking_sponsor_overlay, "field 'sponsorOverlayView'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this one, or the holder keeps its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RankingsAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.tvPeriod = null;
    target.progressBar = null;
    target.podiumView = null;
    target.podiumIv = null;
    target.containerLayout = null;
    target.sponsoredByTv = null;
    target.sponsoredByIv = null;
    target.sponsorOverlayView = null;
  }
}
