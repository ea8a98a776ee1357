/*
 * Shows nearby places in a pull-to-refresh list that loads further pages on demand, and opens a
 * details screen for a tapped place. The RecyclerView gets an EndlessRecyclerViewAdapter wrapping
 * NearbyPlacesAdapter. A refresh or load-more request asks the presenter for places using the
 * activity's search tags and location. Results come back through setSearchResults,
 * addSearchResults and areMoreResultsAvailable. The searchResults list is shared by the item click
 * handler and the adapter's data source, and onCreateView must run before any search because every
 * result callback uses the adapters it creates.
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

import java.util.LinkedList;
import java.util.List;

public class NearbyPlacesListFragment extends BaseFragment implements IFragmentAdapterMaintainer<NearbyPlacesAdapter>, INearbySearchResultHolder<NearbyPlacesAdapterModel>, INearbyInstancableFragment<NearbyPlacesListFragment>, EndlessRecyclerViewAdapter.RequestToLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, INearbyListConnectionsPresenter.INearbySearchListener {

    @BindView(R.id.rvNearbyPeople)
    RecyclerView rvNearbyPeople;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private NearbyPlacesAdapter placesAdapter;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    private NearbyListConnectionsActivity activity;
    private INearbyListConnectionsPresenter presenter;
    private List<NearbyPlacesAdapterModel> searchResults;

    /**
     * Null-checked because the binding's unbind sets swipeRefreshLayout to null, and progress
     * callbacks can still arrive after that.
     */
    private Runnable startRefreshUI = new Runnable() {
        @Override
        public void run() {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
        }
    };

    private Runnable stopRefreshUI = new Runnable() {
        @Override
        public void run() {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    public NearbyPlacesListFragment() {
    }

    /**
     * A fragment made with the no-argument constructor has no activity or presenter, so its
     * refresh and load-more requests do nothing.
     */
    public NearbyPlacesListFragment(NearbyListConnectionsActivity activity, INearbyListConnectionsPresenter presenter) {
        super();

        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // create adapter and post it to recyclerview
        placesAdapter = new NearbyPlacesAdapter(inflater);
        // The tapped position indexes searchResults, the list last passed to the adapter's
        // setDataSource, so positions only match while the two stay in step.
        placesAdapter.setOnItemClickListener(new INearbyAdapterItemClickManager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // get current place
                NearbyPlacesAdapterModel item = searchResults.get(position);

                // start location detail activity
                startActivity(NearbyPlacesLocationDetailsActivity.calling(activity.getParent(), item));
            }
        });

        // The RecyclerView gets the endless wrapper rather than placesAdapter, which is why data
        // changes are announced on endlessRecyclerViewAdapter. Both adapters are built before the
        // search at the end, because onRefresh needs endlessRecyclerViewAdapter to be non-null and
        // the result callbacks write to both.
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), placesAdapter, this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        rvNearbyPeople.addItemDecoration(dividerItemDecoration);
        rvNearbyPeople.setAdapter(endlessRecyclerViewAdapter);
        rvNearbyPeople.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));

        // post swipe refresh listener
        swipeRefreshLayout.setOnRefreshListener(this);

        // perform search
        performSearch(presenter, new SearchParamters()
                .addParameter("searchListener", this));

        return view;
    }

    /**
     * Re-enables load-more first, since an earlier areMoreResultsAvailable(false) may have turned
     * it off, then asks again with the fixed radius value 50000.0. The last argument is true here
     * and false in onLoadMoreRequested, and that is the only difference between the two requests.
     */
    @Override
    public void onRefresh() {
        if (presenter != null && endlessRecyclerViewAdapter != null) {

                // enable loading more data
                endlessRecyclerViewAdapter.onDataReady(true);

                // perform new search
              presenter.searchForPlacesNearby(false, activity.getSearchTags(), activity.getMyLocation(), 50000.0,true);

        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (presenter == null) {
            return;
        }
        presenter.searchForPlacesNearby(false, activity.getSearchTags(), activity.getMyLocation(), 50000.0, false);
    }

    @Override
    public NearbyPlacesAdapter getAdapter() {
        return placesAdapter;
    }

    @Override
    public void setOnItemClicked(INearbyAdapterItemClickManager.OnItemClickListener listener) {
        if (getAdapter() != null) {
            getAdapter().setOnItemClickListener(listener);
        }
    }

    /**
     * Posted through the activity's runOnUiThread, so the presenter may call this from a
     * background thread while the spinner still changes on the main thread.
     */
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
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void searchComplete() {

    }

    @Override
    public void refresh() {
        // call refresh from swipe refresh listener
        onRefresh();
    }

    /**
     * Starting a search is the same as a pull-to-refresh: it resets load-more and issues the first
     * request.
     */
    @Override
    public void performSearch(INearbyListConnectionsPresenter presenter, SearchParamters parameters) {
        // call refresh should be initiating loading data
        onRefresh();
    }

    @Override
    public List<NearbyPlacesAdapterModel> getSearchResults() {
        return searchResults;
    }

    @Override
    public void setSearchResults(List<NearbyPlacesAdapterModel> results) {
        // remove existing search results, then add new data
        searchResults = null;
        // Nulling the list first makes addSearchResults create a fresh one. For example, 20 shown
        // items followed by setSearchResults with 10 leaves 10, and null results leave an empty
        // list.
        addSearchResults(results);
    }

    /**
     * Appends instead of replacing, so 20 items plus a page of 10 gives 30. A null page adds
     * nothing, but the adapter is still refreshed. The list is created lazily, so getSearchResults
     * returns null until the first result arrives.
     */
    @Override
    public void addSearchResults(List<NearbyPlacesAdapterModel> results) {
        if (searchResults == null) {
            searchResults = new LinkedList<>();
        }

        if (results != null) {
            searchResults.addAll(results);
        }

        // set data to adapter
        placesAdapter.setDataSource(searchResults);

        // notify adapter
        endlessRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards the presenter's has-more flag; onRefresh sets it back to true before each new
     * search.
     */
    @Override
    public void areMoreResultsAvailable(boolean hasMoreResult) {
        // notify adapter that data set is ready
        endlessRecyclerViewAdapter.onDataReady(hasMoreResult);
    }

    public static NearbyPlacesListFragment newInstance(NearbyListConnectionsActivity activity, INearbyListConnectionsPresenter presenter, InstantiationParameters parameters) {
        return new NearbyPlacesListFragment(activity, presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_places_list;
    }
}
