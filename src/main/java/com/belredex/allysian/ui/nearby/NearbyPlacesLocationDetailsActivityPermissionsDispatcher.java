/*
 * Calls the activity's getLocation only once both coarse and fine location permissions are held.
 * getLocationWithPermissionCheck calls it at once when they are already granted, and otherwise
 * asks the system for them under request code 18. The activity must forward its permission result
 * callback to onRequestPermissionsResult, which calls getLocation only when that code returns with
 * all results granted. A denial, or any other request code, does nothing.
 */
package com.belredex.allysian.ui.nearby;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NearbyPlacesLocationDetailsActivityPermissionsDispatcher {
  private static final int REQUEST_GETLOCATION = 18;

  private static final String[] PERMISSION_GETLOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private NearbyPlacesLocationDetailsActivityPermissionsDispatcher() {
  }

  static void getLocationWithPermissionCheck( NearbyPlacesLocationDetailsActivity target
  ) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
        target.getLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
    }
  }

  static void onRequestPermissionsResult( NearbyPlacesLocationDetailsActivity target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETLOCATION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.getLocation();
        }
        break;
      default:
        break;
    }
  }
}
