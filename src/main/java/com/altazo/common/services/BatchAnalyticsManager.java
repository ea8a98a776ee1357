/*
 * Queues analytics records in a local database and uploads them to the server in size-limited
 * batches. One lazily created instance owns a BatchAnalyticsDatabase and registers itself as that
 * database's listener. Callers add records through addAnalyticToBatch and start uploads with
 * sendAnalytics or forceSave. sendAnalytics checks the network, an in-flight flag, the database
 * and the account id. A pre-background hook then merges listener-supplied items with stored rows,
 * trims the batch until its JSON fits, and fills the request parameters. Stored rows are deleted
 * only after a valid response, and a Handler-posted runnable clears the in-flight flag if no reply
 * arrives.
 */
package com.altazo.common.services;

import android.os.Handler;

import ch.boye.httpclientandroidlib.entity.ContentType;

import com.altazo.common.help.AppHelp;
import com.altazo.common.help.ConnectionHelp;
import com.altazo.common.help.FileHelp;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AnalyticListResponse;
import com.altazo.sdk.data.AnalyticShortResponse;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.interfaces.IOnPreBackgroundExecute;
import com.altazo.sdk.responses.AnalyticSummaryResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BatchAnalyticsManager implements BatchAnalyticsDatabase.IBatchAnalyticsDatabase {
    private static final String TAG = "BatchAnalyticsManager";
    /**
     * Static singleton fields, created together in get() and dropped together in cleanup(); the
     * public methods that reach the database directly first check it for null, so after cleanup
     * they do nothing or return -1.
     */
    private static BatchAnalyticsManager instance;
    private static BatchAnalyticsDatabase mAnalyticsDB;
    private Handler mHandler;
    /**
     * Listeners keyed by a caller-chosen string; every access in this class locks on the map
     * itself, including the loops inside the upload callbacks.
     */
    private final HashMap<String, AnalyticBatchService.IAnalyticBatchService> mListeners;
    /**
     * Cap on items per batch, shared between listener-supplied items and stored rows.
     */
    private int mMaxBatchAnalytics = 100;
    /**
     * Counts consecutive sendAnalytics calls rejected because a send was marked in flight;
     * MAX_FAILURES_DUE_TO_SENDING sets how many are tolerated before the flag is forced clear.
     */
    private int mForceResetOfSendingFlag = 0;
    private static final int MAX_FAILURES_DUE_TO_SENDING = 10;
    /**
     * In-flight flag: set before execute, cleared by the finished callbacks, by an empty batch in
     * the hook, or by mResetRunnable after mResetTimeSec.
     */
    private boolean mIsSendingBatchAnalytics = false;
    /**
     * When true, uploads go out without an account id and the accountId parameter is sent as null.
     */
    private boolean mForceSendOnInvalidAccountId = true;
    private boolean mUseExperimentalMultipart = false;
    private boolean mReturnSummaryResponse = false;
    /**
     * Upper bound, in characters, on the batch JSON for the non-multipart path.
     */
    private int mMaxDataStringLength = 200000;
    /**
     * Seconds before mResetRunnable clears the in-flight flag; 60 gives a 60000 ms delay.
     */
    private int mResetTimeSec = 60;

    private BatchAnalyticsManager() {
        mListeners = new HashMap<String, AnalyticBatchService.IAnalyticBatchService>();
    }

    /**
     * Creates the instance and its database only on the first call, using the AppHelp context, and
     * registers the instance with the database under TAG.
     */
    public static BatchAnalyticsManager get() {
        if (instance == null) {
            instance = new BatchAnalyticsManager();
            mAnalyticsDB = new BatchAnalyticsDatabase(AppHelp.get());
            mAnalyticsDB.registerListener(TAG, instance);
        }
        return instance;
    }
    
    /**
     * Must follow a get(): mAnalyticsDB is dereferenced without a null check, so a second cleanup
     * in a row throws NullPointerException. The next get() builds a fresh instance and database.
     */
    public static void cleanup() {
    	mAnalyticsDB.unregisterListener(TAG);
    	mAnalyticsDB = null;
    	instance = null;
    }

    public boolean isSendingBatchAnalytics() {
        return mIsSendingBatchAnalytics;
    }

    public boolean isForceSendOnInvalidAccountId() {
        return mForceSendOnInvalidAccountId;
    }

    public void setForceSendOnInvalidAccountId(boolean forceSendOnInvalidAccountId) {
        mForceSendOnInvalidAccountId = forceSendOnInvalidAccountId;
    }

    /**
     * Records added again on every onTaskRemoved call; the list is never cleared here, and null
     * means none.
     */
    private ArrayList<AnalyticShortResponse> mOnTaskRemovedAnalytics = null;
    public ArrayList<AnalyticShortResponse> getOnTaskRemovedAnalytics() {
        return this.mOnTaskRemovedAnalytics;
    }
    public void setOnTaskRemovedAnalytics(ArrayList<AnalyticShortResponse> analytics) {
        this.mOnTaskRemovedAnalytics = analytics;
    }

    public int getMaxDataStringLength() {
        return mMaxDataStringLength;
    }

    public void setMaxDataStringLength(int maxDataStringLength) {
        mMaxDataStringLength = maxDataStringLength;
    }

    public boolean useExperimentalMultipart() {
        return mUseExperimentalMultipart;
    }

    public void setUseExperimentalMultipart(boolean useExperimentalMultipart) {
        this.mUseExperimentalMultipart = false;
    }

    /**
     * Index handed to Altazo.getInstance on every SDK access through altazo().
     */
    private int mAltazoInstance = 0;
    public int getAltazoInstance() {
        return mAltazoInstance;
    }
    public void setAltazoInstance(int instance) {
        this.mAltazoInstance = instance;
    }

    // -1 means no account id has been set.
    private long mAccountId = -1;
    /**
     * A null id maps to the -1 sentinel, which the send path treats as "no account".
     */
    public void updateAccountId(Long accountId) {
        mAccountId = accountId != null ? accountId : -1;
    }

    /**
     * Queues the preset records under the current account id, then asks the database to save with
     * false, the same flag forceSave passes as attemptSmsSend.
     */
    public void onTaskRemoved() {
        if (mOnTaskRemovedAnalytics!=null) {
            for (AnalyticShortResponse a:mOnTaskRemovedAnalytics) {
                addAnalyticToBatch(mAccountId,a);
            }
        }
        if (mAnalyticsDB != null) {
            mAnalyticsDB.invokeSave(false);
        }
    }

    /**
     * The record is dropped silently when there is no database.
     */
    public void addAnalyticToBatch(Long accountIdOverride, AnalyticShortResponse analytic) {
        if (mAnalyticsDB != null) {
            mAnalyticsDB.addAnalytic(accountIdOverride, analytic);
        }
    }

    public void addAnalyticToBatch(Long accountIdOverride, String purchaseId, Long geocodedOffDevice, String category, String action, String label,
                                   Long value, Long count, Double latitude, Double longitude, Long timestamp, Double x, Double y, Double z,
                                   Boolean detectedInternalState, Boolean detectedMovement, Long meterDistanceMoved, String parsedAddressId,
                                   String appUserId, String attribute1, String attribute2, String attribute3) {
        if (mAnalyticsDB != null) {
            mAnalyticsDB.addAnalytic(accountIdOverride, purchaseId, geocodedOffDevice, category, action, label, value, count, latitude,
                    longitude, timestamp, x, y, z, detectedInternalState, detectedMovement, meterDistanceMoved, parsedAddressId,
                    appUserId, attribute1, attribute2, attribute3);
        }
    }

    /**
     * Same as sendAnalytics(false): the network check stays on and no callback is used.
     */
    public boolean sendAnalytics() {
        return sendAnalytics(false);
    }

    public boolean sendAnalytics(boolean overrideNetworkConnectionCheck) {
        return sendAnalytics(overrideNetworkConnectionCheck,null);
    }

    /**
     * Returns true only when an API call was started. Every early rejection returns false and, if
     * a callback is given, reports Status.Unknown with null response and exception. If the hook
     * later finds nothing to send, the callback also gets Status.Unknown even though true was
     * already returned.
     */
    public boolean sendAnalytics(boolean overrideNetworkConnectionCheck, final IOnFinished<AnalyticSummaryResponse> finished) {
        //Check if there is a network connection:
        if (!overrideNetworkConnectionCheck && !ConnectionHelp.isNetworkConnected(AppHelp.get())) {
            LogCat.w(TAG,"No network connection! Or AppHelp context getter not configured!");
            if (finished != null) {
                finished.onFinished(AltazoApiCall.Status.Unknown, null, null);
            }
            return false;
        }
        // Example: while a send is stuck, blocked calls raise the counter to 1 through 10 and
        // return false; the eleventh pushes it to 11, which clears the flag and lets the call
        // proceed.
        if (mIsSendingBatchAnalytics) {
            LogCat.w(TAG, "Already sending batch analytics data. This shouldn't happen unless something got stuck.");
            if (++mForceResetOfSendingFlag <= MAX_FAILURES_DUE_TO_SENDING) {
                if (finished != null) {
                    finished.onFinished(AltazoApiCall.Status.Unknown, null, null);
                }
                return false;
            } else {
                mIsSendingBatchAnalytics = false;
                mForceResetOfSendingFlag = 0;
                LogCat.e(TAG, "Resetting sending flag to force another call to go out now.");
            }
        } else {
            // A free flag resets the counter, so only consecutive blocked calls count toward the
            // forced reset.
            mForceResetOfSendingFlag = 0;
        }
        if (mAnalyticsDB == null) {
            LogCat.w(TAG, "Analytics database is null. Can't send analytics.");
            if (finished != null) {
                finished.onFinished(AltazoApiCall.Status.Unknown, null, null);
            }
            return false;
        }
        // With the default mForceSendOnInvalidAccountId of true this check always passes, even for
        // the -1 sentinel.
        if (!isForceSendOnInvalidAccountId() && (mAccountId == -1)) {
            LogCat.w(TAG, "AccountId for analytics batch service not set.");
            if (finished != null) {
                finished.onFinished(AltazoApiCall.Status.Unknown, null, null);
            }
            return false;
        }
        // Hook handed to the API call. It builds the batch, writes the request params and fills
        // extraParams slot 0 (items sent), slot 1 (stored rows included) and slot 2 (delete string
        // for those rows), which the finished callbacks read back. It returns false when there is
        // nothing to send.
        IOnPreBackgroundExecute preBack = new IOnPreBackgroundExecute() {
            @Override
            public boolean onPreBackgroundExecute(Map<String,Object> params, Object... extraParams) {
                ArrayList<AnalyticShortResponse> onIncludeAdded = null;
                //Every listener is asked; the result of the last non-null listener is used.
                synchronized (mListeners) {
                    for (AnalyticBatchService.IAnalyticBatchService listener : mListeners.values()) {
                        if (listener != null) {
                            onIncludeAdded = listener.onIncludeAnalyticsInBatch(mAccountId);
                        }
                    }
                }
                // Listener items take room from the cap: with a cap of 100 and 30 listener items,
                // at most 70 stored rows are read. If listener items fill the cap, max falls below
                // 1, the loop never runs, ar stays null and nothing is sent.
                int max = mMaxBatchAnalytics;
                if (onIncludeAdded!=null && onIncludeAdded.size()>0) {
                    max -= onIncludeAdded.size();
                }
                AnalyticListResponse ar = null;
                AnalyticDataList adl = null;
                if (!mUseExperimentalMultipart) {
                    //Check data length here to keep below maximum string length:
                    while (max >= 1) {
                        // The loop re-reads a smaller set until the JSON is shorter than
                        // mMaxDataStringLength, nothing is found, or max drops below 1; in that
                        // last case ar keeps the last oversized batch.
                        adl = mAnalyticsDB.getAnalyticsBefore(mAccountId, System.currentTimeMillis(), max);
                        if (adl != null || (onIncludeAdded!=null && onIncludeAdded.size()>0)) {
                            ar = new AnalyticListResponse();
                            if (onIncludeAdded != null && onIncludeAdded.size()>0) {
                                ar.getItems().addAll(onIncludeAdded);
                            }
                            if (adl != null) {
                                for (AnalyticData item : adl.getItems()) {
                                    ar.getItems().add(item.getAnalytic());
                                }
                            }
                            ar.setItemCount(ar.getItems().size());
                            String json = altazo().getGson().toJson(ar);
                            if (json.length() < mMaxDataStringLength) {
                                break;
                            }
                            int numberOfCharactersOverMaxDataStringLength =
                                    json.length() - mMaxDataStringLength;
                            // Example: with a 200000 limit and 250000 characters, the excess is
                            // 50000, so max drops by 25; an excess of 500 gives 0 and is raised to
                            // 1.
                            max -= Math.max(1, (numberOfCharactersOverMaxDataStringLength) / 2000);
                        } else {
                            break;
                        }
                    }
                } else {
                    // The multipart path does a single read with no length check.
                    adl = mAnalyticsDB.getAnalyticsBefore(mAccountId, System.currentTimeMillis(), max);
                    ar = new AnalyticListResponse();
                    if (onIncludeAdded != null && onIncludeAdded.size()>0) {
                        ar.getItems().addAll(onIncludeAdded);
                    }
                    if (adl != null) {
                        for (AnalyticData item : adl.getItems()) {
                            ar.getItems().add(item.getAnalytic());
                        }
                    }
                    ar.setItemCount(ar.getItems().size());
                }
                // An empty batch clears the in-flight flag, since no finished callback will report
                // a delete.
                if (ar == null || ar.getItems().size() == 0) {
                    LogCat.w(TAG, "No analytics to send for this accountId: "+mAccountId);
                    mIsSendingBatchAnalytics = false;
                    if (finished != null) {
                        finished.onFinished(AltazoApiCall.Status.Unknown, null, null);
                    }
                    return false;
                }
                // Null when only listener items are sent; deleteRecords then receives null on
                // success.
                extraParams[2] = adl != null ? adl.getDeleteString() : null;
                mIsSendingBatchAnalytics = true;
                extraParams[0] = ar.getItemCount();
                LogCat.i(TAG, "Sending batch analytics now. Item count currently: " + ar.getItems().size());
                // The -1 sentinel goes out as a null accountId.
                params.put("accountId", mAccountId != -1 ? mAccountId : null);
                params.put("deviceId", altazo().getDeviceId());
                params.put("appKey", altazo().getAppKey());
                params.put("appVersion",altazo().getAppVersion());
                params.put("device", altazo().getDevice());
                params.put("deviceType", altazo().getDeviceType());
                params.put("deviceOS", altazo().getDeviceOS());
                params.put("model", altazo().getDeviceModel());
                params.put("returnSummaryResponse", mReturnSummaryResponse);
                // The multipart path sends an empty data string and carries the batch as JSON
                // bytes with a JSON content type.
                if (mUseExperimentalMultipart) {
                    //If attempting to send as byte array:
                    params.put("data", "");
                    params.put("dataBytes", FileHelp.bytesToBytes(altazo().getGson().toJson(ar).getBytes()));
                    params.put("dataContentType", ContentType.APPLICATION_JSON);
                } else {
                    params.put("data", ar);
                }
                synchronized (mListeners) {
                    for (AnalyticBatchService.IAnalyticBatchService listener : mListeners.values()) {
                        if (listener != null) {
                            listener.onAnalyticsUploadStarted(ar);
                        }
                    }
                }
                // Counts stored rows only, so the "deleting {1} items" log excludes listener
                // items.
                extraParams[1] = adl != null ? adl.getItems().size() : 0;
                return true;
            }
        };
        // The multipart call returns a plain AltazoResponse, so its fields are copied into a
        // summary below.
        if (mUseExperimentalMultipart) {
            AltazoApiCall<AltazoResponse> apiCall =
                    altazo().api().analyticsApi().addAnalyticBatchMultipart(
                            new HashMap<String, Object>(), 0, 0, "").onPreBackgroundExecute(preBack)
                            .onFinished(new IOnFinished<AltazoResponse>() {
                                @Override
                                public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException ex, Object... extraParams) {
                                    // Stored rows are deleted only on a valid response; on failure
                                    // they stay for the next attempt. The finally block clears the
                                    // flag even if deleteRecords throws.
                                    try {
                                        if (response != null && response.isValid()) {
                                            LogCat.d(TAG, MessageFormat.format("Successfully sent {0} batch analytics multipart, deleting {1} items from database.",
                                                    (int) extraParams[0], (int) extraParams[1]));
                                            mAnalyticsDB.deleteRecords((String) extraParams[2]);
                                        } else if (ex != null) {
                                            LogCat.w(TAG, "Failed to send batch analytics multipart, not deleted from database.", ex);
                                        } else {
                                            LogCat.w(TAG, "Failed to send batch analytics multipart, not deleted from database.");
                                        }
                                    } finally {
                                        mIsSendingBatchAnalytics = false;
                                    }
                                    // The multipart call returns a plain AltazoResponse. Its
                                    // fields are copied into an AnalyticSummaryResponse so
                                    // listeners and the caller get the same type on both paths.
                                    // The result stays null when there is no response.
                                    AnalyticSummaryResponse analyticSummaryResponse = null;
                                    if (response != null) {
                                        analyticSummaryResponse = new AnalyticSummaryResponse();
                                        analyticSummaryResponse.setErrorCode(response.getErrorCode());
                                        analyticSummaryResponse.setFormattedJsonString(response.getFormattedJsonString());
                                        analyticSummaryResponse.setJsonString(response.getJsonString());
                                        analyticSummaryResponse.setMessage(response.getMessage());
                                        analyticSummaryResponse.setRequest(response.getRequest());
                                        analyticSummaryResponse.setValid(response.isValid());
                                        analyticSummaryResponse.setVersion(response.getVersion());
                                    }
                                    // Listeners and the caller are told after the flag is cleared,
                                    // so they may start another send at once.
                                    synchronized (mListeners) {
                                        for (AnalyticBatchService.IAnalyticBatchService listener : mListeners.values()) {
                                            if (listener != null) {
                                                listener.onAnalyticsUploadFinished(status, analyticSummaryResponse, ex);
                                            }
                                        }
                                    }
                                    if (finished != null) {
                                        finished.onFinished(status, analyticSummaryResponse, ex);
                                    }
                                }
                            });
            // The flag is set and the timeout armed before execute, so a concurrent sendAnalytics
            // is rejected, and the flag still clears after mResetTimeSec if no callback arrives.
            mIsSendingBatchAnalytics = true;
            startResetTimeout();
            apiCall.execute();
        } else {
            // The non-multipart call already returns an AnalyticSummaryResponse, which is passed
            // straight to listeners and the caller.
            AltazoApiCall<AnalyticSummaryResponse> apiCall = altazo().api().analyticsApi().addAnalyticBatch(
                    new HashMap<String, Object>(), 0, 0, "")
                    .onPreBackgroundExecute(preBack)
                    .onFinished(new IOnFinished<AnalyticSummaryResponse>() {
                        @Override
                        public void onFinished(AltazoApiCall.Status status, AnalyticSummaryResponse response, AltazoException ex, Object... extraParams) {
                            // Same delete-on-success and flag-clearing rules as the multipart
                            // callback.
                            try {
                                if (response != null && response.isValid()) {
                                    LogCat.d(TAG, MessageFormat.format("Successfully sent {0} batch analytics, deleting {1} items from database.",
                                            (int) extraParams[0], (int) extraParams[1]));
                                    mAnalyticsDB.deleteRecords((String) extraParams[2]);
                                } else if (ex != null) {
                                    LogCat.w(TAG, "Failed to send batch analytics, not deleted from database.", ex);
                                } else {
                                    LogCat.w(TAG, "Failed to send batch analytics, not deleted from database.");
                                }
                            } finally {
                                mIsSendingBatchAnalytics = false;
                            }
                            synchronized (mListeners) {
                                for (AnalyticBatchService.IAnalyticBatchService listener : mListeners.values()) {
                                    if (listener != null) {
                                        listener.onAnalyticsUploadFinished(status, response, ex);
                                    }
                                }
                            }
                            if (finished != null) {
                                finished.onFinished(status, response, ex);
                            }
                        }
                    });
            mIsSendingBatchAnalytics = true;
            startResetTimeout();
            apiCall.execute();
        }
        return true;
    }

    public void forceSave(boolean attemptSmsSend, boolean sendOverInternet) {
        forceSave(attemptSmsSend,sendOverInternet,null);
    }

    /**
     * Saves first, then, if asked, sends with the network check skipped; the send's result is not
     * returned.
     */
    public void forceSave(boolean attemptSmsSend, boolean sendOverInternet, final IOnFinished<AnalyticSummaryResponse> finished) {
        if (mAnalyticsDB != null) {
            mAnalyticsDB.invokeSave(attemptSmsSend);
        }
        if (sendOverInternet) {
            sendAnalytics(true,finished);
        }
    }

    /**
     * Save completion needs no action here.
     */
    @Override
    public void onAnalyticsDBSaveComplete() {

    }

    /**
     * Prefers the AppHelp handler; the fallback new Handler() binds to the calling thread's
     * Looper, and Android's constructor throws if that thread has none.
     */
    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = AppHelp.getHandler();
            if (mHandler == null) {
                mHandler = new Handler();
            }
        }
        return mHandler;
    }

    private void stopResetTimeout() {
        getHandler().removeCallbacks(mResetRunnable);
    }

    /**
     * Any pending reset is removed before posting, so only the latest timeout can fire; the long
     * cast keeps large second counts from overflowing int.
     */
    private void startResetTimeout() {
        stopResetTimeout();
        getHandler().postDelayed(mResetRunnable, (long) mResetTimeSec * 1000);
    }

    /**
     * Only clears the flag; listeners and callers are not told of the timeout.
     */
    private Runnable mResetRunnable = new Runnable() {
        @Override
        public void run() {
            mIsSendingBatchAnalytics = false;
        }
    };

    /**
     * Whether or not a listener exists with the key provided.
     */
    public boolean hasListener(String key) {
        // The lock keeps the check consistent with concurrent register and unregister calls.
        boolean bRet = false;
        synchronized (mListeners) {
            bRet = mListeners.containsKey(key);
        }
        return bRet;
    }

    /**
     * Unregisters a listener to the batch analytics upload.
     */
    public boolean unregisterListener(String key) {
        boolean bRet = false;
        synchronized (mListeners) {
            // True only when a listener was stored under that key.
            bRet = mListeners.remove(key) != null;
        }
        return bRet;
    }

    /**
     * Registers a listener to the batch analytics upload.
     */
    public boolean registerListener(String key, AnalyticBatchService.IAnalyticBatchService serviceCB) {
        boolean bRet = false;
        synchronized (mListeners) {
            // True when an existing listener under the same key was replaced, not when a new one
            // was added.
            bRet = mListeners.put(key, serviceCB) != null;
        }
        return bRet;
    }

    /**
     * Resolves the SDK instance on each call, so a later setAltazoInstance takes effect at once.
     */
    private Altazo altazo() {
        return Altazo.getInstance(mAltazoInstance);
    }

    /**
     * Maximum number of analytic entries to send in a single batch.
     */
    public int getMaxBatchAnalyticsCount() {
        return mMaxBatchAnalytics;
    }

    /**
     * Maximum number of analytic entries to send in a single batch.
     */
    public void setMaxBatchAnalyticsCount(int count) {
        mMaxBatchAnalytics = count;
    }

    /**
     * -1 signals that no database exists.
     */
    public long getCurrentCacheCount() {
        if (mAnalyticsDB != null) {
            return mAnalyticsDB.getCurrentCacheCount();
        }
        return -1;
    }

    public long getDbSize() {
        if (mAnalyticsDB != null) {
            return mAnalyticsDB.getDbSize();
        }
        return -1;
    }

    /**
     * The setters and filter calls below forward to the database and are ignored when there is
     * none.
     */
    public void setMinimumUsableBytes(long minimumUsableBytes) {
        if (mAnalyticsDB != null) {
            mAnalyticsDB.setMinimumUsableBytes(minimumUsableBytes);
        }
    }

    public void setSizeLimitBytes(long sizeLimitBytes) {
        if (mAnalyticsDB != null) {
            mAnalyticsDB.setSizeLimitBytes(sizeLimitBytes);
        }
    }

    public void resetFilters() {
        if (mAnalyticsDB != null) {
            mAnalyticsDB.resetFilters();
        }
    }

    public void setFilterForTag(String tag, boolean allowAbove) {
        if (mAnalyticsDB != null) {
            mAnalyticsDB.setFilterForTag(tag,allowAbove);
        }
    }

    public void setWhitelistCustomTypeForTag(String tag, String customType) {
        if (mAnalyticsDB != null) {
            mAnalyticsDB.setWhitelistCustomTypeForTag(tag,customType);
        }
    }

    public int getResetTimeSec() {
        return mResetTimeSec;
    }

    public void setResetTimeSec(int resetTimeSec) {
        mResetTimeSec = resetTimeSec;
    }

    public boolean isReturnSummaryResponse() {
        return mReturnSummaryResponse;
    }

    /**
     * Sent as the returnSummaryResponse parameter with every batch.
     */
    public void setReturnSummaryResponse(boolean returnSummaryResponse) {
        mReturnSummaryResponse = returnSummaryResponse;
    }
}
