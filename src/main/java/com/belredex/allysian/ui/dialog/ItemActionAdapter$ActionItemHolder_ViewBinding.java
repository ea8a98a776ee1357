/*
 * Binds an action row's icon and points views into its holder's fields and clears them again on
 * unbind. Each binding can be unbound only once.
 */
package com.belredex.allysian.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ItemActionAdapter$ActionItemHolder_ViewBinding implements Unbinder {
  private ItemActionAdapter.ActionItemHolder target;

  @UiThread
  public ItemActionAdapter$ActionItemHolder_ViewBinding(ItemActionAdapter.ActionItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or has another view type,
    // naming the field in its message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'ivIcon'", ImageView.class);
    target.tvPointEarn = Utils.findRequiredViewAsType(source, R.id.txt_point_earn, "field 'tvPointEarn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemActionAdapter.ActionItemHolder target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvPointEarn = null;
  }
}
