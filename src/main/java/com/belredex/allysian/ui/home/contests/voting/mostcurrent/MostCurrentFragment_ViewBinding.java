/*
 * Binds the most-recent fragment's refresh layout, photo list and empty-state layout from the
 * fragment's root view, and nulls them in unbind. The fragment's root is passed in as source.
 * unbind also drops the held target, so it may run only once.
 */
package com.belredex.allysian.ui.home.contests.voting.mostcurrent;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.contests.voting.EmptyVotingLayout;

public class MostCurrentFragment_ViewBinding implements Unbinder {
  private MostCurrentFragment target;

  @UiThread
  public MostCurrentFragment_ViewBinding(MostCurrentFragment target, View source) {
    this.target = target;

    // A layout without any of these ids, or with a view of another type, makes the constructor
    // throw.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recycler_Photo = Utils.findRequiredViewAsType(source, R.id.recycler_Photo, "field 'recycler_Photo'", RecyclerView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", EmptyVotingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MostCurrentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns a second unbind into an IllegalStateException.
    this.target = null;

    // After this the three fields are null, so any later access from the fragment would fail.
    target.swipeRefreshLayout = null;
    target.recycler_Photo = null;
    target.layout_empty = null;
  }
}
