/*
 * Shows nearby people, groups, places, offers and events, either as one list fragment per type or
 * as clustered markers on a map, and lets the user switch between them. A presenter built in
 * onCreate fetches results and pushes them back through the view callbacks here, and each results
 * page also redraws the map markers for the current search type. The device location comes from
 * the network provider and is then used to look up a default location. A location picked in a
 * separate screen is kept in a static field and takes precedence over the device position.
 * NearMeStartParameters, passed as a Parcelable extra, decides whether the tab selector and app
 * bar are shown, which tab opens first and which event id is used.
 */
package com.belredex.allysian.ui.nearby;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.groups.CreateAffiliateGroupActivity;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.altazo.activities.LocationSelectActivity;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.LocationResponse;
import com.altazo.sdk.responses.LocationSearchResponse;

import freemarker.template.utility.NullArgumentException;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import kotlin.NotImplementedError;

public class NearbyListConnectionsActivity extends BaseActivity implements NearbyListConnectionsView, OnMapReadyCallback {

    /**
     * Intent extra key that start() writes and onCreate reads the parcelled NearMeStartParameters
     * from.
     */
    public static final String START_PARAMETERS = "nearme_start_parameters";
    private static final String TAG = NearbyListConnectionsActivity.class.getCanonicalName();
    /**
     * Request code for the group-creation screen; onActivityResult compares against it to decide
     * whether to refresh the groups list.
     */
    private static int REQUEST_CODE_CREATE = 238;
    /**
     * Request code for the location picker; a result with this code replaces or clears
     * mSelectedLocation.
     */
    private static int LOCATION_SEARCH = 7384;
    /**
     * Static, so the picked location is shared by every instance of this activity and survives
     * after one is destroyed; when non-null, getMyLocation returns it instead of the device
     * position.
     */
    private static LocationResponse mSelectedLocation;
    /**
     * True while the map is shown instead of the list; onMapClick toggles it, and switchSearchType
     * reads it to choose between redrawing the map and swapping fragments.
     */
    private boolean isMap = false;
    private NearbyListConnectionsPresenter presenter;
    private NearbyPeopleListFragment peopleListFragment;
    private NearbyGroupsListFragment groupsListFragment;
    private NearbyPlacesListFragment placesListFragment;
    private NearbyOffersListFragment offersListFragment;
    private NearbyEventsListFragment eventsListFragment;

    private NearMeSearchType searchType;

    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;
    private ClusterManager<NearMeClusterItem> clusterManager;
    /**
     * One builder is reused for every marker; setupMap calls start() before each item and build()
     * detaches the item, so items never share state.
     */
    private NearMeClusterItem.NearMeClusterItemBuilder nearMeClusterItemBuilder = NearMeClusterItem.builder();
    private boolean isSegmentedControlRequired = true;

    /**
     * Optional callback, taken from the start parameters, that is told the old and new type on
     * each tab switch and on each resume.
     */
    private OnNearMeSearchTypeChangedListener onNearMeSearchTypeChangedListener;

    @BindView(R.id.segmentedTabsNearby)
    SegmentedGroup segmentedTabsNearby;

    @BindView(R.id.tvMap)
    AppCompatTextView tvMap;

    @BindView(R.id.mvMap)
    MapView mvMap;

    @BindView(R.id.lnSearch)
    RelativeLayout lnSearch;

    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;

    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;

    @BindView(R.id.search_layout)
    LinearLayout searchBar;

    @BindView(R.id.rootSearch)
    LinearLayout rootSearch;

    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;

    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    /**
     * Latest search text from the search box; it stays null until the user types, and it is
     * returned by getSearchTags and passed into the event URL.
     */
    private String keyword;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    @BindView(R.id.ivBack)
    ImageView backButton;

    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    /**
     * Device position from the network provider; null until getLocation or the listener supplies
     * one.
     */
    private Location myLocation;

    @BindView(R.id.app_bar_title)
    TextView appBarTitle;

    @BindView(R.id.layout_header_channels)
    LinearLayout layoutHeaderGroups;

    @BindView(R.id.btnCreateGroups)
    ImageButton btnCreateGroups;

    /**
     * Kept in a field so the yes and no handlers can dismiss the same dialog they belong to.
     */
    private Dialog locationSettingsDialog;

    @BindView(R.id.rbPeople)
    RadioButton rbPeople;

    @BindView(R.id.rbGroups)
    RadioButton rbGroups;

    @BindView(R.id.rbPlaces)
    RadioButton rbPlaces;

    @BindView(R.id.rbOffers)
    RadioButton rbOffers;

    @BindView(R.id.rbEvents)
    RadioButton rbEvents;

    /**
     * Set once the first enabled tab has been auto-selected in notifyPropertyChanged, so later
     * enabled-flag updates only change tab visibility and never move the selection again.
     */
    private boolean firstSearchStarted = false;
    /**
     * Event id copied from the start parameters in onCreate and used when building the event URL.
     */
    Long eventDlId;
    Long eventOfferLocationId;
    /**
     * Never null after onCreate, which falls back to the default parameters when the intent
     * carries none.
     */
    NearMeStartParameters startParameters = null;

    /**
     * Progress, view and refresh calls are forwarded to the visible list fragment and do nothing
     * until a tab has first been chosen in list mode.
     */
    @Override
    public void showProgress() {
        if (currentSearchFragment != null) {
            currentSearchFragment.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (currentSearchFragment != null) {
            currentSearchFragment.hideProgress();
        }
    }

    @Override
    public void searchComplete() {
        hideProgress();
    }

    /**
     * Shows the list fragment and the type tabs again; the search bar is hidden in this branch
     * just as it is in hideView.
     */
    @Override
    public void showView() {
        if (currentSearchFragment != null) {
            currentSearchFragment.showView();
        }
        if (isSegmentedControlRequired) {
            segmentedTabsNearby.setVisibility(View.VISIBLE);
        }
        searchBar.setVisibility(View.GONE);
    }

    /**
     * Used when the map takes over the screen: the list fragment and the type tabs are hidden so
     * only the map remains.
     */
    @Override
    public void hideView() {
        if (currentSearchFragment != null) {
            currentSearchFragment.hideView();
        }
        if (isSegmentedControlRequired) {
            segmentedTabsNearby.setVisibility(View.GONE);
        }
        searchBar.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        if (currentSearchFragment != null) {
            currentSearchFragment.refresh();
        }
    }

    @Override
    public String getSearchTags() {
        return keyword;
    }

    /**
     * A true resetSearch replaces the list with this page, and false appends it, which is how
     * paging works. The more-results flag then lets the fragment decide whether to load another
     * page, and the markers are redrawn from the presenter's counts for the current search type,
     * not for the list type that just received results.
     */
    @Override
    public void showPeopleSearchResults(List<NearbyPeopleAdapterModel> resultsPage,
                                        Boolean resetSearch,
                                        Boolean hasMoreResults) {
        if (resetSearch) {
            peopleListFragment.setSearchResults(resultsPage);
        } else {
            peopleListFragment.addSearchResults(resultsPage);
        }
        peopleListFragment.areMoreResultsAvailable(hasMoreResults);
        List<INearbyListConnectionsPresenter.NearbyLocationCounts> nearbyLocationCounts = getNearbyLocationsBySearchType(this.getSearchType());
        setupMap(getMyLocation(), nearbyLocationCounts);
    }

    /**
     * Same replace-or-append and map redraw as for people, applied to the groups fragment.
     */
    @Override
    public void showGroupsSearchResults(List<NearbyGroupAdapterModel> resultsPage,
                                        Boolean resetSearch,
                                        Boolean hasMoreResults) {
        if (resetSearch) {
            groupsListFragment.setSearchResults(resultsPage);
        } else {
            groupsListFragment.addSearchResults(resultsPage);
        }
        groupsListFragment.areMoreResultsAvailable(hasMoreResults);
        List<INearbyListConnectionsPresenter.NearbyLocationCounts> nearbyLocationCounts = getNearbyLocationsBySearchType(this.getSearchType());
        setupMap(getMyLocation(), nearbyLocationCounts);
    }

    @Override
    public void showPlacesSearchResults(List<NearbyPlacesAdapterModel> resultsPage,
                                        Boolean resetSearch,
                                        Boolean hasMoreResults) {
        if (resetSearch) {
            placesListFragment.setSearchResults(resultsPage);
        } else {
            placesListFragment.addSearchResults(resultsPage);
        }
        placesListFragment.areMoreResultsAvailable(hasMoreResults);
        List<INearbyListConnectionsPresenter.NearbyLocationCounts> nearbyLocationCounts = getNearbyLocationsBySearchType(this.getSearchType());
        setupMap(getMyLocation(), nearbyLocationCounts);
    }

    @Override
    public void showOffersSearchResults(List<NearbyOffersAdapterModel> resultsPage,
                                        Boolean resetSearch,
                                        Boolean hasMoreResults) {
        if (resetSearch) {
            offersListFragment.setSearchResults(resultsPage);
        } else {
            offersListFragment.addSearchResults(resultsPage);
        }
        offersListFragment.areMoreResultsAvailable(hasMoreResults);
        List<INearbyListConnectionsPresenter.NearbyLocationCounts> nearbyLocationCounts = getNearbyLocationsBySearchType(this.getSearchType());
        setupMap(getMyLocation(), nearbyLocationCounts);
    }

    @Override
    public void showEventsSearchResults(List<NearbyEventsAdapterModel> resultsPage,
                                        Boolean resetSearch,
                                        Boolean hasMoreResults) {
        if (resetSearch) {
            eventsListFragment.setSearchResults(resultsPage);
        } else {
            eventsListFragment.addSearchResults(resultsPage);
        }
        eventsListFragment.areMoreResultsAvailable(hasMoreResults);
        List<INearbyListConnectionsPresenter.NearbyLocationCounts> nearbyLocationCounts = getNearbyLocationsBySearchType(this.getSearchType());
        setupMap(getMyLocation(), nearbyLocationCounts);
    }

    @Override
    public NearMeSearchType getSearchType() {
        return searchType;
    }

    /**
     * The listener hears about the change before anything else happens. In map mode only the
     * markers are redrawn; searchType, currentSearchFragment and the search bar change only in the
     * list branch, so a switch made while the map is showing leaves getSearchType returning the
     * previous type. Search types with no case here throw NotImplementedError.
     */
    @Override
    public void switchSearchType(NearMeSearchType searchType) {
        NearMeSearchType oldSearchType = this.searchType;
        if (this.onNearMeSearchTypeChangedListener != null) {
            this.onNearMeSearchTypeChangedListener.onNearMeSearchTypeChanged(oldSearchType, searchType);
        }
        if (isMap) {
            setupMapForSearchType(searchType);
        } else {
            switch (searchType) {
                case PEOPLE:
                    NearbyListConnectionsActivity.this.setFragment(R.id.fragment_container, peopleListFragment);
                    currentSearchFragment = peopleListFragment;
                    break;
                case GROUPS:
                    NearbyListConnectionsActivity.this.setFragment(R.id.fragment_container, groupsListFragment);
                    currentSearchFragment = groupsListFragment;
                    break;
                case PLACES:
                    NearbyListConnectionsActivity.this.setFragment(R.id.fragment_container, placesListFragment);
                    currentSearchFragment = placesListFragment;
                    break;
                case OFFERS:
                    NearbyListConnectionsActivity.this.setFragment(R.id.fragment_container, offersListFragment);
                    currentSearchFragment = offersListFragment;
                    break;
                case EVENTS:
                    NearbyListConnectionsActivity.this.setFragment(R.id.fragment_container, eventsListFragment);
                    currentSearchFragment = eventsListFragment;
                    break;
                default:
                    throw new NotImplementedError();
            }
            this.searchType = searchType;
            this.showHideSearchBar(searchType);
        }
    }

    /**
     * A picked location wins over the device one. Its latitude and longitude are copied into a
     * fresh Location, so callers get the same type whichever source is used; with neither
     * available the result is null.
     */
    @Override
    public Location getMyLocation() {
        if (mSelectedLocation != null) {
            Location l = new Location("");
            l.setLatitude(mSelectedLocation.getLatitude());
            l.setLongitude(mSelectedLocation.getLongitude());
            return l;
        } else {
            return myLocation;
        }
    }

    private LocationManager mLocationManager;

    /**
     * One-shot listener for the network provider. The first fix removes the listener, stores the
     * fix and moves on to the default-location lookup.
     */
    private LocationListener locationListenerNetwork = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // removeUpdates is called only when coarse location permission is granted.
            if (ActivityCompat.checkSelfPermission(NearbyListConnectionsActivity.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                mLocationManager.removeUpdates(locationListenerNetwork);
            }
            myLocation = location;
            performGetDefaultLocation();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        // When the user switches the provider off, a dialog offers to open the system location
        // settings.
        @Override
        public void onProviderDisabled(String provider) {
            openLocationOptions();
        }
    };

    /**
     * Updates are registered first with zero minimum time and distance, so any fix is delivered.
     * If a last known position already exists the registration is removed right away and the
     * lookup starts. Otherwise the listener finishes the job when a fix arrives.
     */
    protected void getLocation() {
        mLocationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
        myLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (myLocation != null) {
            mLocationManager.removeUpdates(locationListenerNetwork);
            performGetDefaultLocation();
        }
    }

    /**
     * The first non-CUSTOM result of the default-location search; it stays at its previous value,
     * or null, when every result is CUSTOM or the list is empty.
     */
    private LocationResponse defaultLocation;

    /**
     * Runs in two stages. With no device position yet, it goes through the permission-check
     * dispatcher to getLocation, and that later calls back into this method once myLocation is
     * set. With a position, it runs a location search around it with the UI and error UI turned
     * off.
     */
    private void performGetDefaultLocation() {
        if (myLocation == null) {
            NearbyListConnectionsActivityPermissionsDispatcher.getLocationWithPermissionCheck(this);
        } else {
            // Because UI display is off, a failed search reaches the user only through the generic
            // toast in the default branch below.
            AltazoApiHelper.set(this, "location_search_default")
                    .displayUi(false)
                    .displayErrorUi(false)
                    .accountId(UserDBEntity.loggedInId())
                    .locationApi()
                    .performSearchLocations(
                            myLocation,
                            null,
                            null,
                            null,
                            50d,
                            getResources().getBoolean(R.bool.location_search_use_geocode),
                            0,
                            100,
                            new IOnFinished<LocationSearchResponse>() {
                                @Override
                                public void onFinished(AltazoApiCall.Status status, LocationSearchResponse locations, AltazoException e, Object... params) {
                                    switch (status) {
                                        case Valid:
                                            // the first location that is not CUSTOM becomes the default location
                                            for (LocationResponse location : locations.getLocations()) {
                                                if (location.getType().equals("CUSTOM")) {
                                                    continue;
                                                }
                                                defaultLocation = location;
                                                break;
                                            }
                                            break;
                                        default:
                                            ToastHelp.textUnknownErrorPleaseTryAgain();
                                            break;
                                    }
                                }
                            });
        }
    }

    /**
     * The yes button opens the system location settings screen and the no button only closes the
     * dialog; neither one retries the location request.
     */
    private void openLocationOptions() {
        locationSettingsDialog = DialogHelper.constructAlertDialogWithYesNoButton(
                this,
                getString(R.string.location_permission_dialog_title),
                getString(R.string.location_permission_dialog_message_lower_m),
                new DialogHelper.OnDialogYesNoButtonClickedListener() {
                    @Override
                    public void onYesClick() {
                        locationSettingsDialog.dismiss();
                        startActivity(new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }

                    @Override
                    public void onNoClick() {
                        locationSettingsDialog.dismiss();
                    }
                });
        locationSettingsDialog.show();
    }

    /**
     * The parameters travel as a Parcelable extra, so only the fields written by writeToParcel
     * survive the trip.
     */
    public static void start(Context context, NearMeStartParameters nearMeStartParameters) {
        Intent intent = new Intent(context, NearbyListConnectionsActivity.class);
        intent.putExtra(START_PARAMETERS, nearMeStartParameters);
        context.startActivity(intent);
    }

    /**
     * Results from group creation and from the location picker arrive here, told apart by request
     * code; other codes only reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_CREATE) {
            if (resultCode == RESULT_OK) {
                if (groupsListFragment != null) {
                    groupsListFragment.onRefresh();
                }
            }
        } else if (requestCode == LOCATION_SEARCH) {
            // Cancelling the picker, or getting no data back, clears the picked location, so
            // searches fall back to the device position. The list is refreshed in both cases.
            if (resultCode == RESULT_OK && intent != null) {
                mSelectedLocation = BundleHelp.getParcelable(intent.getExtras(), "location_response", null);
            } else {
                mSelectedLocation = null;
            }
            refresh();
        }
    }

    /**
     * The order matters. mLocationManager must be set before performGetDefaultLocation may call
     * getLocation, the presenter must exist before the fragments that receive it, and the
     * segmented control's listener must be attached before activateTabByInitialSearch checks a
     * tab. The MapView gets its own onCreate before getMapAsync; until onMapReady runs, setupMap
     * does nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_list);
        Intent startIntent = getIntent();
        if (startIntent != null) {
            startParameters = startIntent.getParcelableExtra(START_PARAMETERS);
        }
        // With no extra, the defaults leave the initial search null and show the tab selector, so
        // the first enabled tab is picked later in notifyPropertyChanged.
        if (startParameters == null) {
            startParameters = NearMeStartParameters.builder().defaultParameters().build();
        }
        eventDlId = startParameters.eventId;
        mLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        performGetDefaultLocation();
        presenter = new NearbyListConnectionsPresenter(this);
        presenter.bindView(this);
        peopleListFragment = NearbyPeopleListFragment.newInstance(this, presenter, null);
        groupsListFragment = NearbyGroupsListFragment.newInstance(this, presenter, null);
        placesListFragment = NearbyPlacesListFragment.newInstance(this, presenter, null);
        offersListFragment = NearbyOffersListFragment.newInstance(this, presenter, null);
        eventsListFragment = NearbyEventsListFragment.newInstance(this, presenter, null);
        setItemListener();
        setupSegmentedControl();
        // The listener is not written to the parcel, so parameters delivered through the intent
        // give a null listener here.
        this.setOnNearMeSearchTypeChangedListener(startParameters.listener);
        presenter.getEnabledTabs();
        if (!startParameters.showNearMeSearchTypeSelector) {
            segmentedTabsNearby.setVisibility(View.GONE);
        }
        this.eventKeyboard();
        String appTitle = this.getAppBarTitle(startParameters);
        appBarTitle.setText(appTitle);
        // Checking the matching tab fires the segmented control's change listener, which calls
        // switchSearchType and puts the right fragment on screen.
        if (startParameters.initialSearch != null) {
            this.activateTabByInitialSearch(startParameters.initialSearch, segmentedTabsNearby);
        }
        if (startParameters.showAppBar) {
            appBarLayout.setVisibility(View.VISIBLE);
            // The create-group button is shown only when the screen opens straight on groups; it
            // is INVISIBLE rather than GONE otherwise, so it keeps its space in the layout.
            btnCreateGroups.setVisibility(startParameters.initialSearch == NearMeSearchType.GROUPS ? View.VISIBLE : View.INVISIBLE);
        } else {
            appBarLayout.setVisibility(View.GONE);
        }
        // A MapView must receive the activity's lifecycle calls, which is why onStart, onResume,
        // onPause, onStop and onDestroy forward to it as well.
        mvMap.onCreate(savedInstanceState);
        mvMap.getMapAsync(this);
    }

    /**
     * Walks the tabs in order: every tab before the match is hidden, the matching tab is checked
     * and shown, and the loop stops, so later tabs are left alone. For example, with tabs people,
     * groups and places and GROUPS as the target, people is hidden, groups is checked and places
     * is untouched. If nothing matches, every tab ends up hidden.
     */
    private void activateTabByInitialSearch(NearMeSearchType initialSearch, SegmentedGroup segmentedTabs) {
        if (initialSearch == null) {
            throw new NullArgumentException("The argument 'initialSearch' for method activateTabByInitialSearch");
        }
        // A null group gives a count of zero, so nothing happens.
        int childCount = segmentedTabs != null ? segmentedTabs.getChildCount() : 0;
        for (int i = 0; i < childCount; i++) {
            try {
                RadioButton rb = ((RadioButton) segmentedTabs.getChildAt(i));
                if (rb != null) {
                    // An id that mapR_Id_ToNearMeSearch does not handle throws
                    // NotImplementedError, which is an Error and is not caught by the Exception
                    // handler below.
                    if (initialSearch.equals(this.mapR_Id_ToNearMeSearch(rb.getId()))) {
                        rb.setChecked(true);
                        rb.setVisibility(View.VISIBLE);
                        break;
                    }
                    rb.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                // A failure on one child, such as a child that is not a RadioButton, is logged and
                // the loop goes on to the next child.
                Log.e(TAG, "Exception Caught!", ex);
            }
        }
    }

    /**
     * The listener is called with the same type as old and new, so it can match its state to the
     * current tab each time the screen returns; that type is null if no tab has been chosen yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mvMap.onResume();
        if (this.onNearMeSearchTypeChangedListener != null) {
            this.onNearMeSearchTypeChangedListener.onNearMeSearchTypeChanged(searchType, searchType);
        }
        this.showHideSearchBar(searchType);
        performSearch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvMap.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mvMap.onStart();
    }

    @Override
    protected void onStop() {
        mvMap.onStop();
        super.onStop();
    }

    /**
     * Location updates are removed here, so a pending one-shot request does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        mvMap.onDestroy();
        mLocationManager.removeUpdates(locationListenerNetwork);
        super.onDestroy();
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        rootSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    /**
     * The text is cleared before the edit row is hidden, so the next time the search opens it
     * starts empty.
     */
    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        rootSearch.setVisibility(View.VISIBLE);
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        onBackPressed();
    }

    /**
     * The label names the mode the user can switch to, not the current one. Going to the map hides
     * the list and tabs and draws markers for the current type; going back shows the list and
     * hides the map.
     */
    @OnClick(R.id.tvMap)
    public void onMapClick() {
        if (isMap) {
            tvMap.setText("Map");
            isMap = false;
            showView();
            mvMap.setVisibility(View.GONE);
        } else {
            tvMap.setText("List");
            isMap = true;
            hideView();
            setupMapForSearchType(getSearchType());
            mvMap.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The result comes back to onActivityResult under REQUEST_CODE_CREATE, and a successful result
     * refreshes the groups list.
     */
    @OnClick(R.id.btnCreateGroups)
    public void onGroupAddClicked() {
        startActivityForResult(CreateAffiliateGroupActivity.buildIntent(this, false, null),
                REQUEST_CODE_CREATE);
    }

    @OnClick(R.id.ivFilter)
    public void onFilterClicked() {
        IntentHelp.build(this, LocationSelectActivity.class)
                .startActivityForResult(LOCATION_SEARCH);
    }

    /**
     * Picks the presenter's location counts for the given type. A null type returns an empty list,
     * so setupMap clears all markers; for example, before any tab is chosen the map shows nothing.
     */
    private List<INearbyListConnectionsPresenter.NearbyLocationCounts> getNearbyLocationsBySearchType(NearMeSearchType searchType) {
        List<INearbyListConnectionsPresenter.NearbyLocationCounts> nearbyLocationCounts;
        if (searchType == null) {
            return new LinkedList<>();
        }
        switch (searchType) {
            case PEOPLE:
                nearbyLocationCounts = presenter.getNearbyPeopleLocationCounts();
                break;
            case GROUPS:
                nearbyLocationCounts = presenter.getNearbyGroupLocationCounts();
                break;
            case PLACES:
                nearbyLocationCounts = presenter.getNearbyPlacesLocationCounts();
                break;
            case OFFERS:
                nearbyLocationCounts = presenter.getNearbyOffersLocationCounts();
                break;
            case EVENTS:
                nearbyLocationCounts = presenter.getNearbyEventsLocationCounts();
                break;
            default:
                Log.d(TAG, "Unsupported search type: " + searchType.toString());
                nearbyLocationCounts = new LinkedList<>();
        }
        return nearbyLocationCounts;
    }

    /**
     * replace removes whatever fragment is in the container, and commit only schedules the
     * transaction, so the new fragment is not attached when this method returns.
     */
    protected void setFragment(int resId, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(resId, fragment, fragment.getTag());
        fragmentTransaction.commit();
    }

    private void performSearch() {
    }

    /**
     * The camera is centred on the device position, not on a picked location, while the markers
     * are built around getMyLocation. googleMap is used without a null check here, so this assumes
     * onMapReady has already run.
     */
    private void setupMapForSearchType(NearMeSearchType searchType) {
        if (myLocation != null) {
            LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
        List<INearbyListConnectionsPresenter.NearbyLocationCounts> nearbyLocationCounts = getNearbyLocationsBySearchType(searchType);
        setupMap(getMyLocation(), nearbyLocationCounts);
    }

    /**
     * Returns early until onMapReady has stored the map, so results that arrive earlier are not
     * drawn until the next page or map toggle. Zoom is limited to levels 1 to 13, and scrolling is
     * turned off while the user rotates or zooms.
     */
    private void setupMap(Location myLocation, List<INearbyListConnectionsPresenter.NearbyLocationCounts> nearbyLocationCounts) {
        if (googleMap == null) {
            return;
        }
        googleMap.resetMinMaxZoomPreference();
        googleMap.setMinZoomPreference(1.0f);
        googleMap.setMaxZoomPreference(13.0f);
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        googleMap.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(false);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        // A null list keeps the existing markers and only re-clusters them, while an empty list
        // removes them all. Each count becomes one item built only from its location, with no
        // title or snippet.
        if (nearbyLocationCounts != null) {
            clusterManager.clearItems();
            for (INearbyListConnectionsPresenter.NearbyLocationCounts nearbyLocationCount : nearbyLocationCounts) {
                NearMeClusterItem item = nearMeClusterItemBuilder.start()
                        .position(nearbyLocationCount.location)
                        .build();
                clusterManager.addItem(item);
            }
        }
        // Items added to a ClusterManager are not drawn until cluster() runs.
        clusterManager.cluster();
    }

    /**
     * ACTION_UP always goes through so a gesture can finish. Other events with more than one
     * pointer are swallowed when enableMultiTouch returns false, and everything else is dispatched
     * normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            return super.dispatchTouchEvent(ev);
        }

        if (ev.getPointerCount() > 1 && !enableMultiTouch()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true here, so multi-touch events pass; a subclass can return false to block them.
     */
    protected boolean enableMultiTouch() {
        return true;
    }

    /**
     * Tab switching depends on the white-label presenter: when it is null, no tint is applied and
     * no change listener is attached, so checking a tab does not call switchSearchType.
     */
    private void setupSegmentedControl() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String colorMain = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
            // non-empty but malformed color fails here.
            if (colorMain != null && !colorMain.isEmpty()) {
                segmentedTabsNearby.setTintColor(Color.parseColor(colorMain));
            }

            segmentedTabsNearby.setOnCheckedChangeListener((radioGroup, i) -> switchSearchType(mapR_Id_ToNearMeSearch(i)));
        }
    }

    /**
     * Setting the cluster manager as the camera-idle, marker-click and info-window listener makes
     * it re-cluster after each zoom or pan and handle taps. clusterManager is created here
     * together with googleMap, so it is set whenever googleMap is.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        clusterManager = new ClusterManager<>(this, googleMap);
        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);
        googleMap.setOnInfoWindowClickListener(clusterManager);
    }

    /**
     * Every search event from the watcher stores the text and refreshes the visible fragment,
     * which presumably reads it back through getSearchTags.
     */
    public void eventKeyboard() {
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String keyword) {
                NearbyListConnectionsActivity.this.keyword = keyword;
                refresh();
            }
        });
    }

    /**
     * Maps a tab's view id to its search type; any other id throws NotImplementedError.
     */
    public NearMeSearchType mapR_Id_ToNearMeSearch(int radioButtonId) {
        switch (radioButtonId) {
            case R.id.rbPeople:
                return NearMeSearchType.PEOPLE;

            case R.id.rbGroups:
                return NearMeSearchType.GROUPS;

            case R.id.rbPlaces:
                return NearMeSearchType.PLACES;

            case R.id.rbOffers:
                return NearMeSearchType.OFFERS;

            case R.id.rbEvents:
                return NearMeSearchType.EVENTS;

            default:
                throw new NotImplementedError();
        }
    }
    /**
     * A generic title is used when the tab selector is shown or no initial type is set; otherwise
     * the title names the one type the screen is fixed to.
     */
    public String getAppBarTitle(NearMeStartParameters startParameters) {
        if (startParameters.showNearMeSearchTypeSelector) {
            return this.getString(R.string.nearme_app_bar_title_nearme);
        }
        if (startParameters.initialSearch == null) {
            return this.getString(R.string.nearme_app_bar_title_nearme);
        }
        switch (startParameters.initialSearch) {
            case PEOPLE:
                return this.getString(R.string.nearme_app_bar_title_people);
            case GROUPS:
                return this.getString(R.string.nearme_app_bar_title_groups);
            case PLACES:
                return this.getString(R.string.nearme_app_bar_title_places);
            case OFFERS:
                return this.getString(R.string.nearme_app_bar_title_offers);
            case EVENTS:
                return this.getString(R.string.nearme_app_bar_title_events);
            default:
                throw new NotImplementedError();
        }
    }

    /**
     * The fragment that currently gets progress, view and refresh calls; it changes only in the
     * list branch of switchSearchType.
     */
    private INearbyListConnectionsPresenter.INearbySearchListener currentSearchFragment;

    public void setOnNearMeSearchTypeChangedListener(OnNearMeSearchTypeChangedListener listener) {
        this.onNearMeSearchTypeChangedListener = listener;
    }

    /**
     * Reacts to presenter property changes in two parts. When no initial type was given, each
     * enabled-flag property shows or hides its tab, and the first property reporting an enabled
     * type selects that tab. For example, "nearmePeopleEnabled" with people off only hides the
     * people tab, then "nearmeGroupsEnabled" with groups on selects GROUPS, and any later flag
     * changes only visibility. The second part handles the third-party token and landing page
     * properties whatever the start parameters say.
     */
    @Override
    public void notifyPropertyChanged(String propertyName) {
        if (startParameters.initialSearch == null) {
            NearMeSearchType newSearchType = null;
            if (!TextUtils.isEmpty(propertyName)) {
                switch (propertyName) {
                    case "nearmePeopleEnabled":
                        this.rbPeople.setVisibility(this.presenter.getNearmePeopleEnabled() ? View.VISIBLE : View.GONE);
                        if (!this.firstSearchStarted && this.presenter.getNearmePeopleEnabled()) {
                            newSearchType = NearMeSearchType.PEOPLE;
                        }
                        break;
                    case "nearmeGroupsEnabled":
                        this.rbGroups.setVisibility(this.presenter.getNearmeGroupsEnabled() ? View.VISIBLE : View.GONE);
                        if (!this.firstSearchStarted && this.presenter.getNearmeGroupsEnabled()) {
                            newSearchType = NearMeSearchType.GROUPS;
                        }
                        break;
                    case "nearmePlacesEnabled":
                        this.rbPlaces.setVisibility(this.presenter.getNearmePlacesEnabled() ? View.VISIBLE : View.GONE);
                        if (!this.firstSearchStarted && this.presenter.getNearmePlacesEnabled()) {
                            newSearchType = NearMeSearchType.PLACES;
                        }
                        break;
                    case "nearmeOffersEnabled":
                        this.rbOffers.setVisibility(this.presenter.getNearmeOffersEnabled() ? View.VISIBLE : View.GONE);
                        if (!this.firstSearchStarted && this.presenter.getNearmeOffersEnabled()) {
                            newSearchType = NearMeSearchType.OFFERS;
                        }
                        break;
                    case "nearmeEventsEnabled":
                        this.rbEvents.setVisibility(this.presenter.getNearmeEventsEnabled() ? View.VISIBLE : View.GONE);
                        if (!this.firstSearchStarted && this.presenter.getNearmeEventsEnabled()) {
                            newSearchType = NearMeSearchType.EVENTS;
                        }
                        break;
                }
            }
            // firstSearchStarted is set before the tab is activated, so a notification raised
            // during that activation cannot pick a second tab.
            if (!this.firstSearchStarted && newSearchType != null) {
                this.firstSearchStarted = true;
                activateTabByInitialSearch(newSearchType, segmentedTabsNearby);
            }
        }
        if (!TextUtils.isEmpty(propertyName)) {
            switch (propertyName) {
                case "thirdPartyToken":
                    // With no token yet, a token and name are generated and a credential is
                    // created. Once a token exists, the event URL is built from it, the event id
                    // and the current keyword, and it is passed to the events fragment only when
                    // not null.
                    if (this.presenter.getThirdPartyToken() == null) {
                        String thirdPartyToken = this.presenter.generateThirdPartyToken();
                        String thirdPartyName = this.presenter.generateThirdPartyName();
                        this.presenter.createThirdPartyCredential(thirdPartyToken, thirdPartyName);
                    } else {
                        String eventUrl = this.presenter.getGeneratedEventUrl(this.presenter.getThirdPartyToken(), eventDlId, keyword);
                        if (eventUrl != null) {
                            eventsListFragment.setWebUrl(eventUrl);
                        }
                    }
                    break;
                // A landing page URL leads to a credential search under a generated name; without
                // one the user gets an error toast.
                case "landingPageUrl":
                    if (this.presenter.getLandingPageUrl() != null) {
                        String thirdPartyName = this.presenter.generateThirdPartyName();
                        this.presenter.searchThirdPartyCredentials(thirdPartyName);
                    } else {
                        ToastHelp.textError(getString(R.string.message_no_landing_url));
                    }
                    break;
            }
        }
    }

    private void showHideSearchBar(NearMeSearchType searchType){
    }

    private void setItemListener(){
    }

    /**
     * Settings for how the screen opens. Only the selector flag, initial type, app-bar flag and
     * event id are parcelled; the listener and the available-types list stay at their defaults,
     * null, after unparcelling.
     */
    public static class NearMeStartParameters implements Parcelable {
        private Boolean showNearMeSearchTypeSelector;
        private NearMeSearchType initialSearch = null;
        private Boolean showAppBar = false;
        private OnNearMeSearchTypeChangedListener listener = null;
        private List<NearMeSearchType> availableNearMeSearches;
        private Long eventId;

        /**
         * Android uses this creator to rebuild instances from a Parcel, for example when reading
         * the intent extra.
         */
        public static final Parcelable.Creator<NearMeStartParameters> CREATOR = new Parcelable.Creator<NearMeStartParameters>() {
            @Override
            public NearMeStartParameters createFromParcel(Parcel parcel) {
                return new NearMeStartParameters(parcel);
            }

            @Override
            public NearMeStartParameters[] newArray(int i) {
                return new NearMeStartParameters[i];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
        public static NearMeStartParametersBuilder builder() {
            return new NearMeStartParametersBuilder();
        }
        /**
         * Fields must be read in the order writeToParcel writes them: byte, string, byte, long. A
         * missing type name gives null, and a name that is not a constant of NearMeSearchType
         * makes valueOf throw IllegalArgumentException.
         */
        protected NearMeStartParameters(Parcel in) {
            this.showNearMeSearchTypeSelector = in.readByte() != 0;
            String initialSearchName = in.readString();
            this.initialSearch = initialSearchName != null ? NearMeSearchType.valueOf(initialSearchName) : null;
            this.showAppBar = in.readByte() != 0;
            long eventIdProxy = in.readLong();
            // Zero stands for no event id, so any id that is not positive comes back as null; for
            // example, an eventId of -5 is written as -5 and read back as null.
            this.eventId = eventIdProxy > 0 ? eventIdProxy : null;
        }

        /**
         * Builds the object in place. Setters write straight into the instance created by start()
         * or defaultParameters(), so they need one of those to run first, and build() returns that
         * same instance without copying it.
         */
        public static class NearMeStartParametersBuilder {
            private NearMeStartParameters nearMeStartParameters = null;

            private NearMeStartParametersBuilder() {
            }

            /**
             * start leaves the selector flag null, and writeToParcel and hashCode unbox it, so set
             * it with showSearchTypeSelector or use defaultParameters before parcelling or
             * hashing.
             */
            public NearMeStartParametersBuilder start() {
                this.nearMeStartParameters = new NearMeStartParameters();
                return this;
            }
            public NearMeStartParameters build() {
                return this.nearMeStartParameters;
            }
            /**
             * Starts a new instance with no initial type and the tab selector shown; showAppBar
             * keeps its field default of false.
             */
            public NearMeStartParametersBuilder defaultParameters() {
                this.start().initialSearch(null).showSearchTypeSelector(true);
                return this;
            }
            public NearMeStartParametersBuilder initialSearch(NearMeSearchType searchType) {
                this.nearMeStartParameters.initialSearch = searchType;
                return this;
            }

            public NearMeStartParametersBuilder showSearchTypeSelector(boolean value) {
                this.nearMeStartParameters.showNearMeSearchTypeSelector = value;
                return this;
            }

            public NearMeStartParametersBuilder showAppBar(boolean value) {
                this.nearMeStartParameters.showAppBar = value;
                return this;
            }

            public NearMeStartParametersBuilder setAvailableSearchTypes(List<NearMeSearchType> availableSearches) {
                this.nearMeStartParameters.availableNearMeSearches = availableSearches;
                return this;
            }

            public NearMeStartParametersBuilder setSearchTypesListener(OnNearMeSearchTypeChangedListener listener) {
                this.nearMeStartParameters.listener = listener;
                return this;
            }

            public NearMeStartParametersBuilder setEventId(Long eventId) {
                this.nearMeStartParameters.eventId = eventId;
                return this;
            }
        }

        private NearMeStartParameters() {
        }

        /**
         * Booleans are written as single bytes and the enum by name, so the parcel does not depend
         * on constant order; a null eventId is written as 0.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeByte((byte)(this.showNearMeSearchTypeSelector ? 1 : 0));
            parcel.writeString(this.initialSearch != null ? this.initialSearch.name() : null);
            parcel.writeByte((byte)(this.showAppBar ? 1 : 0));
            parcel.writeLong(this.eventId != null ? this.eventId.longValue() : 0);
        }

        /**
         * Combines the two flags and the type's ordinal in separate decimal places; for example,
         * selector shown, no app bar and a type with ordinal 2 give 1 + 0 + 2000 = 2001. It uses
         * the same three fields as equals, so equal objects hash alike.
         */
        @Override
        public int hashCode() {
            return (this.showNearMeSearchTypeSelector ? 1 : 0) + (this.showAppBar ? 1 : 0) * 10 + (this.initialSearch != null ? this.initialSearch.ordinal() : 0) * 1000;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object == null || getClass() != object.getClass()) {
                return false;
            }
            NearMeStartParameters that = (NearMeStartParameters) object;
            // Equality uses the selector flag, the initial search and showAppBar; eventId plays no
            // part.
            boolean showNearMeSearchTypeSelectorEqual = Objects.equals(this.showNearMeSearchTypeSelector, that.showNearMeSearchTypeSelector);
            boolean initialSearchEqual = Objects.equals(this.initialSearch, that.initialSearch);
            return showNearMeSearchTypeSelectorEqual && initialSearchEqual && Objects.equals(this.showAppBar, that.showAppBar);
        }
    }

    /**
     * Told the previous and new search type on each tab switch, and with the same type twice on
     * each resume.
     */
    public interface OnNearMeSearchTypeChangedListener {
        void onNearMeSearchTypeChanged(NearMeSearchType oldSearchType, NearMeSearchType newSearchType);
    }

    /**
     * Marker data for the Google Maps cluster manager; setupMap fills in only the position.
     */
    private static class NearMeClusterItem implements ClusterItem {
        private LatLng position;
        private String title;
        private String snippet;

        public LatLng getPosition() {
            return position;
        }

        public void setPosition(LatLng position) {
            this.position = position;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSnippet() {
            return snippet;
        }

        public void setSnippet(String snippet) {
            this.snippet = snippet;
        }

        public static NearMeClusterItemBuilder builder() {
            return new NearMeClusterItemBuilder();
        }

        /**
         * Each item goes through start(), then field setters, then build(). Setters call start()
         * themselves when no item is pending, and build() without a pending item returns null.
         */
        public static class NearMeClusterItemBuilder {
            NearMeClusterItem clusterItem;

            public NearMeClusterItemBuilder start() {
                this.clusterItem = new NearMeClusterItem();
                return this;
            }

            /**
             * Copies the Location's latitude and longitude into the LatLng type that the map
             * library expects.
             */
            public  NearMeClusterItemBuilder position(Location location) {
                if (this.clusterItem == null) {
                    this.start();
                }
                this.clusterItem.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
                return this;
            }

            public NearMeClusterItemBuilder title(String title) {
                if (this.clusterItem == null) {
                    this.start();
                }
                this.clusterItem.setTitle(title);
                return this;
            }

            public NearMeClusterItemBuilder snippet(String snippet) {
                if (this.clusterItem == null) {
                    this.start();
                }
                this.clusterItem.setSnippet(snippet);
                return this;
            }

            /**
             * Clearing the pending item means the next setter or start() begins a new item, so an
             * item already handed to the cluster manager is never changed by the shared builder.
             */
            public NearMeClusterItem build() {
                NearMeClusterItem clusterItem = this.clusterItem;
                this.clusterItem = null;
                return clusterItem;
            }
        }

    }


}
