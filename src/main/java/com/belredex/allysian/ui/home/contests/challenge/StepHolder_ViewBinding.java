/*
 * Gives StepHolder's nine fields their views by looking them up by id in the row view passed in.
 * These are a photo frame, a claim panel, a promo frame, the description and title texts, three
 * images and a loading bar. unbind() nulls every one of them and may run only once.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class StepHolder_ViewBinding implements Unbinder {
  private StepHolder target;

  /**
   * The source view is passed in explicitly rather than taken from the holder.
   */
  @UiThread
  public StepHolder_ViewBinding(StepHolder target, View source) {
    this.target = target;

    // Several field names differ from their ids. layoutPhoto comes from
    // fl_action_step_border_layout, tvTitle from txt_scavenger_hunt_name_details, and
    // ivHuntDetails from image_scavenger_hunt_details.
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.fl_action_step_border_layout, "field 'layoutPhoto'", FrameLayout.class);
    target.rlClaim = Utils.findRequiredViewAsType(source, R.id.rlClaim, "field 'rlClaim'", RelativeLayout.class);
    target.flUsePromo = Utils.findRequiredViewAsType(source, R.id.flUsePromo, "field 'flUsePromo'", FrameLayout.class);
    target.txt_descript = Utils.findRequiredViewAsType(source, R.id.txt_descript, "field 'txt_descript'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_scavenger_hunt_name_details, "field 'tvTitle'", TextView.class);
    target.ivHuntDetails = Utils.findRequiredViewAsType(source, R.id.image_scavenger_hunt_details, "field 'ivHuntDetails'", ImageView.class);
    target.ivActionStep = Utils.findRequiredViewAsType(source, R.id.image_action_step, "field 'ivActionStep'", ImageView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    // Any lookup throws if the row layout lacks that id or holds a view of another type there.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepHolder target = this.target;
    // Once target is null, a repeated unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutPhoto = null;
    target.rlClaim = null;
    target.flUsePromo = null;
    target.txt_descript = null;
    target.tvTitle = null;
    target.ivHuntDetails = null;
    target.ivActionStep = null;
    target.ivPhoto = null;
    target.pbLoading = null;
  }
}
