/*
 * Binds ChallengeTabsFragment's list and refresh layout by id when created, and unbind sets both
 * fields back to null.
 */
package com.belredex.allysian.ui.challenges;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChallengeTabsFragment_ViewBinding implements Unbinder {

    private ChallengeTabsFragment target;

    public ChallengeTabsFragment_ViewBinding(ChallengeTabsFragment target, View source) {
        this.target = target;
        // Looks up each view by id and casts it; the lookup fails if the layout lacks either view.
        target.rvChannels = Utils.findRequiredViewAsType(source, R.id.rvChannels, "field 'rvChannels'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ChallengeTabsFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChannels = null;
        target.refreshLayout = null;
    }

}
