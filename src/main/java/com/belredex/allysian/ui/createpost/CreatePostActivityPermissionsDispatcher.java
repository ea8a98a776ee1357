/*
 * Runs CreatePostActivity.getLocation only once both coarse and fine location permissions are
 * held. getLocationWithPermissionCheck calls it at once when they are already granted and
 * otherwise asks the system. The activity must pass its permission results to
 * onRequestPermissionsResult, which calls getLocation when request code 5 returns with every
 * permission granted.
 */
package com.belredex.allysian.ui.createpost;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CreatePostActivityPermissionsDispatcher {
    private static final String[] PERMISSION_GETLOCATION = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"
    };

    private static final int REQUEST_GETLOCATION = 5;

    private CreatePostActivityPermissionsDispatcher() {
    }

    static void getLocationWithPermissionCheck(@NonNull CreatePostActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
            target.getLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
        }
    }

    static void onRequestPermissionsResult(@NonNull CreatePostActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETLOCATION:
                // A denial of either permission ends here without any callback to the activity.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getLocation();
                }
                break;
            default:
                break;
        }
    }
}
