package com.altazo.common.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.multidex.MultiDexApplication;

import com.altazo.common.help.AccountHelp;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.FileHelp;
import com.altazo.common.interfaces.IAccountHelp;
import com.altazo.common.interfaces.IAppHelp;
import com.altazo.common.interfaces.IFileHelp;
import com.altazo.common.services.AnalyticBatchService;
import com.altazo.playfield.Playfield;
import com.altazo.sdk.ServerInfo;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AnalyticListResponse;
import com.altazo.sdk.data.AnalyticShortResponse;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IAltazo;
import com.altazo.sdk.interfaces.IAltazoListener;
import com.altazo.sdk.responses.AnalyticSummaryResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.services.LocationService;
import com.altazo.shared.IBackgroundHandler;

import java.util.ArrayList;

/**
 * Abstract base application that keeps Altazo settings per instance index in sparse arrays, and
 * initializes each index that has servers when the app is created. Subclasses supply the temp
 * media paths.
 */
public abstract class AltazoMultiDexApp extends MultiDexApplication implements IAppHelp, IFileHelp, IAccountHelp, IAltazoListener, AnalyticBatchService.IAnalyticBatchService {

    // Logging
    protected static String TAG;

    //Instance of the parent app to ensure single instance of class (use getInstance to retrieve after constructed)
    protected static AltazoMultiDexApp instance;

    public AltazoMultiDexApp() {
        // TAG is static and reset on every construction, so it always holds the base class name,
        // never a subclass name.
        TAG = AltazoMultiDexApp.class.getSimpleName();
    }

    /**
     * Provide singleton instance of the {@link AltazoMultiDexApp} app.
     * @return singleton instance of {@link AltazoMultiDexApp}, or null if onCreate has not run yet.
     */
    public static AltazoMultiDexApp getInstance() { return instance; }

    // Bind to AnalyticBatchService if this is true when onCreate is called; set to false before onCreate if the service is not being used in this app.
    protected boolean mAutoBindAnalyticBatchService = true;

    // Local Services
    protected AnalyticBatchService mAnalyticBatchService;
    private ServiceConnection mAnalyticsBatchServiceConnection;

    // Api Versions
    private SparseArray<Float> mApiVersions = new SparseArray<>();
    private SparseArray<String> mAppVersion = new SparseArray<>();
    private SparseArray<String> mCustomUserAgents = new SparseArray<>();
    private SparseArray<String> mInitialServerNames = new SparseArray<>();
    private SparseBooleanArray mLogEnabled = new SparseBooleanArray();
    // Server info
    private SparseArray<ArrayList<ServerInfo>> mServers = new SparseArray<>();
    private SparseBooleanArray mSetReturnJsonStrings = new SparseBooleanArray();
    /**
     * Add a server to the server list for the default Altazo instance (index 0) that can be referenced when initializing this class.
     * @param serverName Server name
     * @param baseURL Base URL for the Altazo server
     * @param consumerKey Altazo Consumer Key for the server
     * @param consumerSecret Altazo Consumer Secret for the server
     */
    public void addServer(String serverName, String baseURL, String consumerKey, String consumerSecret) {
        addServer(0, serverName, baseURL, consumerKey, consumerSecret);
    }
    /**
     * Add a server to a specific the server list for the Altazo index that can be referenced when initializing this class.
     * @param index Altazo Instance index (default is 0)
     * @param serverName Server name
     * @param baseURL Base URL for the Altazo server
     * @param consumerKey Altazo Consumer Key for the server
     * @param consumerSecret Altazo Consumer Secret for the server
     */
    public void addServer(int index, String serverName, String baseURL, String consumerKey, String consumerSecret) {
        // Each index gets its own list the first time a server is added for it.
        if (mServers.get(index) == null) mServers.put(index, new ArrayList<ServerInfo>());
        // The first server added for an index becomes its initial server, unless a non-empty
        // initial name was already set. To pick another server, call setInitialServerName after
        // the servers are added.
        if (TextUtils.isEmpty(getInitialServerName(index))) setInitialServerName(index, serverName);
        mServers.get(index).add(new ServerInfo(serverName, baseURL, consumerKey, consumerSecret));
    }

    // Handler
    private static Handler mHandler;
    @Override
    public Handler getHandler() {
        // Created lazily on first use and stored statically, so every caller shares one
        // main-looper handler.
        if (mHandler == null) mHandler = new Handler(Looper.getMainLooper());
        return mHandler;
    }

    private static Handler mBackgroundHandler;
    @Override
    public Handler getBackgroundHandler(final IBackgroundHandler backgroundHandler) {
        // A new Playfield request is made on every call until a handler has been delivered. Once
        // it is cached, later calls return it directly and never invoke the caller's callback.
        if (mBackgroundHandler == null) {
            Playfield.backgroundHandler(new IBackgroundHandler() {
                @Override
                public void onBackgroundHandlerDelivery(Handler handler) {
                    mBackgroundHandler = handler;
                    if (backgroundHandler != null)
                        backgroundHandler.onBackgroundHandlerDelivery(mBackgroundHandler);
                }
            });
        }
        // If Playfield delivers the handler later, this returns null and the handler arrives only
        // through the callback.
        return mBackgroundHandler;
    }

    @Override
    abstract public String getInternalTempMediaPath();
    @Override
    abstract public String getExternalTempMediaPath();

    @Override
    public int getToolbarHeight() {
        return AppHelp.getActionBarSize(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Bind to {@link AnalyticBatchService} if you plan to use it in your app.
     */
    public void bindAnalyticBatchService() {
        // Already bound; keep the existing connection so it can still be unbound, and pass on the
        // account id and listener as a new connection would.
        if (mAnalyticsBatchServiceConnection != null) {
            if (mAnalyticBatchService != null) {
                mAnalyticBatchService.updateAccountId(getAccountId());
                mAnalyticBatchService.registerListener(TAG, this);
            }
            return;
        }
        // Connect to AnalyticBatchService local service
        mAnalyticsBatchServiceConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className,
                                           IBinder service) {
                // Pushes the current account id and registers for callbacks as soon as the binder
                // arrives, under the shared base-class TAG.
                mAnalyticBatchService = (((AnalyticBatchService.LocalBinder)service).getService());
                mAnalyticBatchService.updateAccountId(AltazoMultiDexApp.this.getAccountId());
                mAnalyticBatchService.registerListener(TAG, AltazoMultiDexApp.this);
            }

            public void onServiceDisconnected(ComponentName className) {
                // Dropping the reference makes onInternalAnalyticGenerated return false until the
                // service connects again.
                if (mAnalyticBatchService != null) {
                    mAnalyticBatchService.unregisterListener(TAG);
                    mAnalyticBatchService = null;
                }
            }
        };

        // build AnalyticBatchService
        Intent service = new Intent(AltazoMultiDexApp.this, AnalyticBatchService.class);
        service.putExtra("AccountId", getAccountId());
        // Send intervals are in milliseconds: 1000 is 1 second and 10000 is 10 seconds.
        service.putExtra("SendIntervalQuick",1000L);
        service.putExtra("SendIntervalLong",10000L);
        // BIND_AUTO_CREATE starts the service if it is not running.
        bindService(service, mAnalyticsBatchServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void clearServerInfo(int index) {
        // Empties the list but keeps it and the initial server name, so a later addServer will not
        // change the initial server.
        if (mServers.get(index) != null) mServers.get(index).clear();
    }
    public void clearServerInfo() {
        clearServerInfo(0);
    }

    /**
     * Returns the account id of the signed in user.
     * @return null if account id is not set
     */
    @Nullable
    @Override public Long getAccountId() { return AccountHelp.accountId(); }

    /**
     * Called on sign out; clears the account id used by the {@link AnalyticBatchService}. Override to do anything else your app requires on sign out.
     * @param signedOutFromActivity The activity that raised the sign out (this could differ from the current activity).
     * @param signedOutFromFragment The fragment that raised the sign out (this could differ from the current fragment).
     */
    @Override public void onPerformSignOut(FragmentActivity signedOutFromActivity, Fragment signedOutFromFragment) {
        if (mAnalyticBatchService != null) mAnalyticBatchService.updateAccountId(null);
    }

    /**
     * Passes the current account id on to the {@link AnalyticBatchService}.
     *  NOTE: Call super if you override this and wish the method to remain in sync with {@link AltazoMultiDexApp} base code.
     * @param oldProfile previous profile before it was updated (could be null if no profile loaded)
     * @param newProfile newly loaded or updated profile
     */
    @Override
    public void onProfileUpdated(ProfileResponse oldProfile, ProfileResponse newProfile) {
        if (mAnalyticBatchService != null) mAnalyticBatchService.updateAccountId(getAccountId());
    }

    public float getApiVersion() {
        return getApiVersion(0);
    }

    public void setApiVersion(float apiVersion) {
        setApiVersion(0, apiVersion);
    }

    public float getApiVersion(int index) {
        // Falls back to 3.15 when no version was set for this index.
        return mApiVersions.get(index, 3.15f);
    }

    public String getAppVersion() { return mAppVersion.get(0, "1.0"); }

    public void setAppVersion(String appVersion) { setAppVersion(0, appVersion); }

    public String getAppVersion(int index) { return mAppVersion.get(index, "1.0"); }

    public String getCustomUserAgent() {
        return getCustomUserAgent(0);
    }

    public void setCustomUserAgent(String customUserAgent) {
        setCustomUserAgent(0, customUserAgent);
    }

    public String getCustomUserAgent(int index) {
        return mCustomUserAgents.get(index, "AltazoSDK");
    }

    public String getInitialServerName() {
        return getInitialServerName(0);
    }

    public void setInitialServerName(String initialServerName) {
        setInitialServerName(0, initialServerName);
    }

    public String getInitialServerName(int index) {
        // Null until set directly or through the first addServer for this index.
        return mInitialServerNames.get(index);
    }

    public ArrayList<ServerInfo> getServerList() {
        return getServerList(0);
    }

    public ArrayList<ServerInfo> getServerList(int index) {
        // Null when no server was ever added for this index.
        return mServers.get(index);
    }

    /**
     * Add servers to the server list, and then call this method.
     */
    public void initializeAltazo() {
        // Only indexes that have a server list are initialized. Settings stored for any other
        // index are never used. A list emptied by clearServerInfo is still passed on.
        for(int i=0; i < mServers.size(); i++) {
            int index = mServers.keyAt(i);
            ArrayList<ServerInfo> serverList = mServers.get(index);

            Bundle config = new Bundle();
            config.putParcelableArrayList("Server_List", serverList);
            config.putString("Current_Server_Name", getInitialServerName(index));
            config.putFloat("Api_Version", getApiVersion(index));
            config.putBoolean("Log_Enabled", isLogEnabled(index));
            config.putString("App_Version", getAppVersion(index));
            config.putString("Custom_User_Agent", getCustomUserAgent(index));
            config.putString("Device_Id", getDeviceId_2());
            // Timeouts are in milliseconds: 10000 is 10 seconds and 30000 is 30 seconds.
            config.putInt("Connection_Timeout", 10000); //set timeout to 10 seconds
            config.putInt("Socket_Timeout", 30000); //set socket timeout to 30 seconds

            // The returned Bundle is ignored, so an override must change config itself for its
            // changes to take effect.
            altazoInitializationBundle(config);

            Altazo.getInstance(index).initialize(getApplicationContext(), config);
            // The listener and JSON setting are applied after initialize, and then one
            // SDK_Initialized analytic is sent per index with the last known location.
            Altazo.getInstance(index).setAltazoListener(this);
            Altazo.getInstance(index).setReturnJsonStrings(returnJsonStrings(index));
            Altazo.getInstance(index).quickAnalytic("SDK_Initialized", null, null, LocationService.getLastLocation());
        }
    }


    /**
     * Override to update things like environment, logging
     * @param altazoConfiguration Bundle that will be used to initialize Altazo
     */
    @NonNull
    @SuppressWarnings({"WeakerAccess", "UnusedParameters"})
    public Bundle altazoInitializationBundle(@NonNull Bundle altazoConfiguration) {
        return altazoConfiguration;
    }


    /**
     * Called by {@link AnalyticBatchService} to allow you to include analytics from your local analytic store into the batch to be uploaded to the server (optional).
     * If you gather an immense amount of analytic data you should protect yourself from memory issues with this method so please pay attention to the maxBatchSize.
     * @param maxBatchSize max analytic size for the batch being built.
     * @return list of analytics to be uploaded to the server with batch
     */
    @Override
    public ArrayList<AnalyticShortResponse> onIncludeAnalyticsInBatch(long maxBatchSize) { return null; }


    /**
     * Called when a batch of analytics are being send to the server.
     * @param batch list of analytics that will needed to upload to the server.
     */
    @Override
    public void onAnalyticsUploadStarted(AnalyticListResponse batch) { }


    /**
     * Called when a batch of analytics had been completed uploading to server.
     * @param status status of the batch upload operation.
     * @param batchSummary response summary or null
     * @param exception AltazoException object if error occurred (with error details) or null
     */
    @Override
    public void onAnalyticsUploadFinished(AltazoApiCall.Status status, AnalyticSummaryResponse batchSummary, AltazoException exception) { }


    /**
     * Implement if you include AnalyticBatchService in your app and wish to do something when a new internal
     * analytic is generated while the app is in use.  Examples would be if you wish to display the analytic on screen, or keep a analytic running total.
     * @param altazo {@link Altazo} sdk instance that the analytic parse occurred on.
     * @param accountId Account id associated with user that generated analytic (null if not logged in)
     * @param analytic Analytic that was just generated.
     * @return Return true if you handled the analytic in a service or false if you did not process the analytic.
     */
    @Override
    public boolean onInternalAnalyticGenerated(IAltazo altazo, Long accountId, AnalyticShortResponse analytic) {
        // Returns true only when a batch service is held, meaning the analytic was queued.
        if (mAnalyticBatchService != null) mAnalyticBatchService.addAnalyticToBatch(accountId, analytic);
        return (mAnalyticBatchService != null);
    }


    public boolean returnJsonStrings() {
        return returnJsonStrings(0);
    }

    public boolean returnJsonStrings(int index) {
        // Defaults to false for any index not set.
        return mSetReturnJsonStrings.get(index, false);
    }

    public void setAnalyticBatchService(AnalyticBatchService analyticBatchService) {
        this.mAnalyticBatchService = analyticBatchService;
    }

    public void setApiVersion(int index, float apiVersion) {
        mApiVersions.put(index, apiVersion);
    }

    public void setAppVersion(int index, String appVersion) { this.mAppVersion.put(index, appVersion); }

    public void setCustomUserAgent(int index, String customUserAgent) {
        mCustomUserAgents.put(index, customUserAgent);
    }

    public void setInitialServerName(int index, String initialServerName) {
        mInitialServerNames.put(index, initialServerName);
    }

    public void setLogEnabled(int index, boolean enabled) {
        mLogEnabled.put(index, enabled);
    }

    public void setReturnJsonStrings(boolean returnJsonStringsForEveryCall) {
        setReturnJsonStrings(0, returnJsonStringsForEveryCall);
    }

    public void setReturnJsonStrings(int index, boolean returnJsonStringsForEveryCall) {
        this.mSetReturnJsonStrings.put(index, returnJsonStringsForEveryCall);
    }

    public void unbindAnalyticBatchService() {
        if (mAnalyticsBatchServiceConnection != null) {
            unbindService(mAnalyticsBatchServiceConnection);
            mAnalyticsBatchServiceConnection = null;
            if (mAnalyticBatchService != null) {
                mAnalyticBatchService.unregisterListener(TAG);
                mAnalyticBatchService = null;
            }
        }
    }

    public String getDeviceId_2() {
        return Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public boolean isDebuggable() {
        Context context = getApplicationContext();
        // Reads false when there is no application context yet.
        return (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public boolean isLogEnabled() {
        return isLogEnabled(0);
    }

    public void setLogEnabled(boolean enabled) {
        setLogEnabled(0, enabled);
    }

    public boolean isLogEnabled(int index) {
        return mLogEnabled.get(index, false);
    }

    /**
     * Servers and per-index settings must be added before this runs, because initializeAltazo
     * reads them here. mAutoBindAnalyticBatchService must also be set before this runs.
     */
    @Override
    public void onCreate() {
        //Ensure the interfaces are set if extending class does not use them directly without calling super.
        AppHelp.setInterface(this);
        // The helper interfaces are set before super.onCreate so the helpers already work during
        // initialization.
        FileHelp.setInterface(this);
        AccountHelp.setInterface(this);

        super.onCreate();

        // getInstance returns null until this line.
        instance = this;

        //Initialize Altazo so it is ready for use in app. (override initializeAltazo method if different server info is needed)
        initializeAltazo();

        //Check if the service exist in the manifest and bind to it so it can be used
        if (mAutoBindAnalyticBatchService && AppHelp.isServiceAvailable(this.getApplicationContext(), AnalyticBatchService.class)) {
            LogCat.d(TAG, "AnalyticBatchService declaration found in manifest, auto-binding service for use.");
            bindAnalyticBatchService();
        }
    }
}
