/*
 * Shows nearby people in a swipe-to-refresh list, paged by an endless adapter wrapped around the
 * people adapter. The presenter runs each search and answers through this fragment as its search
 * listener. setSearchResults replaces the list, addSearchResults appends a page,
 * areMoreResultsAvailable tells the endless adapter whether to ask again, and showProgress or
 * hideProgress drive the spinner. onCreateView builds the adapters and starts the first search.
 * The activity and presenter must therefore come through the two-argument constructor; with the
 * no-argument one, presenter stays null and no search runs.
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
import com.belredex.allysian.utils.Navigator;

import java.util.LinkedList;
import java.util.List;

/**
 * Lists people near the user, paging results through an endless adapter that wraps the people
 * adapter. Swipe-to-refresh searches again from the start; a tap opens the person's profile.
 */
public class NearbyPeopleListFragment extends BaseFragment implements IFragmentAdapterMaintainer<NearbyPeopleAdapter>, INearbySearchResultHolder<NearbyPeopleAdapterModel>, INearbyInstancableFragment<NearbyPeopleListFragment>, EndlessRecyclerViewAdapter.RequestToLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, INearbyListConnectionsPresenter.INearbySearchListener {

    @BindView(R.id.rvNearbyPeople)
    RecyclerView rvNearbyPeople;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private NearbyPeopleAdapter peopleAdapter;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    /**
     * Source of the search tags and of the UI thread for spinner updates; set only by the
     * two-argument constructor.
     */
    private NearbyListConnectionsActivity activity;
    private INearbyListConnectionsPresenter presenter;
    /**
     * All results across pages so far, null before the first answer; the people adapter is handed
     * this same list.
     */
    private List<NearbyPeopleAdapterModel> searchResults;

    /**
     * Posted through runOnUiThread so the presenter can call showProgress from any thread; the
     * null check covers calls after the binding is cleared.
     */
    private Runnable startRefreshUI = () -> {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    };

    private Runnable stopRefreshUI = () -> {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    };

    public NearbyPeopleListFragment() {
    }

    /**
     * onRefresh and onLoadMoreRequested read the search tags from this activity.
     */
    public NearbyPeopleListFragment(NearbyListConnectionsActivity activity, INearbyListConnectionsPresenter presenter) {
        super();
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * parameters is not used; the fragment receives only the activity and presenter.
     */
    public static NearbyPeopleListFragment newInstance(NearbyListConnectionsActivity activity, INearbyListConnectionsPresenter presenter, InstantiationParameters parameters) {
        return new NearbyPeopleListFragment(activity, presenter);
    }

    @Override
    protected int getLayoutId() {
        // Same list-with-refresh layout as the places list.
        return R.layout.fragment_nearby_places_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        peopleAdapter = new NearbyPeopleAdapter(inflater);
        // The position is looked up in searchResults, which the adapter shows row for row.
        peopleAdapter.setOnItemClickListener(position -> {
            NearbyPeopleAdapterModel person = searchResults.get(position);
            Navigator.openUserProfile(activity, String.valueOf(person.connectionAccountId));
        });

        // The third argument makes this fragment the one asked for the next page through
        // onLoadMoreRequested.
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), peopleAdapter, this);
        rvNearbyPeople.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        rvNearbyPeople.setAdapter(endlessRecyclerViewAdapter);
        rvNearbyPeople.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        swipeRefreshLayout.setOnRefreshListener(this);

        // performSearch ignores its arguments and calls onRefresh, so this starts the first search
        // from the beginning.
        performSearch(presenter, new SearchParamters().addParameter("searchListener", this));

        return view;
    }

    @Override
    public void onRefresh() {
        // Before onCreateView the endless adapter is null, so a refresh does nothing.
        if (presenter != null && endlessRecyclerViewAdapter != null) {
            // Passes true, as areMoreResultsAvailable does when more pages exist, so the endless
            // adapter may ask again for this new search.
            endlessRecyclerViewAdapter.onDataReady(true);
            presenter.searchForPeopleNearBy(activity.getSearchTags(), true);
        }
    }

    /**
     * Same query as onRefresh; false asks for the next page instead of a new list.
     */
    @Override
    public void onLoadMoreRequested() {
        if (presenter == null) {
            return;
        }
        presenter.searchForPeopleNearBy(activity.getSearchTags(), false);
    }

    @Override
    public NearbyPeopleAdapter getAdapter() {
        return peopleAdapter;
    }

    @Override
    public void setOnItemClicked(INearbyAdapterItemClickManager.OnItemClickListener listener) {
        // Before onCreateView the adapter is null and the listener is dropped; afterwards it
        // replaces the profile-opening click set in onCreateView.
        if (getAdapter() != null) {
            getAdapter().setOnItemClickListener(listener);
        }
    }

    @Override
    public void showProgress() {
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
        // GONE hides the whole list, spinner included, and frees its space.
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing; the list changes only through setSearchResults, addSearchResults and
     * areMoreResultsAvailable.
     */
    @Override
    public void searchComplete() {
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void performSearch(INearbyListConnectionsPresenter presenter, SearchParamters parameters) {
        onRefresh();
    }

    @Override
    public List<NearbyPeopleAdapterModel> getSearchResults() {
        return searchResults;
    }

    @Override
    public void setSearchResults(List<NearbyPeopleAdapterModel> results) {
        // Clearing to null makes addSearchResults start a new list instead of appending.
        searchResults = null;
        addSearchResults(results);
    }

    @Override
    public void addSearchResults(List<NearbyPeopleAdapterModel> results) {
        // The first page, or the first after setSearchResults, starts a new LinkedList; a null
        // page still creates it, so the adapter then shows no rows.
        if (searchResults == null) {
            searchResults = new LinkedList<>();
        }
        if (results != null) {
            searchResults.addAll(results);
        }
        // The whole list is handed over again and the wrapper redrawn, because the endless
        // adapter, not peopleAdapter, is attached to the RecyclerView.
        peopleAdapter.setDataSource(searchResults);
        endlessRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void areMoreResultsAvailable(boolean hasMoreResult) {
        // Passes the presenter's flag straight on; the endless adapter uses it to decide whether
        // to request another page.
        endlessRecyclerViewAdapter.onDataReady(hasMoreResult);
    }
}
