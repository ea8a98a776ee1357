/*
 * Connects SelectedTagsActivity's annotated fields and click handlers to views found in a layout,
 * and disconnects them in unbind. The constructor looks up each view by id under the source view
 * and assigns it to the activity's field. For the four clickable views it also installs a
 * debounced listener that calls the matching handler, and keeps the view so that listener can be
 * removed later. unbind may run only once: it nulls the activity's fields, detaches the four
 * listeners, and throws if called again.
 */
package com.belredex.allysian.ui.chat.compose.select_tags;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class SelectedTagsActivity_ViewBinding implements Unbinder {
  private SelectedTagsActivity target;

  private View view7f0a057b;

  private View view7f0a0a37;

  private View view7f0a01a0;

  private View view7f0a0a2c;

  public SelectedTagsActivity_ViewBinding(SelectedTagsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedTagsActivity_ViewBinding(final SelectedTagsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in the message.
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layoutFilter, "field 'layoutFilter'", LinearLayout.class);
    target.tvNumOfTags = Utils.findRequiredViewAsType(source, R.id.tvNumOfTags, "field 'tvNumOfTags'", AppCompatTextView.class);
    target.tvNumOfUsers = Utils.findRequiredViewAsType(source, R.id.tvNumOfUsers, "field 'tvNumOfUsers'", AppCompatTextView.class);
    // layoutNumOfTag is both a field and a click target, so it is found once, cast for the field,
    // and kept in view7f0a057b for unbind.
    view = Utils.findRequiredView(source, R.id.layoutNumOfTag, "field 'layoutNumOfTag' and method 'tappedOnNumTag'");
    target.layoutNumOfTag = Utils.castView(view, R.id.layoutNumOfTag, "field 'layoutNumOfTag'", LinearLayout.class);
    view7f0a057b = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap does not finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnNumTag();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cbFilter, "field 'cbFilter' and method 'tappedOnCBFilter'");
    target.cbFilter = Utils.castView(view, R.id.cbFilter, "field 'cbFilter'", CheckBox.class);
    view7f0a01a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnCBFilter();
      }
    });
    target.tvSelectedItems = Utils.findRequiredViewAsType(source, R.id.tvSelectedItems, "field 'tvSelectedItems'", AppCompatTextView.class);
    // tvCancel and tvApplySelectedTag have a handler but no field, so each view is kept only to
    // detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    view7f0a0a37 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApplySelectedTag, "method 'tappedOnApply'");
    view7f0a0a2c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnApply();
      }
    });
  }

  @Override
  public void unbind() {
    SelectedTagsActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBottom = null;
    target.layoutFlow = null;
    target.layoutFilter = null;
    target.tvNumOfTags = null;
    target.tvNumOfUsers = null;
    target.layoutNumOfTag = null;
    target.progressBar = null;
    target.cbFilter = null;
    target.tvSelectedItems = null;

    // Listeners are removed so the views no longer hold references to the activity.
    view7f0a057b.setOnClickListener(null);
    view7f0a057b = null;
    view7f0a01a0.setOnClickListener(null);
    view7f0a01a0 = null;
    view7f0a0a37.setOnClickListener(null);
    view7f0a0a37 = null;
    view7f0a0a2c.setOnClickListener(null);
    view7f0a0a2c = null;
  }
}
