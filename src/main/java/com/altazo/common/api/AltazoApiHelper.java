/*
 * Builds and runs calls to a remote service on behalf of an Android activity, fragment or service,
 * and reflects their progress and errors in that host's UI. A static factory (set or noContext)
 * creates a helper, chained setters configure it, and an area-specific helper obtained from one of
 * the xxxApi methods is expected to fill params and pass a call to processApiCall. processApiCall
 * wraps the call's finish callback and pre-execute hook, then runs it only while the host context
 * is still usable. The finish path updates the loading state, may show an error dialog, releases
 * the call's tag from the shared running set, and then forwards to the caller's callback. Running
 * tags and the error dialog's default text are static, so they are shared by every helper in the
 * process.
 */
package com.altazo.common.api;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.common.collect.Maps;
import com.altazo.common.dialogs.ConfirmationDialogFragment;
import com.altazo.common.help.AccountHelp;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.DialogHelp;
import com.altazo.common.interfaces.IApiActivity;
import com.altazo.common.interfaces.IApiFragment;
import com.altazo.common.interfaces.IBaseActivity;
import com.altazo.common.interfaces.IBaseFragment;
import com.altazo.common.interfaces.IBaseService;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.interfaces.IOnFinishedV2;
import com.altazo.sdk.interfaces.IOnPreExecute;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.services.LocationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class AltazoApiHelper {
    protected static final String TAG = "AltazoApiHelper";

    /* Global set of all running tags */
    protected static final Set<String> mCallMap = new HashSet<>();

    /* Global map of pending finished listeners */
    protected static final Map<String, List<IOnFinished<?>>> mPendingFinishedListeners = new HashMap<>();

    /* Map lock */
    protected static ReentrantLock mCallMapLock = new ReentrantLock();

    /* Pending listener lock */
    protected static ReentrantLock mPendingListenerLock = new ReentrantLock();

    /**
     * Process-wide fallbacks for the progress text and the server-error dialog. The per-instance
     * fields below override them only when non-empty, as resolved by the current* methods.
     */
    private static String networkProgressMessageDefault;
    private static String onServerErrorDialogMessageDefault;
    private static String onServerErrorDialogNegativeDefault;
    private static String onServerErrorDialogNeutralDefault;
    private static String onServerErrorDialogPositiveDefault;
    private static String onServerErrorDialogTitleDefault;

    /**
     * When set, it is consulted before any default loading-state or dialog handling, and it can
     * suppress that handling.
     */
    protected IApiErrorHandler apiErrorHandler;

    /**
     * Host references. Precedence across methods is activity, then fragment, then service.
     * clearContext nulls them after a call finishes so a finished call does not keep its host
     * referenced.
     */
    protected FragmentActivity currentActivity;
    protected Fragment currentFragment;
    protected Service currentService;
    /**
     * Chooses whether a finished valid call passes postNetworkProgressMessage to setLoaded, and
     * whether the pre-execute hook reports the network progress message. Error outcomes set
     * not-loaded either way.
     */
    protected boolean displayUi;
    protected boolean displayErrorUi;
    protected boolean echoRequest;
    /**
     * Index handed to Altazo.getInstance by altazo(); every factory starts it at 0.
     */
    protected int instance;
    /**
     * Request parameters that add writes into; created empty for each helper.
     */
    protected HashMap<String, Object> params;

    /**
     * Text passed with setLoaded(true, ...) after a valid result when displayUi is on; null unless
     * postProgressMessage set it.
     */
    protected String postNetworkProgressMessage;
    /**
     * Sent as the accountId parameter only when it is non-null and at least 0.
     */
    protected Long accountId;
    /**
     * Set by noTextOnLoad; when true and no per-instance progress text is set, the progress
     * message resolves to null instead of the static default.
     */
    protected boolean loadingIndicatorOnly;
    /**
     * When true, the server's own message text is shown in the error dialog in place of the static
     * default message.
     */
    protected boolean useServerErrorMessage;
    protected String networkProgressMessage;
    protected String onServerErrorDialogTitle;
    protected String onServerErrorDialogMessage;
    protected String onServerErrorDialogPositive;
    protected String onServerErrorDialogNeutral;
    protected String onServerErrorDialogNegative;
    protected ConfirmationDialogFragment.OnConfirmationListener onServerErrorDialogListener;

    /**
     * Composed running-set key, or null. A null or empty tag disables duplicate tracking, so
     * isRunning() never reports the call as running and setNotRunning has nothing to remove.
     */
    protected String tag;
    protected Location location;
    /**
     * Created lazily by addParam and merged into params by processAdditionalParams.
     */
    protected Map<String, Object> additionalParams;

    /**
     * Protected constructor; the static set and noContext factories are the public way in, and
     * they supply all-false flags, instance 0 and AccountHelp.accountId().
     */
    protected AltazoApiHelper(FragmentActivity activity, Fragment fragment, Service service,
                              boolean displayUi, boolean displayEr, boolean echoRequest, int instance,
                              Long accountId, String tag) {
        this.currentActivity = activity;
        this.currentFragment = fragment;
        this.currentService = service;
        this.displayUi = displayUi;
        this.displayErrorUi = displayEr;
        this.echoRequest = echoRequest;
        this.instance = instance;
        this.accountId = accountId;
        this.params = Maps.newHashMap();
        this.loadingIndicatorOnly = false;
        this.useServerErrorMessage = false;
        this.networkProgressMessage = null;
        this.onServerErrorDialogTitle = null;
        this.onServerErrorDialogMessage = null;
        this.onServerErrorDialogPositive = null;
        this.onServerErrorDialogNeutral = null;
        this.onServerErrorDialogNegative = null;
        this.onServerErrorDialogListener = null;
        this.location = null;

        // The caller's tag is suffixed with the host's log tag, so the same call from different
        // screens is tracked separately. For example, tag "load" from an activity whose getLogTag
        // returns "Home" becomes "loadHome". When an activity and a fragment are both given, only
        // the activity's name is used.
        if( !TextUtils.isEmpty(tag) ) {
            if( this.currentActivity != null ) {
                this.tag = tag + getActivityTag(this.currentActivity);
            } else if( this.currentFragment != null ) {
                this.tag = tag + getFragmentTag(this.currentFragment);
            } else if( this.currentService != null ) {
                this.tag = tag + getServiceTag(this.currentService);
            } else {
                this.tag = tag;
            }
        } else {
            this.tag = null;
        }
    }

    /**
     * Clears the running mark for an already composed tag, as returned by getTag. It returns true
     * only when the tag was present and removed, and false for an empty tag, an absent tag or an
     * exception.
     */
    public static boolean cancel(String tag ) {
        if( !TextUtils.isEmpty(tag) ) {
            mCallMapLock.lock();
            try {
                boolean result = false;

                if( mCallMap.contains(tag) ) {
                    result = mCallMap.remove(tag);
                }

                return result;
            } catch( Exception ex ) {
                LogCat.e(TAG, "Failed to remove running status for api call. Tag = " + tag, ex);
            } finally {
                mCallMapLock.unlock();
            }
        }

        return false;
    }

    /**
     * Yields the host's getLogTag when it implements IBaseActivity, otherwise the simple class
     * name. The three get*Tag methods must stay in step with the constructor so that the static
     * isRunning overloads compose the same key.
     */
    protected static String getActivityTag(FragmentActivity activity) {
        if( activity != null ) {
            if( activity instanceof IBaseActivity ) {
                return ((IBaseActivity)activity).getLogTag();
            } else {
                return activity.getClass().getSimpleName();
            }
        }

        // The literal text "null" is returned instead of a null reference, so string concatenation
        // with it never produces a null key.
        return "null";
    }

    protected static String getFragmentTag(Fragment fragment) {
        if( fragment != null ) {
            if( fragment instanceof IBaseFragment ) {
                return ((IBaseFragment)fragment).getLogTag();
            } else {
                return fragment.getClass().getSimpleName();
            }
        }

        return "null";
    }

    /**
     * Static getters and setters for the shared defaults. A change here affects every helper
     * created afterwards and also any existing helper that has no override, because resolution
     * happens when the value is read.
     */
    public static String getNetworkProgressMessageDefault() {
        return networkProgressMessageDefault;
    }

    public static void setNetworkProgressMessageDefault(String networkProgressMessageDefault) {
        AltazoApiHelper.networkProgressMessageDefault = networkProgressMessageDefault;
    }

    public static String getOnServerErrorDialogMessageDefault() {
        return onServerErrorDialogMessageDefault;
    }

    public static void setOnServerErrorDialogMessageDefault(String onServerErrorDialogMessageDefault) {
        AltazoApiHelper.onServerErrorDialogMessageDefault = onServerErrorDialogMessageDefault;
    }

    public static String getOnServerErrorDialogNegativeDefault() {
        return onServerErrorDialogNegativeDefault;
    }

    public static void setOnServerErrorDialogNegativeDefault(String onServerErrorDialogNegativeDefault) {
        AltazoApiHelper.onServerErrorDialogNegativeDefault = onServerErrorDialogNegativeDefault;
    }

    public static String getOnServerErrorDialogNeutralDefault() {
        return onServerErrorDialogNeutralDefault;
    }

    public static void setOnServerErrorDialogNeutralDefault(String onServerErrorDialogNeutralDefault) {
        AltazoApiHelper.onServerErrorDialogNeutralDefault = onServerErrorDialogNeutralDefault;
    }

    public static String getOnServerErrorDialogPositiveDefault() {
        return onServerErrorDialogPositiveDefault;
    }

    public static void setOnServerErrorDialogPositiveDefault(String onServerErrorDialogPositiveDefault) {
        AltazoApiHelper.onServerErrorDialogPositiveDefault = onServerErrorDialogPositiveDefault;
    }

    public static String getOnServerErrorDialogTitleDefault() {
        return onServerErrorDialogTitleDefault;
    }

    public static void setOnServerErrorDialogTitleDefault(String onServerErrorDialogTitleDefault) {
        AltazoApiHelper.onServerErrorDialogTitleDefault = onServerErrorDialogTitleDefault;
    }

    protected static String getServiceTag(Service service) {
        if( service != null ) {
            if( service instanceof IBaseService) {
                return ((IBaseService)service).getLogTag();
            } else {
                return service.getClass().getSimpleName();
            }
        }

        return "null";
    }

    /**
     * Read-only check on an already composed tag. Unlike the instance isRunning(), it never marks
     * the tag.
     */
    public static boolean isRunning(String tag) {
        if( !TextUtils.isEmpty(tag) ) {
            mCallMapLock.lock();
            try {
                return mCallMap.contains(tag);
            } catch( Exception ex ) {
                LogCat.e(TAG, "Failed to check if api call tag is already running. Tag = " + tag, ex);
            } finally {
                mCallMapLock.unlock();
            }
        }

        return false;
    }

    /**
     * Composes the key exactly as the constructor does for an activity host, so callers can pass
     * the raw tag. It returns false when either argument is missing.
     */
    public static boolean isRunning(FragmentActivity activity, String tag) {
        if( !TextUtils.isEmpty(tag) && activity != null ) {
            String tempTag = tag + getActivityTag(activity);

            mCallMapLock.lock();
            try {
                return mCallMap.contains(tempTag);
            } catch( Exception ex ) {
                LogCat.e(TAG, "Failed to check if api call tag is already running. Tag = " + tempTag, ex);
            } finally {
                mCallMapLock.unlock();
            }
        }

        return false;
    }

    public static boolean isRunning(Fragment fragment, String tag) {
        if( !TextUtils.isEmpty(tag) && fragment != null ) {
            String tempTag = tag + getFragmentTag(fragment);

            mCallMapLock.lock();
            try {
                return mCallMap.contains(tempTag);
            } catch( Exception ex ) {
                LogCat.e(TAG, "Failed to check if api call tag is already running. Tag = " + tempTag, ex);
            } finally {
                mCallMapLock.unlock();
            }
        }

        return false;
    }

    public static boolean isRunning(Service service, String tag) {
        if( !TextUtils.isEmpty(tag) && service != null ) {
            String tempTag = tag + getServiceTag(service);

            mCallMapLock.lock();
            try {
                return mCallMap.contains(tempTag);
            } catch( Exception ex ) {
                LogCat.e(TAG, "Failed to check if api call tag is already running. Tag = " + tempTag, ex);
            } finally {
                mCallMapLock.unlock();
            }
        }

        return false;
    }

    /**
     * Helper with no host, so every UI step is skipped and isContextValid always reports true.
     */
    public static AltazoApiHelper noContext() {
        return noContext(null);
    }

    public static AltazoApiHelper noContext(String tag) {
        return new AltazoApiHelper(null, null, null, false, false, false, 0, AccountHelp.accountId(), tag);
    }

    public static AltazoApiHelper set(Context context) {
        return set(context, null);
    }

    /**
     * Only FragmentActivity and Service contexts are kept as hosts. Any other Context, such as an
     * Application, gives a helper with no host, the same as noContext.
     */
    public static AltazoApiHelper set(Context context, String tag) {
        if( context != null ) {
            if( context instanceof FragmentActivity ) {
                return new AltazoApiHelper((FragmentActivity)context, null, null, false, false, false, 0, AccountHelp.accountId(), tag);
            } else if( context instanceof Service){
                return new AltazoApiHelper(null, null, (Service) context, false, false, false, 0, AccountHelp.accountId(), tag);
            }
        }

        return noContext(tag);
    }

    /**
     * These overloads leave the tag null, so calls made through them are not tracked as running.
     */
    public static AltazoApiHelper set(FragmentActivity activity, Service service) {
        return new AltazoApiHelper(activity, null, service, false, false, false, 0, AccountHelp.accountId(), null);
    }

    public static AltazoApiHelper set(FragmentActivity activity, Service service,
                                      String tag) {
        return new AltazoApiHelper(activity, null, service, false, false, false, 0, AccountHelp.accountId(), tag);
    }

    public static AltazoApiHelper set(FragmentActivity activity, Fragment fragment) {
        return new AltazoApiHelper(activity, fragment, null, false, false, false, 0, AccountHelp.accountId(), null);
    }

    public static AltazoApiHelper set(FragmentActivity activity, Fragment fragment,
                                      String tag) {
        return new AltazoApiHelper(activity, fragment, null, false, false, false, 0, AccountHelp.accountId(), tag);
    }

    public static AltazoApiHelper set(FragmentActivity activity, Fragment fragment, Service service) {
        return new AltazoApiHelper(activity, fragment, service, false, false, false, 0, AccountHelp.accountId(), null);
    }

    public static AltazoApiHelper set(FragmentActivity activity, Fragment fragment, Service service,
                                      String tag) {
        return new AltazoApiHelper(activity, fragment, service, false, false, false, 0, AccountHelp.accountId(), tag);
    }

    public static AltazoApiHelper set(Fragment fragment, Service service) {
        return new AltazoApiHelper(null, fragment, service, false, false, false, 0, AccountHelp.accountId(), null);
    }

    public static AltazoApiHelper set(Fragment fragment, Service service, String tag) {
        return new AltazoApiHelper(null, fragment, service, false, false, false, 0, AccountHelp.accountId(), tag);
    }

    public static AltazoApiHelper set(Fragment fragment) {
        return new AltazoApiHelper(null, fragment, null, false, false, false, 0, AccountHelp.accountId(), null);
    }

    public static AltazoApiHelper set(Fragment fragment, String tag) {
        return new AltazoApiHelper(null, fragment, null, false, false, false, 0, AccountHelp.accountId(), tag);
    }

    /**
     * Each area helper method builds a new helper around this one, so a fresh instance is returned
     * on every call.
     */
    public AccountApiHelper accountApi() {
        return new AccountApiHelper(this);
    }

    /**
     * Overrides the account taken from AccountHelp at creation. Null or a negative value makes
     * processCommonParams omit accountId.
     */
    public AltazoApiHelper accountId(Long id) {
        this.accountId = id;
        return this;
    }

    public AchievementApiHelper achievementApi() {
        return new AchievementApiHelper(this);
    }

    protected void add(String key, Object value) {
        add(key, value, true);
    }

    /**
     * With skipNull set, a null value is dropped, so the key stays absent or keeps its earlier
     * value instead of being mapped to null. Any non-null value for an existing key replaces the
     * earlier one.
     */
    protected void add(String key, Object value, boolean skipNull) {
        if( skipNull && value == null ) {
            return;
        }

        this.params.put(key, value);
    }

    /**
     * Values are only staged here. A null staged value is later dropped by add, because
     * processAdditionalParams uses the skipNull form.
     */
    public AltazoApiHelper addParam(String key, Object value) {
        if( this.additionalParams == null ) {
            this.additionalParams = new HashMap<>();
        }

        this.additionalParams.put(key, value);
        return this;
    }

    /**
     * Does nothing for a null listener or an untagged helper. The list is created on first use for
     * a tag, and later listeners for the same tag are appended to that list under the listener
     * lock.
     */
    protected <T extends AltazoResponse> void addPendingFinishedListener(IOnFinished<T> listener) {
        if( listener == null || TextUtils.isEmpty(this.tag) ) {
            return;
        }

        mPendingListenerLock.lock();
        try {
            List<IOnFinished<?>> finishedList = null;

            if( !mPendingFinishedListeners.containsKey(this.tag) ) {
                finishedList = new ArrayList<>();
                mPendingFinishedListeners.put(this.tag, finishedList);
            } else {
                finishedList = mPendingFinishedListeners.get(this.tag);
                finishedList = finishedList == null ? new ArrayList<IOnFinished<?>>() : finishedList;
            }

            finishedList.add(listener);
        } catch( Exception ex ) {
            LogCat.e(TAG, "Failed to add pending finished listener. Tag = " + this.tag, ex);
        } finally {
            mPendingListenerLock.unlock();
        }
    }

    public AlbumApiHelper albumApi() {
        return new AlbumApiHelper(this);
    }

    public AlbumContestApiHelper albumContestApi() {
        return new AlbumContestApiHelper(this);
    }

    public AnalyticsApiHelper analyticsApi() {
        return new AnalyticsApiHelper(this);
    }

    public AppDataApiHelper appDataApi() {
        return new AppDataApiHelper(this);
    }

    public ApplicationApiHelper applicationApi() {
        return new ApplicationApiHelper(this);
    }

    public AssetApiHelper assetApi() {
        return new AssetApiHelper(this);
    }

    public AudienceApiHelper audienceApi() {
        return new AudienceApiHelper(this);
    }

    public BillingInfoApiHelper billingInfoApi() {
        return new BillingInfoApiHelper(this);
    }

    public CarrierApiHelper carrierApi() {
        return new CarrierApiHelper(this);
    }

    public CategoryApiHelper categoryApi() {
        return new CategoryApiHelper(this);
    }

    public CompletableActionApiHelper completableApi() {
        return new CompletableActionApiHelper(this);
    }

    /**
     * Installs a pre-execute hook that, when displayUi is on, calls setLoaded with null as the
     * loaded state and the resolved progress text. Finish handling later passes true or false. The
     * hook returns true on every path.
     */
    protected <T extends AltazoResponse> AltazoApiCall<T> checkDisplayUi(AltazoApiCall<T> call) {
        call.onPreExecute(new IOnPreExecute() {
            @Override
            public boolean onPreExecute(Map<String, Object> requestParams, Object... extra) {
                if( displayUi ) {
                    if( isApiActivity() ) {
                        getApiActivity().setLoaded(null, currentNetworkProgressMessage());
                    } else if( isApiFragment() ) {
                        getApiFragment().setLoaded(null, currentNetworkProgressMessage());
                    }
                }

                return true;
            }
        });

        return call;
    }

    /**
     * Same pre-execute behaviour for the V2 call type, whose response is not bound to
     * AltazoResponse.
     */
    protected <T> AltazoApiCallV2<T> checkDisplayUi(AltazoApiCallV2<T> call) {
        call.onPreExecute(new IOnPreExecute() {
            @Override
            public boolean onPreExecute(Map<String, Object> requestParams, Object... extra) {
                if( displayUi ) {
                    if( isApiActivity() ) {
                        getApiActivity().setLoaded(null, currentNetworkProgressMessage());
                    } else if( isApiFragment() ) {
                        getApiFragment().setLoaded(null, currentNetworkProgressMessage());
                    }
                }

                return true;
            }
        });

        return call;
    }

    /**
     * Drops the host references and the dialog listener. Any UI method used afterwards finds no
     * host and does nothing, and isContextValid reports true.
     */
    protected void clearContext() {
        this.currentActivity = null;
        this.currentFragment = null;
        this.currentService = null;
        this.onServerErrorDialogListener = null;
    }

    public ConnectionApiHelper connectionApi() {
        return new ConnectionApiHelper(this);
    }

    /**
     * Resolution order: non-empty per-instance text, else null when noTextOnLoad(true) was set,
     * else the static default. For example, with default "Loading" and nothing set on the helper,
     * the result is "Loading"; after noTextOnLoad(true) it becomes null.
     */
    public String currentNetworkProgressMessage() {
        if( TextUtils.isEmpty(this.networkProgressMessage) ) {
            return this.loadingIndicatorOnly ? null : networkProgressMessageDefault;
        } else {
            return this.networkProgressMessage;
        }
    }

    /**
     * Each dialog label resolver returns the per-instance text when it is non-empty, otherwise the
     * static default, which may itself be null.
     */
    public String currentOnServerErrorDialogNegative() {
        if( TextUtils.isEmpty(this.onServerErrorDialogNegative) ) {
            return onServerErrorDialogNegativeDefault;
        } else {
            return this.onServerErrorDialogNegative;
        }
    }

    public String currentOnServerErrorDialogNeutral() {
        if( TextUtils.isEmpty(this.onServerErrorDialogNeutral) ) {
            return onServerErrorDialogNeutralDefault;
        } else {
            return this.onServerErrorDialogNeutral;
        }
    }

    public String currentOnServerErrorDialogPostive() {
        if( TextUtils.isEmpty(this.onServerErrorDialogPositive) ) {
            return onServerErrorDialogPositiveDefault;
        } else {
            return this.onServerErrorDialogPositive;
        }
    }

    public String currentOnServerErrorDialogTitle() {
        if( TextUtils.isEmpty(this.onServerErrorDialogTitle) ) {
            return onServerErrorDialogTitleDefault;
        } else {
            return this.onServerErrorDialogTitle;
        }
    }

    /**
     * An explicit per-instance message always wins. Otherwise the server text is used when
     * useServerErrorMessage is on or no default exists, falling back to the default if the server
     * text is empty. With default "Try again" and server text "Bad token": the result is "Try
     * again" normally, and "Bad token" with useServerErrorMessage(true).
     */
    public String currentOnServerErrorMessage(String serverResponse) {
        if( TextUtils.isEmpty(this.onServerErrorDialogMessage) ) {
            if( this.useServerErrorMessage || TextUtils.isEmpty(onServerErrorDialogMessageDefault) ) {
                return TextUtils.isEmpty(serverResponse) ? onServerErrorDialogMessageDefault : serverResponse;
            } else {
                return onServerErrorDialogMessageDefault;
            }
        } else {
            return this.onServerErrorDialogMessage;
        }
    }

    public DependentApiHelper dependentApi() {
        return new DependentApiHelper(this);
    }

    public AltazoApiHelper displayErrorUi(boolean display) {
        this.displayErrorUi = display;
        return this;
    }

    public AltazoApiHelper displayUi(boolean display) {
        this.displayUi = display;
        return this;
    }

    public AltazoApiHelper echoRequest(boolean echoRequest) {
        this.echoRequest = echoRequest;
        return this;
    }

    public EmployeeApiHelper employeeApi() {
        return new EmployeeApiHelper(this);
    }

    /**
     * The handler's boolean result decides whether the default handling in both error-handling
     * methods runs at all.
     */
    public AltazoApiHelper errorHandler(IApiErrorHandler handler) {
        this.apiErrorHandler = handler;
        return this;
    }

    public EventApiHelper eventApi() {
        return new EventApiHelper(this);
    }

    public FacebookApiHelper facebookApi() {
        return new FacebookApiHelper(this);
    }

    public FavoriteApiHelper favoriteApi() {
        return new FavoriteApiHelper(this);
    }

    public FlagApiHelper flagApi() {
        return new FlagApiHelper(this);
    }

    /**
     * Unchecked casts; callers in this class first test isApiActivity or isApiFragment. Calling
     * them without that test on a host lacking the interface throws ClassCastException.
     */
    protected IApiActivity getApiActivity() {
        return (IApiActivity)this.currentActivity;
    }

    protected IApiFragment getApiFragment() {
        return (IApiFragment)this.currentFragment;
    }

    protected IBaseActivity getBaseActivity() {
        return (IBaseActivity)this.currentActivity;
    }

    protected IBaseFragment getBaseFragment() {
        return (IBaseFragment)this.currentFragment;
    }

    /**
     * An explicitly set location takes priority; otherwise the result comes from
     * LocationService.getLastLocation.
     */
    public Location getLocation() {
        return this.location == null ? LocationService.getLastLocation() : this.location;
    }

    public String getTag() {
        return this.tag;
    }

    public GlobalConfigApiHelper globalConfigApi() {
        return new GlobalConfigApiHelper(this);
    }

    /**
     * The error handler gets first refusal, and returning true skips all default UI. It is told
     * the call's own status.
     */
    public void handleErrorsExceptionsAndUI(AltazoApiCall.Status status, AltazoResponse response, AltazoException ex,
                                            Object... extra) {
        if( this.apiErrorHandler != null ) {
            boolean handled = this.apiErrorHandler.onError(
                status, response, ex, extra);

            if( handled ) {
                return;
            }
        }

        // Valid is the only status that marks the host loaded. All other statuses mark it not
        // loaded and then differ only in the message text they may show.
        switch( status ) {
            // Both branches call setLoaded(true); the displayUi branch also passes the post-call
            // text, which may be null.
            case Valid: {
                if( this.displayUi ) {
                    if( this.isApiActivity() ) {
                        this.getApiActivity().setLoaded(true, this.postNetworkProgressMessage);
                    } else if( this.isApiFragment() ) {
                        this.getApiFragment().setLoaded(true, this.postNetworkProgressMessage);
                    }
                } else {
                    if( this.isApiActivity() ) {
                        this.getApiActivity().setLoaded(true);
                    } else if( this.isApiFragment() ) {
                        this.getApiFragment().setLoaded(true);
                    }
                }

                break;
            }
            // Whether or not displayUi is set, the host is marked not loaded. The dialog text
            // starts from the response's own message, then goes through
            // currentOnServerErrorMessage.
            case Invalid: {
                if( this.displayUi ) {
                    if( this.isApiActivity() ) {
                        this.getApiActivity().setLoaded(false);
                    } else if( this.isApiFragment() ) {
                        this.getApiFragment().setLoaded(false);
                    }
                } else {
                    if( this.isApiActivity() ) {
                        this.getApiActivity().setLoaded(false);
                    } else if( this.isApiFragment() ) {
                        this.getApiFragment().setLoaded(false);
                    }
                }

                if( this.displayErrorUi ) {
                    showServerError(currentOnServerErrorMessage(response.getMessage()));
                }

                break;
            }
            // The candidate message is the app string resource named error_null_server_msg. Unless
            // useServerErrorMessage is on or no default is set, the default message still takes
            // precedence.
            case Null: {
                if( this.displayUi ) {
                    if( this.isApiActivity() ) {
                        this.getApiActivity().setLoaded(false);
                    } else if( this.isApiFragment() ) {
                        this.getApiFragment().setLoaded(false);
                    }
                } else {
                    if( this.isApiActivity() ) {
                        this.getApiActivity().setLoaded(false);
                    } else if( this.isApiFragment() ) {
                        this.getApiFragment().setLoaded(false);
                    }
                }

                if( this.displayErrorUi ) {
                    showServerError(currentOnServerErrorMessage(AppHelp.stringByName("error_null_server_msg")));
                }

                break;
            }
            // Logging and the dialog both depend on ex being non-null. Without an exception the
            // host is only marked not loaded.
            case Exception: {
                if( this.displayUi ) {
                    if( this.isApiActivity() ) {
                        this.getApiActivity().setLoaded(false);
                    } else if( this.isApiFragment() ) {
                        this.getApiFragment().setLoaded(false);
                    }
                } else {
                    if( this.isApiActivity() ) {
                        this.getApiActivity().setLoaded(false);
                    } else if( this.isApiFragment() ) {
                        this.getApiFragment().setLoaded(false);
                    }
                }

                // The response's message becomes the log text when a response exists; otherwise a
                // fixed text is logged.
                if( ex != null ) {
                    if( response != null ) {
                        LogCat.e(TAG, response.getMessage(), ex);
                    } else {
                        LogCat.e(TAG, "Exception thrown!", ex);
                    }
                }

                if( this.displayErrorUi && ex != null ) {
                    showServerError(currentOnServerErrorMessage(ex.getMessage()));
                }

                break;
            }
            // Covers any other status value, using the app string resource named
            // error_unknown_server_msg as the candidate message.
            default: {
                if( this.displayUi ) {
                    if( this.isApiActivity() ) {
                        this.getApiActivity().setLoaded(false);
                    } else if( this.isApiFragment() ) {
                        this.getApiFragment().setLoaded(false);
                    }
                } else {
                    if( this.isApiActivity() ) {
                        this.getApiActivity().setLoaded(false);
                    } else if( this.isApiFragment() ) {
                        this.getApiFragment().setLoaded(false);
                    }
                }

                if( this.displayErrorUi ) {
                    showServerError(currentOnServerErrorMessage(AppHelp.stringByName("error_unknown_server_msg")));
                }

                break;
            }
        }
    }

    /**
     * The V2 path has no status from the call, so one is derived for the error handler: Valid when
     * the response is non-null and Invalid otherwise, whatever the exception.
     */
    public <T> void handleErrorsExceptionsAndUIV2(T response, AltazoException exception, Object... extra) {
        if( this.apiErrorHandler != null ) {
            boolean handled = this.apiErrorHandler.onError(
                    response != null ? AltazoApiCall.Status.Valid : AltazoApiCall.Status.Invalid, response, exception, extra);

            if( handled ) {
                return;
            }
        }

        // The default handling here marks the host loaded for both outcomes and never opens an
        // error dialog.
        if( this.displayUi ) {
            if( this.isApiActivity() ) {
                this.getApiActivity().setLoaded(true, this.postNetworkProgressMessage);
            } else if( this.isApiFragment() ) {
                this.getApiFragment().setLoaded(true, this.postNetworkProgressMessage);
            }
        } else {
            if( this.isApiActivity() ) {
                this.getApiActivity().setLoaded(true);
            } else if( this.isApiFragment() ) {
                this.getApiFragment().setLoaded(true);
            }
        }
    }

    public InviteApiHelper inviteApi() {
        return new InviteApiHelper(this);
    }

    /**
     * The null test is implied by instanceof; the result is false when the host is absent or does
     * not implement the interface.
     */
    protected boolean isApiActivity() {
        return this.currentActivity != null && this.currentActivity instanceof IApiActivity;
    }

    protected boolean isApiFragment() {
        return this.currentFragment != null && this.currentFragment instanceof IApiFragment;
    }

    protected boolean isBaseActivity() {
        return this.currentActivity != null && this.currentActivity instanceof IBaseActivity;
    }

    protected boolean isBaseFragment() {
        return this.currentFragment != null && this.currentFragment instanceof IBaseFragment;
    }

    /**
     * Chooses the activity first, then the fragment's current context, then the service, and
     * checks only the one it chose.
     */
    protected boolean isContextValid() {
        Context context = this.currentActivity;

        if( context == null ) {
            if( this.currentFragment != null ) {
                context = this.currentFragment.getContext();
            } else {
                context = this.currentService;
            }
        }

        // A helper with no usable context still counts as valid, so context-free calls run.
        if( context == null ) {
            return true;
        }

        // A service or other non-activity context has no finishing state and always counts as
        // valid.
        if( context instanceof Activity) {
            Activity activity = (Activity)context;

            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
                return !activity.isDestroyed() && !activity.isFinishing();
            } else {
                return !activity.isFinishing();
            }
        } else {
            return true;
        }
    }

    /**
     * Test-and-set on this helper's tag. It returns false and marks the tag on first use, and
     * returns true while the tag is already marked. Doing both under one lock hold means two
     * racing callers cannot both receive false. It returns false, marking nothing, for an empty
     * tag or on an exception.
     */
    protected boolean isRunning() {
        if( !TextUtils.isEmpty(this.tag) ) {
            mCallMapLock.lock();
            try {
                boolean result = mCallMap.contains(this.tag);

                if( !result ) {
                    mCallMap.add(this.tag);
                }

                return result;
            } catch( Exception ex ) {
                LogCat.e(TAG, "Failed to set tag for api call. Tag = " + this.tag, ex);
            } finally {
                mCallMapLock.unlock();
            }
        }

        return false;
    }

    public LeaderboardApiHelper leaderboardApi() {
        return new LeaderboardApiHelper(this);
    }

    public LikeApiHelper likeApi() {
        return new LikeApiHelper(this);
    }

    public AltazoApiHelper location(Location loc) {
        this.location = loc;
        return this;
    }

    public LocationApiHelper locationApi() {
        return new LocationApiHelper(this);
    }

    public MediaApiHelper mediaApi() {
        return new MediaApiHelper(this);
    }

    public MissionInviteApiHelper missionInviteApi() {
        return new MissionInviteApiHelper(this);
    }

    /**
     * Only affects the case where no per-instance progress text is set.
     */
    public AltazoApiHelper noTextOnLoad(boolean value) {
        this.loadingIndicatorOnly = value;
        return this;
    }

    public NoteApiHelper noteApi() {
        return new NoteApiHelper(this);
    }

    public NotificationApiHelper notificationApi() {
        return new NotificationApiHelper(this);
    }

    public ObjectStoreApiHelper objectStoreApi() {
        return new ObjectStoreApiHelper(this);
    }

    public OfferApiHelper offerApi() {
        return new OfferApiHelper(this);
    }

    /**
     * Passed to the server-error dialog; clearContext resets it to null after a V1 call finishes.
     */
    public AltazoApiHelper onServerErrorDialogListener(ConfirmationDialogFragment.OnConfirmationListener listener) {
        this.onServerErrorDialogListener = listener;
        return this;
    }

    public AltazoApiHelper onServerErrorDialogMessage(String message) {
        this.onServerErrorDialogMessage = message;
        return this;
    }

    public AltazoApiHelper onServerErrorDialogNegative(String negative) {
        this.onServerErrorDialogNegative = negative;
        return this;
    }

    public AltazoApiHelper onServerErrorDialogNeutral(String neutral) {
        this.onServerErrorDialogNeutral = neutral;
        return this;
    }

    public AltazoApiHelper onServerErrorDialogPositive(String positive) {
        this.onServerErrorDialogPositive = positive;
        return this;
    }

    public AltazoApiHelper onServerErrorDialogTitle(String title) {
        this.onServerErrorDialogTitle = title;
        return this;
    }

    public PathingApiHelper pathingApi() {
        return new PathingApiHelper(this);
    }

    /**
     * Used only by the success path, after a valid result, when displayUi is on.
     */
    public AltazoApiHelper postProgressMessage(String message) {
        this.postNetworkProgressMessage = message;
        return this;
    }

    /**
     * Resolves through the activity, then the fragment. With neither present, the text is left
     * unchanged. This overload has no catch, so a failed resource lookup reaches the caller.
     */
    public AltazoApiHelper postProgressMessage(int messageId) {
        if( this.currentActivity != null ) {
            this.postNetworkProgressMessage = this.currentActivity.getString(messageId);
        } else if( this.currentFragment != null ) {
            this.postNetworkProgressMessage = this.currentFragment.getString(messageId);
        }

        return this;
    }

    /**
     * Merges staged extras through add, so a null value is skipped and a key already in params is
     * overwritten.
     */
    protected void processAdditionalParams() {
        if( this.additionalParams != null ) {
            Set<Map.Entry<String, Object>> set = this.additionalParams.entrySet();

            for( Map.Entry<String, Object> entry : set ) {
                add(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * The finish wrapper is installed before the pre-execute hook. If the host is no longer
     * usable, the call never executes and its tag is released, so a later call with the same tag
     * is not blocked.
     */
    protected <T extends AltazoResponse, V extends T> void processApiCall(AltazoApiCall<T> call,
                                                                          IOnFinished<V> onFinished) {
        call = wrapCallback(call, onFinished);
        call = checkDisplayUi(call);

        if( isContextValid() ) {
            call.execute();
        } else {
            setNotRunning(this.tag);
        }
    }

    /**
     * Same order and context check for V2 calls. Their finish wrapper does not check the context,
     * clear the host, or follow the Status switch.
     */
    protected <T, V extends T> void processApiCall(AltazoApiCallV2<T> call,
                                                   IOnFinishedV2<V> onFinished) {
        call = this.wrapCallback(call, onFinished);
        call = this.checkDisplayUi(call);

        if( this.isContextValid() ) {
            call.execute();
        } else {
            this.setNotRunning(this.tag);
        }
    }

    /**
     * Order matters: echo and accountId are added first and the extras from addParam last. For
     * example, addParam("accountId", 7) replaces the helper's own account id in the request.
     */
    protected void processCommonParams() {
        if( this.echoRequest ) {
            add("echo", true);
        }

        // The zero bound keeps negative account ids, such as -1, out of the request.
        if( this.accountId != null && this.accountId >= 0 ) {
            add("accountId", this.accountId );
        }

        processAdditionalParams();
    }

    /**
     * Pairs names and values by position up to the shorter list. For example, three names and two
     * values give two entries, and the third name is dropped. Entries are written into this
     * helper's params through add, so null values are skipped.
     */
    protected void processParams(Map<String, Object> map, List<String> paramNames, List<Object> paramValues) {
        int endIndex = paramNames.size() > paramValues.size() ? paramValues.size() : paramNames.size();

        for( int i = 0; i < endIndex; i++ ) {
            add(paramNames.get(i), paramValues.get(i));
        }
    }

    public AltazoApiHelper progressMessage(String message) {
        this.networkProgressMessage = message;
        return this;
    }

    /**
     * Resolves through the activity, then the fragment, then the service. With no host at all, the
     * message stays as it was.
     */
    public AltazoApiHelper progressMessage(int messageId) {
        // A missing string resource leaves the message unchanged
        try {
            if( this.currentActivity != null ) {
                this.networkProgressMessage = this.currentActivity.getString(messageId);
            } else if( this.currentFragment != null ) {
                this.networkProgressMessage = this.currentFragment.getString(messageId);
            } else if( this.currentService != null ) {
                this.networkProgressMessage = this.currentService.getString(messageId);
            }
        } catch( Exception ex ) {
            // ignored
        }

        return this;
    }

    public PurchaseOrderApiHelper purchaseOrderApi() {
        return new PurchaseOrderApiHelper(this);
    }

    public RankingApiHelper rankingApi() {
        return new RankingApiHelper(this);
    }

    public RetailerApiHelper retailerApi() {
        return new RetailerApiHelper(this);
    }

    public RetailerLocationApiHelper retailerLocationApi() {
        return new RetailerLocationApiHelper(this);
    }

    public RouteApiHelper routeApi() {
        return new RouteApiHelper(this);
    }

    public ScoreApiHelper scoreApi() {
        return new ScoreApiHelper(this);
    }

    public SecureAppApiHelper secureAppApi() {
        return new SecureAppApiHelper(this);
    }

    /**
     * Removes the tag from the shared running set; an empty tag or an absent entry leaves the set
     * unchanged.
     */
    protected void setNotRunning(String tag) {
        if( !TextUtils.isEmpty(tag) ) {
            mCallMapLock.lock();
            try {
                if( mCallMap.contains(tag) ) {
                    mCallMap.remove(tag);
                }
            } catch( Exception ex ) {
                LogCat.e(TAG, "Failed to remove running status for api call. Tag = " + tag, ex);
            } finally {
                mCallMapLock.unlock();
            }
        }
    }

    public ShipmentApiHelper shipmentApi() {
        return new ShipmentApiHelper(this);
    }

    /**
     * An activity host takes precedence. A fragment host shows the dialog only while it has a
     * context and is added, because its child fragment manager needs the fragment to be attached.
     */
    public void showException(Exception ex) {
        if( this.currentActivity != null ) {
            if( this.currentActivity.getBaseContext() != null ) {
                DialogHelp.showException(ex, this.currentActivity.getSupportFragmentManager());
            }
        } else if( this.currentFragment != null ) {
            if( this.currentFragment.getContext() != null && this.currentFragment.isAdded() ) {
                DialogHelp.showException(ex, this.currentFragment.getChildFragmentManager());
            }
        }
    }

    /**
     * Decides whether the host handles an account problem itself and otherwise shows the default
     * dialog built from the resolved title, button labels and listener.
     */
    public void showServerError(String message) {
        boolean performDefault = true;

        // Any message containing the text "Invalid user" is first offered to the API host. If its
        // onInvalidAccount returns true, the default dialog is skipped. With no API host, the
        // dialog is shown as usual.
        if( message.contains("Invalid user") ) {
            if( this.isApiActivity() ) {
                performDefault = !this.getApiActivity().onInvalidAccount();
            } else if( this.isApiFragment() ) {
                performDefault = !this.getApiFragment().onInvalidAccount();
            }
        }

        // The activity's fragment manager is preferred; the fragment path is used only when there
        // is no activity.
        if( performDefault ) {
            if( this.currentActivity != null ) {
                DialogHelp.showServerError(currentOnServerErrorDialogTitle(), message,
                        currentOnServerErrorDialogPostive(), currentOnServerErrorDialogNeutral(),
                        currentOnServerErrorDialogNegative(), this.currentActivity.getSupportFragmentManager(),
                        this.onServerErrorDialogListener);
            } else if( this.currentFragment != null ) {
                // A fragment that is no longer added gets no dialog, and the message is then
                // dropped silently.
                if( this.currentFragment.isAdded() ) {
                    DialogHelp.showServerError(currentOnServerErrorDialogTitle(), message,
                            currentOnServerErrorDialogPostive(), currentOnServerErrorDialogNeutral(),
                            currentOnServerErrorDialogNegative(), this.currentFragment.getChildFragmentManager(),
                            onServerErrorDialogListener);
                }
            }
        }
    }

    /**
     * Uses the instance index set on this helper, 0 unless altazoInstance changed it.
     */
    public Altazo altazo() {
        return Altazo.getInstance(this.instance);
    }

    /**
     * Changes which index altazo() passes to Altazo.getInstance for this helper only.
     */
    public AltazoApiHelper altazoInstance(int instance) {
        this.instance = instance;
        return this;
    }

    public ThirdPartyApiHelper thirdPartyApi() {
        return new ThirdPartyApiHelper(this);
    }

    public TicketApiHelper ticketApi() {
        return new TicketApiHelper(this);
    }

    public TournamentApiHelper tournamentApi() {
        return new TournamentApiHelper(this);
    }

    public TrackingApiHelper trackingApi() {
        return new TrackingApiHelper(this);
    }

    public TripApiHelper tripApi() {
        return new TripApiHelper(this);
    }

    /**
     * Only consulted when no per-instance message was set with onServerErrorDialogMessage.
     */
    public AltazoApiHelper useServerErrorMessage(boolean value) {
        this.useServerErrorMessage = value;
        return this;
    }

    public UserPermissionsApiHelper userPermissionsApi() {
        return new UserPermissionsApiHelper(this);
    }

    public UtilApiHelper utilApi() {
        return new UtilApiHelper(this);
    }

    public WalletApiHelper walletApi() {
        return new WalletApiHelper(this);
    }

    /**
     * The caller's callback is not given to the call directly; this wrapper runs in its place and
     * finally forwards to it.
     */
    protected <T extends AltazoResponse, V extends T> AltazoApiCall<T> wrapCallback(AltazoApiCall<T> call,
                                                                                    final IOnFinished<V> finishedCallback) {
        return call.onFinished(new IOnFinished<T>() {
            @Override
            public void onFinished(AltazoApiCall.Status status, T response, AltazoException ex, Object... extra) {
                // If the host went away during the request, the tag is released and the references
                // dropped. No UI update is made and the caller's callback is not invoked.
                if( !isContextValid() ) {
                    setNotRunning(tag);
                    clearContext();
                    return;
                }

                // UI and error handling run before the tag is released and before the caller's
                // callback, so that callback can start a new call with the same tag.
                handleErrorsExceptionsAndUI(status, response, ex, extra);
                setNotRunning(tag);

                if( finishedCallback != null ) {
                    // The caller's callback expects a subtype of the call's response type
                    ((IOnFinished) finishedCallback).onFinished(status, response, ex, extra);
                }

                // Runs after the caller's callback, so that callback can still reach the host
                // through this helper.
                clearContext();
            }
        });
    }

    protected <T, V extends T> AltazoApiCallV2<T> wrapCallback(AltazoApiCallV2<T> call,
                                                               final IOnFinishedV2<V> finishedCallback) {
        return call.onFinished(new IOnFinishedV2<T>() {
            @Override
            public void onFinished(T response, AltazoException exception, Object... extraData) {
                // Unlike the V1 wrapper, there is no context check, so this UI handling and the
                // caller's callback run even after the host has finished.
                handleErrorsExceptionsAndUIV2(response, exception, extraData);
                setNotRunning(tag);

                if( finishedCallback != null ) {
                    // The caller's callback expects a subtype of the call's response type
                    ((IOnFinishedV2) finishedCallback).onFinished(response, exception, extraData);
                }
            }
        });
    }
}
