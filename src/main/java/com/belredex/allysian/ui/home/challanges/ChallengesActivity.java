/*
 * Shows a list of challenges in a RecyclerView and swaps its contents when the user picks one of
 * two segmented tabs. onCreate sets the layout, builds the adapter, attaches it with a vertical
 * linear layout manager, and then installs the tab listener. Each tab choice replaces the
 * adapter's data with a new empty list.
 */
package com.belredex.allysian.ui.home.challanges;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

public class ChallengesActivity extends BaseActivity {
    @BindView(R.id.segmentedTabsFollow)
    SegmentedGroup segmentedTabsFollow;
    @BindView(R.id.rvChallenges)
    RecyclerView rvChallenges;

    private ChallengesAdapter challengesAdapter;

    /**
     * Starts this screen from any Context without passing any extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChallengesActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges);

        // The bound views are used right after setContentView, so rvChallenges must already be set
        // by this point.
        challengesAdapter = new ChallengesAdapter(getLayoutInflater());
        rvChallenges.setLayoutManager(new LinearLayoutManager(this));
        rvChallenges.setAdapter(challengesAdapter);
        // The listener is installed only after the adapter exists, because its callback calls
        // challengesAdapter.
        setupSegmentedControl();
    }

    private void setupSegmentedControl() {
        segmentedTabsFollow.setOnCheckedChangeListener((group, checkedId) -> {
            // A checked id other than the two tabs matches no case and leaves the list unchanged.
            switch (checkedId) {
                case R.id.rbJoinChallenges:
                    challengesAdapter.setDataSource(new ArrayList<>());
                    break;
                case R.id.rbMyChallenges:
                    challengesAdapter.setDataSource(new ArrayList<>());
                    break;
            }
        });
    }
}
