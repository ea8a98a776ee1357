/*
 * Places a phone call from the one-to-one chat info screen only once the CALL_PHONE permission is
 * held. initiatePhoneCallWithPermissionCheck calls the activity at once when the permission is
 * already granted. Otherwise it parks the number in a static pending request and asks the system.
 * The activity must pass its permission result to onRequestPermissionsResult, which grants the
 * parked request only when every result is granted, then clears it.
 */
package com.belredex.allysian.ui.chat.details.one2one;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ChatInfoOneToOneActivityPermissionsDispatcher {
  /**
   * Request code sent with the permission request; onRequestPermissionsResult ignores results
   * carrying any other code.
   */
  private static final int REQUEST_INITIATEPHONECALL = 4;

  private static final String[] PERMISSION_INITIATEPHONECALL = new String[] {"android.permission.CALL_PHONE"};

  /**
   * One slot shared by all activity instances: a second request made before the result arrives
   * replaces the first, so only the latest number is dialed.
   */
  private static GrantableRequest PENDING_INITIATEPHONECALL;

  private ChatInfoOneToOneActivityPermissionsDispatcher() {
  }

  static void initiatePhoneCallWithPermissionCheck(ChatInfoOneToOneActivity target,
      String phone) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITIATEPHONECALL)) {
      target.initiatePhoneCall(phone);
    } else {
      PENDING_INITIATEPHONECALL = new ChatInfoOneToOneActivityInitiatePhoneCallPermissionRequest(target, phone);
      ActivityCompat.requestPermissions(target, PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
    }
  }

  static void onRequestPermissionsResult(ChatInfoOneToOneActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITIATEPHONECALL:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_INITIATEPHONECALL != null) {
            PENDING_INITIATEPHONECALL.grant();
          }
        }
        // Cleared whether or not the permission was granted, so a denial drops the parked number
        // and no later result can dial it.
        PENDING_INITIATEPHONECALL = null;
        break;
      default:
        break;
    }
  }

  private static final class ChatInfoOneToOneActivityInitiatePhoneCallPermissionRequest implements GrantableRequest {
    private final WeakReference<ChatInfoOneToOneActivity> weakTarget;

    private final String phone;

    private ChatInfoOneToOneActivityInitiatePhoneCallPermissionRequest(ChatInfoOneToOneActivity target,
                                                                       String phone) {
      // Held weakly so the parked request does not keep the activity reachable; grant and proceed
      // return without doing anything once it has been collected.
      this.weakTarget = new WeakReference<>(target);
      this.phone = phone;
    }

    @Override
    public void proceed() {
      // proceed asks again with the same request code, so its answer comes back through
      // onRequestPermissionsResult to the same pending slot.
      ChatInfoOneToOneActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      ChatInfoOneToOneActivity target = weakTarget.get();
      if (target == null) return;
      target.initiatePhoneCall(phone);
    }
  }
}
