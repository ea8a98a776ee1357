/*
 * Either calls the activity straight away or parks the call, with its phone number, in a static
 * pending request and asks the system for CALL_PHONE. The activity must pass its permission result
 * to onRequestPermissionsResult, which runs the parked call only when the grant results verify,
 * then drops it. The activity is held through a weak reference, so a pending call never keeps it
 * alive.
 */
package com.belredex.allysian.ui.user.profile;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs ProfileActivity.initiatePhoneCall only once CALL_PHONE is held, asking the user first
 * if needed.
 */
final class ProfileActivityPermissionsDispatcher {
  private static final String[] PERMISSION_INITIATEPHONECALL = new String[] {"android.permission.CALL_PHONE"};

  private static final int REQUEST_INITIATEPHONECALL = 0;

  /**
   * One slot for all activities: a second request before the first result replaces the earlier
   * parked call.
   */
  private static GrantableRequest PENDING_INITIATEPHONECALL;

  private ProfileActivityPermissionsDispatcher() {
  }

  static void initiatePhoneCallWithPermissionCheck(ProfileActivity target, String phone) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITIATEPHONECALL)) {
      target.initiatePhoneCall(phone);
    } else {
      PENDING_INITIATEPHONECALL = new ProfileActivityInitiatePhoneCallPermissionRequest(target, phone);
      ActivityCompat.requestPermissions(target, PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
    }
  }

  static void onRequestPermissionsResult(ProfileActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITIATEPHONECALL:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_INITIATEPHONECALL != null) {
          PENDING_INITIATEPHONECALL.grant();
        }
      }
      // Cleared on grant and on denial alike, so a denied call is lost and a later tap asks again.
      PENDING_INITIATEPHONECALL = null;
        break;
      default:
        break;
    }
  }

  private static final class ProfileActivityInitiatePhoneCallPermissionRequest implements GrantableRequest {
    private final WeakReference<ProfileActivity> weakTarget;

    private final String phone;

    private ProfileActivityInitiatePhoneCallPermissionRequest(ProfileActivity target,
        String phone) {
      this.weakTarget = new WeakReference<ProfileActivity>(target);
      this.phone = phone;
    }

    @Override
    public void proceed() {
      ProfileActivity target = weakTarget.get();
      // The activity may have been collected while the dialog was up; then nothing runs.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      ProfileActivity target = weakTarget.get();
      if (target == null) return;
      target.initiatePhoneCall(phone);
    }
  }
}
