/*
 * Holds SDK settings per integer id in sparse arrays, and in onCreate starts one Altazo instance
 * for each id that has a server list. Each instance gets a Bundle built from those settings.
 * Settings must be in place before onCreate runs initializeAltazo. An optional bound
 * AnalyticBatchService takes the app's listener and account id, and it receives internally
 * generated analytics while it is connected. The instance, both Handlers and TAG are static, so
 * they are shared across the process.
 */
package com.altazo.common.app;

import android.app.Application;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
 * Keeps SDK configuration keyed by an int id, where 0 is the default used by the id-less
 * overloads. onCreate initializes one Altazo instance per id that has servers.
 */
public abstract class AltazoApp extends Application implements IAppHelp, IFileHelp, IAccountHelp, IAltazoListener,
        AnalyticBatchService.IAnalyticBatchService {
    /**
     * Set by every constructor from the AltazoApp class literal, so subclasses get the same value;
     * the batch service registers and unregisters the listener under this key.
     */
    protected static String TAG;
    /**
     * Stays null until onCreate assigns it, so getInstance returns null before then.
     */
    protected static AltazoApp instance;
    /**
     * Created lazily on the main looper by getHandler and shared through the static field.
     */
    private static Handler mHandler;
    private SparseArray<Float> mApiVersions;
    private SparseArray<String> mAppVersion;
	/**
	 * Filled in asynchronously by the Playfield callback in getBackgroundHandler; it stays null
	 * until that callback runs.
	 */
	private static Handler mBackgroundHandler;
    private SparseArray<String> mCustomUserAgents;
    private SparseArray<String> mInitialServerNames;
    private SparseBooleanArray mLogEnabled;
    private SparseArray<ArrayList<ServerInfo>> mServers;
    private SparseBooleanArray mSetReturnJsonStrings;
    private ServiceConnection mAnalyticsBatchServiceConnection;
    /**
     * A subclass can clear this before onCreate runs to skip the automatic bind.
     */
    protected boolean mAutoBindAnalyticBatchService = true;
    /**
     * Non-null only between onServiceConnected and a disconnect or unbind, or after
     * setAnalyticBatchService.
     */
    protected AnalyticBatchService mAnalyticBatchService;

    // ==============================
    // Abstract Methods
    // ==============================

    public abstract String getExternalTempMediaPath();
    public abstract String getInternalTempMediaPath();

    // ==============================
    // Constructor
    // ==============================

    public AltazoApp()
    {
        super();

        TAG = AltazoApp.class.getSimpleName();

        mApiVersions = new SparseArray<Float>();
        mAppVersion = new SparseArray<String>();
        mCustomUserAgents = new SparseArray<String>();
        mInitialServerNames = new SparseArray<String>();
        mLogEnabled = new SparseBooleanArray();
        mServers = new SparseArray<ArrayList<ServerInfo>>();
        mSetReturnJsonStrings = new SparseBooleanArray();
    }

    // ==============================
    // Public Methods
    // ==============================

    public static AltazoApp getInstance()
    {
        return instance;
    }

    public void addServer(final String pName, final String pUrl, final String pApiKey, final String pSecretKey)
    {
        addServer(0, pName, pUrl, pApiKey, pSecretKey);
    }

    public void addServer(final int pId, final String pName, final String pUrl, final String pApiKey, final String pSecretKey)
    {
        ArrayList<ServerInfo> serverList;

        if(mServers.get(pId) == null)
            serverList = new ArrayList<ServerInfo>();
        else
            serverList = mServers.get(pId);

        // Only the first server added for an id becomes its initial server, unless a name was
        // already set; for example, addServer(1,"a",…) followed by addServer(1,"b",…) leaves "a".
        if(TextUtils.isEmpty(getInitialServerName(pId)))
            setInitialServerName(pId, pName);

        serverList.add(new ServerInfo(pName, pUrl, pApiKey, pSecretKey));
        // Needed when the list was just created; for an existing list it stores the same reference
        // again.
        mServers.put(pId, serverList);
    }

    public Handler getHandler() {
        // Lazy creation has no synchronization, so it relies on being called from one thread at a
        // time.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        return mHandler;
    }

	/**
	 * The first call returns null because the handler arrives later through the callback. Every
	 * call made before delivery sends a new request to Playfield. Once the handler is stored, the
	 * given callback is never invoked, so callers must also check the return value.
	 */
	public Handler getBackgroundHandler(final IBackgroundHandler backgroundHandler) {
		if (mBackgroundHandler == null) {
			Playfield.backgroundHandler(new IBackgroundHandler() {
				@Override
				public void onBackgroundHandlerDelivery(Handler handler) {
					mBackgroundHandler = handler;

					if(backgroundHandler!=null)
						backgroundHandler.onBackgroundHandlerDelivery(mBackgroundHandler);
				}
			});
		}

		return mBackgroundHandler;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

    public void bindAnalyticBatchService()
    {
        // Already bound; keep the existing connection so it can still be unbound, and pass on the
        // account id and listener as a new connection would.
        if(mAnalyticsBatchServiceConnection != null)
        {
            if(mAnalyticBatchService != null)
            {
                mAnalyticBatchService.updateAccountId(getAccountId());
                mAnalyticBatchService.registerListener(TAG, this);
            }
            return;
        }
        mAnalyticsBatchServiceConnection = new ServiceConnection()
        {
            public void onServiceConnected(ComponentName name, IBinder service)
            {
                // The cast only works if the service returns its LocalBinder, which means an
                // in-process binding.
                mAnalyticBatchService = ((AnalyticBatchService.LocalBinder)service).getService();
                mAnalyticBatchService.updateAccountId(getAccountId());
                mAnalyticBatchService.registerListener(TAG, AltazoApp.this);
            }

            // The connection field is kept, so the binding stays registered and a later
            // onServiceConnected can restore the service reference.
            public void onServiceDisconnected(ComponentName name)
            {
                if(mAnalyticBatchService != null)
                {
                    mAnalyticBatchService.unregisterListener(TAG);
                    mAnalyticBatchService = null;
                }
            }
        };

        final Intent intent = new Intent(this, AnalyticBatchService.class);
        // getAccountId returns a Long that may be null, and it is passed as is.
        intent.putExtra("AccountId", getAccountId());
        intent.putExtra("SendIntervalQuick", 1000L);
        intent.putExtra("SendIntervalLong", 10000L);
        // Binding is asynchronous, so mAnalyticBatchService stays null until onServiceConnected
        // runs. Until then onInternalAnalyticGenerated returns false.
        bindService(intent, mAnalyticsBatchServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The list is emptied but the id stays in mServers. initializeAltazo still sets up that id,
     * with an empty list and its initial server name.
     */
    public void clearServerInfo(final int pId)
    {
        // Does nothing for an id that has never had a server added.
        if(mServers.get(pId) != null)
            mServers.get(pId).clear();
    }

    public void clearServerInfo()
    {
        clearServerInfo(0);
    }

    public Long getAccountId() {
        return AccountHelp.accountId();
    }

    public void onPerformSignOut(FragmentActivity activity, Fragment fragment) {
        // After sign-out the service is given a null account id.
        if(mAnalyticBatchService != null)
            mAnalyticBatchService.updateAccountId(null);
    }

    public void onProfileUpdated(final ProfileResponse oldProfile, final ProfileResponse updatedProfile) {
        if(mAnalyticBatchService != null)
            mAnalyticBatchService.updateAccountId(getAccountId());
    }

    public float getApiVersion()
    {
        return getApiVersion(0);
    }

    public void setApiVersion(final float pVersion)
    {
        setApiVersion(0, pVersion);
    }

    public float getApiVersion(final int pId)
    {
        // Falls back to 3.15 when no version has been set for the id.
        return mApiVersions.get(pId, 3.15f);
    }

    public String getAppVersion()
    {
        // Reads id 0 directly, with the same "1.0" default as getAppVersion(0).
        return mAppVersion.get(0, "1.0");
    }

    /***
     * Sets the app version passed to the Altazo SDK on initialization.
     * @param pVersion the app version
     */
    public void setAppVersion(final String pVersion)
    {
        setAppVersion(0, pVersion);
    }

    public String getAppVersion(final int pId)
    {
        return mAppVersion.get(pId, "1.0");
    }

    public String getCustomUserAgent()
    {
        return getCustomUserAgent(0);
    }

    public void setCustomUserAgent(final String pAgent)
    {
        setCustomUserAgent(0, pAgent);
    }

    public String getCustomUserAgent(final int pId)
    {
        // Falls back to "AltazoSDK" when no agent has been set.
        return mCustomUserAgents.get(pId, "AltazoSDK");
    }

    public String getInitialServerName()
    {
        return getInitialServerName(0);
    }

    public void setInitialServerName(final String pName)
    {
        setInitialServerName(0, pName);
    }

    public String getInitialServerName(final int pId)
    {
        // Returns null if no name has been set and no server has been added for the id.
        return mInitialServerNames.get(pId);
    }

    public ArrayList<ServerInfo> getServerList()
    {
        return getServerList(0);
    }

    public ArrayList<ServerInfo> getServerList(final int pId)
    {
        // Returns the stored list itself, so a caller that changes it changes the configuration
        // used by initializeAltazo. Returns null for an unknown id.
        return mServers.get(pId);
    }

    public void initializeAltazo()
    {
        // initialize a Altazo instance for each configured server id
        Bundle params;
        ArrayList<ServerInfo> serverList;
        int id;

        // Only ids that have an entry in mServers are visited, in ascending key order. Settings
        // stored under other ids are ignored.
        for(int i = 0; i<mServers.size(); i++)
        {
            id = mServers.keyAt(i);
            serverList = mServers.get(id);

            params = new Bundle();
            // The list can be empty if clearServerInfo ran for this id.
            params.putParcelableArrayList("Server_List", serverList);

            params.putString("Current_Server_Name", getInitialServerName(id));
            params.putFloat("Api_Version", getApiVersion(id));

            params.putBoolean("Log_Enabled", isLogEnabled(id));
            params.putString("App_Version", getAppVersion(id));
            params.putString("Custom_User_Agent", getCustomUserAgent(id));
            params.putString("Device_Id", getDeviceId_2());
            // The timeouts are fixed here. An override of altazoInitializationBundle can still
            // change them because it runs after these puts.
            params.putInt("Connection_Timeout", 10000);
            params.putInt("Socket_Timeout", 30000);

            // The return value is ignored, so an override has to change the Bundle it is given
            // rather than return a new one.
            altazoInitializationBundle(params);

            Altazo.getInstance(id).initialize(getApplicationContext(), params);
            Altazo.getInstance(id).setAltazoListener(this);
            Altazo.getInstance(id).setReturnJsonStrings(returnJsonStrings(id));
            // Sends an "SDK_Initialized" analytic right after each instance is set up, using the
            // last known location from LocationService.
            Altazo.getInstance(id).quickAnalytic("SDK_Initialized", null, null, LocationService.getLastLocation());
        }
    }

    // override to customize the initialization parameters
    public Bundle altazoInitializationBundle(final Bundle pBundle)
    {
        return pBundle;
    }

    public String getDeviceId_2() {
        // Reads ANDROID_ID from secure settings for each initialized id.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isDebuggable() {
        Context context = getApplicationContext();
        // Returns false when there is no application context; otherwise it tests the debuggable
        // bit in the application flags.
        return (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    public boolean isLogEnabled()
    {
        return isLogEnabled(0);
    }

    public void setLogEnabled(final boolean pEnable)
    {
        setLogEnabled(0, pEnable);
    }

    public boolean isLogEnabled(final int pId)
    {
        // Logging is off for any id that was never set.
        return mLogEnabled.get(pId, false);
    }

    @Override
    public int getToolbarHeight() {
        return AppHelp.getActionBarSize(this);
    }

    @Override
    public void onCreate()
    {
        // The helper interfaces are registered before super.onCreate and before initialization, so
        // those steps can already use them. instance, however, is still null during
        // super.onCreate.
        AppHelp.setInterface(this);
        FileHelp.setInterface(this);
        AccountHelp.setInterface(this);
        super.onCreate();
        instance = this;

        // Servers and settings must be configured before this point, for example in a subclass
        // constructor or before calling super.onCreate in an override.
        initializeAltazo();

        if(mAutoBindAnalyticBatchService)
        {
            // Binds only when AppHelp reports the service as available, which the log line ties to
            // a manifest declaration.
            if(AppHelp.isServiceAvailable(getApplicationContext(), AnalyticBatchService.class))
            {
                LogCat.d(TAG, "AnalyticBatchService declaration found in manifest, auto-binding service for use.");
                bindAnalyticBatchService();
            }
        }
    }

    public void onAnalyticsUploadStarted(AnalyticListResponse request) {}

    public ArrayList<AnalyticShortResponse> onIncludeAnalyticsInBatch(long interval) {
        // Contributes no extra analytics unless a subclass overrides this.
        return null;
    }

    public void onAnalyticsUploadFinished(AltazoApiCall.Status status, AnalyticSummaryResponse response, AltazoException exception) {}

    public boolean onInternalAnalyticGenerated(IAltazo instance, Long accountId, AnalyticShortResponse analytic)
    {
        // Returns true only when a batch service is present and the analytic was handed to it. It
        // returns false before the service connects and after an unbind.
        if(mAnalyticBatchService != null)
        {
            mAnalyticBatchService.addAnalyticToBatch(accountId, analytic);
            return true;
        }

        return false;
    }

    public boolean returnJsonStrings()
    {
        return returnJsonStrings(0);
    }

    public boolean returnJsonStrings(final int pId)
    {
        return mSetReturnJsonStrings.get(pId, false);
    }

    public void setAnalyticBatchService(final AnalyticBatchService pService)
    {
        // Replaces only the reference. The binding and its connection stay untouched, and
        // unbindAnalyticBatchService still uses them.
        mAnalyticBatchService = pService;
    }

    public void setApiVersion(final int pId, final float pVersion)
    {
        mApiVersions.put(pId, pVersion);
    }

    public void setAppVersion(final int pId, final String pVersion)
    {
        mAppVersion.put(pId, pVersion);
    }

    public void setCustomUserAgent(final int pId, final String pAgent)
    {
        mCustomUserAgents.put(pId, pAgent);
    }

    public void setInitialServerName(final int pId, final String pName)
    {
        mInitialServerNames.put(pId, pName);
    }

    public void setLogEnabled(final int pId, final boolean pEnable)
    {
        mLogEnabled.put(pId, pEnable);
    }

    public void setReturnJsonStrings(final boolean pValue)
    {
        setReturnJsonStrings(0, pValue);
    }

    public void setReturnJsonStrings(final int pId, final boolean pValue)
    {
        mSetReturnJsonStrings.put(pId, pValue);
    }

    public void unbindAnalyticBatchService()
    {
        if(mAnalyticsBatchServiceConnection != null)
        {
            if(mAnalyticBatchService != null)
            {
                // The listener is removed here by hand because unbinding does not trigger
                // onServiceDisconnected.
                mAnalyticBatchService.unregisterListener(TAG);
                mAnalyticBatchService = null;
            }
            unbindService(mAnalyticsBatchServiceConnection);
            // Clearing the connection lets a later bindAnalyticBatchService create a fresh binding
            // instead of returning early.
            mAnalyticsBatchServiceConnection = null;
        }
    }
}
