/*
 * Runs NearbyListConnectionsActivity.getLocation only once both coarse and fine location
 * permissions are held. getLocationWithPermissionCheck calls it straight away when they are, and
 * otherwise asks the system for them. The activity must then pass the system's answer to
 * onRequestPermissionsResult, which calls getLocation only if the grants verify. On denial nothing
 * further is called.
 */
package com.belredex.allysian.ui.nearby;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NearbyListConnectionsActivityPermissionsDispatcher {

  /**
   * Ties the request to its answer; results carrying any other code fall to default and are
   * ignored.
   */
  private static final int REQUEST_GETLOCATION = 17;

  private static final String[] PERMISSION_GETLOCATION =
      new String[] {"android.permission.ACCESS_COARSE_LOCATION",
          "android.permission.ACCESS_FINE_LOCATION"};

  private NearbyListConnectionsActivityPermissionsDispatcher() {
  }

  static void getLocationWithPermissionCheck(NearbyListConnectionsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
      target.getLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
    }
  }

  static void onRequestPermissionsResult(NearbyListConnectionsActivity target,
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
