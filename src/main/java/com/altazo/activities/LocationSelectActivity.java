/*
 * Lets the user pick a location, either by typing a query or by searching around the device's
 * network location fix, and returns the chosen LocationResponse with its name and coordinates to
 * the caller. Results come from the location API in pages: a new search starts at offset 0 and
 * replaces the list, while the endless scroll listener's load-more callback asks for the next
 * offset taken from a running count. Current-location searches wait for a fix; getLocation or the
 * location listener re-enters performSearchLocation once one exists. When opened with the
 * conversation's send request code, picking a row first asks for confirmation before returning.
 */
package com.altazo.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.EndlessScrollListener;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.common.help.WidgetHelp;
import com.altazo.fragments.SkylabConversationV3Fragment;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.LocationResponse;
import com.altazo.sdk.responses.LocationSearchResponse;
import com.skylab.newage2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Allows the user to select a location address via ALTAZO location search.
 */

public class LocationSelectActivity extends WhiteLabelSettingActivity implements SwipeRefreshLayout.OnRefreshListener {


    private static final String TAG = "LocationSelectActivity";

    /**
     * Extra keys that setActivityResult fills the result intent under; the caller reads the chosen
     * location back with them.
     */
    public static final String RESULT_LOCATION_RESPONSE = "location_response";
    public static final String RESULT_LATITUDE = "result_latitude";
    public static final String RESULT_LONGITUDE = "result_longitude";
    public static final String RESULT_NAME = "result_name";
    /**
     * Incoming extras: REQUEST_CODE_KEY selects send-to-chat mode, and ANALYTIC_PREFIX is read
     * into analyticPrefix with an empty default.
     */
    public static final String REQUEST_CODE_KEY = "request_code_key";
    public static final String ANALYTIC_PREFIX = "Analytic_Prefix";
    EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    Dialog locationSend;
    private String analyticPrefix = "";
    private Dialog locationSettingsDialog;
    @BindView(R.id.editText_search)
    EditText editText_search;
    @BindView(R.id.listView_locationSearch)
    ListView listView_locationSearch;
    @BindView(R.id.layout_currentLocation)
    RelativeLayout layout_currentLocation;
    @BindView(R.id.textView_results)
    TextView textView_results;
    /**
     * True when the next search should use the device location instead of the typed text; the
     * current-location row and onRefresh on an empty field set it, and typing clears it.
     */
    private boolean isCurrentLocation = false;
    LocationSearchAdapter mAdapter;
    /**
     * Sum of the counts the server reported for pages loaded since the last offset-0 search, used
     * as the start offset of the next page. Filtered-out CUSTOM rows still count, so it can exceed
     * the adapter size.
     */
    private int realApiCount = 0;
    /**
     * Becomes false once a page reports a count of zero, which stops further load-more requests.
     */
    private boolean hasMoreResults = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean isSendLocation;
    /**
     * Network fix; stays null until one arrives, which makes current-location searches call
     * getLocation first.
     */
    private Location myLocation;
    private LocationManager mLocationManager;

    /**
     * Any back exit cancels: the caller gets RESULT_CANCELED with an empty intent.
     */
    @Override
    public void onBackPressed() {
        ToastHelp.textShort(R.string.toast_location_select_canceled);
        setResult(RESULT_CANCELED, new Intent());
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind, because it sets the content view the bindings search
        // and creates the swipeRefreshLayout that searches rely on.
        wrapWithRefreshSwipe(R.layout.activity_location_select, true, true);
        ButterKnife.bind(this);
        checkRequestCode();
        // endlessScrollListener is a field initializer, so it already exists here; the wrapper
        // also turns swipe refresh on or off by scroll position.
        setRefreshSwipeOnListView(listView_locationSearch, endlessScrollListener);

        analyticPrefix = BundleHelp.getString(getIntent().getExtras(), ANALYTIC_PREFIX, "");

        editText_search.setImeActionLabel(getString(R.string.search), KeyEvent.KEYCODE_SEARCH);
        editText_search.addTextChangedListener(searchWatcher);

        layout_currentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The watcher is detached while the text is cleared, so the change does not start
                // a text search that would clear isCurrentLocation.
                editText_search.removeTextChangedListener(searchWatcher);
                editText_search.setText("");
                editText_search.addTextChangedListener(searchWatcher);

                UIUtils.hideKeyboard(LocationSelectActivity.this, editText_search);
                isCurrentLocation = true;
                performSearchLocation(0);
            }
        });

        mAdapter = new LocationSearchAdapter(this, 0, new ArrayList<>());
        listView_locationSearch.setAdapter(mAdapter);
        listView_locationSearch.setOnItemClickListener((parent, view, position, id) -> {

            final LocationResponse item = mAdapter.getItem(position);
            // In send mode the row is confirmed in a dialog whose body quotes the name, the
            // coordinates rounded up by Math.ceil (51.2 shows as 52.0) and a map link with the raw
            // coordinates; Yes returns the row, No only dismisses the dialog.
            if (isSendLocation) {

                String message = "Would you like to send this message to the chat?";
                String locationUrl = String.format("Here is my current location: %s %s %s", item.getName(),
                        String.format("(%s, %s)", Math.ceil(item.getLatitude()), Math.ceil(item.getLongitude())),
                        String.format("http://maps.google.com/?q=%s,%s", item.getLatitude(), item.getLongitude()));
                locationSend = DialogHelper
                        .constructAlertDialogWithTwoButtons(this, message, locationUrl,
                                getString(R.string.okay), getString(R.string.cancel), new DialogHelper.OnDialogYesNoButtonClickedListener() {
                                    @Override
                                    public void onYesClick() {
                                        setActivityResult(item);
                                    }

                                    @Override
                                    public void onNoClick() {
                                        locationSend.dismiss();
                                    }
                                });
                locationSend.show();
            } else setActivityResult(item);
        });
        // Assigned last in onCreate but first used through onStart's onRefresh, which runs after
        // onCreate.
        mLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * With a null item the caller still gets RESULT_OK, just without extras. The item is cast to
     * Parcelable, so LocationResponse must implement it or this throws ClassCastException.
     */
    final void setActivityResult(LocationResponse item) {
        Intent resultIntent = new Intent();
        if (item != null) {
            resultIntent.putExtra(RESULT_LOCATION_RESPONSE, (Parcelable) item);
            resultIntent.putExtra(RESULT_NAME, item.getName());
            resultIntent.putExtra(RESULT_LATITUDE, item.getLatitude());
            resultIntent.putExtra(RESULT_LONGITUDE, item.getLongitude());
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void checkRequestCode() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // A missing extra leaves isSendLocation false.
            if (mIntent.hasExtra(REQUEST_CODE_KEY)) {
                // request code used when the location is to be sent to a chat
                isSendLocation = mIntent.getIntExtra(REQUEST_CODE_KEY, 0) == SkylabConversationV3Fragment.LOCATION_SEND_REQUEST_CODE;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ToastHelp.textShort(R.string.toast_location_select_canceled);
            setResult(RESULT_CANCELED, new Intent());
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * With an empty search field a refresh switches to current-location mode; otherwise the mode
     * is kept and the list reloads from offset 0.
     */
    @Override
    public void onRefresh() {
        // reload content
        if (TextUtils.isEmpty(editText_search.getText()))
            isCurrentLocation = true;
        performSearchLocation(0);
    }

    @OnClick(R.id.btn_back)
    public void onBackClicked() {
        onBackPressed();
    }

    /**
     * Runs one search page from offset start. In text mode with an empty field it only focuses the
     * field; in current-location mode without a fix it defers to getLocation, which calls back
     * here once a fix exists.
     */
    private void performSearchLocation(final int start) {
        if (!isCurrentLocation && WidgetHelp.isFieldEmpty(editText_search)) {
            editText_search.requestFocus();
            return;
        }
        if (isCurrentLocation && myLocation == null) {
            getLocation();
            return;
        }
        // The callback clears the spinner for every status.
        swipeRefreshLayout.setRefreshing(true);

        // Passes either the fix or the query, never both, as isCurrentLocation decides; the
        // geocode flag comes from a boolean resource.
        AltazoApiHelper.set(this, "location_search")
                .displayUi(true)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .locationApi()
                .performSearchLocations(isCurrentLocation ? myLocation : null, isCurrentLocation ? null : WidgetHelp.getString(editText_search), null, null, 50d, getResources().getBoolean(R.bool.location_search_use_geocode), start, 25, new IOnFinished<LocationSearchResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, LocationSearchResponse result, AltazoException exception, Object... params) {
                        switch (status) {
                            case Valid:
                                // A fresh search resets the offset, empties the list and scrolls
                                // to the top; the scroll is posted so it runs after the current UI
                                // message.
                                if (start == 0) {
                                    realApiCount = 0;
                                    mAdapter.clearItems();
                                    listView_locationSearch.getHandler().post(() -> listView_locationSearch.setSelection(0));
                                }
                                // Example: a first page reporting count 25 sets realApiCount to
                                // 25, so the next load-more starts at 25, even if some of those
                                // rows were CUSTOM and are hidden.
                                realApiCount += result.getCount();
                                List<LocationResponse> listLocation = new ArrayList<>();
                                for (LocationResponse locationResponse: result.getLocations()) {
                                    if (!locationResponse.getType().equals("CUSTOM"))
                                        listLocation.add(locationResponse);
                                }
                                mAdapter.addItems(listLocation);
                                // Any nonzero count keeps paging enabled; only an empty page ends
                                // it.
                                hasMoreResults = result.getCount()!=0;
                                break;
                            case Invalid:
                                ToastHelp.showServerMessage(result.getMessage());
                                break;
                            case Null:
                                ToastHelp.textUnknownErrorPleaseTryAgain();
                                break;
                        }
                        // Reset after every status, errors included, so neither the spinner nor
                        // the scroll listener's loading flag stays set.
                        swipeRefreshLayout.setRefreshing(false);
                        endlessScrollListener.setLoading(false);
                    }
                });
    }

    /**
     * Starts network updates before reading the last known fix. If a cached fix exists, updates
     * are removed and the search runs at once; otherwise the listener runs it when the first fix
     * arrives.
     */
    protected void getLocation() {
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);

        myLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        if (myLocation != null) {
            mLocationManager.removeUpdates(locationListenerNetwork);
            performSearchLocation(0);
        }
    }

    /**
     * Asks for the next page at the running server offset while more results are expected; returns
     * true in every case.
     */
    private EndlessScrollListener endlessScrollListener = new EndlessScrollListener() {
        @Override
        public boolean onLoadMore(int page, int totalItemsCount) {
            if (hasMoreResults) {
                performSearchLocation(realApiCount);
            }
            return true;
        }
    };

    /**
     * Any text search leaves current-location mode and restarts paging at offset 0.
     */
    private TextWatcher searchWatcher = new SearchTextWatcher() {
        @Override
        public void onSearch(String text) {
            isCurrentLocation = false;
            performSearchLocation(0);
        }
    };

    /**
     * Every start reloads the list, so returning to the screen repeats the search from the
     * beginning.
     */
    @Override
    protected void onStart() {
        super.onStart();
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart requests updates again through onRefresh while no fix is known.
        mLocationManager.removeUpdates(locationListenerNetwork);
    }

    /**
     * On a network fix, it stops updates when coarse permission is held, stores the fix and reruns
     * the search from offset 0; a disabled provider prompts the user to open location settings.
     */
    private LocationListener locationListenerNetwork = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (ActivityCompat.checkSelfPermission(LocationSelectActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                mLocationManager.removeUpdates(locationListenerNetwork);
            myLocation = location;

            performSearchLocation(0);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
            openLocationOptions();
        }
    };

    /**
     * Yes dismisses the dialog and opens the system location settings screen; No only dismisses
     * it.
     */
    private void openLocationOptions() {
        locationSettingsDialog = DialogHelper
                .constructAlertDialogWithYesNoButton(this, getString(R.string.location_permission_dialog_title),
                        getString(R.string.location_permission_dialog_message_lower_m),
                        new DialogHelper.OnDialogYesNoButtonClickedListener() {
                            @Override
                            public void onYesClick() {
                                locationSettingsDialog.dismiss();
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }

                            @Override
                            public void onNoClick() {
                                locationSettingsDialog.dismiss();
                            }
                        });
        locationSettingsDialog.show();
    }

    /**
     * Wraps the contents of this activity within a SwipeRefreshLayout by inflating the passed
     * view layout as a separate view and injecting it as a child of the SwipeRefreshLayout.
     *
     * @param resID            - view layout resource id
     * @param setToDefaultColor - whether the SwipeRefreshLayout is enabled
     * @param showToolbarOffset - when SwipeRefreshLayout is wrapping a scrollable view (e.g. ListView, ScrollView) below the Toolbar, this will show the RefreshProgressBar relative to the Toolbar.
     */
    protected View wrapWithRefreshSwipe(int resID, boolean setToDefaultColor, boolean showToolbarOffset) {
        // The view tree becomes FrameLayout, then SwipeRefreshLayout, then the inflated layout;
        // inflating with the refresh layout as parent but without attaching applies the layout's
        // own parameters.
        FrameLayout mRoot = new FrameLayout(this);
        //this will be our parent
        swipeRefreshLayout = new SwipeRefreshLayout(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setEnabled(setToDefaultColor);

        mRoot.addView(swipeRefreshLayout);
        //Add SwipeRefreshLayout to parent

        swipeRefreshLayout.addView(getLayoutInflater().inflate(resID, swipeRefreshLayout, false));
        //Inflate the passed view resource and make it a child of SwipeRefreshLayout

        setContentView(mRoot);
        // The progress indicator is pushed down by 7dp, plus the toolbar height when requested, so
        // it appears below the toolbar.
        if (showToolbarOffset) {
            //  offset below the Toolbar
            swipeRefreshLayout.setProgressViewOffset(false, 0, AppHelp.getToolbarHeight(this) + AppHelp.dpToPx(7));
        } else swipeRefreshLayout.setProgressViewOffset(false, 0, AppHelp.dpToPx(7));
        return swipeRefreshLayout;
    }

    /**
     * Enables the swipe refresh only while the list is scrolled to its top and forwards scroll
     * events to the given listener, which may be null.
     */
    protected void setRefreshSwipeOnListView(AbsListView listView, final AbsListView.OnScrollListener listener) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (listener != null) {
                    listener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This is the top of the first visible child; an empty list counts as 0, so
                // refresh stays available when there are no rows. Example: first item 0 with top
                // -12 means the list is scrolled part-way, so refresh is disabled.
                int topRowVerticalPosition = (absListView == null || absListView.getChildCount() == 0) ?
                        0 : absListView.getChildAt(0).getTop();
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
                if (listener != null) {
                    listener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }
}
