/*
 * Runs the "where are you" sign-up step and turns the device position into country, state and city
 * on the stored user. A tap on the fragment's map leads to a location consent dialog. Agreeing
 * goes through the permission dispatcher to getLocation, which requests network updates and also
 * uses the last known fix if one exists. Each fix is geocoded on a background thread by
 * LatLonToAddress. The results come back either to foundAddressEvent, which saves the address and
 * opens the profile screen, or to addressEventError, which posts a toast to the main thread. Back
 * logs the user out, while skip or declining the dialog goes straight to the profile screen.
 */
package com.belredex.allysian.presentation.auth.newsignup.whereareyou;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.user.UserLogOut;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.LatLonToAddress;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.listener.ListenerLocation;

import java.util.ArrayList;

import javax.inject.Inject;

public class LocationActivity extends ToolbarActivity implements LocationFragment.onNextLocationEventListener,
        OnBackListener, LatLonToAddress.onFindAddressListener {

    /**
     * Progress step shown in the toolbar for this screen.
     */
    private static final int FIRST_FRAGMENT_KEY = 1;

    /**
     * Injected in onCreate from the login component; back uses it to sign the user out.
     */
    @Inject
    UserLogOut userLogOut;

    private Dialog locationSettingsDialog;

    /**
     * Each coordinatesToAddress call receives this activity, which takes the results through its
     * onFindAddressListener methods.
     */
    private LatLonToAddress latLonToAddress = new LatLonToAddress();

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, LocationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_toolbar);
        SkylabApplication.getAppComponent().getLoginComponent().inject(this);
        initialize();
    }

    private void initialize() {
        initToolbar();
        hideSkip();
        resetSteps();
        setStep(FIRST_FRAGMENT_KEY);
        addFragment(R.id.fl_main, LocationFragment.newInstance());
        // getLocation and onDestroy both dereference the manager, so it has to be set here during
        // onCreate.
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onBackPressed() {
        // Back on this first step signs the user out rather than finishing the activity.
        userLogOut.logOutUser();
    }

    private LocationManager mLocationManager;
    private Location myLocation;

    /**
     * Reached only through the dispatcher after location permission is held. It registers network
     * updates with no minimum time or distance, then reads the cached fix. With a cached fix it
     * stops updates and geocodes that fix. Without one it shows an error but leaves the listener
     * registered, so a later fix can still arrive through onLocationChanged.
     */
    protected void getLocation() {
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
        myLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (myLocation != null) {
            mLocationManager.removeUpdates(locationListenerNetwork);
            setLocation(myLocation);
        } else {
            addressEventError(getString(R.string.location_cant_get_address));
        }
    }

    /**
     * On a fix, the listener unregisters itself and geocodes; if the network provider is turned
     * off, it offers to open the system location settings.
     */
    private LocationListener locationListenerNetwork = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // removeUpdates runs only while coarse permission is granted; geocoding goes ahead
            // either way.
            if (ActivityCompat.checkSelfPermission(LocationActivity.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                mLocationManager.removeUpdates(this);
            }
            setLocation(location);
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

    private void setLocation(Location location) {
        // Each call starts a new thread, so the geocoding callbacks arrive off the main thread;
        // that is why showError goes through mHandler.
        new Thread(() -> latLonToAddress.coordinatesToAddress(this, location.getLatitude(), location.getLongitude())).start();
    }

    private void navigateToUserProfile() {
        Navigator.navigateToUserProfileActivity(this, false);
    }


    @Override
    public void nextLocationEvent() {
        showDialogLocation();
    }

    @Override
    public void onBackClickEvent() {
        onBackPressed();
    }

    @Override
    public void onSkipClickEvent() {
        navigateToUserProfile();
    }

    @Override
    public void foundAddressEvent(ArrayList<String> info) {
        // Needs at least three entries, read in order as country, state and city. With fewer,
        // nothing is saved and the screen stays where it is.
        if (!info.isEmpty() && info.size() > 2) {
            UserDBEntity user = UserDBEntity.get();

            // Creates a user record if none is stored yet, so the address is kept before any other
            // profile data exists.
            if (user == null) {
                user = UserDBEntity.createNewUser();
            }

            user.country = info.get(0);
            user.state = info.get(1);
            user.city = info.get(2);

            user.save();

            navigateToUserProfile();
        }
    }

    /**
     * The dialog is held in a field so its own buttons and onDestroy can dismiss it; "yes" opens
     * the system location-source settings.
     */
    private void openLocationOptions() {
        this.locationSettingsDialog = DialogHelper.constructAlertDialogWithYesNoButton(LocationActivity.this,
                this.getString(R.string.location_permission_dialog_title), this.getString(R.string.location_permission_dialog_message_lower_m), new DialogHelper.OnDialogYesNoButtonClickedListener() {
                    @Override
                    public void onYesClick() {
                        locationSettingsDialog.dismiss();
                        Intent callLocationSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(callLocationSettings);
                    }

                    @Override
                    public void onNoClick() {
                        locationSettingsDialog.dismiss();
                    }
                });
        this.locationSettingsDialog.show();
    }

    @SuppressLint({"MissingSuperCall", "NeedOnRequestPermissionsResult"})
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher maps request code 10 to getLocation and 11 to
        // neverAskCameraPermissionsSelected, and runs either one only when all requested
        // permissions were granted.
        LocationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Explains why location permission is needed and offers to open this app's system settings
     * page; it is reached through the dispatcher.
     */
    protected void neverAskCameraPermissionsSelected() {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.location_permission_dialog_title))
                .setMessage(getString(R.string.location_permission_dialog_message))
                .setPositiveButton(getString(R.string.dialog_allow_button_title), (dialog, which) -> Navigator.openDeviceAppSetting(this))
                .setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialog, which) -> dialog.dismiss()).create().show();
    }

    @Override
    public void addressEventError(String errorMessage) {
        showError(errorMessage);
    }

    /**
     * Packs the text under the key "message" and sends it to mHandler, so the toast shows on the
     * main thread whichever thread calls this.
     */
    private void showError(String message) {
        Message msg = mHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /*Display Error Message*/
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Shows a toast only when the "message" key holds a value; a message without it is
        // dropped.
        public void handleMessage(Message msg) {
            String data = msg.getData().getString("message");
            if (data != null) {
                Toast.makeText(LocationActivity.this, data, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Agreeing checks or requests location permission; cancelling skips straight to the profile
     * screen.
     */
    private void showDialogLocation() {
        DialogFactory.createLocationDialog(this, new ListenerLocation() {
            @Override
            public void onAgreeButtonListener(DialogInterface dialogInterface) {
                LocationActivityPermissionsDispatcher.getLocationWithPermissionCheck(LocationActivity.this);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialogInterface) {
                navigateToUserProfile();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // Any exception from dismiss is ignored, so the rest of teardown still runs.
        if (locationSettingsDialog != null && locationSettingsDialog.isShowing()) {
            try {
                locationSettingsDialog.dismiss();
            } catch (Exception e) {
            }
        }
        locationSettingsDialog = null;
        // Unregisters the network listener so that no further fix reaches this activity; the call
        // is made even if updates were never requested.
        mLocationManager.removeUpdates(locationListenerNetwork);
        super.onDestroy();
    }
}
