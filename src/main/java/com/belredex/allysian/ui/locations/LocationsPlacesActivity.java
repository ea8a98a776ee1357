/*
 * Starts by asking the presenter for the saved places, then lets the user type an address. From
 * two trimmed characters on, each change sends a search, and shorter text shows the saved places
 * again. A saved place or the current location returns at once. A found place is first sent to the
 * presenter by its place id and returns only when showPlace delivers the saved result. Replies
 * meant for a list that is no longer on screen are either stored or dropped, so they never replace
 * what the text field calls for.
 */
package com.belredex.allysian.ui.locations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.Location;
import com.belredex.allysian.data.api.models.LocationPlaceResponse;
import com.belredex.allysian.data.api.models.LocationsFilter;
import com.belredex.allysian.data.api.models.LocationsPlace;
import com.belredex.allysian.data.repository.LocationsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks where the Locations tab searches from: the device's current location, one of the user's
 * saved places, or a place found by address. The choice goes back with RESULT_OK, as
 * LOCATION_CURRENT (true) or as the place in LOCATION_PLACE.
 */
public class LocationsPlacesActivity extends BaseActivity implements LocationsPresenter.View {

    public static final int LOCATIONS_PLACES_REQUEST = 1490;
    public static final String LOCATION_CURRENT = "location_current";
    public static final String LOCATION_PLACE = "location_place";

    private LocationsPresenter locationsPresenter;
    private ProgressBar pbLoading;
    private EditText edtSearch;
    private PlacesAdapter adapter;
    /**
     * Holds the latest saved places, kept even while search results show, so clearing the text
     * brings them back without a new request.
     */
    private List<LocationPlaceResponse> savedPlaces = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations_places);

        locationsPresenter = new LocationsPresenter(new LocationsDataRepository(Dependencies.getServerAPI()), this);
        locationsPresenter.bindView(this);

        pbLoading = findViewById(R.id.pbLoading);
        edtSearch = findViewById(R.id.edtSearch);
        RecyclerView listPlaces = findViewById(R.id.listPlaces);
        adapter = new PlacesAdapter();
        listPlaces.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listPlaces.setAdapter(adapter);

        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        // Returns only the flag, with no LOCATION_PLACE extra.
        findViewById(R.id.llCurrentLocation).setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra(LOCATION_CURRENT, true);
            setResult(Activity.RESULT_OK, result);
            finish();
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, a or " a " shows the saved places, while ab sends a search for ab;
                // every further change past that sends another request.
                String address = s.toString().trim();
                if (address.length() > 1) {
                    showLoadingUi();
                    locationsPresenter.searchLocation(address);
                } else {
                    adapter.showSavedPlaces(savedPlaces);
                }
            }
        });

        showLoadingUi();
        // The saved places arrive later in showSavedPlaces.
        locationsPresenter.getPaces();
    }

    @Override
    protected void onDestroy() {
        if (locationsPresenter != null) locationsPresenter.unbindView(this);
        super.onDestroy();
    }

    private void returnPlace(LocationPlaceResponse place) {
        Intent result = new Intent();
        result.putExtra(LOCATION_PLACE, place);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void showSavedPlaces(ArrayList<LocationPlaceResponse> places) {
        // A null list becomes an empty one, so the adapter never holds null.
        savedPlaces = places != null ? places : new ArrayList<>();
        // The list is always stored but shown only while no search is active, so a late reply does
        // not hide search results.
        if (edtSearch.getText().toString().trim().length() <= 1) {
            adapter.showSavedPlaces(savedPlaces);
        }
    }

    @Override
    public void showPlaces(ArrayList<LocationsPlace> places) {
        // A reply that lands after the text was cut back to one character or fewer is dropped,
        // leaving the saved list on screen.
        if (edtSearch.getText().toString().trim().length() <= 1) {
            return;
        }
        adapter.showFoundPlaces(places != null ? places : new ArrayList<>());
    }

    /**
     * A found place was saved for the user and comes back with its coordinates.
     */
    @Override
    public void showPlace(LocationPlaceResponse place) {
        // A null place leaves the screen open.
        if (place != null) {
            returnPlace(place);
        }
    }

    @Override
    public void showLoadingUi() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingUi() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showErrorUi() {
        // Hides the progress that was shown before the request.
        hideLoadingUi();
        Toast.makeText(this, R.string.msg_common_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLocations(ArrayList<Location> locations) {
    }

    @Override
    public void showCurrentLocation(String lat, String lon, String address) {
    }

    @Override
    public void showFilters(LocationsFilter locationsFilter) {
    }

    @Override
    public void showIsFavorites(boolean isFavorite) {
    }

    @Override
    public void updateWL() {
    }

    /**
     * Saved places while no address is typed, else the places found for it.
     */
    private class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.ViewHolder> {
        private List<LocationPlaceResponse> saved = new ArrayList<>();
        private List<LocationsPlace> found = new ArrayList<>();
        /**
         * This flag picks the list that both getItemCount and onBindViewHolder read, so positions
         * always index the list being counted.
         */
        private boolean showingFound;

        void showSavedPlaces(List<LocationPlaceResponse> places) {
            saved = places;
            showingFound = false;
            notifyDataSetChanged();
        }

        void showFoundPlaces(List<LocationsPlace> places) {
            found = places;
            showingFound = true;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_locations_place, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (showingFound) {
                LocationsPlace place = found.get(position);
                holder.txtPlaceName.setText(place.name);
                holder.txtPlaceAddress.setText(place.address);
                // A found place is not returned directly: the tap sends its place_id to setPlace,
                // and the result comes back through showPlace.
                holder.itemView.setOnClickListener(v -> {
                    showLoadingUi();
                    locationsPresenter.setPlace(place.place_id);
                });
            } else {
                LocationPlaceResponse place = saved.get(position);
                holder.txtPlaceName.setText(place.name);
                holder.txtPlaceAddress.setText(place.address);
                // A saved place is returned as soon as it is tapped.
                holder.itemView.setOnClickListener(v -> returnPlace(place));
            }
        }

        @Override
        public int getItemCount() {
            return showingFound ? found.size() : saved.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView txtPlaceName;
            final TextView txtPlaceAddress;

            ViewHolder(View view) {
                super(view);
                txtPlaceName = view.findViewById(R.id.txtPlaceName);
                txtPlaceAddress = view.findViewById(R.id.txtPlaceAddress);
            }
        }
    }
}
