/*
 * Binds the my-photos fragment's photo list, refresh layout and empty-state layout from its root
 * view, and nulls them in unbind. The fragment's root is the source. Clearing the held target
 * limits unbind to one call.
 */
package com.belredex.allysian.ui.home.contests.voting.myphotos;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.contests.voting.EmptyVotingLayout;

public class MyPhotosFragment_ViewBinding implements Unbinder {
  private MyPhotosFragment target;

  @UiThread
  public MyPhotosFragment_ViewBinding(MyPhotosFragment target, View source) {
    this.target = target;

    // The constructor throws if the layout is missing any of these ids or holds a view of another
    // type.
    target.recycler_Photo = Utils.findRequiredViewAsType(source, R.id.recycler_Photo, "field 'recycler_Photo'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", EmptyVotingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhotosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so that a repeat unbind is caught by the check above.
    this.target = null;

    // After unbind, fragment code touching these fields would meet null.
    target.recycler_Photo = null;
    target.swipeRefreshLayout = null;
    target.layout_empty = null;
  }
}
