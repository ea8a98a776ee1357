/*
 * Binds the task name, icon and completed-count views of a TaskAdapter.TaskHolder. It also
 * resolves two colors from the row's context into the holder's darkGray and lightGray fields.
 */
package com.belredex.allysian.ui.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class TaskAdapter$TaskHolder_ViewBinding implements Unbinder {
  private TaskAdapter.TaskHolder target;

  @UiThread
  public TaskAdapter$TaskHolder_ViewBinding(TaskAdapter.TaskHolder target, View source) {
    this.target = target;

    // Colors are resolved through the source view's context, so they follow that context's theme
    // and configuration.
    Context context = source.getContext();
    target.txtTaskName = Utils.findRequiredViewAsType(source, R.id.txt_task_name, "field 'txtTaskName'", AppCompatTextView.class);
    target.darkGray = ContextCompat.getColor(context, R.color.dark_black);
    target.lightGray = ContextCompat.getColor(context, R.color.text_grey_light);
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", ImageView.class);
    target.txtCompletedCount = Utils.findRequiredViewAsType(source, R.id.txt_completed_count, "field 'txtCompletedCount'", TextView.class);
  }

  /**
   * Only the view fields are nulled. The two colors are plain ints and keep their values after
   * unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.TaskHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTaskName = null;
    target.ivTaskIcon = null;
    target.txtCompletedCount = null;
  }
}
