/*
 * Binds a CreditBuyLayout's four child views into its fields by resource id, and clears them again
 * on unbind. Each lookup fails at construction if the id is absent or has the wrong view type.
 */
package com.belredex.allysian.ui.wallet;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class CreditBuyLayout_ViewBinding implements Unbinder {
  private CreditBuyLayout target;

  public CreditBuyLayout_ViewBinding(CreditBuyLayout target) {
    // The layout is itself the view that is searched, so every id must be a descendant of this
    // layout.
    this(target, target);
  }

  public CreditBuyLayout_ViewBinding(CreditBuyLayout target, View source) {
    this.target = target;

    target.llSelectItem = Utils.findRequiredViewAsType(source, R.id.llSelectItem, "field 'llSelectItem'", LinearLayout.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", AppCompatTextView.class);
    target.tvCreditsCount = Utils.findRequiredViewAsType(source, R.id.tvCreditsCount, "field 'tvCreditsCount'", AppCompatTextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CreditBuyLayout target = this.target;
    // Unbinding works once: the first call nulls the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelectItem = null;
    target.tvCost = null;
    target.tvCreditsCount = null;
    target.root = null;
  }
}
