/*
 * Runs AddAdminActivity.getLocation only behind coarse and fine location permission: at once when
 * both are held, otherwise after requesting them with code 1 and getting every result granted in
 * onRequestPermissionsResult.
 */
package com.belredex.allysian.ui.groups;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddAdminActivityPermissionsDispatcher {
  private static final int REQUEST_GETLOCATION = 1;

  private static final String[] PERMISSION_GETLOCATION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

  private AddAdminActivityPermissionsDispatcher() {
  }

  static void getLocationWithPermissionCheck(AddAdminActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
      target.getLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
    }
  }

  static void onRequestPermissionsResult(AddAdminActivity target, int requestCode,
      int[] grantResults) {
    // Other request codes are ignored, and a denial leaves getLocation uncalled.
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
