/*
 * Looks up the create/edit challenge screen's views by id, stores them in the activity's fields,
 * and hooks the save and back buttons to the activity's OnClickSave and OnClickBack through
 * debounced listeners. The one-argument constructor searches from the window's decor view, and the
 * other searches from any root it is given. unbind reverses every step and may run once per
 * binding: a second call throws.
 */
package com.belredex.allysian.ui.challenges;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class CreateEditChallengesActivity_ViewBinding implements Unbinder {
  private CreateEditChallengesActivity target;

  /**
   * Back button, kept only so unbind can remove its click listener.
   */
  private View view7f0a00a8;

  /**
   * Save button, kept for the same reason.
   */
  private View view7f0a0aec;

  @UiThread
  public CreateEditChallengesActivity_ViewBinding(CreateEditChallengesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateEditChallengesActivity_ViewBinding(final CreateEditChallengesActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so construction fails at once on a mismatched layout.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", AppCompatTextView.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.rvTagsMenu = Utils.findRequiredViewAsType(source, R.id.rvTagsMenu, "field 'rvTagsMenu'", RecyclerView.class);
    target.tagsHolder = Utils.findRequiredViewAsType(source, R.id.tagsHolder, "field 'tagsHolder'", ScrollView.class);
    target.ivSelectImage = Utils.findRequiredViewAsType(source, R.id.ivSelectImage, "field 'ivSelectImage'", ImageView.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'OnClickSave'");
    view7f0a0aec = view;
    // Butter Knife's debouncing listener drops repeat taps that land before the first one is
    // handled, so a quick double tap saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'OnClickBack'");
    view7f0a00a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateEditChallengesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    target.tvHeaderTitle = null;
    target.layoutFlow = null;
    target.rvTagsMenu = null;
    target.tagsHolder = null;
    target.ivSelectImage = null;
    target.divider1 = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f0a0aec.setOnClickListener(null);
    view7f0a0aec = null;
    view7f0a00a8.setOnClickListener(null);
    view7f0a00a8 = null;
  }
}
