/*
 * A vertical list of recent milestone entries: once its children are inflated it binds its
 * RecyclerView, gives it a vertical LinearLayoutManager and a RecentMilestonesAdapter, and setData
 * later hands a list straight to that adapter.
 */
package com.belredex.allysian.ui.user.malestones;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.groups.RecentMilestonesAdapter;
import com.belredex.allysian.ui.groups.RecentMilestonesAdapterModel;

import java.util.List;

import timber.log.Timber;

public class MilestonesRecentLayout extends LinearLayout {

    @BindView(R.id.rvMilestonesImpact)
    RecyclerView rvMilestonesImpact;

    RecentMilestonesAdapter adapter;

    public MilestonesRecentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any setup exception is logged through Timber instead of being thrown, so inflation of
        // the surrounding layout still completes.
        try {
            ButterKnife.bind(this);
            rvMilestonesImpact.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            adapter = new RecentMilestonesAdapter(LayoutInflater.from(getContext()));
            rvMilestonesImpact.setAdapter(adapter);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Relies on onFinishInflate having created the adapter, so call it only after this view has
     * finished inflating.
     */
    public void setData(List<RecentMilestonesAdapterModel> sourceList) {
        adapter.setDataSource(sourceList);
    }
}
