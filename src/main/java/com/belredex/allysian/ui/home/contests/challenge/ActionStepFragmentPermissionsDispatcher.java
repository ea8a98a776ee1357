/*
 * Runs ActionStepFragment.initiatePhoneCall only while the CALL_PHONE permission is held. If the
 * permission is missing, it stores a pending request with the phone number and asks the fragment
 * to request the permission. The fragment forwards the result to onRequestPermissionsResult, which
 * grants the pending request when the permission was given and then clears it either way. The
 * pending request holds the fragment weakly, so a destroyed fragment turns it into a no-op.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ActionStepFragmentPermissionsDispatcher {
  private static final int REQUEST_INITIATEPHONECALL = 0;

  private static final String[] PERMISSION_INITIATEPHONECALL = new String[] {"android.permission.CALL_PHONE"};

  /**
   * At most one pending call; a new request replaces any earlier one.
   */
  private static GrantableRequest PENDING_INITIATEPHONECALL;

  private ActionStepFragmentPermissionsDispatcher() {
  }

  static void initiatePhoneCallWithPermissionCheck(@NonNull ActionStepFragment target,
      String phoneNumber) {
    FragmentActivity activity = target.requireActivity();
    // Already granted: the call starts at once, and nothing is stored.
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_INITIATEPHONECALL)) {
      target.initiatePhoneCall(phoneNumber);
    } else {
      PENDING_INITIATEPHONECALL = new ActionStepFragmentInitiatePhoneCallPermissionRequest(target, phoneNumber);
      target.requestPermissions(PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
    }
  }

  static void onRequestPermissionsResult(@NonNull ActionStepFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITIATEPHONECALL:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_INITIATEPHONECALL != null) {
          PENDING_INITIATEPHONECALL.grant();
        }
      }
      // Cleared on both grant and denial, so a denied request never dials later.
      PENDING_INITIATEPHONECALL = null;
      break;
      default:
      break;
    }
  }

  private static final class ActionStepFragmentInitiatePhoneCallPermissionRequest implements GrantableRequest {
    /**
     * Weak reference, so the static pending request does not keep a finished fragment alive.
     */
    private final WeakReference<ActionStepFragment> weakTarget;

    private final String phone;

    private ActionStepFragmentInitiatePhoneCallPermissionRequest(@NonNull ActionStepFragment target,
        String phone) {
      this.weakTarget = new WeakReference<>(target);
      this.phone = phone;
    }

    @Override
    public void proceed() {
      ActionStepFragment target = weakTarget.get();
      if (target == null) return;
      // Asks again with the same request code, so the result returns through the same handler.
      target.requestPermissions(PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      ActionStepFragment target = weakTarget.get();
      if (target == null) return;
      target.initiatePhoneCall(phone);
    }
  }
}
