/*
 * Fragment with a single schedule list. onCreate builds the presenter and a GroupsScheduleAdapter
 * once per instance. onViewCreated then gives rvScheduleList a vertical layout manager and that
 * adapter, each time the view is created.
 */
package com.belredex.allysian.ui.groups;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;

public class GroupsScheduleFragment extends BaseFragment {
    @BindView(R.id.rvScheduleList)
    RecyclerView rvScheduleList;
    private IGroupsScheduleFragmentPresenter presenter;
    private GroupsScheduleAdapter adapter;

    /**
     * Uses an empty argument Bundle, so the fragment takes no parameters.
     */
    public static GroupsScheduleFragment newInstance() {
        Bundle args = new Bundle();
        GroupsScheduleFragment fragment = new GroupsScheduleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groups_schedule;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter survives view recreation, so the list is not rebuilt from a new adapter.
        presenter = new GroupsScheduleFragmentPresenter();
        adapter = new GroupsScheduleAdapter(getLayoutInflater());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Vertical, non-reversed list; relies on rvScheduleList already being bound when onViewCreated
        // reaches it.
        rvScheduleList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvScheduleList.setAdapter(adapter);
    }
}
