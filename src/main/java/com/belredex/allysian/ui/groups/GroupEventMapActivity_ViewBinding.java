/*
 * Binds GroupEventMapActivity's views, including the MapView and the ClearableEditText search box,
 * by looking up each id under a root view and writing the result into the activity's field. unbind
 * nulls those same fields. Each binding can be cleared once; any further unbind throws.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

public class GroupEventMapActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is what the repeat-unbind check tests.
   */
  private GroupEventMapActivity target;

  @UiThread
  public GroupEventMapActivity_ViewBinding(GroupEventMapActivity target) {
    // Takes the window's decor view as root, so the binding must be created after setContentView;
    // before that no id is found and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupEventMapActivity_ViewBinding(GroupEventMapActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tvEventTitle, "field 'tvEventTitle'", AppCompatTextView.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.ivList, "field 'ivList'", ImageView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    // Every lifecycle callback in the activity dereferences mapView, so this lookup must have
    // succeeded before those callbacks run.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.lnSearch = Utils.findRequiredViewAsType(source, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupEventMapActivity target = this.target;
    // Repeat calls throw because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvEventTitle = null;
    target.ivList = null;
    target.ivFilter = null;
    // After this, the activity's lifecycle forwarding would throw NullPointerException, so unbind
    // must come after its last mapView call in onDestroy.
    target.mapView = null;
    target.lnEdiText = null;
    target.lnSearch = null;
    target.edtSearch = null;
    target.txtCancel = null;
    target.txtSearch = null;
  }
}
