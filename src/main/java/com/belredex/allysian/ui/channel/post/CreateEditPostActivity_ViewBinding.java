/*
 * Binds four content views of a CreateEditPostActivity by id and sends clicks on the add-content
 * icon to its onAddTypelick method. It follows the same Unbinder pattern: the constructor assigns
 * the fields and keeps the clicked view, and a single unbind call clears both.
 */
package com.belredex.allysian.ui.channel.post;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class CreateEditPostActivity_ViewBinding implements Unbinder {
  private CreateEditPostActivity target;

  private View view7f0a048b;

  public CreateEditPostActivity_ViewBinding(CreateEditPostActivity target) {
    // Uses the window decor view as the lookup root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public CreateEditPostActivity_ViewBinding(final CreateEditPostActivity target, View source) {
    this.target = target;

    View view;
    target.rvRecyclerContent = Utils.findRequiredViewAsType(source, R.id.rvRecyclerContent, "field 'rvRecyclerContent'", RecyclerView.class);
    // layoutFlow expects the FlowLayout from org.apmem.tools; any other class at that id makes the
    // lookup throw.
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.rvTagsMenu = Utils.findRequiredViewAsType(source, R.id.rvTagsMenu, "field 'rvTagsMenu'", RecyclerView.class);
    target.tagsHolder = Utils.findRequiredViewAsType(source, R.id.tagsHolder, "field 'tagsHolder'", ScrollView.class);
    // This is a click-only binding: the activity has no field for ivAddTypeContent, and the view
    // is stored only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivAddTypeContent, "method 'onAddTypelick'");
    view7f0a048b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTypelick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateEditPostActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerContent = null;
    target.layoutFlow = null;
    target.rvTagsMenu = null;
    target.tagsHolder = null;

    view7f0a048b.setOnClickListener(null);
    view7f0a048b = null;
  }
}
