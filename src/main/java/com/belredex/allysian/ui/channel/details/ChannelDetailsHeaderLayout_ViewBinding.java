/*
 * Wires the header layout's views. Each field is found by id in the source view and cast, and the
 * follow view also gets a click listener that calls onClickFollow. unbind undoes this once by
 * clearing the fields and that listener.
 */
package com.belredex.allysian.ui.channel.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChannelDetailsHeaderLayout_ViewBinding implements Unbinder {
  private ChannelDetailsHeaderLayout target;

  private View tvFollowView;

  public ChannelDetailsHeaderLayout_ViewBinding(ChannelDetailsHeaderLayout target) {
    // The layout is itself a view, so it acts as its own lookup source.
    this(target, target);
  }

  public ChannelDetailsHeaderLayout_ViewBinding(final ChannelDetailsHeaderLayout target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type, so the layout
    // must contain all five ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleChannel, "field 'tvTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.txtSummaryChannel, "field 'tvSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtFollow, "field 'tvFollow' and method 'onClickFollow'");
    target.tvFollow = Utils.castView(view, R.id.txtFollow, "field 'tvFollow'", TextView.class);
    // Kept so that unbind can remove the click listener.
    tvFollowView = view;
    // Debounced, so a second tap in quick succession is dropped instead of calling onClickFollow
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollow();
      }
    });
    target.tvSubscription = Utils.findRequiredViewAsType(source, R.id.txtSubscription, "field 'tvSubscription'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.txtSubscribres, "field 'tvSubscribe'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelDetailsHeaderLayout target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSummary = null;
    target.tvFollow = null;
    target.tvSubscription = null;
    target.tvSubscribe = null;

    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
  }
}
