/*
 * Shows the details of one nearby place: header fields, a like icon, action buttons and a pager of
 * five sections switched by a segmented control. The place arrives as a Parcelable extra built by
 * calling(), is handed to the presenter in onCreate, and the presenter then feeds both the header
 * and the pager adapter. The pager and the segmented control keep each other in step through their
 * listeners. Separately, the activity tracks the device position from the network provider and,
 * once it is known, searches nearby locations and keeps the first one whose type is not CUSTOM as
 * defaultLocation.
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
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DialogHelper;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.LocationResponse;
import com.altazo.sdk.responses.LocationSearchResponse;
import com.viewpagerindicator.CirclePageIndicator;

import info.hoang8f.android.segmented.SegmentedGroup;

public class NearbyPlacesLocationDetailsActivity extends BaseActivity implements NearbyPlacesLocationDetailsActivityView {

    /**
     * Intent extra key shared by calling(), which writes the place, and onCreate, which reads it
     * back.
     */
    public static final String ARG_SELECTED_PLACE = "selected_place";
    @BindView(R.id.circlePageIndicator)
    CirclePageIndicator circlePageIndicator;
    @BindView(R.id.segmentedTabsGroups)
    SegmentedGroup segmentedTabsGroups;
    @BindView(R.id.rbDetails)
    RadioButton rbDetails;
    @BindView(R.id.rbOffers)
    RadioButton rbOffers;
    @BindView(R.id.rbEvents)
    RadioButton rbEvents;
    @BindView(R.id.rbAbout)
    RadioButton rbAbout;
    @BindView(R.id.rbReviews)
    RadioButton rbReviews;
    @BindView(R.id.ivContent)
    ImageView ivContent;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivLike)
    ImageView ivLike;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.ivCalendar)
    ImageView ivCalendar;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvLikesNumber)
    AppCompatTextView tvLikesNumber;
    @BindView(R.id.tvDistance)
    AppCompatTextView tvDistance;
    @BindView(R.id.tvText)
    AppCompatTextView tvText;
    @BindView(R.id.vpPlacesLocationDetails)
    ViewPager vpPlacesLocationDetails;
    @BindView(R.id.llPlacesDetailsMainView)
    LinearLayout llPlacesDetailsMainView;
    @BindView(R.id.rlLikes)
    RelativeLayout rlLikes;

    private INearbyPlacesLocationDetailsPresenter presenter;
    private NearbyPlacesLocationPagerAdapter fragmentPagerAdapter;

    //variables for Geo location functionality
    private LocationManager mLocationManager;
    /**
     * Null until a cached last known position or a listener update arrives;
     * performGetDefaultLocation and geUsertLocation both read it.
     */
    private Location myLocation;
    private Dialog locationSettingsDialog;
    /**
     * First result of the default location search whose type is not CUSTOM; it stays unchanged
     * when no such result comes back.
     */
    private LocationResponse defaultLocation;

    public Location getMyLocation() {
        return myLocation;
    }

    /**
     * Registers for network updates with zero minimum time and distance, then checks the cached
     * last known position. If one exists, updates are removed at once and the search runs.
     * Otherwise the listener waits for the first fix, which does the same removal and search.
     */
    protected void getLocation() {
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
        myLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (myLocation != null) {
            mLocationManager.removeUpdates(locationListenerNetwork);
            performGetDefaultLocation();
        }
    }

    /**
     * With no position yet, this hands off to the dispatcher's getLocationWithPermissionCheck and
     * returns. With a position, it searches around myLocation using the value 50.0, a geocode flag
     * read from R.bool.location_search_use_geocode, and the values 0 and 100.
     */
    private void performGetDefaultLocation() {
        if (myLocation == null) {
            NearbyPlacesLocationDetailsActivityPermissionsDispatcher.getLocationWithPermissionCheck(this);
            return;
        }
        AltazoApiHelper
                .set(this, "location_search_default")
                .displayUi(false)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .locationApi()
                .performSearchLocations(myLocation, null, null, null,
                        50.0, getResources().getBoolean(R.bool.location_search_use_geocode), 0, 100, new IOnFinished<LocationSearchResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, LocationSearchResponse data, AltazoException error, Object... extraData) {
                                // On Valid, the inner break leaves only the for loop once a match
                                // is found, and the outer break leaves the switch. For result
                                // types CUSTOM, X, Y, the X entry becomes defaultLocation. Every
                                // other status shows a generic retry toast.
                                switch (status) {

                                    case Valid:
                                        for (LocationResponse locationResponse : data.getLocations()) {

                                            if (!locationResponse.getType().equals("CUSTOM")) {
                                                defaultLocation = locationResponse;

                                                break;
                                            }

                                        }
                                        break;

                                    default:
                                        ToastHelp.textUnknownErrorPleaseTryAgain();
                                        break;
                                }
                            }
                        });
    }

    private void openLocationOptions() {
        // The dialog is kept in a field so its own button callbacks can dismiss it; Yes also opens
        // the system location settings screen.
        locationSettingsDialog = DialogHelper.constructAlertDialogWithYesNoButton(this, getString(R.string.location_permission_dialog_title), getString(R.string.location_permission_dialog_message_lower_m), new DialogHelper.OnDialogYesNoButtonClickedListener() {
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
     * Each update stores the position and reruns the default location search, but updates are
     * removed only while coarse location permission is granted. Turning the network provider off
     * opens the dialog asking the user to enable location.
     */
    private LocationListener locationListenerNetwork = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (ActivityCompat.checkSelfPermission(self(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationManager.removeUpdates(locationListenerNetwork);
            }
            myLocation = location;
            performGetDefaultLocation();
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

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
     * start NearbyPlacesLocationDetailsActivity
     */
    public static void start(Context context) {
        // Starts the screen with no extras, so onCreate never calls setSelectedPlace and the
        // screen shows whatever place the presenter holds by default.
        Intent intent = new Intent(context, NearbyPlacesLocationDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * build an intent calling this activity for the selected place
     */
    public static Intent calling(Context context, NearbyPlacesAdapterModel selectedPlace) {
        // Wraps the place in a Bundle under ARG_SELECTED_PLACE, and onCreate reads it back from
        // the same key.
        IntentHelp help = IntentHelp.build(context, NearbyPlacesLocationDetailsActivity.class)
                .setExtras(BundleHelp
                        .build()
                        .putParcelable(ARG_SELECTED_PLACE, selectedPlace)
                        .getBundle());
        return help.getIntent();
    }

    @OnClick(R.id.ivClose)
    void onCloseClick() {
        finish();
    }

    /**
     * Like, share and calendar taps go to the presenter. The like icon is redrawn when the
     * presenter calls onLocationLiked, onLocationUnliked or refreshView.
     */
    @OnClick(R.id.ivLike)
    void onLikeLocationClick() {
        presenter.likeLocation();
    }

    @OnClick(R.id.ivSend)
    void onShareLocationClick() {
        presenter.shareLocation();
    }

    @OnClick(R.id.ivCalendar)
    void onCalendarClick() {
        presenter.addToCalendar();
    }

    /**
     * Swiping to page n checks child n of segmentedTabsGroups, which fires the group's checked
     * listener and sets the pager to the page mapped for that button. This relies on the children
     * being in page order: swiping to page 2 checks the third child, which maps back to page 2
     * only if that child is rbEvents.
     */
    private void setupViewPager() {
        fragmentPagerAdapter = new NearbyPlacesLocationPagerAdapter(getSupportFragmentManager(), presenter.getSelectedPlace());
        vpPlacesLocationDetails.setAdapter(fragmentPagerAdapter);
        vpPlacesLocationDetails.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) segmentedTabsGroups.getChildAt(position)).setChecked(true);
            }
        });
    }

    /**
     * Order matters here. The presenter gets its view first, and the selected place is set before
     * refreshView and setupViewPager read it. setupSegmentedControl runs before the first button
     * is checked, so its listener can move the pager to page 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nerby_places_location_details);

        presenter = new NearbyPlacesLocationDetailsPresenter();

        // assign view
        presenter.setView(this);

        // set selected place from intent extras
        if (getIntent().hasExtra(ARG_SELECTED_PLACE)) {
            presenter.setSelectedPlace((NearbyPlacesAdapterModel) getIntent().getExtras().getParcelable(ARG_SELECTED_PLACE));
        }

        // refresh view
        refreshView();

        // setup radio group
        setupSegmentedControl();

        // setup view pager
        setupViewPager();

        // select first segment
        ((RadioButton) segmentedTabsGroups.getChildAt(0)).setChecked(true);
    }

    /**
     * setup main view
     */
    private void setupMainView() {
        // Each header field is written only when the presenter's value is non-empty, so a missing
        // name, like count, distance or description leaves the layout's text or image in place
        // instead of blanking it.
        if (!TextUtils.isEmpty(presenter.getLocationImage())) {
            AWSUtils.displayImage(this, ivContent, presenter.getLocationImage());
        }

        if (!TextUtils.isEmpty(presenter.getLocationName())) {
            tvTitle.setText(presenter.getLocationName());
        }

        if (!TextUtils.isEmpty(presenter.getNumberOfLikes())) {
            tvLikesNumber.setText(presenter.getNumberOfLikes());
        }

        if (!TextUtils.isEmpty(presenter.getLocationDistanceFromUser())) {
            tvDistance.setText(presenter.getLocationDistanceFromUser());
        }

        if (!TextUtils.isEmpty(presenter.getLocationDescription())) {
            tvText.setText(presenter.getLocationDescription());
        }

        // ui like icon
        updateLikeIcon();
    }

    /**
     * setup segmented control
     */
    private void setupSegmentedControl() {
        // The tint and the tab listener are both applied only when the white-label presenter
        // exists; without it, tapping a tab does not move the pager, though swiping still checks
        // the matching tab. Color.parseColor throws IllegalArgumentException for a value it cannot
        // parse.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String colorMain = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (colorMain != null && !colorMain.isEmpty()) {
                segmentedTabsGroups.setTintColor(Color.parseColor(colorMain));
            }

            segmentedTabsGroups.setOnCheckedChangeListener((group, checkedId) -> {
                // Maps the five buttons to pages 0 to 4 in the order details, offers, events,
                // about, reviews; an unknown id leaves the page unchanged.
                switch (checkedId) {

                    case R.id.rbDetails:
                        vpPlacesLocationDetails.setCurrentItem(0);
                        break;
                    case R.id.rbOffers:
                        vpPlacesLocationDetails.setCurrentItem(1);
                        break;
                    case R.id.rbEvents:
                        vpPlacesLocationDetails.setCurrentItem(2);
                        break;
                    case R.id.rbAbout:
                        vpPlacesLocationDetails.setCurrentItem(3);
                        break;
                    case R.id.rbReviews:
                        vpPlacesLocationDetails.setCurrentItem(4);
                        break;
                }
            });

        }
    }

    /**
     * update like icon
     */
    private void updateLikeIcon() {
        // check if selected place is not null
        if (presenter.getSelectedPlace() != null) {
            // check if the place is already liked or not
            Integer iconId = presenter.getSelectedPlace().isLocationLiked() ? R.drawable.ic_like_on : R.drawable.ic_like;

            // assign icon
            ivLike.setImageResource(iconId);
        }
    }

    /**
     * Returns the same value as getMyLocation, so it is null until a position has been received.
     */
    @Override
    public Location geUsertLocation() {
        return myLocation;
    }

    /**
     * Both like callbacks only redraw the icon from the place's isLocationLiked flag, so the
     * presenter has to update that flag before calling them for the icon to change.
     */
    @Override
    public void onLocationLiked() {
        updateLikeIcon();
    }

    @Override
    public void onLocationUnliked() {
        updateLikeIcon();
    }

    @Override
    public void refreshView() {
        setupMainView();
    }

    /**
     * Inside the anonymous LocationListener, this names the listener, so self() supplies the
     * activity as the Context for the permission check.
     */
    private NearbyPlacesLocationDetailsActivity self() {
        return this;
    }
}
