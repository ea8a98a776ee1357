/*
 * Binds a search grid tile's image and title views from the holder's item view by resource id;
 * unbind nulls them, and a second unbind throws because target is already cleared.
 */
package com.belredex.allysian.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SearchGridItemPresenter$ViewHolder_ViewBinding implements Unbinder {
  private SearchGridItemPresenter.ViewHolder target;

  @UiThread
  public SearchGridItemPresenter$ViewHolder_ViewBinding(SearchGridItemPresenter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups fail with an error naming the field if the layout lacks the id or the view has
    // another type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivSearchGridImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvSearchGridTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGridItemPresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
  }
}
