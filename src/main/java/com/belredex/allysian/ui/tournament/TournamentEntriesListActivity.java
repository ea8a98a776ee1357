/*
 * Shows a list screen under a collapsing app bar and lets the user pull down to refresh it.
 * onCreate first sets the content view, then binds views with ButterKnife, then installs two
 * listeners that each recompute whether pull-to-refresh is allowed. The app bar listener records
 * its expanded state in appBarExpanded, which the list's scroll listener reads, so the two
 * callbacks share that field. A refresh gesture reaches onRefresh, which hands off to
 * performSearchEntries.
 */
package com.belredex.allysian.ui.tournament;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;

public class TournamentEntriesListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rootLayout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.rlHeaderTitle)
    RelativeLayout rlHeaderTitle;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.btnClose)
    AppCompatImageButton btnClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBarTotal)
    ProgressBar progressBarTotal;

    /**
     * True while the app bar sits at offset 0. It starts true so the scroll listener treats the
     * bar as expanded until the first offset callback arrives.
     */
    private boolean appBarExpanded = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_tournament_entries_list);
        // Must run after setContentView, because the binding looks up the views in the inflated
        // layout.
        ButterKnife.bind(this);
        setupWhiteLabel();

        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            // verticalOffset is 0 when fully expanded and negative while collapsing; for example
            // -120 sets appBarExpanded to false.
            appBarExpanded = verticalOffset == 0;
            swipeRefreshLayout.setEnabled(appBarExpanded && !recyclerView.canScrollVertically(-1));
        });
        recyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // canScrollVertically(-1) is false only at the top of the list. Both listeners check
            // both conditions, so refresh is enabled only when both hold.
            swipeRefreshLayout.setEnabled(appBarExpanded && !recyclerView.canScrollVertically(-1));

        });

        swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);
        // The activity is its own refresh listener, so a pull gesture calls onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        performSearchEntries();
    }

    private void performSearchEntries() {

    }

    private void setupWhiteLabel() {
        new WhiteLabelDataRepository(getContext());

    }
}
