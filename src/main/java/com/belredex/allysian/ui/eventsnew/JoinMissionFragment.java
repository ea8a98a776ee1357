/*
 * Shows the join-mission list. onCreate builds the presenter and adapter once per fragment
 * instance, and onViewCreated attaches that adapter and a vertical linear layout to the bound
 * RecyclerView each time the view is built. getLayoutId supplies the layout resource to
 * BaseFragment.
 */
package com.belredex.allysian.ui.eventsnew;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;

public class JoinMissionFragment extends BaseFragment implements JoinMissionFragmentView {

    @BindView(R.id.rvJoinMission)
    RecyclerView rvJoinMission;

    private IJoinMissionPresenter presenter;
    private JoinMissionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new JoinMissionPresenter();
        adapter = new JoinMissionAdapter(getLayoutInflater());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created in onCreate, not here, so a rebuilt view reuses the same adapter
        // instance.
        rvJoinMission.setAdapter(adapter);
        rvJoinMission.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_join_mission;
    }
}
