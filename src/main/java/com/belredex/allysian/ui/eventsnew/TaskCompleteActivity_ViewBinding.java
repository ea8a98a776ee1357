/*
 * Binds TaskCompleteActivity's six view fields from its layout and nulls them on unbind.
 * Construction must happen after the layout is set, and unbind may be called only once.
 */
package com.belredex.allysian.ui.eventsnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TaskCompleteActivity_ViewBinding implements Unbinder {
  private TaskCompleteActivity target;

  @UiThread
  public TaskCompleteActivity_ViewBinding(TaskCompleteActivity target) {
    // The root for the lookups is the window's decor view, which holds the content view set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCompleteActivity_ViewBinding(TaskCompleteActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not the named class, makes this throw IllegalStateException,
    // and the remaining fields stay unassigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.ivWinnerAvatar = Utils.findRequiredViewAsType(source, R.id.ivWinnerAvatar, "field 'ivWinnerAvatar'", ImageView.class);
    target.tvCompleteMission = Utils.findRequiredViewAsType(source, R.id.tvCompleteMission, "field 'tvCompleteMission'", AppCompatTextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", AppCompatTextView.class);
    target.llSponsoredBy = Utils.findRequiredViewAsType(source, R.id.llSponsoredBy, "field 'llSponsoredBy'", LinearLayout.class);
    target.ivSponsorLogo = Utils.findRequiredViewAsType(source, R.id.ivSponsorLogo, "field 'ivSponsorLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is read and then cleared, a second unbind throws "Bindings already cleared."
    // instead of touching the activity again.
    TaskCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivWinnerAvatar = null;
    target.tvCompleteMission = null;
    target.tvPoints = null;
    target.llSponsoredBy = null;
    target.ivSponsorLogo = null;
  }
}
