/*
 * Shows one page of top users for a single period and tag filter, and switches an animator between
 * the list and an error view. newInstance stores the period, tag ids and operator as fragment
 * arguments, and onCreate reads them back. onViewCreated sets up the list and the swipe-refresh
 * layout, binds the presenter and starts the first load. The presenter then calls showLoadingUi,
 * showErrorUi or showContentUi, and these update the views through runOnUiThreadIfFragmentAlive.
 * The retry button and swipe-to-refresh both repeat the same load with the same three values.
 */
package com.belredex.allysian.ui.top_user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import java.util.ArrayList;
import java.util.List;

public class TopUsersFragment extends BaseFragment implements TopUsersPresenter.View, TopUserAdapter.UserLastListener {

    private TopUsersPresenter topUsersPresenter;
    private TopUserAdapter topUserAdapter;

    @BindView(R.id.top_users_animator)
    BetterViewAnimator animator;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.btnTryAgain)
    Button btnTryAgain;
    @BindView(R.id.errorUiView)
    LinearLayout errorUiView;
    @BindView(R.id.contentUiRecyclerView)
    RecyclerView contentUiRecyclerView;

    private String periodFilter;
    private ArrayList<Integer> selectTags = new ArrayList<>();
    private String tag_operator = "";

    /**
     * Keeping the values in arguments lets them be restored when the system recreates the
     * fragment. The tag keys are the same strings as the activity's intent extras.
     */
    public static TopUsersFragment newInstance(String periodFilter, ArrayList<Integer> selectTags, String tag_operator) {
        TopUsersFragment fragment = new TopUsersFragment();
        Bundle args = new Bundle();
        args.putString("ARG_PERIOD_ID", periodFilter);
        args.putIntegerArrayList("SelectingTagsActivity.SELECTED_TAGS_IDS", selectTags);
        args.putString("SelectingTagsActivity.FILTER", tag_operator);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, periodFilter stays null and the tag fields keep their defaults.
        if (getArguments() != null) {
            periodFilter = getArguments().getString("ARG_PERIOD_ID");
            selectTags = getArguments().getIntegerArrayList("SelectingTagsActivity.SELECTED_TAGS_IDS");
            tag_operator = getArguments().getString("SelectingTagsActivity.FILTER");
        }

        // The presenter is created once per fragment instance here, but it is bound to the view
        // only after the views exist in onViewCreated.
        topUsersPresenter = new TopUsersPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment itself handles refresh gestures through onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);

        // The fragment is passed as the adapter's UserLastListener, so the adapter's callbacks
        // arrive at onClick.
        topUserAdapter = new TopUserAdapter(getActivity().getLayoutInflater(), R.layout.item_top_user, this);
        contentUiRecyclerView.setAdapter(topUserAdapter);
        contentUiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        contentUiRecyclerView.setHasFixedSize(true);
        contentUiRecyclerView.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));

        // The view is bound before loading so that presenter callbacks have a target.
        topUsersPresenter.bindView(this);
        topUsersPresenter.loadTopUsers(periodFilter, selectTags, tag_operator);
    }

    /************************************************************************************
     *************************** Override Methods - Main Flow ***************************
     ************************************************************************************/

    @Override
    public void showLoadingUi() {
        // Shows the list child while loading. The spinner is started in a post that checks
        // refreshLayout again, because the views may be unbound by the time the post runs.
        runOnUiThreadIfFragmentAlive(() -> {
            if (refreshLayout != null) {
                animator.setDisplayedChildId(R.id.contentUiRecyclerView);

                refreshLayout.post(() -> {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(true);
                    }
                });
            }
        });
    }

    @Override
    public void showErrorUi(Throwable error) {
        // Stops the spinner and shows the error child, whose try-again button restarts the load.
        runOnUiThreadIfFragmentAlive(() -> {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
                animator.setDisplayedChildId(R.id.errorUiView);
            }
        });
    }

    @Override
    public void showContentUi(List<UserEntity> data) {
        // Stops the spinner, switches back to the list and gives the new users to the adapter.
        runOnUiThreadIfFragmentAlive(() -> {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            animator.setDisplayedChildId(R.id.contentUiRecyclerView);
            topUserAdapter.setDataSource(data);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_top_users;
    }

    @Override
    public void onClick() {

    }

    /*****************************************************************************
     ********************************** On Click Listeners ***********************
     *****************************************************************************/

    @OnClick(R.id.btnTryAgain)
    public void onTryAgainButtonClick() {
        // Retries with the same period and tag values as the first load.
        topUsersPresenter.loadTopUsers(periodFilter, selectTags, tag_operator);
    }

    /*****************************************************************************
     ******************************* Swipe Refresh Listeners *********************
     *****************************************************************************/

    @Override
    public void onRefresh() {
        // A pull-to-refresh repeats exactly the same request as the first load.
        topUsersPresenter.loadTopUsers(periodFilter, selectTags, tag_operator);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause that happens after the views have been unbound. Stopping
        // the spinner here keeps it from staying visible when the fragment resumes.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }
}
