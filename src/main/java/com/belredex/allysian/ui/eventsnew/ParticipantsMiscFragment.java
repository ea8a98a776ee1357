/*
 * Shows a participant's progress summary, with avatar, name, completion texts, counts and a
 * progress bar, above a vertical list of participants. onCreate builds the presenter and adapter
 * once per fragment instance. onViewCreated connects that adapter and a vertical
 * LinearLayoutManager to rvParticipants each time the view is created. getLayoutId names
 * fragment_participants_misc as the layout that holds these bound views.
 */
package com.belredex.allysian.ui.eventsnew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;

public class ParticipantsMiscFragment extends BaseFragment implements ParticipantsMiscFragmentView {

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvCompleteMission)
    AppCompatTextView tvCompleteMission;
    @BindView(R.id.tvLastTime)
    AppCompatTextView tvLastTime;
    @BindView(R.id.tvCompleted)
    AppCompatTextView tvCompleted;
    @BindView(R.id.tvCompletedCount)
    AppCompatTextView tvCompletedCount;
    @BindView(R.id.tvAllCompletedCount)
    AppCompatTextView tvAllCompletedCount;
    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;
    @BindView(R.id.rvParticipants)
    RecyclerView rvParticipants;

    /**
     * Held through IParticipantsMiscPresenter and created in onCreate, so it outlives the
     * destruction and recreation of the view.
     */
    private IParticipantsMiscPresenter presenter;
    private ParticipantsMiscAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ParticipantsMiscPresenter();
        adapter = new ParticipantsMiscAdapter(getLayoutInflater());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on the adapter from onCreate, which the fragment lifecycle always runs before
        // onViewCreated; a recreated view gets the same adapter instance.
        rvParticipants.setAdapter(adapter);
        rvParticipants.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_participants_misc;
    }
}
