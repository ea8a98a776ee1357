/*
 * Places a phone call for RedeemRewardFragment only when the call permission is held. If the
 * permission is already granted, initiatePhoneCall runs at once. Otherwise a pending request
 * holding the number is stored in a static field and the permission is requested.
 * onRequestPermissionsResult grants that pending request when the results verify, then clears it.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RedeemRewardFragmentPermissionsDispatcher {
  /**
   * Request code that ties the permission request to its handling in onRequestPermissionsResult.
   */
  private static final int REQUEST_INITIATEPHONECALL = 25;

  private static final String[] PERMISSION_INITIATEPHONECALL = new String[]{"android.permission.CALL_PHONE"};

  /**
   * Static, so only one pending call exists at a time; a newer request replaces an older one.
   */
  private static GrantableRequest PENDING_INITIATEPHONECALL;

  private RedeemRewardFragmentPermissionsDispatcher() {
  }

  static void initiatePhoneCallWithPermissionCheck(RedeemRewardFragment target,
      String phoneNumber) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_INITIATEPHONECALL)) {
      target.initiatePhoneCall(phoneNumber);
    } else {
      PENDING_INITIATEPHONECALL = new RedeemRewardFragmentInitiatePhoneCallPermissionRequest(target, phoneNumber);
      target.requestPermissions(PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
    }
  }

  static void onRequestPermissionsResult(RedeemRewardFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITIATEPHONECALL:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_INITIATEPHONECALL != null) {
          PENDING_INITIATEPHONECALL.grant();
        }
      }
      // Cleared whether the permission was granted or denied, so a later result cannot replay the
      // call.
      PENDING_INITIATEPHONECALL = null;
        break;
      default:
        break;
    }
  }

  private static final class RedeemRewardFragmentInitiatePhoneCallPermissionRequest implements GrantableRequest {
    /**
     * A weak reference, so the pending request does not keep the fragment alive. If the fragment
     * is collected, grant and proceed do nothing.
     */
    private final WeakReference<RedeemRewardFragment> weakTarget;

    private final String phone;

    private RedeemRewardFragmentInitiatePhoneCallPermissionRequest(RedeemRewardFragment target,
        String phone) {
      this.weakTarget = new WeakReference<RedeemRewardFragment>(target);
      this.phone = phone;
    }

    @Override
    public void proceed() {
      RedeemRewardFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      RedeemRewardFragment target = weakTarget.get();
      if (target == null) return;
      target.initiatePhoneCall(phone);
    }
  }
}
