/*
 * Connects StartTaskChallengeActivity to its layout using ButterKnife. The constructor finds each
 * required view by id, checks its type and stores it in the matching activity field; no click
 * listeners are attached. unbind nulls those fields again and may be called only once.
 */
package com.belredex.allysian.ui.challenges;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class StartTaskChallengeActivity_ViewBinding implements Unbinder {
  private StartTaskChallengeActivity target;

  /**
   * Searches the activity's whole window by starting from its decor view.
   */
  public StartTaskChallengeActivity_ViewBinding(StartTaskChallengeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Uses the given root view for every lookup, so all eight ids must be present beneath it.
   */
  public StartTaskChallengeActivity_ViewBinding(StartTaskChallengeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitleTask = Utils.findRequiredViewAsType(source, R.id.tvTitleTask, "field 'tvTitleTask'", AppCompatTextView.class);
    target.tvDescriptionTask = Utils.findRequiredViewAsType(source, R.id.tvDescriptionTask, "field 'tvDescriptionTask'", AppCompatTextView.class);
    target.tvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tvCompleteCount, "field 'tvCompleteCount'", AppCompatTextView.class);
    target.llUploadVideoPhoto = Utils.findRequiredViewAsType(source, R.id.llUploadVideoPhoto, "field 'llUploadVideoPhoto'", LinearLayout.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edtDescription, "field 'edtDescription'", AppCompatEditText.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    StartTaskChallengeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.ivBack = null;
    target.tvTitleTask = null;
    target.tvDescriptionTask = null;
    target.tvCompleteCount = null;
    target.llUploadVideoPhoto = null;
    target.edtDescription = null;
    target.ivLocation = null;
    target.btnSubmit = null;
  }
}
