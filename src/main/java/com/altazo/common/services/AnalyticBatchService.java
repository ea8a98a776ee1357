package com.altazo.common.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.altazo.common.help.AppHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.interfaces.IBaseService;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AnalyticListResponse;
import com.altazo.sdk.data.AnalyticShortResponse;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.AnalyticSummaryResponse;

import java.util.ArrayList;

/**
 * Local service that collects analytics into the {@link BatchAnalyticsManager} store and uploads
 * them in batches: every "SendIntervalLong" milliseconds, and "SendIntervalQuick" milliseconds
 * after new analytics arrive. The start or bind intent may carry "AccountId" (Long) and both
 * intervals (long, milliseconds).
 */
public class AnalyticBatchService extends Service implements IBaseService {
    private static final String TAG = AnalyticBatchService.class.getSimpleName();

    public static final String EXTRA_ACCOUNT_ID = "AccountId";
    public static final String EXTRA_SEND_INTERVAL_QUICK = "SendIntervalQuick";
    public static final String EXTRA_SEND_INTERVAL_LONG = "SendIntervalLong";

    private static final long DEFAULT_SEND_INTERVAL_QUICK = 1000L;
    private static final long DEFAULT_SEND_INTERVAL_LONG = 10000L;

    /**
     * Hears about the batch uploads and may add analytics of its own to each batch.
     */
    public interface IAnalyticBatchService {
        /**
         * @return analytics to upload with the batch being built (may be null)
         */
        ArrayList<AnalyticShortResponse> onIncludeAnalyticsInBatch(long maxBatchSize);

        void onAnalyticsUploadStarted(AnalyticListResponse batch);

        void onAnalyticsUploadFinished(AltazoApiCall.Status status, AnalyticSummaryResponse batchSummary, AltazoException exception);
    }

    public class LocalBinder extends Binder {
        public AnalyticBatchService getService() {
            return AnalyticBatchService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    private BatchAnalyticsManager mManager;
    private Handler mHandler;
    private long mSendIntervalQuick = DEFAULT_SEND_INTERVAL_QUICK;
    private long mSendIntervalLong = DEFAULT_SEND_INTERVAL_LONG;
    private boolean mQuickSendPending = false;

    private final Runnable mLongSendRunnable = new Runnable() {
        @Override
        public void run() {
            send();
            mHandler.postDelayed(this, mSendIntervalLong);
        }
    };

    private final Runnable mQuickSendRunnable = new Runnable() {
        @Override
        public void run() {
            mQuickSendPending = false;
            send();
        }
    };

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = AppHelp.getHandler();
        mManager = BatchAnalyticsManager.get();
    }

    @Override
    public IBinder onBind(Intent intent) {
        parseExtras(intent);
        startSending();
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        parseExtras(intent);
        startSending();
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        mManager.onTaskRemoved();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mLongSendRunnable);
        mHandler.removeCallbacks(mQuickSendRunnable);
        mManager.forceSave(false, false);
        super.onDestroy();
    }

    private void parseExtras(Intent intent) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null) {
            return;
        }
        if (extras.containsKey(EXTRA_ACCOUNT_ID)) {
            updateAccountId(BundleHelp.getLong(extras, EXTRA_ACCOUNT_ID));
        }
        mSendIntervalQuick = Math.max(0L, BundleHelp.getLong(extras, EXTRA_SEND_INTERVAL_QUICK, mSendIntervalQuick));
        mSendIntervalLong = Math.max(1000L, BundleHelp.getLong(extras, EXTRA_SEND_INTERVAL_LONG, mSendIntervalLong));
    }

    private void startSending() {
        mHandler.removeCallbacks(mLongSendRunnable);
        mHandler.postDelayed(mLongSendRunnable, mSendIntervalLong);
    }

    /**
     * Writes the queued analytics to the store, then uploads a batch when the network is up.
     */
    private void send() {
        mManager.forceSave(false, false);
        mManager.sendAnalytics();
    }

    /**
     * Queues the analytic for the account (null: the service's account) and schedules a quick
     * upload.
     */
    public void addAnalyticToBatch(Long accountId, AnalyticShortResponse analytic) {
        if (analytic == null) {
            return;
        }
        mManager.addAnalyticToBatch(accountId, analytic);
        if (!mQuickSendPending) {
            mQuickSendPending = true;
            mHandler.postDelayed(mQuickSendRunnable, mSendIntervalQuick);
        }
    }

    /**
     * @return true when a listener under the same key was replaced
     */
    public boolean registerListener(String key, IAnalyticBatchService listener) {
        return mManager.registerListener(key, listener);
    }

    /**
     * @return true when a listener was registered under the key
     */
    public boolean unregisterListener(String key) {
        return mManager.unregisterListener(key);
    }

    /**
     * The account the uploads belong to; null or -1 clears it.
     */
    public void updateAccountId(Long accountId) {
        LogCat.d(TAG, "Analytics account id: " + accountId);
        mManager.updateAccountId(accountId != null && accountId != -1 ? accountId : null);
    }
}
