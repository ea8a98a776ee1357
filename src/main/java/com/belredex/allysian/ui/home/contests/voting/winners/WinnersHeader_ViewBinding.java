/*
 * Binds the seven views of the winners header, from the large photo to the title row, into the
 * header's fields, and clears them on unbind. Since the one-argument constructor passes the header
 * itself as the view to search, the header is a View. Its children must already hold every one of
 * these ids when that constructor runs. The two-argument constructor searches any given root
 * instead. A missing id or a mismatched view type throws during binding.
 */
package com.belredex.allysian.ui.home.contests.voting.winners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.CirclePhoto;

public class WinnersHeader_ViewBinding implements Unbinder {
  private WinnersHeader target;

  @UiThread
  public WinnersHeader_ViewBinding(WinnersHeader target) {
    // Searches the header's own children, so the layout must be inflated into the header before
    // this runs.
    this(target, target);
  }

  @UiThread
  public WinnersHeader_ViewBinding(WinnersHeader target, View source) {
    this.target = target;

    target.iv_Large_Photo = Utils.findRequiredViewAsType(source, R.id.iv_Large_Photo, "field 'iv_Large_Photo'", ImageView.class);
    target.iv_Avatar = Utils.findRequiredViewAsType(source, R.id.iv_Avatar, "field 'iv_Avatar'", CirclePhoto.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tv_Name'", TextView.class);
    target.tv_Vote_Count = Utils.findRequiredViewAsType(source, R.id.tv_Vote_Count, "field 'tv_Vote_Count'", TextView.class);
    target.tvWinners = Utils.findRequiredViewAsType(source, R.id.tvWinners, "field 'tvWinners'", TextView.class);
    target.tv_Recent_Winners = Utils.findRequiredViewAsType(source, R.id.tv_Recent_Winners, "field 'tv_Recent_Winners'", TextView.class);
    target.ln_winner_title = Utils.findRequiredViewAsType(source, R.id.ln_winner_title, "field 'ln_winner_title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnersHeader target = this.target;
    // A second unbind throws here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Large_Photo = null;
    target.iv_Avatar = null;
    target.tv_Name = null;
    target.tv_Vote_Count = null;
    target.tvWinners = null;
    target.tv_Recent_Winners = null;
    target.ln_winner_title = null;
  }
}
