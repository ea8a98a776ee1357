/*
 * Connects a ChallengeItemPresenter.ViewHolder to its row: the constructor finds the title text
 * view and the selection checkbox in the source view and stores them in the holder's fields, and
 * unbind clears them again.
 */
package com.belredex.allysian.ui.challenges;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChallengeItemPresenter$ViewHolder_ViewBinding implements Unbinder {
  private ChallengeItemPresenter.ViewHolder target;

  public ChallengeItemPresenter$ViewHolder_ViewBinding(ChallengeItemPresenter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.cbSelected = Utils.findRequiredViewAsType(source, R.id.cbSelected, "field 'cbSelected'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    ChallengeItemPresenter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cbSelected = null;
  }
}
