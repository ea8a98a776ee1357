/*
 * Binds the title and checkbox fields of CategoryItemPresenter.ViewHolder. The constructor looks
 * each one up in the source view by id and expected type. unbind clears them again.
 */
package com.belredex.allysian.ui.challenges;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class CategoryItemPresenter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryItemPresenter.ViewHolder target;

  public CategoryItemPresenter$ViewHolder_ViewBinding(CategoryItemPresenter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cbSelected, "field 'cbSelected'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    CategoryItemPresenter.ViewHolder target = this.target;
    // unbind may run only once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cbSelected = null;
  }
}
