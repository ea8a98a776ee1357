/*
 * Puts PhotoFragment's photo and video capture behind runtime permissions. Each
 * WithPermissionCheck method starts the capture at once when all its permissions are held;
 * otherwise it asks for them under its own request code, and onRequestPermissionsResult maps that
 * code back to the matching capture.
 */
package com.belredex.allysian.ui.createpost;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class PhotoFragmentPermissionsDispatcher {
  /**
   * Distinct request codes, 21 for photo and 22 for video, are what let onRequestPermissionsResult
   * tell the two requests apart.
   */
  private static final int REQUEST_TAKEPHOTO = 21;

  private static final int REQUEST_TAKEVIDEO = 22;

  private static final String[] PERMISSION_TAKEPHOTO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  /**
   * Same as the photo set plus RECORD_AUDIO, so video needs all four permissions granted.
   */
  private static final String[] PERMISSION_TAKEVIDEO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA"};

  private PhotoFragmentPermissionsDispatcher() {
  }

  static void takePhotoWithPermissionCheck(PhotoFragment target) {
    // requireActivity throws if the fragment is not attached, so this must not be called after it
    // detaches.
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_TAKEPHOTO)) {
      target.takePhoto();
    } else {
      target.requestPermissions(PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }
  }

  static void takeVideoWithPermissionCheck(PhotoFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_TAKEVIDEO)) {
      target.takeVideo();
    } else {
      target.requestPermissions(PERMISSION_TAKEVIDEO, REQUEST_TAKEVIDEO);
    }
  }

  /**
   * verifyPermissions passes only when every result is granted. On any denial nothing runs, and
   * unknown codes fall through to the default case and are ignored.
   */
  static void onRequestPermissionsResult(PhotoFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.takePhoto();
      }
      break;
      case REQUEST_TAKEVIDEO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.takeVideo();
      }
      break;
      default:
      break;
    }
  }
}
