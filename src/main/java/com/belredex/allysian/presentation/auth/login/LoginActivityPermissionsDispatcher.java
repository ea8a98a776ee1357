/*
 * Gates processLogin behind storage and fine-location permissions. If all three are already held
 * it logs in at once; otherwise it stores a pending request carrying the email and password and
 * asks the system. On the matching result it either grants that request or tells the activity the
 * permissions were denied. The pending request is static and cleared after every result, so only
 * the latest one waits.
 */
package com.belredex.allysian.presentation.auth.login;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
    /**
     * Results with any other request code fall through the switch untouched.
     */
    private static final int REQUEST_PROCESSLOGIN = 14;

    private static final String[] PERMISSION_PROCESSLOGIN = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"};

    /**
     * A new request overwrites any earlier one still awaiting its result.
     */
    private static GrantableRequest PENDING_PROCESSLOGIN;

    private LoginActivityPermissionsDispatcher() {
    }

    static void processLoginWithPermissionCheck(LoginActivity target, String email, String password) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PROCESSLOGIN)) {
            target.processLogin(email, password);
        } else {
            PENDING_PROCESSLOGIN = new LoginActivityProcessLoginPermissionRequest(target, email, password);
            ActivityCompat.requestPermissions(target, PERMISSION_PROCESSLOGIN, REQUEST_PROCESSLOGIN);
        }
    }

    static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PROCESSLOGIN:
                // Every permission in the array must be granted; a single denial among the three
                // routes to onDeniedStoragePermission.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_PROCESSLOGIN != null) {
                        PENDING_PROCESSLOGIN.grant();
                    }

                } else {
                    target.onDeniedStoragePermission();
                }

                PENDING_PROCESSLOGIN = null;
                break;
        }
    }

    private static final class LoginActivityProcessLoginPermissionRequest implements GrantableRequest {

        /**
         * Held weakly so the waiting request does not keep the activity alive; each method returns
         * quietly once the activity is gone.
         */
        private final WeakReference<LoginActivity> weakTarget;

        private final String email;
        private final String password;

        private LoginActivityProcessLoginPermissionRequest(LoginActivity target, String email, String password) {
            this.weakTarget = new WeakReference<LoginActivity>(target);
            this.email = email;
            this.password = password;
        }

        @Override
        public void proceed() {
            LoginActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_PROCESSLOGIN, REQUEST_PROCESSLOGIN);
        }

        @Override
        public void cancel() {
            LoginActivity target = weakTarget.get();
            if (target == null) return;
            target.onDeniedStoragePermission();
        }

        @Override
        public void grant() {
            LoginActivity target = weakTarget.get();
            if (target == null) return;
            target.processLogin(email, password);
        }
    }
}
