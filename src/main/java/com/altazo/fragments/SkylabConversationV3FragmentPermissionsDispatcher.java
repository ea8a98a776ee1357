/*
 * Runs the fragment's contact vCard lookup only once the READ_CONTACTS runtime permission is held.
 * getContactVCardWithPermissionCheck calls the fragment straight away if the permission is already
 * granted. Otherwise it stores a pending request and has the fragment ask for the permission. The
 * fragment must forward its permission result to onRequestPermissionsResult, which runs the stored
 * request only when verifyPermissions accepts the results, then clears it. The pending request
 * sits in one static field, so only the latest request is kept.
 */
package com.altazo.fragments;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class SkylabConversationV3FragmentPermissionsDispatcher {

  /**
   * Both requestPermissions calls use this code; a result arriving with any other code falls to
   * the default branch and is ignored.
   */
  private static final int REQUEST_GETCONTACTVCARD = 26;

  private static final String[] PERMISSION_GETCONTACTVCARD = new String[] {"android.permission.READ_CONTACTS"};

  /**
   * Static, so it is shared by every fragment instance; a second call made before the first result
   * arrives replaces the stored request and its contact.
   */
  private static GrantableRequest PENDING_GETCONTACTVCARD;

  
  private SkylabConversationV3FragmentPermissionsDispatcher() {
    }

  static void getContactVCardWithPermissionCheck( SkylabConversationV3Fragment target,
                            Uri contact) {
    // requireActivity throws if the fragment is not attached, so this method must only be called
    // while the fragment has an activity.
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GETCONTACTVCARD)) {
      target.getContactVCard(contact);
    } else {
      // Stored before the request is made, so the result callback can find the contact to use.
      PENDING_GETCONTACTVCARD =  new SkylabConversationV3FragmentGetContactVCardPermissionRequest(target, contact);
      target.requestPermissions(PERMISSION_GETCONTACTVCARD, REQUEST_GETCONTACTVCARD);
    }
  }

  static void onRequestPermissionsResult( SkylabConversationV3Fragment target, int requestCode,
                            int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETCONTACTVCARD:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          GrantableRequest permissionRequest = PENDING_GETCONTACTVCARD;
          if (permissionRequest != null) {
              permissionRequest.grant();
          }
      } 
         // Cleared whether the permission was granted or denied, so a later result with this code
         // cannot rerun an old request.
         PENDING_GETCONTACTVCARD = null;
        break;
      default:
        break;
    }
  }

  private static final class SkylabConversationV3FragmentGetContactVCardPermissionRequest implements GrantableRequest {

    /**
     * Held weakly so a pending request does not keep a destroyed fragment alive; if the fragment
     * has been collected, grant and proceed return without doing anything.
     */
    private final WeakReference<SkylabConversationV3Fragment> weakTarget;

    private final Uri contact;

    private SkylabConversationV3FragmentGetContactVCardPermissionRequest( SkylabConversationV3Fragment target,
                     Uri contact) {
      this.weakTarget = new WeakReference<>((target));
      this.contact = contact;
    }

    @Override
    public void proceed() {
      SkylabConversationV3Fragment target = weakTarget.get();
      if (target == null) return;
      // proceed asks for the same permission again with the same request code; cancel does
      // nothing.
      target.requestPermissions(PERMISSION_GETCONTACTVCARD, REQUEST_GETCONTACTVCARD);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      SkylabConversationV3Fragment target = weakTarget.get();
      if (target == null) return;
      target.getContactVCard(contact);
    }
  }
}
