/*
 * Fragment showing three lists. Milestones scroll vertically, and impact and trophy items scroll
 * horizontally. The three adapters are built in onCreate and attached to their RecyclerViews in
 * onViewCreated. Because Android may create the view more than once for one fragment instance, the
 * same adapter objects are reattached each time. The presenter is created alongside the adapters,
 * and the segmented tabs and view-all labels are only bound.
 */
package com.belredex.allysian.ui.groups;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;

import info.hoang8f.android.segmented.SegmentedGroup;

public class GroupsImpactFragment extends BaseFragment implements GroupsImpactFragmentView {
    @BindView(R.id.tvImpactMilestonesViewAll)
    AppCompatTextView tvImpactMilestonesViewAll;
    @BindView(R.id.tvImpactTrophyCaseViewAll)
    AppCompatTextView tvImpactTrophyCaseViewAll;
    @BindView(R.id.rvMilestonesImpact)
    RecyclerView rvMilestonesImpact;
    @BindView(R.id.rvGroupImpact)
    RecyclerView rvGroupImpact;
    @BindView(R.id.rvTrophyCase)
    RecyclerView rvTrophyCase;
    @BindView(R.id.segmentedImpactGroups)
    SegmentedGroup segmentedImpactGroups;
    @BindView(R.id.rbBadges)
    RadioButton rbBadges;
    @BindView(R.id.rbTraining)
    RadioButton rbTraining;
    @BindView(R.id.rbRewards)
    RadioButton rbRewards;
    private IGroupsImpactPresenter presenter;

    private RecentMilestonesAdapter milestonesAdapter;
    private ImpactAdapter impactAdapter;
    private TrophyAdapter trophyAdapter;

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public GroupsImpactFragment() {
    }

    /**
     * Arguments start as an empty Bundle; anything the fragment needs on recreation has to go into
     * it.
     */
    public static GroupsImpactFragment newInstance() {
        Bundle args = new Bundle();
        GroupsImpactFragment fragment = new GroupsImpactFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approved_group_impact;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adapters are built here, once per fragment instance, not once per view.
        presenter = new GroupsImpactPresenter();
        milestonesAdapter = new RecentMilestonesAdapter(getLayoutInflater());
        impactAdapter = new ImpactAdapter(getLayoutInflater());
        trophyAdapter = new TrophyAdapter(getLayoutInflater());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Milestones stack vertically, while the next two lists lay their items out left to right.
        rvMilestonesImpact.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvGroupImpact.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvTrophyCase.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // Each adapter goes to exactly one list; giving one adapter to two RecyclerViews would
        // make them share items.
        rvMilestonesImpact.setAdapter(milestonesAdapter);
        rvGroupImpact.setAdapter(impactAdapter);
        rvTrophyCase.setAdapter(trophyAdapter);
    }
}
