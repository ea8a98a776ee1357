/*
 * Runtime permission gate for EditProfileActivity. Each WithPermissionCheck method runs the target
 * action at once when the permission is already held, and otherwise requests it under its own
 * request code: 7 for contacts, 8 for coarse location. The activity must forward its permission
 * results to onRequestPermissionsResult, which uses the code to route a grant back to the matching
 * action.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EditProfileActivityPermissionsDispatcher {
  private static final int REQUEST_SYNCCONTACTS = 7;

  private static final String[] PERMISSION_SYNCCONTACTS = new String[] {"android.permission.READ_CONTACTS"};

  private static final int REQUEST_UPDATEUSERLOCATION = 8;

  private static final String[] PERMISSION_UPDATEUSERLOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private EditProfileActivityPermissionsDispatcher() {
  }

  static void updateUserLocationWithPermissionCheck(EditProfileActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPDATEUSERLOCATION)) {
      target.updateUserLocation();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_UPDATEUSERLOCATION, REQUEST_UPDATEUSERLOCATION);
    }
  }

  static void syncContactsWithPermissionCheck(EditProfileActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SYNCCONTACTS)) {
      target.syncContacts();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SYNCCONTACTS, REQUEST_SYNCCONTACTS);
    }
  }

  static void onRequestPermissionsResult(EditProfileActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SYNCCONTACTS:
        // A denial of contacts does nothing further.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.syncContacts();
        }
        break;
      case REQUEST_UPDATEUSERLOCATION:
        // For a location denial, when the system no longer offers a rationale (for example after
        // the user chose not to be asked again), neverAskCameraPermissionsSelected is called. An
        // ordinary denial does nothing.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.updateUserLocation();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_UPDATEUSERLOCATION)) {
          target.neverAskCameraPermissionsSelected();
        }
        break;
      // Request codes other than 7 and 8 are ignored.
      default:
        break;
    }
  }
}
