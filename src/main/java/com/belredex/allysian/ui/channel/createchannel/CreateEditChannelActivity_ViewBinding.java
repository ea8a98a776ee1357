/*
 * Binds the create/edit-channel activity's view fields from a view hierarchy, wires the save and
 * back buttons to the activity's click methods, and clears all of it again in unbind. Every lookup
 * is required: binding fails at construction if an id is absent, rather than leaving a null field.
 * Clicks go through a debouncing listener, so a burst of taps calls the handler once. unbind may
 * run only once, because the target is cleared on the first call.
 */
package com.belredex.allysian.ui.channel.createchannel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class CreateEditChannelActivity_ViewBinding implements Unbinder {
  private CreateEditChannelActivity target;

  /**
   * Holds the save button so unbind can detach its click listener.
   */
  private View view7f0a0aec;

  /**
   * Holds the back button for the same reason.
   */
  private View view7f0a00a8;

  public CreateEditChannelActivity_ViewBinding(CreateEditChannelActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateEditChannelActivity_ViewBinding(final CreateEditChannelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another class, and the
    // message names the field.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'tvHeaderTitle'", AppCompatTextView.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.rvTagsMenu = Utils.findRequiredViewAsType(source, R.id.rvTagsMenu, "field 'rvTagsMenu'", RecyclerView.class);
    target.tagsHolder = Utils.findRequiredViewAsType(source, R.id.tagsHolder, "field 'tagsHolder'", ScrollView.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.llDescription, "field 'llDescription'", LinearLayout.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
    target.llCTA = Utils.findRequiredViewAsType(source, R.id.llCTA, "field 'llCTA'", LinearLayout.class);
    target.llFollowers = Utils.findRequiredViewAsType(source, R.id.llFollowers, "field 'llFollowers'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    target.llComments = Utils.findRequiredViewAsType(source, R.id.llComments, "field 'llComments'", LinearLayout.class);
    target.ivSelectImage = Utils.findRequiredViewAsType(source, R.id.ivSelectImage, "field 'ivSelectImage'", ImageView.class);
    target.tvUploadImage = Utils.findRequiredViewAsType(source, R.id.tvUploadImage, "field 'tvUploadImage'", TextView.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'OnClickSave'");
    view7f0a0aec = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a double tap saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'OnClickBack'");
    view7f0a00a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CreateEditChannelActivity target = this.target;
    // Calling unbind a second time throws, because the target reference is dropped on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.layoutFlow = null;
    target.rvTagsMenu = null;
    target.tagsHolder = null;
    target.llDescription = null;
    target.llCategory = null;
    target.llCTA = null;
    target.llFollowers = null;
    target.llShare = null;
    target.llComments = null;
    target.ivSelectImage = null;
    target.tvUploadImage = null;
    target.divider1 = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view7f0a0aec.setOnClickListener(null);
    view7f0a0aec = null;
    view7f0a00a8.setOnClickListener(null);
    view7f0a00a8 = null;
  }
}
