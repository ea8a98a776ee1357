/*
 * Shows the user's favorite locations around a chosen point. From this screen the user can open a
 * location's details, toggle it as a favorite, pick another place, and filter the list by
 * categories and radius. onCreate builds a LocationsPresenter over a LocationsDataRepository and
 * asks it for the current location. Answers come back through the LocationsPresenter.View
 * callbacks this class implements: showCurrentLocation stores the coordinates and requests
 * favorites, and showLocations hands the list to the adapter. The latitude, longitude,
 * categoriesIds and radius fields are shared by every reload, whether it comes from
 * pull-to-refresh or from a returned filter or place result.
 */
package com.belredex.allysian.ui.locations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.Location;
import com.belredex.allysian.data.api.models.LocationPlaceResponse;
import com.belredex.allysian.data.api.models.LocationsFilter;
import com.belredex.allysian.data.api.models.LocationsPlace;
import com.belredex.allysian.data.repository.LocationsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.locations.adapters.LocationsAdapter;

import java.util.ArrayList;

public class LocationsFavoritesActivity extends BaseActivity implements LocationsPresenter.View {

    @BindView(R.id.refreshLocations)
    SwipeRefreshLayout refreshLocations;
    @BindView(R.id.listLocations)
    RecyclerView listLocations;
    @BindView(R.id.txtNoItems)
    TextView txtNoItems;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.txtCurrentLocation)
    TextView txtCurrentLocation;
    @BindView(R.id.locationsFilter)
    ImageView locationsFilter;

    /**
     * Holds the list most recently passed to showLocations, which is the same list given to the
     * adapter.
     */
    private ArrayList<Location> locations = new ArrayList<>();
    private LocationsAdapter locationsAdapter;

    private LocationsPresenter locationsPresenter;
    /**
     * An empty list means no category filter. It can become null after a filter result that has a
     * radius but no category ids, because getIntegerArrayList returns null for a missing key; that
     * is why every use checks for null first.
     */
    private ArrayList<Integer> categoriesIds = new ArrayList<>();
    /**
     * Zero means no distance was chosen, and the filter screen shows it as any distance.
     */
    private int radius = LOCATION_DEFAULT_RADIUS;

    /**
     * The coordinates stay empty strings until showCurrentLocation or a picked place sets them, so
     * a refresh before then sends empty coordinates.
     */
    private String latitude = "";
    private String longitude = "";
    public static final int LOCATION_DEFAULT_RADIUS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations_favorites);

        // The first callback opens the details screen for a tapped row. The second runs on a
        // favorite toggle and calls setFavorite when the location's is_favorite flag is true, or
        // deleteFavorite when it is false.
        locationsAdapter = new LocationsAdapter(this, location -> {
            Intent locationDetails = new Intent(LocationsFavoritesActivity.this, LocationDetailsActivity.class);
            locationDetails.putExtra(LocationDetailsActivity.LOCATION_ITEM, location);
            startActivityForResult(locationDetails, LocationDetailsActivity.LOCATION_DETAILS);
        }, location -> {
            if (location.is_favorite) {
                locationsPresenter.setFavorite(location.id);
            } else {
                locationsPresenter.deleteFavorite(location.id);
            }
        });

        listLocations.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listLocations.setNestedScrollingEnabled(false);
        listLocations.setAdapter(locationsAdapter);

        ServerAPI serverAPI = Dependencies.getServerAPI();
        LocationsDataRepository locationsRepository = new LocationsDataRepository(serverAPI);
        locationsPresenter = new LocationsPresenter(locationsRepository, this);
        // The presenter is given this activity as its view both in the constructor and through
        // bindView.
        locationsPresenter.bindView(this);
        // The loading state is shown before the location request, so the refresh spinner stays on
        // until hideLoadingUi or showErrorUi runs.
        showLoadingUi();
        // onCreate already runs on the UI thread, so runOnUiThread runs this request at once
        // rather than queuing it.
        runOnUiThread(() -> locationsPresenter.getCurrentLocation());

        // A refresh reuses the stored coordinates. The filtered call is used only when categories
        // are present, so a non-default radius with no categories goes through the unfiltered
        // call.
        refreshLocations.setOnRefreshListener(() -> {
            if (categoriesIds != null && categoriesIds.size() > 0) {
                locationsPresenter.getFavoriteLocations(latitude, longitude, categoriesIds, radius);
            } else {
                locationsPresenter.getFavoriteLocations(latitude, longitude);
            }
        });
        refreshLocations.setColorSchemeResources(R.color.pd_blue);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user returns from a child screen, onActivityResult runs before onResume, so the
        // icon here reflects any filter just applied.
        updateFilterIconColor();
    }

    private void updateFilterIconColor() {
        // The active icon shows when any category is selected or the radius is not zero. For
        // example, radius 5 with no categories gives the active icon.
        locationsFilter.setImageResource(
                ((categoriesIds != null && categoriesIds.size() > 0) || (radius != LOCATION_DEFAULT_RADIUS)) ?
                        R.drawable.icn_locations_filter : R.drawable.icn_locations_filter_inactive);
    }

    @OnClick(R.id.imgBack)
    protected void onBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.locationsSearch)
    protected void onSearchClicked() {
        Intent locationsPlaces = new Intent(this, LocationsPlacesActivity.class);
        startActivityForResult(locationsPlaces, LocationsPlacesActivity.LOCATIONS_PLACES_REQUEST);
    }

    @OnClick(R.id.locationsFilter)
    protected void onLocationsFilterClicked() {
        // The current radius and the default radius are both passed so the filter screen can
        // restore the default on reset and color its reset button. Category ids are sent only when
        // some are set.
        Intent locationsFilter = new Intent(this, LocationsFilterActivity.class);
        locationsFilter.putExtra(LocationsFilterActivity.LOCATION_FILTER_RADIUS, radius);
        locationsFilter.putExtra(LocationsFilterActivity.LOCATION_FILTER_RADIUS_DEFAULT, LOCATION_DEFAULT_RADIUS);
        if (categoriesIds != null && categoriesIds.size() > 0) {
            locationsFilter.putIntegerArrayListExtra(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS, categoriesIds);
        }
        startActivityForResult(locationsFilter, LocationsFilterActivity.LOCATION_FILTERS_REQUEST);
    }

    @Override
    public void showCurrentLocation(String lat, String lng, String address) {
        // The coordinates are stored before the request because later refreshes and filter results
        // read these fields.
        latitude = lat;
        longitude = lng;
        txtCurrentLocation.setText(address);
        locationsPresenter.getFavoriteLocations(latitude, longitude);
    }

    @Override
    public void showLocations(ArrayList<Location> data) {
        locations = data;
        if (locationsAdapter != null) {
            locationsAdapter.setLocations(data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result leaves the coordinates and filters unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LocationsFilterActivity.LOCATION_FILTERS_REQUEST) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    // If either key is present, both values are read: a missing category key gives
                    // null categoriesIds and a missing radius gives 0. The filter screen's Done
                    // always puts a radius, so this branch runs on every Done.
                    if (extras != null && (extras.containsKey(LocationsFilterActivity.LOCATION_FILTER_RADIUS) || extras.containsKey(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS))) {
                        categoriesIds = extras.getIntegerArrayList(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS);
                        radius = extras.getInt(LocationsFilterActivity.LOCATION_FILTER_RADIUS);
                        locationsPresenter.getFavoriteLocations(latitude, longitude, categoriesIds, radius);
                    } else {
                        locationsPresenter.getFavoriteLocations(latitude, longitude);
                    }
                }
            } else if (requestCode == LocationsPlacesActivity.LOCATIONS_PLACES_REQUEST) {
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    // When the picker asks for the current location, the same lookup used at
                    // startup runs again.
                    if (extras.containsKey(LocationsPlacesActivity.LOCATION_CURRENT) && extras.getBoolean(LocationsPlacesActivity.LOCATION_CURRENT)) {
                        locationsPresenter.getCurrentLocation();
                    } else if (extras.containsKey(LocationsPlacesActivity.LOCATION_PLACE)) {
                        // The picked place's coordinates are stored at once so a refresh uses them
                        // even before the address lookup for the place answers.
                        LocationPlaceResponse place = (LocationPlaceResponse) extras.getSerializable(LocationsPlacesActivity.LOCATION_PLACE);
                        latitude = place.latitude;
                        longitude = place.longitude;
                        locationsPresenter.getAddressLocation(place.latitude, place.longitude);
                    }
                }
            }
        }
    }

    @Override
    public void showLoadingUi() {
        // Each UI-state method wraps its work in runOnUiThread, so it can be called from any
        // thread. The loading state hides the empty text and the list, shows the refresh spinner,
        // and leaves pbLoading as it is.
        runOnUiThread(() -> {
            txtNoItems.setVisibility(View.GONE);
            listLocations.setVisibility(View.GONE);
            refreshLocations.setRefreshing(true);
        });
    }

    @Override
    public void hideLoadingUi() {
        // Finishing a load shows the list and turns off both the progress bar and the refresh
        // spinner.
        runOnUiThread(() -> {
            txtNoItems.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            listLocations.setVisibility(View.VISIBLE);
            refreshLocations.setRefreshing(false);
        });
    }

    @Override
    public void showErrorUi() {
        // An error shows the empty-state text in place of the list and stops both indicators.
        runOnUiThread(() -> {
            txtNoItems.setVisibility(View.VISIBLE);
            listLocations.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            refreshLocations.setRefreshing(false);
        });
    }

    /**
     * This screen does nothing with filters, places, saved places, favorite status or updateWL
     * callbacks, so these bodies are empty.
     */
    @Override
    public void showFilters(LocationsFilter filters) {

    }

    @Override
    public void showPlaces(ArrayList<LocationsPlace> places) {

    }

    @Override
    public void showPlace(LocationPlaceResponse place) {

    }

    @Override
    public void showSavedPlaces(ArrayList<LocationPlaceResponse> places) {

    }

    @Override
    public void showIsFavorites(boolean isFavorite) {

    }

    @Override
    public void updateWL() {

    }

}
