/*
 * Keeps one shared location state in static fields: a Context, a LocationManager, a
 * GoogleApiClient, a lazily built FusedLocationProviderClient, a LocationRequest, an override
 * location and a default location. Callers set it up with initialize for the Play client and/or
 * initializeLegacy for the LocationManager, connect with playConnect, optionally build a request
 * with playCreateLocationRequest, and then request updates. getLastLocation tries three sources in
 * turn: the fused client's last fix (or the fix cached by the local callback), the
 * FusedLocationApi, and the LocationManager providers ranked by getBetterLocation. An override
 * location short-circuits each lookup, and the default location fills in when the LocationManager
 * paths find nothing. Fused updates always go through one local callback, which caches each result
 * and passes it on to the caller's callback.
 */
package com.altazo.sdk.services;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.helpers.LogCat;

import java.util.concurrent.Executor;

/**
 * Every member is static except the three instance methods at the end, so all callers in the
 * process read and change the same location state.
 */
public class LocationService {

	private static final String TAG = "";
    /**
     * Multiplies the central angle in radians in getDistance, so the distances it returns are in
     * meters.
     */
    public static final double EARTH_DIAMETER = 6371010; // meters
    private static Context mContext;
    private static LocationManager locationManager;
    private static GoogleApiClient googleApiClient;
    private static Location defaultLocation;
    private static LocationRequest locationRequest;

    /**
     * Minimum time in milliseconds between updates, passed to
     * LocationManager.requestLocationUpdates in requestUpdatesFromProviderLegacy. The setter never
     * lets it drop below 100.
     */
    private static long stepInterval = 5000;
    /**
     * Window of 120000 ms that getBetterLocation uses to decide whether one fix is significantly
     * newer or older than another. The setter keeps it at least 1.
     */
    private static long youngLocationAgeLimit = 2 * 60 * 1000;
    /**
     * When non-null, every lookup returns this location, and the fused requests install it as the
     * mock location.
     */
    private static Location overrideLocation;
    private static FusedLocationProviderClient mFusedLocationClient;
    /**
     * The activity and executor choose where the task listeners below run. Fields 54 to 57 are
     * attached to each task returned by playRequestUpdates and are cleared by every
     * playRemoveUpdates overload.
     */
    private static Activity mLocUpdatesActivity;
    private static Executor mLocUpdatesExecutor;
    private static OnSuccessListener<? super Void> mLocUpdatesOnSuccessListener;
    private static OnCompleteListener<Void> mLocUpdatesOnCompleteListener;
    private static OnFailureListener mLocUpdatesOnFailureListener;
    private static OnCanceledListener mLocUpdatesOnCanceledListener;
    /**
     * Caller's callback that the local callback forwards to. It is null when the caller passed the
     * local callback itself.
     */
    private static LocationCallback mRemoteLocationCallback;
    /**
     * Written only by the local callback: the latest availability and the latest fix it received.
     */
    private static LocationAvailability mLocalLocationAvailability;
    private static LocationCallback mLocalLocationCallback;
    private static Location mLocalLastLocation;

	/**
	 * Before API 23 permissions are granted at install time, so the check returns true. It also
	 * returns true while no Context has been set.
	 */
	protected static boolean checkPermission(String permission) {
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getContext() != null) {
			int permissionState = getContext().checkSelfPermission(permission);
			return permissionState == PackageManager.PERMISSION_GRANTED;
		}
		else {
			return true;
		}
	}

	/**
	 * This method is a best-guess attempt at determining which is the "better"
	 * location (the newer, more accurate one). It is not perfect and can be
	 * changed to suit your needs. TODO: <strong>CHECK THIS METHOD</strong>
	 * 
	 * @param newerLocation
	 *            The "new" location.
	 * @param olderLocation
	 *            The "old" location.
	 * @return The "best" location.
	 */
	public static Location getBetterLocation(final Location newerLocation, final Location olderLocation) {
		// If there is no old location to compare to, use the new one
		if (olderLocation == null) {
			// Only the olderLocation null case is handled here, so newerLocation must be non-null
			// whenever olderLocation is non-null.
			return newerLocation;
		}
		final long previousLocationTime = olderLocation.getTime();
		final long locTime = newerLocation.getTime();
		// Takes the configurable window, which is 120000 ms by default, whatever the local name
		// says.
		final long tenMinutes = getYoungLocationAgeLimit();
		// Example: older fix at t=0 and newer fix at t=150000 with the default window. The newer
		// fix is significantly newer and wins without any accuracy comparison.
		final boolean isSignificantlyNewer = locTime > previousLocationTime + tenMinutes;
		final boolean isSignificantlyOlder = locTime < previousLocationTime - tenMinutes;
		final boolean isNewer = locTime > previousLocationTime;
		// If it's been more than 2 minutes since the current location, use
		// the new location, because the old location may be far out of date.
		if (isSignificantlyNewer) {
			return newerLocation;
		}
		else if (isSignificantlyOlder) {
			return olderLocation;
		}
		// Check whether the new location fix is more or less accurate
		final int accuracyDelta = (int) (newerLocation.getAccuracy() - olderLocation.getAccuracy());
		final boolean isLessAccurate = accuracyDelta > 0;
		final boolean isMoreAccurate = accuracyDelta < 0;
		// A newer fix that is worse by up to 200 m can still win, but only if it comes from the
		// same provider.
		final boolean isSignificantlyLessAccurate = accuracyDelta > 200;
		// Check if the old and new location are from the same provider
		final boolean isFromSameProvider = isSameProvider(newerLocation.getProvider(), olderLocation
				.getProvider());
		// Determine location quality using a combination of timeliness and
		// accuracy
		if (isMoreAccurate) {
			return newerLocation;
		}
		else if (isNewer && !isLessAccurate) {
			return newerLocation;
		}
		else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
			return newerLocation;
		}
		else {
			return olderLocation;
		}
	}

    /**
     * Set by initialize or initializeLegacy, and null before either runs.
     */
    protected static Context getContext() {
		return mContext;
	}

	/**
	 * Built once, on the first call after a Context is stored. Returns null before that.
	 */
	public static FusedLocationProviderClient getFusedLocationClient() {
		if (mFusedLocationClient == null && mContext != null) {
			mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
		}
		return mFusedLocationClient;
	}

	/**
	 * Null until the local callback has received its first availability report.
	 */
	public static LocationAvailability getLastLocationAvailability() {
		return mLocalLocationAvailability;
	}

	public static Location getDefaultLocation() {
		return defaultLocation;
	}

	public static void setDefaultLocation(Location defaultLocation) {
		LocationService.defaultLocation = defaultLocation;
	}

	/**
	 * Both locations must be non-null. Only latitude and longitude are used.
	 */
	public static double getDistance(Location location1, Location location2) {
		return getDistance(location1.getLatitude(), location1.getLongitude(), location2.getLatitude(), location2.getLongitude());
	}

	/**
	 * Uses the spherical law of cosines: the central angle is acos(sin φ1 sin φ2 + cos φ1 cos φ2
	 * cos Δλ). Taking the absolute longitude difference is harmless because cosine is even.
	 */
	public static double getDistance(double lat1, double lng1, double lat2, double lng2) {

		double longDiff = Math.toRadians(Math.abs(lng2-lng1));

		lat1 = Math.toRadians(lat1);
		lat2 = Math.toRadians(lat2);

		double sinAlpha = Math.sin(lat1)*Math.sin(lat2);

		double cosAlpha = Math.cos(lat1)*Math.cos(lat2)*Math.cos(longDiff);

		// Rounding can push the sum just past 1 for identical points, and acos then returns NaN.
		double alpha = Math.acos(sinAlpha + cosAlpha);

		// Example: (0,0) to (0,1) gives alpha = acos(cos 1°) ≈ 0.0174533 rad, and 0.0174533 ×
		// 6371010 ≈ 111195 m.
		double distance = alpha * EARTH_DIAMETER;

		// NaN is the only double that is not equal to itself.
		if (distance != distance) {

		    // acos can yield NaN when the points are equal because of rounding.
            return 0;
        }

		return distance;
	}

	public static GoogleApiClient getGoogleApiClient() {
		return googleApiClient;
	}

	/**
	 * Each step runs only when the previous one returned null. The last step can still return null
	 * if no default location is set.
	 */
	public static Location getLastLocation() {
	    Location location = getLastPlayLocation();
	    if (location == null) {
	        location = getLastPlayLocationLegacy();
        }
        if (location == null) {
	        location = getLastLocationLegacy();
        }
		return location;
	}

	/**
	 * Returns the override if set, or the default when initializeLegacy has not supplied a
	 * LocationManager. Otherwise it reads two providers, each guarded by its own permission check,
	 * and ranks the fixes with getBetterLocation.
	 */
	public static Location getLastLocationLegacy() {
		if(overrideLocation!=null) {
			return overrideLocation;
		}

		if(locationManager==null) {
			return defaultLocation;
		}

		Location firstLastKnownLocation = null;
		if (checkPermission(PFPortableData.D(""))) {
			firstLastKnownLocation = locationManager.getLastKnownLocation(TimedObjectHolder.D(""));
		}

		Location secondLastKnownLocation = null;
		if (checkPermission(PFPortableData.D(""))) {
			secondLastKnownLocation = locationManager.getLastKnownLocation(TimedObjectHolder.D(""));
		}

		Location bestLocation = null;

		if (firstLastKnownLocation != null && secondLastKnownLocation != null) {
			// Argument order matters only on a full tie: with equal time and accuracy, the second
			// fix is returned.
			bestLocation = getBetterLocation(firstLastKnownLocation, secondLastKnownLocation);
		}
		else if (firstLastKnownLocation != null) {
			bestLocation = firstLastKnownLocation;
		}
		else if (secondLastKnownLocation != null) {
			bestLocation = secondLastKnownLocation;
		}
		else {
			bestLocation = defaultLocation;
		}

		return bestLocation;
	}

	/**
	 * Reads only the given provider. Either of the two permissions is enough, and the default
	 * location is returned when there is no fix or no permission.
	 */
	public static Location getLastLocationLegacy(String provider) {
		if(overrideLocation!=null)
			return overrideLocation;

		if(locationManager==null)
			return defaultLocation;

		Location lastKnownLocation = null;
		if (checkPermission(PFPortableData.D("")) || checkPermission(TimedObjectHolder.D(""))) {
			lastKnownLocation = locationManager.getLastKnownLocation(provider);
		}

		return lastKnownLocation != null ? lastKnownLocation : defaultLocation;
	}

	/**
	 * Uses the older FusedLocationApi. It returns null rather than the default when the client is
	 * missing or unconnected, or when either permission is denied, so getLastLocation moves on to
	 * the next source.
	 */
	private static Location getLastPlayLocationLegacy() {
		if (overrideLocation != null) {
			return overrideLocation;
		}
		else if (googleApiClient == null || !googleApiClient.isConnected() || !checkPermission(TimedObjectHolder.D("")) || !checkPermission(PFPortableData.D(""))) {
			return null;
		}
        return LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
	}

    /**
     * Asks the fused client only while the GoogleApiClient is connected. Otherwise it goes
     * straight to the fix cached by the local callback.
     */
    private static Location getLastPlayLocation() {
        if (overrideLocation != null) {
            return overrideLocation;
        }
        Location location = null;
        if (googleApiClient != null && googleApiClient.isConnected()) {
            FusedLocationProviderClient fusedLocationProviderClient = getFusedLocationClient();
            try {
	            if (fusedLocationProviderClient != null) {
		            Task<Location> task = fusedLocationProviderClient.getLastLocation();
		            // Task.getResult does not wait. On a task that has not finished it throws
		            // IllegalStateException, which is caught below, so the cached local fix is
		            // used instead.
		            location = task.getResult();
	            }
            }
            catch (IllegalStateException e) {
			    LogCat.w(TAG, PFPortableData.D(""));
            }
        }
        // The cached fix may be stale or null if no fused updates have been delivered yet.
        return location != null ? location : mLocalLastLocation;
    }

	public static LocationManager getLocationManager() {
		return locationManager;
	}

	public static LocationRequest getLocationRequest() {
		return locationRequest;
	}

	public static Location getOverrideLocation() {
		return overrideLocation;
	}

	public static void setOverrideLocation(Location overrideLocation) {
		LocationService.overrideLocation = overrideLocation;
	}

	public static long getStepIntervalLegacy() {
		return stepInterval;
	}

	public static void setStepIntervalLegacy(long stepInterval) {
		// Example: a request for 50 ms is stored as 100 ms.
		LocationService.stepInterval = Math.max(100, stepInterval);
	}

	public static long getYoungLocationAgeLimit() {
		return youngLocationAgeLimit;
	}

	public static void setYoungLocationAgeLimit(long youngLocationAgeLimit) {
		// Keeps the getBetterLocation window positive. A value of 0 or less is stored as 1.
		LocationService.youngLocationAgeLimit = Math.max(1, youngLocationAgeLimit);
	}

	/**
	 * Registers only LocationServices.API.
	 */
	public static void initialize(Context context, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    	initialize(context, connectionCallbacks, connectionFailedListener, LocationServices.API);
    }

    /**
     * Stores the Context and builds a new client without connecting it; playConnect or playOnStart
     * must run before the connected-only paths do anything. A second call replaces the stored
     * client.
     */
    public static void initialize(Context context, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener, Api<? extends Api.ApiOptions.NotRequiredOptions>... apis) {
        mContext = context;

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        for (Api<? extends Api.ApiOptions.NotRequiredOptions> api : apis) {
            builder.addApi(api);
        }
        builder.addConnectionCallbacks(connectionCallbacks);
        builder.addOnConnectionFailedListener(connectionFailedListener);
        googleApiClient = builder.build();

    }

    public static void initializeLegacy(final Context context) {
        // A null context is ignored, so the previous Context and manager stay in place.
        if(context != null)
        {
            mContext = context;
            // The result of getSystemService is cast to LocationManager, so the service name
            // passed must resolve to one.
            locationManager = (LocationManager) context.getSystemService("");
        }
    }

    public static boolean isAirplaneModeEnabled(final Context context) {
		// From API 17 the setting is read from Settings.Global, and before that from
		// Settings.System. A missing value reads as 0, which means disabled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
			return Settings.Global.getInt(context.getContentResolver(), TimedObjectHolder.D(""), 0) != 0;
		}
		else {
			return Settings.System.getInt(context.getContentResolver(), PFPortableData.D(""), 0) != 0;
		}
	}

	/**
	 * On API 28 and later it asks LocationManager.isLocationEnabled, creating the manager from the
	 * context if needed. From API 19 it reads a secure integer. Before that, or when that read
	 * throws, a non-empty secure string counts as enabled.
	 */
	public static boolean isLocationEnabled(final Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (locationManager == null) {
                locationManager = (LocationManager) context.getSystemService("");
            }
            return locationManager.isLocationEnabled();
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			try {
                return Settings.Secure.getInt(context.getContentResolver(), TimedObjectHolder.D("")) != 0;
            }
            catch (Exception exception) {
				// The exception is only logged, and control falls through to the string check
				// below.
				LogCat.w(TAG, PFPortableData.D(""), exception);
            }
		}
		return !TextUtils.isEmpty(Settings.Secure.getString(context.getContentResolver(), TimedObjectHolder.D("")));
	}

	/**
	 * Uses the stored manager if present, otherwise creates and keeps one from the context.
	 * Without either it returns false.
	 */
	public static boolean isGPSEnabled(final Context context) {
		if(locationManager != null) {
			return locationManager.isProviderEnabled(TimedObjectHolder.D(""));
		}
		else if(context != null) {
			locationManager = (LocationManager) context.getSystemService("");
			return locationManager.isProviderEnabled(PFPortableData.D(""));
		}
		return false;
	}

    /**
     * Follows the same lookup path as isGPSEnabled, including keeping a newly created manager.
     */
    public static boolean isNetworkEnabled(final Context context) {
		if(locationManager != null) {
			return locationManager.isProviderEnabled(TimedObjectHolder.D(""));
		}
		else if(context != null) {
			locationManager = (LocationManager) context.getSystemService("");
			return locationManager.isProviderEnabled(PFPortableData.D(""));
		}
		return false;
	}

    /**
     * Null-safe equality: two null providers count as the same provider, and a single null does
     * not.
     */
    public static boolean isSameProvider(String provider1, String provider2) {
		if(provider1 == null) {
			return provider2 == null;
		}
		else {
			return provider1.equals(provider2);
		}
	}

	/**
	 * Does nothing before initialize has built a client.
	 */
	public static void playConnect() {
    	if (googleApiClient != null) {
    		googleApiClient.connect();
		}
	}

	/**
	 * Replaces any earlier request with a fresh LocationRequest.create(). Each null argument
	 * leaves that field at its default, and maxUpdateAge is applied as the fastest interval.
	 */
	public static void playCreateLocationRequest(Integer priority, Long maxWaitTime, Integer numUpdates, Long interval, Long maxUpdateAge, Long expirationDuration, Long expirationTime, Float smallestDisplacement) {
		locationRequest = LocationRequest.create();

		if (priority != null) {
			locationRequest.setPriority(priority);
		}

		if (maxWaitTime != null) {
			locationRequest.setMaxWaitTime(maxWaitTime);
		}

		if (numUpdates != null) {
			locationRequest.setNumUpdates(numUpdates);
		}

		if (interval != null) {
			locationRequest.setInterval(interval);
		}

        if (maxUpdateAge != null) {
            locationRequest.setFastestInterval(maxUpdateAge);
        }

        if (expirationDuration != null) {
            locationRequest.setExpirationDuration(expirationDuration);
        }

        if (expirationTime != null) {
            locationRequest.setExpirationTime(expirationTime);
        }

		if (smallestDisplacement != null) {
			locationRequest.setSmallestDisplacement(smallestDisplacement);
		}
	}

	/**
	 * Does nothing before initialize has built a client.
	 */
	public static void playDisconnect() {
		if (googleApiClient != null) {
			googleApiClient.disconnect();
		}
	}

    /**
     * Removes updates before disconnecting, because the removal paths use the fused client rather
     * than the GoogleApiClient.
     */
    public static void playDisconnect(LocationCallback callback) {
	    playRemoveUpdates(callback);
	    playDisconnect();
    }

    public static void playDisconnect(PendingIntent pendingIntent) {
		playRemoveUpdates(pendingIntent);
		playDisconnect();
	}

	/**
	 * Lifecycle wrappers around the FusedLocationApi listener calls, which run only while the
	 * client is connected.
	 */
	public static void playOnPauseLegacy(LocationListener locationListener) {
		playRemoveUpdatesLegacy(locationListener);
    }

	public static void playOnResumeLegacy(LocationListener locationListener) {
		playRequestUpdatesLegacy(locationListener);
	}

	public static void playOnResumeLegacy(PendingIntent pendingIntent) {
		playRequestUpdatesLegacy(pendingIntent);
	}

	public static void playOnStart() {
		playConnect();
	}

	/**
	 * Skipped silently when the client is missing or not connected.
	 */
	public static void playRemoveUpdatesLegacy(LocationListener locationListener) {

		if (googleApiClient != null && googleApiClient.isConnected()) {
			LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, locationListener);
		}
	}

    public static boolean playRequestUpdatesLegacy(LocationListener locationListener) {
		// googleApiClient is dereferenced without a null check, so initialize must run first.
		// Returns false when the client is unconnected or either permission is missing, and true
		// once the request is sent.
		if (!googleApiClient.isConnected() || !checkPermission(TimedObjectHolder.D("")) || !checkPermission(PFPortableData.D(""))) {
			return false;
		}
		LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, locationListener);
		return true;
	}

	public static boolean playRequestUpdatesLegacy(PendingIntent pendingIntent) {
		// Follows the same preconditions and result as the LocationListener overload.
		if (!googleApiClient.isConnected() || !checkPermission(PFPortableData.D("")) || !checkPermission(TimedObjectHolder.D(""))) {
			return false;
		}
		LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, pendingIntent);
		return true;
	}

    /**
     * Unregisters the shared local callback and clears every task listener and the forwarding
     * target. A later playRequestUpdates must set its listeners again. The activity and executor
     * are kept.
     */
    public static void playRemoveUpdates() {
	    FusedLocationProviderClient fusedLocationProviderClient = getFusedLocationClient();
	    if (fusedLocationProviderClient != null) {
		    fusedLocationProviderClient.removeLocationUpdates(getLocalLocationCallback());
	    }
	    mLocUpdatesOnSuccessListener = null;
		mLocUpdatesOnFailureListener = null;
		mLocUpdatesOnCompleteListener = null;
		mLocUpdatesOnCanceledListener = null;
		mRemoteLocationCallback = null;
    }

	/**
	 * Removes the shared local callback, which is what playRequestUpdates registers in place of
	 * any caller callback, and then clears the same fields.
	 */
	public static void playRemoveUpdates(LocationCallback callback) {
		FusedLocationProviderClient fusedLocationProviderClient = getFusedLocationClient();
		if (fusedLocationProviderClient != null) {
			fusedLocationProviderClient.removeLocationUpdates(getLocalLocationCallback());
		}
		mLocUpdatesOnSuccessListener = null;
		mLocUpdatesOnFailureListener = null;
		mLocUpdatesOnCompleteListener = null;
		mLocUpdatesOnCanceledListener = null;
		mRemoteLocationCallback = null;
	}

	/**
	 * The listener fields are cleared even when no fused client exists and nothing is removed.
	 */
	public static void playRemoveUpdates(PendingIntent pendingIntent) {
		FusedLocationProviderClient fusedLocationProviderClient = getFusedLocationClient();
		if (fusedLocationProviderClient != null) {
			fusedLocationProviderClient.removeLocationUpdates(pendingIntent);
		}
		mLocUpdatesOnSuccessListener = null;
		mLocUpdatesOnFailureListener = null;
		mLocUpdatesOnCompleteListener = null;
		mLocUpdatesOnCanceledListener = null;
		mRemoteLocationCallback = null;
	}

	/**
	 * When an activity is set, listeners are attached to it and the executor is ignored.
	 */
	public static void setRequestActivity(Activity activity) {
		mLocUpdatesActivity = activity;
	}

	public static void setRequestExecutor(Executor executor) {
		mLocUpdatesExecutor = executor;
	}

	public static void setRequestOnCanceledListener(OnCanceledListener onCanceledListener) {
		mLocUpdatesOnCanceledListener = onCanceledListener;
	}

	public static void setRequestOnCompleteListener(OnCompleteListener<Void> onCompleteListener) {
		mLocUpdatesOnCompleteListener = onCompleteListener;
	}

	public static void setRequestOnFailureListener(OnFailureListener onFailureListener) {
		mLocUpdatesOnFailureListener = onFailureListener;
	}

	public static void setRequestOnSuccessListener(OnSuccessListener<? super Void> onSuccessListener) {
		mLocUpdatesOnSuccessListener = onSuccessListener;
	}

    /**
     * Passing the local callback leaves no forwarding target. The null looper is handed straight
     * to the fused client.
     */
    public static Task<Void> playRequestUpdates() {
        return playRequestUpdates(getLocalLocationCallback(), null);
    }

    /**
     * Created once and reused, so that removeLocationUpdates receives the same instance that was
     * registered.
     */
    private static LocationCallback getLocalLocationCallback() {
		if (mLocalLocationCallback == null) {
			mLocalLocationCallback = new LocationCallback() {
				@Override
				public void onLocationAvailability(LocationAvailability locationAvailability) {
					super.onLocationAvailability(locationAvailability);

					// Caching comes before forwarding, so the remote callback can already read the
					// new availability through getLastLocationAvailability.
					mLocalLocationAvailability = locationAvailability;

					if (mRemoteLocationCallback != null) {
						mRemoteLocationCallback.onLocationAvailability(locationAvailability);
					}
				}

				@Override
				public void onLocationResult(LocationResult locationResult) {
					super.onLocationResult(locationResult);

					// This cached fix is what getLastPlayLocation falls back to.
					mLocalLastLocation = locationResult.getLastLocation();

					if (mRemoteLocationCallback != null) {
						mRemoteLocationCallback.onLocationResult(locationResult);
					}
				}
			};
		}
		return mLocalLocationCallback;
	}

	/**
	 * Returns null when either permission is missing or there is no fused client. Otherwise it
	 * returns the request task with the stored listeners attached.
	 */
	public static Task<Void> playRequestUpdates(LocationCallback locationCallback, Looper looper) {
		if (!checkPermission(TimedObjectHolder.D("")) || !checkPermission(PFPortableData.D(""))) {
			return null;
		}
		LocationCallback localLocationCallback = getLocalLocationCallback();
		Task<Void> locationUpdates = null;
		// Updates always go to the local callback, which forwards them to the remote one.
		if (localLocationCallback == locationCallback) {
			mRemoteLocationCallback = null;
		}
		else {
			mRemoteLocationCallback = locationCallback;
		}
		FusedLocationProviderClient fusedLocationProviderClient = getFusedLocationClient();
		if (fusedLocationProviderClient != null) {
		    // Mock mode is set on every request: on with the override as the mock location, or off
		    // when there is no override.
		    if (overrideLocation != null) {
                fusedLocationProviderClient.setMockMode(true);
                fusedLocationProviderClient.setMockLocation(overrideLocation);
            }
            else {
		        fusedLocationProviderClient.setMockMode(false);
            }
			// Uses the stored locationRequest, so playCreateLocationRequest or
			// setPlayLocationRequest should run first.
			locationUpdates = fusedLocationProviderClient.requestLocationUpdates(locationRequest, localLocationCallback, looper);
			// Listeners are attached in order of preference: first to the activity, then to the
			// executor, and otherwise with no executor, in which case Play Tasks run them on the
			// main thread.
			if (mLocUpdatesActivity != null) {
				if (mLocUpdatesOnCanceledListener != null) {
					locationUpdates.addOnCanceledListener(mLocUpdatesActivity, mLocUpdatesOnCanceledListener);
				}
				if (mLocUpdatesOnCompleteListener != null) {
					locationUpdates.addOnCompleteListener(mLocUpdatesActivity, mLocUpdatesOnCompleteListener);
				}
				if (mLocUpdatesOnFailureListener != null) {
					locationUpdates.addOnFailureListener(mLocUpdatesActivity, mLocUpdatesOnFailureListener);
				}
				if (mLocUpdatesOnSuccessListener != null) {
					locationUpdates.addOnSuccessListener(mLocUpdatesActivity, mLocUpdatesOnSuccessListener);
				}
			}
			else if (mLocUpdatesExecutor != null) {
				if (mLocUpdatesOnCanceledListener != null) {
					locationUpdates.addOnCanceledListener(mLocUpdatesExecutor, mLocUpdatesOnCanceledListener);
				}
				if (mLocUpdatesOnCompleteListener != null) {
					locationUpdates.addOnCompleteListener(mLocUpdatesExecutor, mLocUpdatesOnCompleteListener);
				}
				if (mLocUpdatesOnFailureListener != null) {
					locationUpdates.addOnFailureListener(mLocUpdatesExecutor, mLocUpdatesOnFailureListener);
				}
				if (mLocUpdatesOnSuccessListener != null) {
					locationUpdates.addOnSuccessListener(mLocUpdatesExecutor, mLocUpdatesOnSuccessListener);
				}
			}
			else {
				if (mLocUpdatesOnCanceledListener != null) {
					locationUpdates.addOnCanceledListener(mLocUpdatesOnCanceledListener);
				}
				if (mLocUpdatesOnCompleteListener != null) {
					locationUpdates.addOnCompleteListener(mLocUpdatesOnCompleteListener);
				}
				if (mLocUpdatesOnFailureListener != null) {
					locationUpdates.addOnFailureListener(mLocUpdatesOnFailureListener);
				}
				if (mLocUpdatesOnSuccessListener != null) {
					locationUpdates.addOnSuccessListener(mLocUpdatesOnSuccessListener);
				}
			}
		}
		return locationUpdates;
	}

    /**
     * Works like the callback overload but delivers updates to the PendingIntent.
     * mRemoteLocationCallback is left untouched.
     */
    public static Task<Void> playRequestUpdates(PendingIntent pendingIntent) {
        if (!checkPermission(TimedObjectHolder.D("")) || !checkPermission(PFPortableData.D(""))) {
            return null;
        }
        Task<Void> locationUpdates = null;
        FusedLocationProviderClient fusedLocationProviderClient = getFusedLocationClient();
        if (fusedLocationProviderClient != null) {
            if (overrideLocation != null) {
                fusedLocationProviderClient.setMockMode(true);
                fusedLocationProviderClient.setMockLocation(overrideLocation);
            }
            else {
                fusedLocationProviderClient.setMockMode(false);
            }
            locationUpdates = fusedLocationProviderClient.requestLocationUpdates(locationRequest, pendingIntent);
            if (mLocUpdatesActivity != null) {
                if (mLocUpdatesOnCanceledListener != null) {
                    locationUpdates.addOnCanceledListener(mLocUpdatesActivity, mLocUpdatesOnCanceledListener);
                }
                if (mLocUpdatesOnCompleteListener != null) {
                    locationUpdates.addOnCompleteListener(mLocUpdatesActivity, mLocUpdatesOnCompleteListener);
                }
                if (mLocUpdatesOnFailureListener != null) {
                    locationUpdates.addOnFailureListener(mLocUpdatesActivity, mLocUpdatesOnFailureListener);
                }
                if (mLocUpdatesOnSuccessListener != null) {
                    locationUpdates.addOnSuccessListener(mLocUpdatesActivity, mLocUpdatesOnSuccessListener);
                }
            }
            else if (mLocUpdatesExecutor != null) {
                if (mLocUpdatesOnCanceledListener != null) {
                    locationUpdates.addOnCanceledListener(mLocUpdatesExecutor, mLocUpdatesOnCanceledListener);
                }
                if (mLocUpdatesOnCompleteListener != null) {
                    locationUpdates.addOnCompleteListener(mLocUpdatesExecutor, mLocUpdatesOnCompleteListener);
                }
                if (mLocUpdatesOnFailureListener != null) {
                    locationUpdates.addOnFailureListener(mLocUpdatesExecutor, mLocUpdatesOnFailureListener);
                }
                if (mLocUpdatesOnSuccessListener != null) {
                    locationUpdates.addOnSuccessListener(mLocUpdatesExecutor, mLocUpdatesOnSuccessListener);
                }
            }
            else {
                if (mLocUpdatesOnCanceledListener != null) {
                    locationUpdates.addOnCanceledListener(mLocUpdatesOnCanceledListener);
                }
                if (mLocUpdatesOnCompleteListener != null) {
                    locationUpdates.addOnCompleteListener(mLocUpdatesOnCompleteListener);
                }
                if (mLocUpdatesOnFailureListener != null) {
                    locationUpdates.addOnFailureListener(mLocUpdatesOnFailureListener);
                }
                if (mLocUpdatesOnSuccessListener != null) {
                    locationUpdates.addOnSuccessListener(mLocUpdatesOnSuccessListener);
                }
            }
        }
        return locationUpdates;
    }

    public static void removeUpdateLegacy(android.location.LocationListener locationListener) {
        // locationManager must already exist, from initializeLegacy or from a lazy creation in the
        // enabled checks. Either permission is enough to remove.
        if (checkPermission(TimedObjectHolder.D("")) || checkPermission(PFPortableData.D(""))) {
			locationManager.removeUpdates(locationListener);
		}
    }

	/**
	 * Updates are requested from both providers even when an override is set. The override only
	 * changes which location is returned.
	 */
	public static Location requestUpdatesFromBothProvidersLegacy(float distance, android.location.LocationListener firstListener, android.location.LocationListener secondListener) {
		Location firstLocation = requestUpdatesFromProviderLegacy(TimedObjectHolder.D(""), distance, firstListener);

		Location secondLocation = requestUpdatesFromProviderLegacy(PFPortableData.D(""), distance, secondListener);

		Location lastLocation;

		if(overrideLocation != null) {
			lastLocation = overrideLocation;
		}
		else if(firstLocation != null && secondLocation != null) {
			lastLocation = getBetterLocation(firstLocation, secondLocation);
		}
		else if(firstLocation != null) {
			lastLocation = firstLocation;
		}
		else if(secondLocation != null) {
			lastLocation = secondLocation;
		}
		else {
			lastLocation = defaultLocation;
		}
		return lastLocation;
	}

	public static Location requestUpdatesFromProviderLegacy(String locationProvider, float distance, android.location.LocationListener locationListener) {
		// A disabled provider gets no request and yields the override or the default. An enabled
		// provider returns its last known fix, which can be null and is not replaced.
		if(locationManager.isProviderEnabled(locationProvider)) {

			if(locationProvider.equals(PFPortableData.D(""))) {
				if (checkPermission(TimedObjectHolder.D(""))) {
					locationManager.requestLocationUpdates(locationProvider, stepInterval, distance, locationListener);
				}
			}

			if(locationProvider.equals(PFPortableData.D(""))) {
				if (checkPermission(TimedObjectHolder.D(""))) {
					locationManager.requestLocationUpdates(locationProvider, stepInterval, distance, locationListener);
				}
			}

			return locationManager.getLastKnownLocation(locationProvider);
		}
		else if(overrideLocation != null) {
			return overrideLocation;
		}
		else {
			return defaultLocation;
		}
	}

	/**
	 * Both coordinates must be non-null to set a default. Passing a null clears it.
	 */
	public static void setDefaultLocation(Double latitude, Double longitude) {
        if (latitude != null && longitude != null) {
            Location mockLocation = new Location(TimedObjectHolder.D(""));
            mockLocation.setLatitude(latitude);
            mockLocation.setLongitude(longitude);
            defaultLocation = mockLocation;
        }
        else {
            defaultLocation = null;
        }
    }

    /**
     * Both coordinates must be non-null to set an override. Passing a null clears it, which turns
     * mock mode off at the next fused request.
     */
    public static void setOverrideLocation(Double latitude, Double longitude) {
        if (latitude != null && longitude != null) {
            Location mockLocation = new Location(PFPortableData.D(""));
            mockLocation.setLatitude(latitude);
            mockLocation.setLongitude(longitude);
            overrideLocation = mockLocation;
        }
        else {
            overrideLocation = null;
        }
    }

	/**
	 * Replaces the request used by every later update request, whether fused or FusedLocationApi.
	 */
	public static void setPlayLocationRequest(LocationRequest locationRequest) {
		LocationService.locationRequest = locationRequest;

	}

    public static Location toLocation(Double latitude, Double longitude) {
		Location location;
    	// A NaN coordinate is treated the same as a missing one and yields null.
    	if (latitude == null || latitude.isNaN() || longitude == null || longitude.isNaN()) {
			location = null;
		}
		else {
			location = new Location(PFPortableData.D(""));
			location.setLatitude(latitude);
			location.setLongitude(longitude);
		}
		return location;
	}

    public static Location toLocationE6(Integer latitudeE6, Integer longitudeE6) {
    	Location location;
    	if (latitudeE6 == null || longitudeE6 == null) {
    		location = null;
		}
		else {
			location = new Location(TimedObjectHolder.D(""));
			// Values are in millionths of a degree: 37422000 becomes 37.422.
			location.setLatitude(latitudeE6.doubleValue() / 1000000);
			location.setLongitude(longitudeE6.doubleValue() / 1000000);
		}
    	return location;
	}

	public boolean googlePlayServicesConnected(Context context) {
		// Google Play services is available
		if (ConnectionResult.SUCCESS == GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)) {

			if (Altazo.getInstance().isLogEnabled())
				LogCat.d(TimedObjectHolder.D(""), PFPortableData.D(""));
            return true;
		}
        return false;
	}

    /**
     * False before initialize, and also while the client is still connecting.
     */
    public boolean isPlayConnected() {
        return googleApiClient != null && googleApiClient.isConnected();
    }

    public boolean isPlayConnecting() {
        return googleApiClient != null && googleApiClient.isConnecting();
    }

}
