/*
 * Runs MainActivity's location access and address book sync only once the needed permissions are
 * held. When they are missing it requests them, and it resumes the action from the activity's
 * permission result. Each action has its own request code so onRequestPermissionsResult can tell
 * which one to resume.
 */
package com.belredex.allysian.ui.main;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {

  /**
   * The values 15 and 16 must stay distinct so results route to the right action.
   */
  private static final int REQUEST_LOCATIONACCESS = 15;

  /**
   * Both location permissions are requested together, and hasSelfPermissions needs all of them
   * held.
   */
  private static final String[] PERMISSION_LOCATIONACCESS = new String[] {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

  private static final int REQUEST_SYNCADDRESSBOOK = 16;

  private static final String[] PERMISSION_SYNCADDRESSBOOK = new String[] {"android.permission.READ_CONTACTS"};

  private MainActivityPermissionsDispatcher() {
  }

  static void syncAddressBookWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SYNCADDRESSBOOK)) {
      target.syncAddressBook();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SYNCADDRESSBOOK, REQUEST_SYNCADDRESSBOOK);
    }
  }

  static void locationAccessWithPermissionCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATIONACCESS)) {
      target.locationAccess();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_LOCATIONACCESS, REQUEST_LOCATIONACCESS);
    }
  }

  /**
   * Unknown request codes are ignored, and a denied location request does nothing. A denied
   * contacts request calls onNeverAskContactsSelected only when the system will no longer show a
   * rationale.
   */
  static void onRequestPermissionsResult(MainActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATIONACCESS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.locationAccess();
        }
        break;
      case REQUEST_SYNCADDRESSBOOK:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.syncAddressBook();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SYNCADDRESSBOOK)) {
          target.onNeverAskContactsSelected();
        }
        break;
      default:
        break;
    }
  }
}
