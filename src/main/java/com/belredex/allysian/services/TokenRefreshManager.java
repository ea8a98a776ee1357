package com.belredex.allysian.services;

import android.content.Context;
import android.text.TextUtils;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.database.auth.Auth;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * Keeps the OAuth token of the legacy server API (the stored {@link Auth}) fresh: its lifetime
 * decides how often {@link TokenRefreshWorkManager} runs, and {@link #refreshToken()} trades the
 * refresh token for a new access token (OAuth 2 "refresh_token" grant on the server's
 * oauth/token/ path).
 */
public class TokenRefreshManager {

    private static final String TOKEN_PATH = "oauth/token/";

    private static TokenRefreshManager instance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();

    private TokenRefreshManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TokenRefreshManager getInstance(Context context) {
        if (instance == null) {
            instance = new TokenRefreshManager(context);
        }
        return instance;
    }

    /**
     * Lifetime of the stored access token in seconds; 0 when no token is stored.
     */
    public long getExpiredTime() {
        Auth auth = Auth.get();
        return auth == null ? 0 : auth.expires_in;
    }

    /**
     * Replaces the stored token by a new one. Returns false when there is no token to refresh or
     * the server refused it.
     */
    public boolean refreshToken() {
        Auth auth = Auth.get();
        String baseUrl = Dependencies.getBaseUrl();
        if (auth == null || TextUtils.isEmpty(auth.refresh_token) || TextUtils.isEmpty(baseUrl)) {
            return false;
        }
        Request request = new Request.Builder()
                .url(baseUrl.endsWith("/") ? baseUrl + TOKEN_PATH : baseUrl + "/" + TOKEN_PATH)
                .post(new FormBody.Builder()
                        .add("grant_type", "refresh_token")
                        .add("refresh_token", auth.refresh_token)
                        .build())
                .build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                Timber.e("Token refresh refused: %d", response.code());
                return false;
            }
            JSONObject json = new JSONObject(body.string());
            auth.access_token = json.optString("access_token", auth.access_token);
            auth.refresh_token = json.optString("refresh_token", auth.refresh_token);
            auth.token_type = json.optString("token_type", auth.token_type);
            auth.scope = json.optString("scope", auth.scope);
            auth.expires_in = json.optLong("expires_in", auth.expires_in);
            auth.save();
            return true;
        } catch (IOException | JSONException e) {
            Timber.e(e, "Token refresh failed");
            return false;
        }
    }
}
