/*
 * Binds one tier row's views to a TrainingTierHolder. The constructor fills each holder field from
 * a required lookup in the row view, and unbind nulls them all and forgets the holder. There are
 * no click handlers, so nothing else has to be detached. A second unbind throws.
 */
package com.belredex.allysian.ui.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TrainingTierHolder_ViewBinding implements Unbinder {
  private TrainingTierHolder target;

  /**
   * Lookups stay within the given row view, so each id below must exist in the row layout.
   */
  @UiThread
  public TrainingTierHolder_ViewBinding(final TrainingTierHolder target, View source) {
    this.target = target;

    // title and image use ids that differ from the field names; any row layout bound here needs
    // those exact ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.txtTrainingListIntegrate, "field 'title'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.imgAuthor = Utils.findRequiredViewAsType(source, R.id.imgAuthor, "field 'imgAuthor'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.imageTrainingListIntegrate, "field 'image'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    // A view found with a type other than the one asked for also throws here, not only a missing
    // id.
    target.progressBarHorizon = Utils.findRequiredViewAsType(source, R.id.progressBarHorizon, "field 'progressBarHorizon'", ProgressBar.class);
    target.tvNumberOfComment = Utils.findRequiredViewAsType(source, R.id.tvCommentNumber, "field 'tvNumberOfComment'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'layoutComment'", LinearLayout.class);
    target.tvNumberOfLike = Utils.findRequiredViewAsType(source, R.id.tvLikeNumber, "field 'tvNumberOfLike'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    target.layoutAuthor = Utils.findRequiredViewAsType(source, R.id.layoutAuthor, "field 'layoutAuthor'", LinearLayout.class);
    target.tvAuthorNumber = Utils.findRequiredViewAsType(source, R.id.tvAuthorNumber, "field 'tvAuthorNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingTierHolder target = this.target;
    // Because target is set to null before the fields are cleared, calling unbind again fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvSummary = null;
    target.imgAuthor = null;
    target.image = null;
    target.tvProgress = null;
    target.progressBarHorizon = null;
    target.tvNumberOfComment = null;
    target.layoutComment = null;
    target.tvNumberOfLike = null;
    target.tvAuthorName = null;
    target.layoutAuthor = null;
    target.tvAuthorNumber = null;
  }
}
