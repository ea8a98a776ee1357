/*
 * Tracks app-wide foreground and background transitions with static flags shared by every
 * activity. Any activity's onStart after a background transition builds a BaseLaunchPresenter and
 * requests the module streak and the suspended status. onStop marks the app as backgrounded only
 * if the last window focus change reported no focus. A back press on a non-root, non-splash screen
 * turns the next focus loss into focused, so the stop that follows does not count as going to the
 * background.
 */
package com.belredex.allysian.ui.base;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.repository.UserProfileDataRepository;
import com.belredex.allysian.ui.welcome.SplashActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;

public class BaseLaunchActivity extends WhiteLabelSettingActivity implements BaseLaunchPresenter.View, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Starts true, so the first onStart in the process runs the foreground calls.
     */
    private static boolean isAppWentToBg = true;
    /**
     * Last focus state reported by any activity's window.
     */
    private static boolean isWindowFocused = false;
    private static boolean isBackPressed = false;

    private BaseLaunchPresenter baseLaunchPresenter;

    @Override
    protected void onStart() {
        applicationWillEnterForeground();
        super.onStart();
    }

    // When the app comes back from the background, request the module streak and the suspended status.
    private void applicationWillEnterForeground() {
        // For example, activity A stops while no window has focus, so the flag becomes true. The
        // next onStart of any activity makes both calls once and clears the flag.
        if (isAppWentToBg) {
            isAppWentToBg = false;

            ServerAPI serverAPI = Dependencies.getServerAPI();
            UserProfileDataRepository userProfileDataRepository = new UserProfileDataRepository(serverAPI);
            baseLaunchPresenter = new BaseLaunchPresenter(userProfileDataRepository);
            baseLaunchPresenter.callModuleStreak();
            baseLaunchPresenter.callSuspendedStatus(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        applicationDidenterBackground();
    }

    private void applicationDidenterBackground() {
        if (!isWindowFocused) {
            isAppWentToBg = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the last activity leaves the app, so its stop must count as going to background.
        if (!(this instanceof SplashActivity) && !isTaskRoot())
            isBackPressed = true;

        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        BaseLaunchActivity.isWindowFocused = hasFocus;

        // The override is used once and then the back-press flag is cleared.
        if (isBackPressed && !hasFocus) {
            isBackPressed = false;
            BaseLaunchActivity.isWindowFocused = true;
        }

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
