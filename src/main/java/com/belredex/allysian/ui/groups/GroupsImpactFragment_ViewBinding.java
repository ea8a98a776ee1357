/*
 * ButterKnife binding for GroupsImpactFragment. The constructor resolves nine required views under
 * the fragment's root view and assigns them to its fields. unbind() nulls each one and drops the
 * fragment reference. Unlike the activity bindings, there is only a constructor that takes an
 * explicit root, because a fragment has no window of its own.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class GroupsImpactFragment_ViewBinding implements Unbinder {
    private GroupsImpactFragment target;

    /**
     * source is expected to be the fragment's inflated view; every lookup below searches only
     * inside it.
     */
    public GroupsImpactFragment_ViewBinding(GroupsImpactFragment target, View source) {
        this.target = target;

        // Throws with the quoted field name if the id is missing or the view is not an
        // AppCompatTextView; each following line checks its own type the same way.
        target.tvImpactMilestonesViewAll = Utils.findRequiredViewAsType(source, R.id.tvImpactMilestonesViewAll, "field 'tvImpactMilestonesViewAll'", AppCompatTextView.class);
        target.tvImpactTrophyCaseViewAll = Utils.findRequiredViewAsType(source, R.id.tvImpactTrophyCaseViewAll, "field 'tvImpactTrophyCaseViewAll'", AppCompatTextView.class);
        target.rvMilestonesImpact = Utils.findRequiredViewAsType(source, R.id.rvMilestonesImpact, "field 'rvMilestonesImpact'", RecyclerView.class);
        target.rvGroupImpact = Utils.findRequiredViewAsType(source, R.id.rvGroupImpact, "field 'rvGroupImpact'", RecyclerView.class);
        target.rvTrophyCase = Utils.findRequiredViewAsType(source, R.id.rvTrophyCase, "field 'rvTrophyCase'", RecyclerView.class);
        target.segmentedImpactGroups = Utils.findRequiredViewAsType(source, R.id.segmentedImpactGroups, "field 'segmentedImpactGroups'", SegmentedGroup.class);
        target.rbBadges = Utils.findRequiredViewAsType(source, R.id.rbBadges, "field 'rbBadges'", RadioButton.class);
        target.rbTraining = Utils.findRequiredViewAsType(source, R.id.rbTraining, "field 'rbTraining'", RadioButton.class);
        target.rbRewards = Utils.findRequiredViewAsType(source, R.id.rbRewards, "field 'rbRewards'", RadioButton.class);
    }

    @Override
    public void unbind() {
        GroupsImpactFragment target = this.target;
        // Fails on a second call, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's view fields so its views can be released while the fragment object
        // lives on.
        target.tvImpactMilestonesViewAll = null;
        target.tvImpactTrophyCaseViewAll = null;
        target.rvMilestonesImpact = null;
        target.rvGroupImpact = null;
        target.rvTrophyCase = null;
        target.segmentedImpactGroups = null;
        target.rbBadges = null;
        target.rbTraining = null;
        target.rbRewards = null;
    }
}
