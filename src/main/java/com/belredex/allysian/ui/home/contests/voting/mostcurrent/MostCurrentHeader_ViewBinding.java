/*
 * Wires the most-recent header's vote icon, avatar, large photo, name and vote count to its
 * children by id, and clears them in unbind. The single-argument constructor treats the header as
 * its own source. A second unbind throws because the held target is already gone.
 */
package com.belredex.allysian.ui.home.contests.voting.mostcurrent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.CirclePhoto;

public class MostCurrentHeader_ViewBinding implements Unbinder {
  private MostCurrentHeader target;

  @UiThread
  public MostCurrentHeader_ViewBinding(MostCurrentHeader target) {
    // The header holds its own child views, so it serves as both target and source.
    this(target, target);
  }

  @UiThread
  public MostCurrentHeader_ViewBinding(MostCurrentHeader target, View source) {
    this.target = target;

    // A missing id or a view of an unexpected type throws, and the message carries the quoted
    // field name.
    target.iv_Vote = Utils.findRequiredViewAsType(source, R.id.iv_Vote, "field 'iv_Vote'", ImageView.class);
    target.iv_Avatar = Utils.findRequiredViewAsType(source, R.id.iv_Avatar, "field 'iv_Avatar'", CirclePhoto.class);
    target.iv_Large_Photo = Utils.findRequiredViewAsType(source, R.id.iv_Large_Photo, "field 'iv_Large_Photo'", ImageView.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tv_Name'", TextView.class);
    target.tv_Vote_Count = Utils.findRequiredViewAsType(source, R.id.tv_Vote_Count, "field 'tv_Vote_Count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MostCurrentHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before the fields makes the null check above reject any repeat call.
    this.target = null;

    target.iv_Vote = null;
    target.iv_Avatar = null;
    target.iv_Large_Photo = null;
    target.tv_Name = null;
    target.tv_Vote_Count = null;
  }
}
