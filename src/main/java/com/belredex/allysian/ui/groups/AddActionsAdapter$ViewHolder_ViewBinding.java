/*
 * Binds the holder's tvItemTitle to the tvItemTitle view inside the row view passed in, failing
 * during construction if that view is absent or is not an AppCompatTextView; unbind nulls the
 * field and throws on a second call.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AddActionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddActionsAdapter.ViewHolder target;

  public AddActionsAdapter$ViewHolder_ViewBinding(AddActionsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AddActionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemTitle = null;
  }
}
