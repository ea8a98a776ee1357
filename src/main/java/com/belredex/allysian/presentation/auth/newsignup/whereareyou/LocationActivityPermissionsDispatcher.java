/*
 * Guards LocationActivity's permission-dependent methods behind a runtime check for coarse and
 * fine location. Each WithPermissionCheck method runs its target at once if both permissions are
 * held; otherwise it requests them under its own request code. onRequestPermissionsResult, fed by
 * the activity, runs the matching method only when every requested permission was granted. A
 * denial leads to no call.
 */
package com.belredex.allysian.presentation.auth.newsignup.whereareyou;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LocationActivityPermissionsDispatcher {

    /**
     * Request codes 10 and 11 tell the two flows apart when results come back.
     */
    private static final int REQUEST_GETLOCATION = 10;

    /**
     * Both flows ask for the same coarse and fine location pair.
     */
    private static final String[] PERMISSION_GETLOCATION = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    private static final int REQUEST_NEVERASKCAMERAPERMISSIONSSELECTED = 11;
    private static final String[] PERMISSION_NEVERASKCAMERAPERMISSIONSSELECTED = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private LocationActivityPermissionsDispatcher() {
    }

    static void getLocationWithPermissionCheck(@NonNull LocationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
            target.getLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
        }
    }


    static void neverAskCameraPermissionsSelectedWithPermissionCheck(@NonNull LocationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEVERASKCAMERAPERMISSIONSSELECTED)) {
            target.neverAskCameraPermissionsSelected();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEVERASKCAMERAPERMISSIONSSELECTED, REQUEST_NEVERASKCAMERAPERMISSIONSSELECTED);
        }
    }

    static void onRequestPermissionsResult(@NonNull LocationActivity target, int requestCode, int[] grantResults) {
        // A request code other than 10 or 11 matches no case and is ignored.
        switch (requestCode) {
            case REQUEST_GETLOCATION:
                // Proceeds only when verifyPermissions accepts grantResults, which means every
                // requested permission was granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getLocation();
                }
                break;
            case REQUEST_NEVERASKCAMERAPERMISSIONSSELECTED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.neverAskCameraPermissionsSelected();
                }
                break;

        }
    }
}
