/*
 * Runs InviteFriendsActivity's contact loading only behind the READ_CONTACTS runtime permission.
 * It loads at once when the permission is held; otherwise it requests the permission and routes
 * the answer back through onRequestPermissionsResult.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class InviteFriendsActivityPermissionsDispatcher {
  /**
   * Request code that ties the system's answer to this request; answers with other codes are
   * ignored.
   */
  private static final int REQUEST_LOADCONTACTSDATA = 9;

  private static final String[] PERMISSION_LOADCONTACTSDATA = new String[] {"android.permission.READ_CONTACTS"};

  private InviteFriendsActivityPermissionsDispatcher() {
  }

  static void loadContactsDataWithPermissionCheck(InviteFriendsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOADCONTACTSDATA)) {
      target.loadContactsData();
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_LOADCONTACTSDATA, REQUEST_LOADCONTACTSDATA);
      
    }
  }

  static void onRequestPermissionsResult(InviteFriendsActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOADCONTACTSDATA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.loadContactsData();
        } else {
          // A denial with no rationale to show is treated as "don't ask again", so the settings
          // dialog is offered; an ordinary denial does nothing.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOADCONTACTSDATA)) {
            target.neverAskContactsPermissionsSelected();
          }
        }
        break;
      default:
        break;
    } 
  }
}
