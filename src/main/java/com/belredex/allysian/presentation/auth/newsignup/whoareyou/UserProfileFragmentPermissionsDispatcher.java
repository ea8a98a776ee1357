/*
 * Gates the camera behind the CAMERA runtime permission for UserProfileFragment.
 * intentToCameraWithPermissionCheck opens the camera at once if the permission is held. Otherwise
 * it parks a pending request and asks the system using request code 27. The fragment forwards
 * onRequestPermissionsResult here, which either grants the pending request or shows the never-ask
 * dialog. Either way the pending request is cleared.
 */
package com.belredex.allysian.presentation.auth.newsignup.whoareyou;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class UserProfileFragmentPermissionsDispatcher {
    /**
     * Only this code is handled in onRequestPermissionsResult, and other codes fall through
     * unchanged.
     */
    private static final int REQUEST_INTENTTOCAMERA = 27;

    private static final String[] PERMISSION_INTENTTOCAMERA = new String[] {
              "android.permission.CAMERA"  };

    /**
     * Static, so it is shared by every fragment instance. A second request made before a result
     * arrives replaces the first.
     */
    private static GrantableRequest PENDING_INTENTTOCAMERA;

    private UserProfileFragmentPermissionsDispatcher() {
    }

    static void intentToCameraWithPermissionCheck(@NonNull UserProfileFragment target, Context context) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_INTENTTOCAMERA)) {
            target.intentToCamera(context);
        } else {
            PENDING_INTENTTOCAMERA = new UserProfileFragmentIntentToCameraPermissionRequest(target, context);
            target.requestPermissions(PERMISSION_INTENTTOCAMERA, REQUEST_INTENTTOCAMERA);
        }
    }

    static void onRequestPermissionsResult(@NonNull UserProfileFragment target, int requestCode,
            @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INTENTTOCAMERA:
                // verifyPermissions succeeds only when every entry in grantResults is granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_INTENTTOCAMERA != null) {
                        PENDING_INTENTTOCAMERA.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INTENTTOCAMERA)) {
                    // A denial with no rationale to show is taken to mean the user chose not to be
                    // asked again.
                    target.neverAskCameraPermissionsSelected();
                }
                PENDING_INTENTTOCAMERA = null;
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the fragment through a weak reference so a pending request doesn't hold on to it. If
     * the fragment has been collected, grant and proceed do nothing. The context is held strongly.
     */
    private static final class UserProfileFragmentIntentToCameraPermissionRequest implements GrantableRequest {
        private final WeakReference<UserProfileFragment> weakTarget;
        private final Context context;

        private UserProfileFragmentIntentToCameraPermissionRequest(UserProfileFragment target, Context context) {
            this.weakTarget = new WeakReference<>(target);
            this.context = context;
        }

        @Override
        public void proceed() {
            UserProfileFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(UserProfileFragmentPermissionsDispatcher.PERMISSION_INTENTTOCAMERA, REQUEST_INTENTTOCAMERA);
        }

        @Override
        public void grant() {
            UserProfileFragment target = weakTarget.get();
            if (target == null) return;
            target.intentToCamera(context);
        }

        @Override
        public void cancel() {
        }
    }
}
