/*
 * Gates location loading on both coarse and fine location permissions for LocationsActivity.
 * checkPermissionWithPermissionCheck calls the activity's checkPermission at once when both are
 * held, and otherwise asks for them under request code 13. The activity forwards the answer to
 * onRequestPermissionsResult, which calls checkPermission when every permission was granted and
 * onLocationDenied otherwise; any other request code is ignored.
 */
package com.belredex.allysian.ui.locations;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LocationsActivityPermissionsDispatcher {

    private static final int REQUEST_CHECKPERMISSION = 13;

    /**
     * Both are requested together, and the check passes only when each one is held.
     */
    private static final String[] PERMISSION_CHECKPERMISSION =
            new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private LocationsActivityPermissionsDispatcher() {
    }

    static void checkPermissionWithPermissionCheck(@NonNull LocationsActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKPERMISSION)) {
            target.checkPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKPERMISSION, REQUEST_CHECKPERMISSION);
        }
    }

    static void onRequestPermissionsResult(@NonNull LocationsActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
        // Only this dispatcher's own request code is handled; results for other codes fall through
        // to default and are ignored.
        case REQUEST_CHECKPERMISSION:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.checkPermission();
            } else {
                target.onLocationDenied();
            }
            break;
        default:
            break;
        }
    }
}
