/*
 * Lets the user choose categories and a maximum distance, then returns them to the caller as an
 * activity result. onCreate asks the presenter for the filter options and reads the incoming
 * radius, default radius and category ids from the intent. showFilters then builds the seek bar
 * from the list of radius values, using one extra last position to mean any distance, and applies
 * the incoming category selection. A category with children opens a sub-screen, whose answer is
 * merged in onActivityResult; if that screen reports done, onResume closes this screen as well.
 * onDoneClicked packs the radius and the selected ids into the result, and the reset button's
 * color shows whether anything differs from the defaults.
 */
package com.belredex.allysian.ui.locations;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.belredex.allysian.ui.locations.adapters.LocationFilterCategoryAdapter;

import java.util.ArrayList;

public class LocationsFilterActivity extends BaseActivity implements LocationsPresenter.View {

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.filtersHolder)
    ScrollView filtersHolder;
    @BindView(R.id.listCategories)
    RecyclerView listCategories;
    @BindView(R.id.seekDistance)
    SeekBar seekDistance;
    @BindView(R.id.btnReset)
    TextView btnReset;
    @BindView(R.id.txtDistance)
    TextView txtDistance;

    /**
     * These request codes and extra keys are shared with the favorites screen and the category
     * sub-screen.
     */
    public static int LOCATION_FILTERS_REQUEST = 1487;
    public static String LOCATION_FILTER_RADIUS_DEFAULT = "location_filters_radius_default";
    public static String LOCATION_FILTER_RADIUS = "location_filters_radius";
    public static String LOCATION_FILTER_CATEGORIES = "location_filters_categories";
    public static String LOCATION_FILTER_CATEGORY_PARENT_ID = "location_filters_category_parent";
    public static String LOCATION_FILTER_CATEGORIES_DONE = "location_filters_categories_done";
    public static String LOCATION_FILTER_CATEGORIES_IDS = "location_filters_categories_ids";
    public static int LOCATION_FILTERS_CATEGORIES_REQUEST = 1489;

    private LocationsPresenter locationsPresenter;
    private LocationFilterCategoryAdapter filterAdapter;

    private LocationsFilter filters;
    /**
     * radius is the distance currently chosen. radiusDefault is the caller's default, which reset
     * restores. Both start at 0, which means any distance.
     */
    private int radius = LocationsFavoritesActivity.LOCATION_DEFAULT_RADIUS, radiusDefault = LocationsFavoritesActivity.LOCATION_DEFAULT_RADIUS;
    /**
     * This flag is set from the sub-screen's result and read in onResume.
     */
    private boolean isCategoryDoneClicked = false;

    /**
     * Holds the category ids received from the intent or from the sub-screen; they are applied to
     * filters once the filters arrive.
     */
    private ArrayList<Integer> categoryIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations_filter);

        ServerAPI serverAPI = Dependencies.getServerAPI();
        LocationsDataRepository locationsRepository = new LocationsDataRepository(serverAPI);
        locationsPresenter = new LocationsPresenter(locationsRepository, this);
        locationsPresenter.bindView(this);

        locationsPresenter.getFilters();

        // Rows exist only after showFilters has assigned filters and given the categories to the
        // adapter, so filters is non-null here. A parent category opens the sub-screen with its
        // id, the selected ids and the whole filters object. A leaf category toggles its selection
        // and lights the reset button.
        filterAdapter = new LocationFilterCategoryAdapter(this, category -> {
            if (category.children != null && !category.children.isEmpty()) {
                Intent locationsFiltersCategories = new Intent(LocationsFilterActivity.this, LocationsFilterCategoryActivity.class);
                locationsFiltersCategories.putExtra(LOCATION_FILTER_CATEGORY_PARENT_ID, category.id);
                locationsFiltersCategories.putIntegerArrayListExtra(LOCATION_FILTER_CATEGORIES_IDS, filters.getCategoriesSelectedIds());
                locationsFiltersCategories.putExtra(LOCATION_FILTER_CATEGORIES, filters);
                startActivityForResult(locationsFiltersCategories, LOCATION_FILTERS_CATEGORIES_REQUEST);
            } else {
                filterAdapter.setSelection(category.id);
                btnReset.setTextColor(Color.parseColor("#007aff"));
            }
        });

        listCategories.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listCategories.setNestedScrollingEnabled(false);
        listCategories.setAdapter(filterAdapter);

        if (getIntent().getExtras() != null) {
            radiusDefault = getIntent().getExtras().getInt(LOCATION_FILTER_RADIUS_DEFAULT, LocationsFavoritesActivity.LOCATION_DEFAULT_RADIUS);
            // The radius falls back to the caller's default when the extra is missing.
            radius = getIntent().getExtras().getInt(LOCATION_FILTER_RADIUS, radiusDefault);
            if (getIntent().getExtras().containsKey(LOCATION_FILTER_CATEGORIES_IDS)) {
                categoryIds = getIntent().getExtras().getIntegerArrayList(LOCATION_FILTER_CATEGORIES_IDS);
            }
        }
        // The reset button turns blue when a category is selected or the radius differs from the
        // default, and grey otherwise.
        btnReset.setTextColor(Color.parseColor((categoryIds != null && categoryIds.size() > 0) || radius != radiusDefault ? "#007aff" : "#c8c7cc"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a done flag set from the sub-screen makes this
        // screen finish right after it.
        if (isCategoryDoneClicked) {
            onDoneClicked();
        }
    }

    @Override
    public void showCurrentLocation(String lat, String lng, String address) {

    }

    @Override
    public void showLocations(ArrayList<Location> data) {

    }

    @Override
    public void showFilters(LocationsFilter data) {
        if (data != null) {
            filters = data;
            // Positions 0 to size minus 1 map to the radius list, and the last position, size,
            // means any distance. For example, with radii [1, 5, 10] the max is 3, progress 1 is 5
            // miles, and progress 3 is any.
            seekDistance.setMax(filters.radius.size());

            // If no radius value matches, the seek bar and label keep their current state.
            if (radius != LocationsFavoritesActivity.LOCATION_DEFAULT_RADIUS) {
                for (int i = 0; i < filters.radius.size(); i++) {
                    if (filters.radius.get(i) == radius) {
                        seekDistance.setProgress(i);
                        // The singular string is used only when the radius is exactly 1.
                        txtDistance.setText(getString(radius == 1 ? R.string.location_filter_distance_mile : R.string.location_filter_distance_miles, filters.radius.get(i)));
                        break;
                    }
                }
            } else {
                seekDistance.setProgress(filters.radius.size());
                txtDistance.setText(getString(R.string.location_filter_distance_any));
            }

            // The listener is attached after the initial setProgress, so that first positioning
            // does not light the reset button.
            seekDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (progress < filters.radius.size()) {
                        radius = data.radius.get(progress);
                        txtDistance.setText(getString(radius == 1 ? R.string.location_filter_distance_mile : R.string.location_filter_distance_miles, data.radius.get(progress)));
                    } else {
                        radius = LocationsFavoritesActivity.LOCATION_DEFAULT_RADIUS;
                        txtDistance.setText(getString(R.string.location_filter_distance_any));
                    }
                    // Any change lights reset, including the programmatic setProgress inside
                    // onResetClicked, which sets the grey color again at its end.
                    btnReset.setTextColor(Color.parseColor("#007aff"));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            if (!categoryIds.isEmpty()) {
                filters.setSelectedCategories(categoryIds);
            }

            if (filterAdapter != null) {
                filterAdapter.setCategories(filters.categories);
            }
        }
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

    @OnClick(R.id.btnReset)
    protected void onResetClicked() {
        // Reset and Done do nothing until the filter options have arrived.
        if (filters == null) {
            return;
        }
        filters.clearCategorySelection();
        filterAdapter.setCategories(filters.categories);
        radius = radiusDefault;

        if (radius != LocationsFavoritesActivity.LOCATION_DEFAULT_RADIUS) {
            for (int i = 0; i < filters.radius.size(); i++) {
                if (radius == filters.radius.get(i)) {
                    seekDistance.setProgress(i);
                    txtDistance.setText(getString(radius == 1 ? R.string.location_filter_distance_mile : R.string.location_filter_distance_miles, filters.radius.get(i)));
                    break;
                }
            }
        } else {
            seekDistance.setProgress(filters.radius.size());
            txtDistance.setText(getString(R.string.location_filter_distance_any));
        }
        btnReset.setTextColor(Color.parseColor("#c8c7cc"));
    }

    @OnClick(R.id.btnDone)
    protected void onDoneClicked() {
        if (filters == null) {
            return;
        }
        Intent result = new Intent();
        // A radius of 0 is sent as 0; otherwise the value at the current position is sent. For
        // example, progress 2 over [1, 5, 10] sends 10. The last position always sets radius to 0,
        // so the list is only indexed within range.
        result.putExtra(LOCATION_FILTER_RADIUS, radius == 0 ? 0 : filters.radius.get(seekDistance.getProgress()));
        // Ids are sent only when some are selected; the caller then reads the missing key as null.
        if (filters.getCategoriesSelectedIds().size() > 0) {
            result.putIntegerArrayListExtra(LOCATION_FILTER_CATEGORIES_IDS, filters.getCategoriesSelectedIds());
        }
        setResult(Activity.RESULT_OK, result);
        // Going back finishes the screen, which delivers the result just set.
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == LOCATION_FILTERS_CATEGORIES_REQUEST) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null && extras.containsKey(LOCATION_FILTER_CATEGORIES_IDS)) {
                        // The returned ids replace the current selection, and the adapter is
                        // refreshed from the updated filters.
                        categoryIds = extras.getIntegerArrayList(LOCATION_FILTER_CATEGORIES_IDS);
                        btnReset.setTextColor(Color.parseColor((categoryIds != null && categoryIds.size() > 0) || radius != radiusDefault ? "#007aff" : "#c8c7cc"));
                        filters.setSelectedCategories(categoryIds);
                        filterAdapter.setCategories(filters.categories);
                        isCategoryDoneClicked = extras.getBoolean(LOCATION_FILTER_CATEGORIES_DONE, false);
                    }
                }
            }
        }
    }

    @Override
    public void showLoadingUi() {
        // While loading, the spinner is shown in place of the filters container, and hideLoadingUi
        // swaps them back.
        pbLoading.setVisibility(View.VISIBLE);
        filtersHolder.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingUi() {
        pbLoading.setVisibility(View.GONE);
        filtersHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorUi() {

    }

    @Override
    public void updateWL() {

    }

}
