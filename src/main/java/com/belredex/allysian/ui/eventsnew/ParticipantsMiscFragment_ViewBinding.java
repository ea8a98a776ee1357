/*
 * Fills ParticipantsMiscFragment's nine annotated views from a root view and clears them on
 * unbind. Only a root-view constructor exists, so the caller supplies the fragment's inflated
 * view. Each ID is required and must match its field's class. unbind nulls the nine fields and the
 * stored target, and a second call throws.
 */
package com.belredex.allysian.ui.eventsnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ParticipantsMiscFragment_ViewBinding implements Unbinder {
  /**
   * Set while the bindings are live and null after unbind.
   */
  private ParticipantsMiscFragment target;

  public ParticipantsMiscFragment_ViewBinding(ParticipantsMiscFragment target, View source) {
    this.target = target;

    // A missing ID or wrong view class throws IllegalStateException with the quoted field
    // description in its message; any fields bound before it stay assigned.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    target.tvCompleteMission = Utils.findRequiredViewAsType(source, R.id.tvCompleteMission, "field 'tvCompleteMission'", AppCompatTextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tvLastTime, "field 'tvLastTime'", AppCompatTextView.class);
    target.tvCompleted = Utils.findRequiredViewAsType(source, R.id.tvCompleted, "field 'tvCompleted'", AppCompatTextView.class);
    target.tvCompletedCount = Utils.findRequiredViewAsType(source, R.id.tvCompletedCount, "field 'tvCompletedCount'", AppCompatTextView.class);
    target.tvAllCompletedCount = Utils.findRequiredViewAsType(source, R.id.tvAllCompletedCount, "field 'tvAllCompletedCount'", AppCompatTextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", ProgressBar.class);
    target.rvParticipants = Utils.findRequiredViewAsType(source, R.id.rvParticipants, "field 'rvParticipants'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ParticipantsMiscFragment target = this.target;
    // Throws on a second unbind because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvCompleteMission = null;
    target.tvLastTime = null;
    target.tvCompleted = null;
    target.tvCompletedCount = null;
    target.tvAllCompletedCount = null;
    target.pbProgress = null;
    target.rvParticipants = null;
  }
}
