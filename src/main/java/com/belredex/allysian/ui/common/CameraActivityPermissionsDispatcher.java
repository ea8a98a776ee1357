/*
 * Routes CameraActivity's camera and photo actions through Android runtime permission checks. Each
 * action runs at once when all its permissions are already held; otherwise the system is asked for
 * them with a request code of its own. The activity must forward its permission result to
 * onRequestPermissionsResult, which matches that code to run the action or to report a permanent
 * denial.
 */
package com.belredex.allysian.ui.common;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraActivityPermissionsDispatcher {
  private static final String[] PERMISSION_INITCAMERA = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_INITCAMERA = 2;

  private static final String[] PERMISSION_TAKEPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_TAKEPHOTO = 3;

  private CameraActivityPermissionsDispatcher() {
  }

  /**
   * Only the camera permission gates initCamera. The request code sent here is the one matched in
   * onRequestPermissionsResult below.
   */
  static void initCameraWithPermissionCheck(CameraActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITCAMERA)) {
      target.initCamera();
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_INITCAMERA, REQUEST_INITCAMERA);
    }
  }

  static void takePhotoWithPermissionCheck(CameraActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
      target.takePhoto();
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }
  }

  /**
   * A grant runs the same action the check would have run. For the camera, a denial where the
   * system no longer offers a rationale is treated as "don't ask again" and reported through
   * neverAskCameraPermissionsSelected. A denied photo request is dropped without any callback.
   */
  static void onRequestPermissionsResult(CameraActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITCAMERA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.initCamera();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITCAMERA)) {
            target.neverAskCameraPermissionsSelected();
          }
        }
        break;
      case REQUEST_TAKEPHOTO:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePhoto();
        }
        break;
      default:
        break;
    }
  }
}
