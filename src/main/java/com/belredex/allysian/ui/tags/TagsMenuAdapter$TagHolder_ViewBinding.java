/*
 * Binds a TagHolder's title text view and flow layout to the views in the row layout. unbind
 * releases them again.
 */
package com.belredex.allysian.ui.tags;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class TagsMenuAdapter$TagHolder_ViewBinding implements Unbinder {
  private TagsMenuAdapter.TagHolder target;

  @UiThread
  public TagsMenuAdapter$TagHolder_ViewBinding(TagsMenuAdapter.TagHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type. A row layout without these ids fails here and not later in bindData.
    target.tvTagTitle = Utils.findRequiredViewAsType(source, R.id.tvTagTitle, "field 'tvTagTitle'", AppCompatTextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsMenuAdapter.TagHolder target = this.target;
    // unbind may run only once per binding. A second call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagTitle = null;
    target.flowLayout = null;
  }
}
