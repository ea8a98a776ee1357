/*
 * Signs the user out. It stops audio, removes a sync preference, sends a logout analytics event
 * and asks the Altazo account API to log out. In that call's callback it clears the Facebook
 * session, stored accounts and Altazo keys, then disconnects sockets, empties database tables and
 * preferences, and opens a welcome screen. The two RxBus instances are disposed on the calling
 * path, right after the request is issued and independent of the callback.
 */
package com.belredex.allysian.ui.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.facebook.login.LoginManager;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.event_bus.rxbus.RxBus;
import com.belredex.allysian.event_bus.rxbus.RxBusPublish;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.presentation.audioplayer.AudioFullScreenActivity;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoSettings;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.home.contests.appsharing.manager.ViralityContestManager;
import com.belredex.allysian.ui.tags.TagsStorage;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AccountHelp;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserLogOut {
    /**
     * Used for the logout request and later for clearing data and navigation, so it has to stay
     * valid until the callback runs.
     */
    private Context context;

    @Inject
    public UserLogOut(Context context) {
        this.context = context;
    }

    public void logOutUser() {
        // Audio is stopped first so no playback service carries over into the next session.
        releaseAudio();
        FileUtils.deleteKeyPreference(context, "is_allowed_sync_contact");
        // The player id is only read here for logging.
        String oneSignalPlayerId = AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ONE_SIGNAL_PLAYER_ID);
        Log.d(UserLogOut.class.getSimpleName(), "OneSignal playerId: " + oneSignalPlayerId);
        AltazoManager.getInstance().sendAnalytics("Logout", "", "");
        // The account id is read from the logged-in user before any local data is wiped; all
        // clearing happens inside the callback.
        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).accountApi()
                .performLogout((status, result, exception, message) -> {
                    // The outcome is only logged; the cleanup below runs whether or not the server
                    // logout succeeded.
                    switch (status) {
                        case Valid:
                            Log.d(UserLogOut.class.getSimpleName(), "Altazo logout successful.");
                            break;
                        default:
                            Log.w(UserLogOut.class.getSimpleName(), "Altazo logout NOT successful!");
                            break;
                    }

                    //deregister facebook
                    LoginManager.getInstance().logOut();
                    //remove current user
                    AccountHelp.removeSignedInStatus(true);
                    //remove all users
                    AccountHelp.removeAllUsers();

                    //Remove altazo Settings
                    AltazoSettings.setPublicApiKey(null);
                    AltazoSettings.setPrivateApiKey(null);
                    AltazoSettings.setRestKey(null);
                    AltazoSettings.setServerHost(null);
                    AltazoSettings.setPasswordResetReferrer(null);
                    // Re-initialized after the keys are nulled, so Altazo restarts with emptied
                    // settings.
                    AltazoSettings.initAltazo();

                    // Local cleanup and navigation run last, after sessions and keys are gone.
                    clearData(context);
                });
        // These run right after the request is sent, not after its callback.
        RxBus.dispose();
        RxBusPublish.dispose();
    }

    private void releaseAudio() {
        // Resets the shared hide flag to false.
        BaseActivity.setIsHideAudioPlayer(false);
        // The service reference is static, so it is stopped and set to null here, where it would
        // otherwise outlive the session.
        if (AudioFullScreenActivity.audioServiceObject != null) {
            AudioFullScreenActivity.audioServiceObject.stopSelf();
            AudioFullScreenActivity.audioServiceObject = null;
        }
    }


    private void clearData(Context context) {
        // The socket is disconnected and its event listeners removed before local data is deleted.
        Dependencies.getSocketManager().disconnect();
        Dependencies.getSocketManager().offUpdateWL();
        Dependencies.getSocketManager().offUserEvents();
        Dependencies.getSocketManager().offBadgesEvent();
        Dependencies.getSocketManager().offConversationEvents();
        Dependencies.getSocketManager().offPostDetailListener();
        Dependencies.getSocketManager().offPostDetailListener();
        clearAllData(context);

        // The contest manager may never have been created, hence the null check.
        if (ViralityContestManager.getsInstance() != null) {
            ViralityContestManager.getsInstance().releaseData();
        }

        // A package name containing a specific fragment selects the portal flow: it also wipes the
        // environment preferences and opens a different welcome screen.
        if (context.getPackageName().contains("com.skylab.portal")) {
            clearPlanetData(context);
            Navigator.openPortalWelcome(context);
        } else {
            Navigator.openWelcome(context);
        }
    }

    private void clearAllData(Context context) {
        // Drops the tag list held in memory.
        TagsStorage.getsInstance().setTempList(null);

        Branch branch = Branch.getInstance(context);
        // Clear user data
        branch.logout();

        // Empties the whole NOTIFICATION_PRE file; apply writes to disk asynchronously.
        SharedPreferences sharedPreference = context.getSharedPreferences("NOTIFICATION_PRE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.clear();
        editor.apply();

        clearAllTables();
    }

    private void clearPlanetData(Context context) {
        // Clears every key in the ENVIRONMENT preferences file.
        SharedPreferences sharedPreference = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Deletes the rows of each listed table in the ActiveAndroid database and keeps the schema.
     * Table names come from sqlite_master, whose column 1 holds the name (columns are type, name,
     * tbl_name, ...).
     */
    private void clearAllTables() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        List<String> tables = new ArrayList<String>();

        Cursor c = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table';", null);
        // With no tables the cursor is empty, isAfterLast is true at once and the loop is skipped.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            String name = c.getString(1);
            // android_metadata and sqlite_sequence are left untouched; for example, tables
            // [android_metadata, Users, sqlite_sequence] yield just [Users].
            if (!name.equals("android_metadata") && !name.equals("sqlite_sequence")) tables.add(name);
            c.moveToNext();
        }
        c.close();
        // Names are collected first and rows deleted only after the cursor is closed, so no cursor
        // stays open during the deletes.
        for (String table : tables) db.execSQL("DELETE FROM " + table);

    }

}
