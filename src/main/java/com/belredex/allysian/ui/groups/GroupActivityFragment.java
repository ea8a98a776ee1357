/*
 * Shows a group's activity as a vertical list backed by GroupActivityAdapter. The presenter and
 * adapter are created in onCreate. The RecyclerView bound to rbActivity exists only after the
 * layout is inflated, so its layout manager and adapter are set in onViewCreated.
 */
package com.belredex.allysian.ui.groups;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.groups.grouplist.GroupActivityAdapter;
import com.belredex.allysian.ui.groups.grouplist.GroupActivityPresenter;
import com.belredex.allysian.ui.groups.grouplist.IGroupActivityPresenter;

public class GroupActivityFragment extends BaseFragment implements GroupActivityFragmentView{

    @BindView(R.id.rbActivity)
    RecyclerView rbActivity;

    private IGroupActivityPresenter presenter;
    private GroupActivityAdapter adapter;

    /**
     * The arguments bundle is empty, so a recreated fragment restores nothing from it.
     */
    public static GroupActivityFragment newInstance() {
        Bundle args = new Bundle();

        GroupActivityFragment fragment = new GroupActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The layout inflated for this fragment. It must contain the rbActivity view for the binding
     * to succeed.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approved_group_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new GroupActivityPresenter();
        // The adapter is built with the fragment's inflater. It is attached right after the layout
        // manager is set, once the view exists.
        adapter = new GroupActivityAdapter(getLayoutInflater(), false, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rbActivity.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rbActivity.setAdapter(adapter);
    }
}
