/*
 * Attaches a tag holder's title text view and flow layout from its inflated item view, and clears
 * both on unbind. Each binding can be unbound only once.
 */
package com.belredex.allysian.ui.tags;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class TagsMenuSelectAdapter$TagHolder_ViewBinding implements Unbinder {
  private TagsMenuSelectAdapter.TagHolder target;

  public TagsMenuSelectAdapter$TagHolder_ViewBinding(TagsMenuSelectAdapter.TagHolder target, View source) {
    this.target = target;

    // Both views are required: ButterKnife's findRequiredViewAsType throws if either id is missing
    // or has another type.
    target.tvTagTitle = Utils.findRequiredViewAsType(source, R.id.tvTagTitle, "field 'tvTagTitle'", AppCompatTextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    TagsMenuSelectAdapter.TagHolder target = this.target;
    // Nulling target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagTitle = null;
    target.flowLayout = null;
  }
}
