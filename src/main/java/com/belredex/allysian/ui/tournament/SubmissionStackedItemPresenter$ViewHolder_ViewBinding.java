/*
 * Looks up each of the six child views of a submission row by id and stores them, already cast to
 * their view classes, into the matching fields of the row holder. unbind then clears those fields.
 * It can run only once, because a second call throws.
 */
package com.belredex.allysian.ui.tournament;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SubmissionStackedItemPresenter$ViewHolder_ViewBinding implements Unbinder {
  private SubmissionStackedItemPresenter.ViewHolder target;

  public SubmissionStackedItemPresenter$ViewHolder_ViewBinding(SubmissionStackedItemPresenter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // class. The quoted field name is used in that failure message.
    target.ivContentPic = Utils.findRequiredViewAsType(source, R.id.ivContentPic, "field 'ivContentPic'", ImageView.class);
    target.tvLikesNumber = Utils.findRequiredViewAsType(source, R.id.tvLikesNumber, "field 'tvLikesNumber'", AppCompatTextView.class);
    target.tvVoteButton = Utils.findRequiredViewAsType(source, R.id.tvVoteButton, "field 'tvVoteButton'", AppCompatTextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", AppCompatCheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'tvLastTime'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SubmissionStackedItemPresenter.ViewHolder target = this.target;
    // Nulling target before clearing the fields marks this binding as spent, so a repeated unbind
    // stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder no longer keeps references to its views.
    target.ivContentPic = null;
    target.tvLikesNumber = null;
    target.tvVoteButton = null;
    target.ivLike = null;
    target.tvName = null;
    target.tvLastTime = null;
  }
}
