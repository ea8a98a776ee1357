/*
 * Shows a vertical list of voting contests in a RecyclerView and keeps the last list handed to it.
 * After XML inflation binds the RecyclerView, setUpViews installs the layout manager and a
 * VotingAdapter carrying the listener. setSelfies then feeds data, and remove tears the adapter
 * down, so setUpViews must run again before more data arrives.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.selfiecontest.VotingContest;
import com.belredex.allysian.ui.home.VotingAdapter;

import java.util.ArrayList;
import java.util.List;

public class VotingContestLayout extends LinearLayout {

    @BindView(R.id.recycler_Selfie_Contest)
    RecyclerView recycler_Selfie_Contest;
    private List<VotingContest> votingContests;
    private VotingAdapter votingAdapter;

    public VotingContestLayout(Context context) {
        super(context);

    }

    public VotingContestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Starts empty, so getVotingContests returns a list rather than null before any data
        // arrives; this only runs when the view is inflated from XML.
        votingContests = new ArrayList<>();
    }

    public void remove() {
        recycler_Selfie_Contest.removeAllViewsInLayout();
        if (votingAdapter != null) {
            votingAdapter.remove();
        }
        votingAdapter = null;
    }

    public void setUpViews(VotingAdapter.VotingListener votingListener) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycler_Selfie_Contest.setLayoutManager(linearLayoutManager);
        recycler_Selfie_Contest.setHasFixedSize(true);
        votingAdapter = new VotingAdapter(LayoutInflater.from(getContext()), votingListener);
        recycler_Selfie_Contest.setAdapter(votingAdapter);
    }

    public void setSelfies(List<VotingContest> votingContests) {
        this.votingContests = votingContests;
        // Needs the adapter created by setUpViews. The list is stored and passed on by reference,
        // not copied.
        votingAdapter.setDataSource(votingContests);
    }

    public List<VotingContest> getVotingContests() {
        return votingContests;
    }
}
