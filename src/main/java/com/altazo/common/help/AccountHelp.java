package com.altazo.common.help;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.altazo.common.interfaces.IAccountHelp;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.ProfileResponse;

/**
 * Keeps the signed-in account id and the profiles of the users who signed in on this device, in
 * the app's private preferences. The application may register itself through
 * {@link #setInterface(IAccountHelp)} to hear about sign-out and profile changes.
 */
public class AccountHelp {
    private static final String TAG = AccountHelp.class.getSimpleName();
    private static final String PREFS_NAME = "altazo_account_help";
    private static final String KEY_SIGNED_IN_ACCOUNT_ID = "signed_in_account_id";
    private static final String KEY_PROFILE_PREFIX = "profile_";

    private static IAccountHelp mInterface;
    private static ProfileResponse mProfile;

    private AccountHelp() {
    }

    public static void setInterface(IAccountHelp accountHelp) {
        mInterface = accountHelp;
    }

    private static SharedPreferences prefs() {
        Context context = AppHelp.get();
        return context != null ? context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) : null;
    }

    /**
     * The signed-in account id, or null when nobody is signed in.
     */
    public static Long accountId() {
        SharedPreferences prefs = prefs();
        if (prefs == null || !prefs.contains(KEY_SIGNED_IN_ACCOUNT_ID)) {
            return null;
        }
        long id = prefs.getLong(KEY_SIGNED_IN_ACCOUNT_ID, -1L);
        return id > 0 ? id : null;
    }

    /**
     * Marks the account as signed in (or, with false, signs it out without notifying).
     */
    public static void setSignedInStatus(boolean signedIn, Long accountId) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        if (signedIn && accountId != null) {
            prefs.edit().putLong(KEY_SIGNED_IN_ACCOUNT_ID, accountId).apply();
        } else {
            prefs.edit().remove(KEY_SIGNED_IN_ACCOUNT_ID).apply();
            mProfile = null;
        }
    }

    /**
     * Signs the current account out. With notify true the application is told through
     * onPerformSignOut.
     */
    public static void removeSignedInStatus(boolean notify) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(KEY_SIGNED_IN_ACCOUNT_ID).apply();
        }
        mProfile = null;
        if (notify && mInterface != null) {
            mInterface.onPerformSignOut(null, null);
        }
    }

    /**
     * Forgets every stored user profile and the signed-in account.
     */
    public static void removeAllUsers() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
        mProfile = null;
    }

    /**
     * The signed-in user's stored profile, or null when there is none.
     */
    public static ProfileResponse profile() {
        Long accountId = accountId();
        if (accountId == null) {
            return null;
        }
        if (mProfile != null && mProfile.getProfileInfo() != null
                && accountId.equals(mProfile.getProfileInfo().getAccountId())) {
            return mProfile;
        }
        SharedPreferences prefs = prefs();
        String json = prefs != null ? prefs.getString(KEY_PROFILE_PREFIX + accountId, null) : null;
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            mProfile = Altazo.getInstance().getGson().fromJson(json, ProfileResponse.class);
        } catch (Exception e) {
            LogCat.w(TAG, "Stored profile could not be read.", e);
            mProfile = null;
        }
        return mProfile;
    }

    /**
     * Stores the profile under its account id. With notify true the application is told through
     * onProfileUpdated, with the profile stored before.
     */
    public static void updateProfile(ProfileResponse profile, boolean notify) {
        if (profile == null || profile.getProfileInfo() == null || profile.getProfileInfo().getAccountId() == null) {
            return;
        }
        Long accountId = profile.getProfileInfo().getAccountId();
        ProfileResponse oldProfile = accountId.equals(accountId()) ? profile() : null;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            try {
                String json = Altazo.getInstance().getGson().toJson(profile, ProfileResponse.class);
                prefs.edit().putString(KEY_PROFILE_PREFIX + accountId, json).apply();
            } catch (Exception e) {
                LogCat.w(TAG, "Profile could not be stored.", e);
            }
        }
        if (accountId.equals(accountId())) {
            mProfile = profile;
        }
        if (notify && mInterface != null) {
            mInterface.onProfileUpdated(oldProfile, profile);
        }
    }
}
