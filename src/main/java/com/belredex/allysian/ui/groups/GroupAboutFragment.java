/*
 * Shows a group's about text, two text actions and a vertical list of subgroups. The presenter and
 * SubGroupsAdapter are built in onCreate, before any view exists. The list gets its layout manager
 * and adapter in onViewCreated, once the bound views are available.
 */
package com.belredex.allysian.ui.groups;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;

public class GroupAboutFragment extends BaseFragment implements GroupsAboutFragmentView {

    @BindView(R.id.tvGroupsAboutText)
    AppCompatTextView tvGroupsAboutText;
    @BindView(R.id.tvMore)
    AppCompatTextView tvMore;
    @BindView(R.id.tvViewAll)
    AppCompatTextView tvViewAll;
    @BindView(R.id.rvSubgroups)
    RecyclerView rvSubgroups;

    private IGroupAboutPresenter presenter;
    SubGroupsAdapter adapter;

    /**
     * The arguments bundle is empty, so a recreated fragment restores nothing from it.
     */
    public static GroupAboutFragment newInstance() {
        Bundle args = new Bundle();

        GroupAboutFragment fragment = new GroupAboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The layout from which the four bound views are looked up by id. Each of those ids must exist
     * in it.
     */
    @Override
    protected int getLayoutId() { return R.layout.fragment_approved_group_about; }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GroupAboutPresenter();
        adapter = new SubGroupsAdapter(getLayoutInflater());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvSubgroups.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvSubgroups.setAdapter(adapter);
    }
}
