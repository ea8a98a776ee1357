/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields to the views with matching ids
 * inside the given source view, and clears them on unbind. findRequiredViewAsType is used for
 * both, so a missing view or one of the wrong type fails at binding time.
 */
package com.belredex.allysian.ui.tags;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TagsSelectFragment_ViewBinding implements Unbinder {
  private TagsSelectFragment target;

  @UiThread
  public TagsSelectFragment_ViewBinding(TagsSelectFragment target, View source) {
    this.target = target;

    target.recycler_Tags = Utils.findRequiredViewAsType(source, R.id.recycler_Tags, "field 'recycler_Tags'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsSelectFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_Tags = null;
    target.swipeRefreshLayout = null;
  }
}
