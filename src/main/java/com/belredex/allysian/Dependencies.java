package com.belredex.allysian;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.belredex.allysian.data.api.RxErrorHandlingCallAdapterFactory;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.auth.Auth;
import com.belredex.allysian.event_bus.socket.SocketManager;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;
import ul.aws.AWSManager;

/**
 * Process-wide holders of the legacy server API and the chat socket.
 * The API's base URL is the setting R.string.server_api_url, unless a base URL was saved in the
 * preferences (PreferencesManager.getBaseURL); rebuildServerAPIWithUrl switches to another one.
 */
public class Dependencies {

    private static final String TAG = "Dependencies";
    private static final long TIMEOUT_SECONDS = 60;

    private static ServerAPI serverAPI;
    private static SocketManager socketManager;
    private static String baseUrl;

    private Dependencies() {
    }

    public static void init(Application application) {
        rebuildServerAPIWithUrl(application, defaultBaseUrl(application));
        if (socketManager == null) {
            socketManager = new SocketManager(application.getApplicationContext());
        }
    }

    /**
     * Builds the API again for the given server; every later getServerAPI() call returns the new
     * one. A URL without a trailing "/" gets one, as Retrofit requires.
     */
    public static void rebuildServerAPIWithUrl(Application application, String url) {
        if (TextUtils.isEmpty(url)) {
            url = defaultBaseUrl(application);
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        baseUrl = url;
        serverAPI = createServerAPI(url);
        Timber.tag(TAG).d("ServerAPI at %s", url);
    }

    public static ServerAPI getServerAPI() {
        if (serverAPI == null && SkylabApplication.getInstance() != null) {
            init(SkylabApplication.getInstance());
        }
        return serverAPI;
    }

    public static String getBaseUrl() {
        if (baseUrl == null) {
            getServerAPI();
        }
        return baseUrl == null ? "" : baseUrl;
    }

    public static SocketManager getSocketManager() {
        if (socketManager == null && SkylabApplication.getInstance() != null) {
            socketManager = new SocketManager(SkylabApplication.getInstance().getApplicationContext());
        }
        return socketManager;
    }

    /**
     * Called after the white-label settings replaced the S3 configuration of AWSManager. The app
     * builds every S3 URL from AWSManager when it needs one, so nothing is cached here to rebuild;
     * the new bucket is only logged.
     */
    public static void configAWS(Context context) {
        Timber.tag(TAG).d("S3 bucket now %s", AWSManager.S3BucketName);
    }

    private static String defaultBaseUrl(Context context) {
        String saved = PreferencesManager.getBaseURL(context);
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        return context.getString(R.string.server_api_url);
    }

    private static ServerAPI createServerAPI(String url) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Auth auth = Auth.get();
                    if (auth != null && !TextUtils.isEmpty(auth.access_token)) {
                        String type = TextUtils.isEmpty(auth.token_type) ? "Bearer" : auth.token_type;
                        request = request.newBuilder()
                                .header("Authorization", type + " " + auth.access_token)
                                .build();
                    }
                    return chain.proceed(request);
                })
                .build();
        Gson gson = new GsonBuilder().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .build();
        return retrofit.create(ServerAPI.class);
    }
}
