/*
 * Gets the Firebase instance-id token in background work and registers it with the server through
 * the notification API, recording the outcome in the NOTIFICATION_PRE preferences. enqueueWork
 * schedules the job under a fixed id. onHandleWork starts an asynchronous token request, and its
 * listener calls sendRegistrationToServer. That method's callback stores the sentTokenToServer
 * flag and, on success, also saves the token and sends a local registrationComplete broadcast.
 */
package com.belredex.allysian.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.app.JobIntentServiceX;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;

import timber.log.Timber;

public class RegistrationIntentService extends JobIntentServiceX {
    private static final String TAG = "RegIntentService";

    /**
     * Job id passed with every enqueue for this class.
     */
    public static final int JOB_ID = 1187;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, RegistrationIntentService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // The same preferences file that sendRegistrationToServer writes to.
        final SharedPreferences sharedPreferences = getSharedPreferences("NOTIFICATION_PRE", MODE_PRIVATE);
        // The catch covers only exceptions thrown while starting the request. Failures reported
        // later arrive through the listener instead.
        try {
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(
                    new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(Task<InstanceIdResult> task1) {
                            // A failed lookup marks the token as not sent, which resets a flag
                            // left true by an earlier registration.
                            if (!task1.isSuccessful()) {
                                Log.w(TAG, "getInstanceId failed", task1.getException());
                                sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
                                return;
                            }

                            // Get new Instance ID token
                            String token = task1.getResult().getToken();

                            Log.d(TAG, "FCM token received");

                            sendRegistrationToServer(token);
                        }
                    });
        }catch (Exception ex){
            LogCat.e(TAG, "Exception thrown when registering Firebase instance id", ex);
        }
    }

    /**
     * Registers the FCM token with the server and records the outcome in preferences.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(final String token) {
        final SharedPreferences sharedPreferences = getSharedPreferences("NOTIFICATION_PRE", MODE_PRIVATE);

        // Registers the token for the logged-in account. The callback runs after onHandleWork has
        // already returned.
        AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).displayUi(false).displayErrorUi(false)
                .notificationApi().performRegisterNotificationToken(token, true, new IOnFinished<AltazoResponse>() {
            @Override
            public void onFinished(AltazoApiCall.Status status, AltazoResponse altazoResponse, AltazoException e, Object... args) {
                switch (status){
                    // Success sets the flag, notifies local receivers with registrationComplete,
                    // and then saves the token under deviceToken.
                    case Valid:{
                        Timber.e("send device token to server is success" );
                        sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
                        Intent registrationComplete = new Intent("registrationComplete");
                        LocalBroadcastManager.getInstance(RegistrationIntentService.this).sendBroadcast(registrationComplete);
                        sharedPreferences.edit().putString("deviceToken", token).apply();
                        break;
                    }
                    // On failure the token is not saved, so deviceToken keeps any value from an
                    // earlier success.
                    default:{
                        Timber.e("send device token to server is failed" );
                        sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
                    }
                }
            }
        });


    }
}
