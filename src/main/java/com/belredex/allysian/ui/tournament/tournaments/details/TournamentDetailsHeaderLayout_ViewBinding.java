/*
 * Connects a TournamentDetailsHeaderLayout to its child views by id, and each lookup throws if the
 * view is missing or has the wrong type. Taps on the follow view go through a debouncing listener
 * to onClickFollow. unbind clears the fields and the listener and can be called only once.
 */
package com.belredex.allysian.ui.tournament.tournaments.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TournamentDetailsHeaderLayout_ViewBinding implements Unbinder {
  private TournamentDetailsHeaderLayout target;

  private View view7f0a0bce;

  public TournamentDetailsHeaderLayout_ViewBinding(TournamentDetailsHeaderLayout target) {
    // With one argument, the layout searches its own view tree.
    this(target, target);
  }

  public TournamentDetailsHeaderLayout_ViewBinding(final TournamentDetailsHeaderLayout target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleChannel, "field 'tvTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.txtSummaryChannel, "field 'tvSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtFollow, "field 'tvFollow' and method 'onClickFollow'");
    target.tvFollow = Utils.castView(view, R.id.txtFollow, "field 'tvFollow'", TextView.class);
    // The follow view is kept so that unbind can detach its click listener.
    view7f0a0bce = view;
    // The debouncing listener ignores quick repeated taps, so one burst of taps reaches
    // onClickFollow only once.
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
    TournamentDetailsHeaderLayout target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSummary = null;
    target.tvFollow = null;
    target.tvSubscription = null;
    target.tvSubscribe = null;

    // Removing the listener stops the view from holding a reference back to the layout through the
    // click callback.
    view7f0a0bce.setOnClickListener(null);
    view7f0a0bce = null;
  }
}
