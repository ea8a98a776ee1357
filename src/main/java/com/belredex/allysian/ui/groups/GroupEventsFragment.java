/*
 * Fragment showing a calendar layout above a two-column grid of group events. onCreate builds the
 * presenter and the grid adapter before any view exists. onViewCreated attaches a two-span
 * GridLayoutManager and that same adapter to the bound RecyclerView. getLayoutId names the layout
 * resource for the fragment.
 */
package com.belredex.allysian.ui.groups;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.view.CalendarLayout;

public class GroupEventsFragment extends BaseFragment implements GroupEventsFragmentView {

    public static GroupEventsFragment newInstance() {
        // The arguments bundle is empty; the fragment takes no parameters.
        Bundle args = new Bundle();
        GroupEventsFragment fragment = new GroupEventsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.clEventsDate)
    CalendarLayout clEventsDate;
    @BindView(R.id.rvGroupEventList)
    RecyclerView rvGroupEventList;

    private GroupsEventGridAdapter adapter;

    private IGroupEventsFragmentPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GroupEventsFragmentPresenter();
        // Created once per fragment instance rather than per view, so a recreated view reuses this
        // adapter when onViewCreated attaches it again.
        adapter = new GroupsEventGridAdapter(getLayoutInflater());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two spans: with the default span size each item takes one column, so five events fill
        // rows of 2, 2 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvGroupEventList.setLayoutManager(gridLayoutManager);
        rvGroupEventList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groups_events;
    }
}
