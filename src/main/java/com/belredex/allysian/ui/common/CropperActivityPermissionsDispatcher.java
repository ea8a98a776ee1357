/*
 * Gates CropperActivity's saveImage behind both storage permissions. It runs the action at once
 * when they are held, or requests them and resolves the answer in onRequestPermissionsResult.
 */
package com.belredex.allysian.ui.common;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CropperActivityPermissionsDispatcher {
  private static final String[] PERMISSION_SAVEIMAGE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_SAVEIMAGE = 6;

  private CropperActivityPermissionsDispatcher() {
  }

  /**
   * Both read and write storage permissions must be held for saveImage to run directly.
   */
  static void saveImageWithPermissionCheck(CropperActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SAVEIMAGE)) {
      target.saveImage();
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SAVEIMAGE, REQUEST_SAVEIMAGE);
    }
  }

  /**
   * A grant runs saveImage. A denial with no rationale left, meaning the user chose not to be
   * asked again, shows the settings dialog instead.
   */
  static void onRequestPermissionsResult(CropperActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SAVEIMAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.saveImage();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SAVEIMAGE)) {
            target.neverAskStoragePermissionsSelected();
          }
        }
        break;
      default:
        break;
    }
  }
}
