/*
 * Binds a category row's status button and selection checkbox from the row view, and sets both to
 * null in unbind. No listeners are set here; the holder attaches its own checkbox listener when it
 * binds data.
 */
package com.belredex.allysian.ui.channel.manage;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ManageCategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private ManageCategoryAdapter.CategoryHolder target;

  public ManageCategoryAdapter$CategoryHolder_ViewBinding(ManageCategoryAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    // Throws when the row layout lacks either id or has another view type at that id.
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", Button.class);
    target.selectItemCheckBox = Utils.findRequiredViewAsType(source, R.id.selectItemCheckBox, "field 'selectItemCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ManageCategoryAdapter.CategoryHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStatus = null;
    target.selectItemCheckBox = null;
  }
}
