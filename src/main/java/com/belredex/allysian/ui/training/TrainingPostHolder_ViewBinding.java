/*
 * Binds one lesson row's views to a TrainingPostHolder. The constructor looks up each required
 * view in the row and stores it in a field of the holder. unbind nulls those fields and drops the
 * holder. No click listeners are attached, so unbinding only clears references, and it may be
 * called just once.
 */
package com.belredex.allysian.ui.training;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TrainingPostHolder_ViewBinding implements Unbinder {
  private TrainingPostHolder target;

  /**
   * source is the row's root view, and lookups search only within it, so every id below must exist
   * in each row layout that this holder binds.
   */
  @UiThread
  public TrainingPostHolder_ViewBinding(final TrainingPostHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type throws at once, with the field name in the message.
    target.imgAuthor = Utils.findRequiredViewAsType(source, R.id.imgAuthor, "field 'imgAuthor'", ImageView.class);
    target.imgTraining = Utils.findRequiredViewAsType(source, R.id.imageTraining, "field 'imgTraining'", ImageView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'imgLike'", ImageView.class);
    target.imgPostLessonStatus = Utils.findRequiredViewAsType(source, R.id.imgPostLessonStatus, "field 'imgPostLessonStatus'", ImageView.class);
    // name and summary take ids that differ from their field names; the ids are what the row
    // layout must contain.
    target.name = Utils.findRequiredViewAsType(source, R.id.txtTrainingList28days, "field 'name'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.txtTrainingSubtitle28days, "field 'summary'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tvAuthorName, "field 'tvAuthorName'", TextView.class);
    target.tvNumberOfComment = Utils.findRequiredViewAsType(source, R.id.tvCommentNumber, "field 'tvNumberOfComment'", TextView.class);
    target.tvNumberOfLike = Utils.findRequiredViewAsType(source, R.id.tvLikeNumber, "field 'tvNumberOfLike'", TextView.class);
    target.tvAuthorNumber = Utils.findRequiredViewAsType(source, R.id.tvAuthorNumber, "field 'tvAuthorNumber'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.layoutAuthor = Utils.findRequiredViewAsType(source, R.id.layoutAuthor, "field 'layoutAuthor'", LinearLayout.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'layoutComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingPostHolder target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder.
    target.imgAuthor = null;
    target.imgTraining = null;
    target.imgLike = null;
    target.imgPostLessonStatus = null;
    target.name = null;
    target.summary = null;
    target.tvAuthorName = null;
    target.tvNumberOfComment = null;
    target.tvNumberOfLike = null;
    target.tvAuthorNumber = null;
    target.tvPrice = null;
    target.layoutAuthor = null;
    target.layoutComment = null;
  }
}
