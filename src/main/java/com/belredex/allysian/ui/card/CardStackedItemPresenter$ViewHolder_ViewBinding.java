/*
 * Binds the seven views of one stacked activity row to the fields of a
 * CardStackedItemPresenter.ViewHolder and clears them again. There are no click handlers, so
 * unbinding only drops the view references.
 */
package com.belredex.allysian.ui.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class CardStackedItemPresenter$ViewHolder_ViewBinding implements Unbinder {
  private CardStackedItemPresenter.ViewHolder target;

  /**
   * source is the row's root view. Each id must exist in it with the stated type, or the lookup
   * throws an IllegalStateException naming the field.
   */
  @UiThread
  public CardStackedItemPresenter$ViewHolder_ViewBinding(CardStackedItemPresenter.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.tvLikesNumber = Utils.findRequiredViewAsType(source, R.id.tvLikesNumber, "field 'tvLikesNumber'", TextView.class);
  }

  /**
   * A second call throws, because the first one cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardStackedItemPresenter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvSummary = null;
    target.ivCover = null;
    target.ivLike = null;
    target.tvLikesNumber = null;
  }
}
