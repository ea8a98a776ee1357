/*
 * Binds the avatar row's photo view into its ViewHolder with ButterKnife and nulls it on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AvatartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvatartAdapter.ViewHolder target;

  public AvatartAdapter$ViewHolder_ViewBinding(AvatartAdapter.ViewHolder target, View source) {
    this.target = target;

    // This is a required lookup, so a row layout without imvPhoto fails at bind time.
    target.imvPhoto = Utils.findRequiredViewAsType(source, R.id.imvPhoto, "field 'imvPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    AvatartAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvPhoto = null;
  }
}
