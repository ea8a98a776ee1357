/*
 * Binds a PodiumView's first, second and third place image views and their shadow views to its
 * fields by resource id, and unbind sets them back to null. A missing view, or an image id that is
 * not an ImageView, fails the binding with an error naming the field.
 */
package com.belredex.allysian.ui.rankings.view;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class PodiumView_ViewBinding implements Unbinder {
  private PodiumView target;

  @UiThread
  public PodiumView_ViewBinding(PodiumView target) {
    // A PodiumView is itself the view tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public PodiumView_ViewBinding(PodiumView target, View source) {
    this.target = target;

    target.firstPlaceIv = Utils.findRequiredViewAsType(source, R.id.podium_first_place_iv, "field 'firstPlaceIv'", ImageView.class);
    target.firstShadow = Utils.findRequiredView(source, R.id.podium_view_first_shadow, "field 'firstShadow'");
    target.secondPlaceIv = Utils.findRequiredViewAsType(source, R.id.podium_second_place_iv, "field 'secondPlaceIv'", ImageView.class);
    target.secondShadow = Utils.findRequiredView(source, R.id.podium_view_second_shadow, "field 'secondShadow'");
    target.thirdPlaceIv = Utils.findRequiredViewAsType(source, R.id.podium_third_place_iv, "field 'thirdPlaceIv'", ImageView.class);
    target.thirdShadow = Utils.findRequiredView(source, R.id.podium_view_third_shadow, "field 'thirdShadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PodiumView target = this.target;
    // Dropping target before clearing the fields makes a second unbind fail here instead of
    // touching the view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstPlaceIv = null;
    target.firstShadow = null;
    target.secondPlaceIv = null;
    target.secondShadow = null;
    target.thirdPlaceIv = null;
    target.thirdShadow = null;
  }
}
