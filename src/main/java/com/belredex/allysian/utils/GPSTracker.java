/*
 * Tracks the device location. requestLocation registers this object with the enabled network and
 * GPS providers, with callbacks on the main looper, and can replay a stored last known fix at
 * once. Every fix goes through onLocationChanged, which stores it for the latitude and longitude
 * getters and then notifies the current listener. cancelRequest drops the listener and unregisters
 * this object from all providers.
 */
package com.belredex.allysian.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import timber.log.Timber;

/**
 * Gets the device location: {@link #requestLocation(OnLocationListener)} calls back on every fix
 * (the last known one first when there is one) until {@link #cancelRequest()}. The caller checks
 * the location permission first.
 */
public class GPSTracker implements LocationListener {

    /**
     * Passed to each provider: an update needs at least 1000 ms since the last one and a move of
     * at least 10 m.
     */
    private static final long MIN_TIME_MILLIS = 1000;
    private static final float MIN_DISTANCE_METERS = 10;

    private final LocationManager locationManager;
    private OnLocationListener listener;
    private Location location;

    public GPSTracker(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(OnLocationListener listener) {
        this.listener = listener;
        // With no location service nothing is registered; the listener is kept but gets no updates
        // from this method.
        if (locationManager == null) {
            return;
        }
        try {
            // Network is tried before GPS. A last known fix is replayed only while none is stored
            // yet, so when both providers hold one, the network fix is the one delivered.
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MILLIS, MIN_DISTANCE_METERS, this, Looper.getMainLooper());
                    Location lastKnown = locationManager.getLastKnownLocation(provider);
                    if (lastKnown != null && location == null) {
                        onLocationChanged(lastKnown);
                    }
                }
            }
        } catch (SecurityException e) {
            Timber.e(e, "No location permission");
        }
    }

    public void cancelRequest() {
        listener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    public double getLatitude() {
        // Returns 0 until the first fix has been stored; the same holds for getLongitude.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        // Copied to a local first, so a cancelRequest that clears the field between the null check
        // and the call cannot end in a null dereference.
        OnLocationListener current = listener;
        if (current != null) {
            current.onLocation();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public interface OnLocationListener {
        void onLocation();
    }
}
