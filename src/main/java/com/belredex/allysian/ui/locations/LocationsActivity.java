/*
 * Shows a list of locations around a reference point, limited by selected category ids and a
 * radius. onCreate builds the adapter and presenter and asks the presenter for the current
 * location; its showCurrentLocation callback stores the coordinates and requests locations, which
 * come back through showLocations into the adapter. onResume routes through the permission
 * dispatcher, which either reloads through checkPermission or reports onLocationDenied. The
 * filter, details and search screens return through onActivityResult, which updates the radius and
 * categories, a favourite flag or the reference point. latitude, longitude, categoriesIds and
 * radius are shared state passed to every getLocations call.
 */
package com.belredex.allysian.ui.locations;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.belredex.allysian.data.enums.LocationsStatisticAction;
import com.belredex.allysian.data.enums.LocationsStatisticType;
import com.belredex.allysian.data.repository.LocationsDataRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.locations.adapters.LocationsAdapter;

import java.util.ArrayList;

import permissions.dispatcher.PermissionUtils;

public class LocationsActivity extends BaseActivity implements LocationsPresenter.View {

    /**
     * Starting radius, also sent to the filter screen as its default; any other radius marks the
     * filter as active.
     */
    public static final int LOCATION_DEFAULT_RADIUS = 25;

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
     * Holds the last list from showLocations; onActivityResult changes favourite flags on these
     * same objects.
     */
    private ArrayList<Location> locations = new ArrayList<>();
    private LocationsAdapter locationsAdapter;
    /**
     * May become null after a filter result without categories, which is why each read of it
     * checks for null first.
     */
    private ArrayList<Integer> categoriesIds = new ArrayList<>();
    private int radius = LOCATION_DEFAULT_RADIUS;
    private LocationsPresenter locationsPresenter;
    /**
     * Both start empty and are set by showCurrentLocation or by a place chosen on the search
     * screen.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Set after a denied request; onResume then stops asking until both permissions are held
     * again.
     */
    private boolean locationDenied = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_locations);
        // Reports a usage event each time the screen is created.
        AltazoManager.getInstance().sendAnalytics("Usage", "Places", "Loaded");

        // First callback: a row tap records an open statistic and starts the details screen for a
        // result, so a favourite change made there comes back through onActivityResult.
        locationsAdapter = new LocationsAdapter(LocationsActivity.this, location -> {
            locationsPresenter.sendStatistic(location.id, LocationsStatisticType.ENTITY, LocationsStatisticAction.OPEN);
            Intent intent = new Intent(LocationsActivity.this, LocationDetailsActivity.class);
            intent.putExtra(LocationDetailsActivity.LOCATION_ITEM, location);
            startActivityForResult(intent, LocationDetailsActivity.LOCATION_DETAILS);
        }, location -> {
            // is_favorite already holds the toggled state here, so true means add to favourites
            // and false means remove.
            if (location.is_favorite) {
                locationsPresenter.setFavorite(location.id);
            } else locationsPresenter.deleteFavorite(location.id);
            updateFavoritesButton();
        });
        listLocations.setLayoutManager(new LinearLayoutManager(LocationsActivity.this, LinearLayoutManager.VERTICAL, false));
        // Disabling nested scrolling leaves scroll handling to the enclosing layout.
        listLocations.setNestedScrollingEnabled(false);
        listLocations.setAdapter(locationsAdapter);

        ServerAPI mAPI = Dependencies.getServerAPI();
        LocationsDataRepository locationsDataRepository = new LocationsDataRepository(mAPI);
        locationsPresenter = new LocationsPresenter(locationsDataRepository, this);
        locationsPresenter.bindView(this);

        showLoadingUi();
        // Called from the main thread, so runOnUiThread runs the action at once; the presenter
        // answers through showCurrentLocation.
        runOnUiThread(() -> locationsPresenter.getCurrentLocation());
        refreshLocations.setRefreshing(true);
        // Pull-to-refresh reuses the last coordinates, categories and radius.
        refreshLocations.setOnRefreshListener(() -> {
            locationsPresenter.getLocations(latitude, longitude, categoriesIds, radius);
        });
        refreshLocations.setColorSchemeResources(R.color.pd_blue);
    }

    /**
     * The permission-granted path: the dispatcher calls this once both location permissions are
     * held, and it reloads with the current state.
     */
    protected void checkPermission() {
        locationsPresenter.getLocations(latitude, longitude, categoriesIds, radius);
    }

    /**
     * Called by the dispatcher on denial; only stops the spinner and blocks further automatic
     * requests from onResume.
     */
    protected void onLocationDenied() {
        locationDenied = true;
        hideLoadingUi();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can match its own request code and route to checkPermission
        // or onLocationDenied.
        LocationsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the filter, details and search screens, so
        // the list reloads each time permission is held; after a denial it only asks again once
        // permission has been granted elsewhere, such as in the system settings.
        if (!locationDenied || PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
            LocationsActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(this);
        updateFilterIconColor();
    }

    private void updateFilterIconColor() {
        // Active icon when at least one category is selected or the radius differs from the
        // default; for example radius 25 with no categories gives the inactive icon, and radius 10
        // gives the active one.
        locationsFilter.setImageResource(
                ((categoriesIds != null && categoriesIds.size() > 0) || radius != LOCATION_DEFAULT_RADIUS)
                        ? R.drawable.icn_locations_filter : R.drawable.icn_locations_filter_inactive
        );
    }

    private void updateFavoritesButton() {

    }

    @Override
    public void showCurrentLocation(String lat, String lng, String address) {
        // Storing the coordinates first means later refreshes and filter changes search around
        // this point.
        latitude = lat;
        longitude = lng;
        txtCurrentLocation.setText(address);

        // Every new reference point, whether the device location or a resolved search choice that
        // ends here, triggers a fresh load.
        locationsPresenter.getLocations(latitude, longitude, categoriesIds, radius);
    }

    @Override
    public void showPlaces(ArrayList<LocationsPlace> places) { }

    @Override
    public void showLocations(ArrayList<Location> locations) {
        // Replaces the reference held here, so a later favourite update from the details screen
        // changes these objects.
        this.locations = locations;
        if (locationsAdapter != null)
            locationsAdapter.setLocations(locations);
        updateFavoritesButton();
    }

    @Override
    public void showIsFavorites(boolean isFavorite) { }

    @Override
    public void showSavedPlaces(ArrayList<LocationPlaceResponse> savedPlaces) { }

    @Override
    public void updateWL() { }

    @Override
    public void showFilters(LocationsFilter filters) { }

    @Override
    public void showPlace(LocationPlaceResponse location) { }

    @OnClick(R.id.locationsFilter)
    protected void onLocationsFilterClicked() {
        Intent i = new Intent(this, LocationsFilterActivity.class);
        i.putExtra(LocationsFilterActivity.LOCATION_FILTER_RADIUS, radius);
        i.putExtra(LocationsFilterActivity.LOCATION_FILTER_RADIUS_DEFAULT, LOCATION_DEFAULT_RADIUS);
        // The categories extra is added only when non-empty, so the filter screen finds no key
        // when nothing is selected.
        if (categoriesIds != null && categoriesIds.size() > 0)
            i.putIntegerArrayListExtra(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS, categoriesIds);
        startActivityForResult(i, LocationsFilterActivity.LOCATION_FILTERS_REQUEST);
    }

    @OnClick(R.id.locationsSearch)
    protected void onSearchClicked() {
        startActivityForResult(new Intent(this, LocationsPlacesActivity.class), LocationsPlacesActivity.LOCATIONS_PLACES_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled screen leaves the filters, list and location
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LocationsFilterActivity.LOCATION_FILTERS_REQUEST) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    // Proceeds if either key is present, then reads both: getIntegerArrayList
                    // gives null for a missing categories key, and getInt gives 0 for a missing
                    // radius.
                    if (extras != null && (extras.containsKey(LocationsFilterActivity.LOCATION_FILTER_RADIUS) || extras.containsKey(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS))) {
                        categoriesIds = extras.getIntegerArrayList(LocationsFilterActivity.LOCATION_FILTER_CATEGORIES_IDS);
                        radius = extras.getInt(LocationsFilterActivity.LOCATION_FILTER_RADIUS);
                        locationsPresenter.getLocations(latitude, longitude, categoriesIds, radius);
                    }
                }
            } else if (requestCode == LocationDetailsActivity.LOCATION_DETAILS) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // Matches by id and copies only the favourite flag onto the first matching
                        // item; the other fields in the list stay as loaded.
                        Location newLocation = (Location) extras.getSerializable(LocationDetailsActivity.LOCATION_ITEM);
                        for (Location location : locations) {
                            if (location.id == newLocation.id) {
                                location.is_favorite = newLocation.is_favorite;
                                break;
                            }
                        }
                        // Setting the same list again makes the adapter redraw with the changed
                        // flag.
                        locationsAdapter.setLocations(locations);
                    }
                }
            } else if (requestCode == LocationsPlacesActivity.LOCATIONS_PLACES_REQUEST) {
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    // The current-location choice re-resolves the device position; otherwise a
                    // chosen place sets the coordinates here and passes the same values to
                    // getAddressLocation.
                    if (extras.containsKey(LocationsPlacesActivity.LOCATION_CURRENT) && extras.getBoolean(LocationsPlacesActivity.LOCATION_CURRENT)) {
                        locationsPresenter.getCurrentLocation();
                    } else if (extras.containsKey(LocationsPlacesActivity.LOCATION_PLACE)) {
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
        // Each of the three UI-state methods posts to the main thread, so the presenter may call
        // them from any thread.
        runOnUiThread(() -> {
            txtNoItems.setVisibility(View.GONE);
            refreshLocations.setRefreshing(true);
        });
    }

    @Override
    public void hideLoadingUi() {
        // Success state: shows the list and stops both the progress bar and the refresh spinner.
        runOnUiThread(() -> {
            txtNoItems.setVisibility(View.GONE);
            listLocations.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
            refreshLocations.setRefreshing(false);
        });
    }

    @Override
    public void showErrorUi() {
        runOnUiThread(() -> {
            // Error state: shows the no-items text in place of the list.
            txtNoItems.setVisibility(View.VISIBLE);
            listLocations.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
            refreshLocations.setRefreshing(false);
        });
    }
}
