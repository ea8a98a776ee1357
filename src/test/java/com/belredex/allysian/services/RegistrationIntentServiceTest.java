package com.belredex.allysian.services;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * After a login the app queues its push registration, and the job registers the device's FCM token for the
 * signed-in account. FCM itself is outside: the stand-in below hands the job a token as Firebase would.
 */
@Config(shadows = RegistrationIntentServiceTest.FcmTokenStandIn.class)
public class RegistrationIntentServiceTest extends AppTestBase {

    static final String TOKEN = "fcm-token-of-this-device";

    @Test
    public void loginQueuesThePushRegistrationWhichRegistersTheToken() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        JobScheduler scheduler = (JobScheduler) AppHost.app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean queued = false;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            queued |= job.getId() == RegistrationIntentService.JOB_ID;
        }
        assertTrue(queued);

        // The system runs the queued work.
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();
        service.onHandleWork(new Intent(AppHost.app(), RegistrationIntentService.class));
        AppHost.settle(10000);

        List<JsonObject> tokens = backend.records("pushToken");
        assertEquals(1, tokens.size());
        assertEquals(TOKEN, tokens.get(0).get("token").getAsString());
        assertEquals(ann, tokens.get(0).get("accountId").getAsLong());
        assertTrue(AppHost.app().getSharedPreferences("NOTIFICATION_PRE", Context.MODE_PRIVATE).getBoolean("sentTokenToServer", false));
    }

    /** Firebase Instance ID as on a device with Play services: it hands out this device's FCM token. */
    @Implements(FirebaseInstanceId.class)
    public static class FcmTokenStandIn {
        @Implementation
        public static FirebaseInstanceId getInstance() {
            return Shadow.newInstanceOf(FirebaseInstanceId.class);
        }

        @Implementation
        public Task<InstanceIdResult> getInstanceId() {
            return Tasks.forResult(new InstanceIdResult() {
                @Override
                public String getId() {
                    return "instance-id";
                }

                @Override
                public String getToken() {
                    return TOKEN;
                }
            });
        }
    }
}
