package com.altazo.common.interfaces;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.altazo.sdk.responses.ProfileResponse;

/**
 * Supplied by the application to {@link com.altazo.common.help.AccountHelp}, which tells it about
 * sign-out and profile changes.
 */
public interface IAccountHelp {
    Long getAccountId();

    void onPerformSignOut(FragmentActivity signedOutFromActivity, Fragment signedOutFromFragment);

    void onProfileUpdated(ProfileResponse oldProfile, ProfileResponse newProfile);
}
