package com.belredex.allysian.services;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.database.auth.Auth;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The background worker trades the stored legacy token's refresh token for a new token. */
public class TokenRefreshWorkTest extends AppTestBase {

    @Test
    public void workerRefreshesTheStoredTokenAndRetriesWhenRefused() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        // The legacy token an earlier version of the app obtained and stored.
        Auth stored = new Auth();
        JSONObject token = tokenByPassword("ann@example.com", "secret12");
        stored.access_token = token.getString("access_token");
        stored.refresh_token = token.getString("refresh_token");
        stored.token_type = token.getString("token_type");
        stored.expires_in = token.getLong("expires_in");
        stored.save();
        assertEquals(3600, TokenRefreshManager.getInstance(AppHost.app()).getExpiredTime());

        // WorkManager runs the periodic work: the token is replaced by a fresh one.
        assertEquals(ListenableWorker.Result.success(), runWorker());
        Auth refreshed = Auth.get();
        assertNotEquals(token.getString("access_token"), refreshed.access_token);
        assertNotEquals(token.getString("refresh_token"), refreshed.refresh_token);

        // A refresh token the server no longer accepts leaves the token as it is and asks for a retry.
        refreshed.refresh_token = token.getString("refresh_token");
        refreshed.save();
        String current = refreshed.access_token;
        assertEquals(ListenableWorker.Result.retry(), runWorker());
        assertEquals(current, Auth.get().access_token);
    }

    private static ListenableWorker.Result runWorker() {
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Runnable::run, null, null, null, null);
        return new TokenRefreshWorkManager(AppHost.app(), parameters).doWork();
    }

    private static JSONObject tokenByPassword(String username, String password) throws Exception {
        Request request = new Request.Builder().url(Dependencies.getBaseUrl() + "oauth/token/")
                .post(new FormBody.Builder().add("grant_type", "password").add("username", username).add("password", password).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
