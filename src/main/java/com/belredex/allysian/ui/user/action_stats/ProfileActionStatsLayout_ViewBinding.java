/*
 * Connects the four tile containers of ProfileActionStatsLayout to its click handlers, and removes
 * those listeners in unbind. No fields of the layout are assigned; each container found is kept
 * only so unbind can clear its listener.
 */
package com.belredex.allysian.ui.user.action_stats;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ProfileActionStatsLayout_ViewBinding implements Unbinder {
    private ProfileActionStatsLayout target;

    private View view7f0a0683;
    private View view7f0a0686;
    private View view7f0a0685;
    private View view7f0a0684;

    @UiThread
    public ProfileActionStatsLayout_ViewBinding(ProfileActionStatsLayout target) {
        // Uses the layout itself as the view to search, the same as passing it as both arguments.
        this(target, target);
    }

    @UiThread
    public ProfileActionStatsLayout_ViewBinding(final ProfileActionStatsLayout target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, quoting the method description, when a tile id is missing. The
        // layout must therefore contain all four containers even when fewer groups are shown.
        view = Utils.findRequiredView(source, R.id.lnActionsStatsBrain, "method 'onClickActionStatsBrain'");
        view7f0a0683 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickActionStatsBrain();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnActionsStatsWeekly, "method 'onClickActionsStatsWeekly'");
        view7f0a0686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickActionsStatsWeekly();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnActionsStatsMonthly, "method 'onClickActionsStatsMonthly'");
        view7f0a0685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickActionsStatsMonthly();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnActionsStatsDaily, "method 'onClickActionsStatsDaily'");
        view7f0a0684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickActionsStatsDaily();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws IllegalStateException; only the first call clears the four
        // listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a0683.setOnClickListener(null);
        view7f0a0683 = null;
        view7f0a0686.setOnClickListener(null);
        view7f0a0686 = null;
        view7f0a0685.setOnClickListener(null);
        view7f0a0685 = null;
        view7f0a0684.setOnClickListener(null);
        view7f0a0684 = null;
    }
}
