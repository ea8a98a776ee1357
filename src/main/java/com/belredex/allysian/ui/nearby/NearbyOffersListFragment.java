/*
 * Hosts the nearby offers list. onCreateView builds the offers adapter, wraps it in an
 * EndlessRecyclerViewAdapter that calls onLoadMoreRequested for further pages, attaches the
 * wrapper to the RecyclerView and starts the first search. Searches go through the presenter with
 * tags and location taken from the activity, and results return through setSearchResults, which
 * replaces the list, or addSearchResults, which appends. areMoreResultsAvailable tells the wrapper
 * whether to keep asking. Swipe-to-refresh, refresh() and performSearch all run through onRefresh,
 * and showProgress and hideProgress toggle the swipe spinner on the UI thread.
 */
package com.belredex.allysian.ui.nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.offers.OfferDetailsActivity;

import java.util.LinkedList;
import java.util.List;

public class NearbyOffersListFragment extends BaseFragment implements
        IFragmentAdapterMaintainer<NearbyOffersAdapter>, INearbySearchResultHolder<NearbyOffersAdapterModel>,
        INearbyInstancableFragment<NearbyOffersListFragment>, EndlessRecyclerViewAdapter.RequestToLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, INearbyListConnectionsPresenter.INearbySearchListener {

    @BindView(R.id.rvNearbyOffers)
    RecyclerView rvNearbyPeople;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private NearbyOffersAdapter offersAdapter;
    /**
     * Shared with the adapter: addSearchResults hands this same list to setDataSource, so a
     * clicked row's position indexes it directly.
     */
    private List<NearbyOffersAdapterModel> searchResults;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    private NearbyListConnectionsActivity activity;
    private INearbyListConnectionsPresenter presenter;

    public NearbyOffersListFragment() {
    }

    /**
     * activity and presenter are set only here; performSearch may later replace presenter, but
     * nothing else sets activity.
     */
    public NearbyOffersListFragment(NearbyListConnectionsActivity activity, INearbyListConnectionsPresenter
            presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        offersAdapter = new NearbyOffersAdapter(getLayoutInflater());
        // Maps the clicked position back to its model in searchResults and opens the details
        // screen for that offer's id.
        offersAdapter.setOnItemClickListener(position -> {
            NearbyOffersAdapterModel searchResult = searchResults.get(position);
            OfferDetailsActivity.start(getContext(), searchResult.getOfferId());
        });
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), offersAdapter, this);
        //vertical Divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration
                .VERTICAL);
        rvNearbyPeople.addItemDecoration(dividerItemDecoration);
        rvNearbyPeople.setAdapter(endlessRecyclerViewAdapter);
        rvNearbyPeople.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        swipeRefreshLayout.setOnRefreshListener(this);

        // Starts the first load; performSearch does not read params, keeps the current presenter
        // when none is given and calls onRefresh.
        performSearch(presenter, new SearchParamters()
                .addParameter("searchListener", this));
        return view;

    }

    @Override
    public NearbyOffersAdapter getAdapter() {
        return offersAdapter;
    }

    @Override
    public void setOnItemClicked(INearbyAdapterItemClickManager.OnItemClickListener clickListerner) {
        if (getAdapter() != null) {
            getAdapter().setOnItemClickListener(clickListerner);
        }
    }

    @Override
    public void performSearch(INearbyListConnectionsPresenter presenter, SearchParamters params) {
        // A null presenter leaves the current one in place, so the search still runs with it.
        if (presenter != null) {
            this.presenter = presenter;
        }
        onRefresh();
    }

    @Override
    public List<NearbyOffersAdapterModel> getSearchResults() {
        return searchResults;
    }

    @Override
    public void setSearchResults(List<NearbyOffersAdapterModel> searchResults) {
        // Clearing the field first makes addSearchResults build a fresh list, so this replaces the
        // results instead of appending; a null argument leaves an empty list on screen.
        this.searchResults = null;
        addSearchResults(searchResults);
    }

    @Override
    public void addSearchResults(List<NearbyOffersAdapterModel> searchResults) {
        if (this.searchResults == null) {
            this.searchResults = new LinkedList<>();
        }
        if (searchResults != null) {
            this.searchResults.addAll(searchResults);
        }
        // Requires onCreateView to have run, since both the adapter and its wrapper are created
        // there; the wrapper is the one notified because it is the adapter attached to the
        // RecyclerView.
        offersAdapter.setDataSource(this.searchResults);
        endlessRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void searchComplete() {
    }

    @Override
    public void areMoreResultsAvailable(boolean areThere) {
        endlessRecyclerViewAdapter.onDataReady(areThere);
    }

    public static NearbyOffersListFragment newInstance(NearbyListConnectionsActivity activity,
                                                       INearbyListConnectionsPresenter presenter,
                                                       InstantiationParameters parameters) {
        return new NearbyOffersListFragment(activity, presenter);
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter == null) {
            return;
        }
        // Same search call as onRefresh, differing only in passing false as the last argument
        // instead of true; without a presenter nothing is requested.
        presenter.searchForOffersNearby(activity.getSearchTags(), activity.getMyLocation(),50000.0, false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_offers_list;
    }

    @Override
    public void onRefresh() {
        // Does nothing until both a presenter and the wrapper exist, so a refresh before
        // onCreateView is dropped; onDataReady(true) is passed before the new search starts.
        if (presenter != null && endlessRecyclerViewAdapter != null) {
            endlessRecyclerViewAdapter.onDataReady(true);
            presenter.searchForOffersNearby(activity.getSearchTags(), activity.getMyLocation(),50000.0, true);
        }
    }

    private Runnable startRefreshUI = new Runnable() {
        @Override
        public void run() {
            // The null check covers runs that arrive after unbinding has set the field to null.
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    };

    private Runnable stopRefreshUI = new Runnable() {

        @Override
        public void run() {
            if (null != swipeRefreshLayout) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    @Override
    public void showProgress() {
        // Posting through the activity lets callers use this from any thread, since the spinner
        // change must happen on the UI thread.
        activity.runOnUiThread(startRefreshUI);
    }

    @Override
    public void hideProgress() {
        activity.runOnUiThread(stopRefreshUI);
    }

    @Override
    public void showView() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideView() {
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        onRefresh();
    }
}
