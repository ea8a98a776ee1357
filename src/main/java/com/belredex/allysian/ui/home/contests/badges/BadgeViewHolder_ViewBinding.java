/*
 * Fills the view fields of a BadgeViewHolder from its inflated cell and empties them again. The
 * constructor looks up each field by its resource id, and unbind() sets the same fields to null
 * and detaches the binding, so it can run only once per binding.
 */
package com.belredex.allysian.ui.home.contests.badges;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.CirclePhoto;

public class BadgeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are bound; it becomes null after unbind(), which is how a second unbind()
   * is caught.
   */
  private BadgeViewHolder target;

  @UiThread
  public BadgeViewHolder_ViewBinding(BadgeViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an IllegalStateException naming the field when the cell layout lacks
    // that id or the view there is of another type, so every id below must exist in the layout the
    // holder is made from.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.badge_view_holder_title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.badge_view_holder_description, "field 'descriptionTextView'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.badge_holder_image_container, "field 'imageContainer'", FrameLayout.class);
    target.llMainLefDay = Utils.findRequiredViewAsType(source, R.id.llMainLefDay, "field 'llMainLefDay'", FrameLayout.class);
    target.tv_Days_Left = Utils.findRequiredViewAsType(source, R.id.tv_Days_Left, "field 'tv_Days_Left'", TextView.class);
    target.txtDay = Utils.findRequiredViewAsType(source, R.id.txtDay, "field 'txtDay'", TextView.class);
    target.ln_Container = Utils.findRequiredViewAsType(source, R.id.ln_Container, "field 'ln_Container'", LinearLayout.class);
    target.ivItemEarned = Utils.findRequiredViewAsType(source, R.id.ivItemEarned, "field 'ivItemEarned'", CirclePhoto.class);
    target.llMainPercent = Utils.findRequiredViewAsType(source, R.id.llMainPercent, "field 'llMainPercent'", LinearLayout.class);
    target.llInProgress = Utils.findRequiredViewAsType(source, R.id.badge_view_holder_status_in_progress_container, "field 'llInProgress'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.badge_view_holder_status_progress_bar, "field 'progress'", ProgressBar.class);
    target.llBlocked = Utils.findRequiredViewAsType(source, R.id.badge_view_holder_status_blocked_container, "field 'llBlocked'", LinearLayout.class);
    target.txtPercent = Utils.findRequiredViewAsType(source, R.id.txtPercent, "field 'txtPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeViewHolder target = this.target;
    // Guards against a second call: the target is cleared on the first, so unbinding twice is an
    // error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the holder object itself stays
    // referenced.
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.imageContainer = null;
    target.llMainLefDay = null;
    target.tv_Days_Left = null;
    target.txtDay = null;
    target.ln_Container = null;
    target.ivItemEarned = null;
    target.llMainPercent = null;
    target.llInProgress = null;
    target.progress = null;
    target.llBlocked = null;
    target.txtPercent = null;
  }
}
