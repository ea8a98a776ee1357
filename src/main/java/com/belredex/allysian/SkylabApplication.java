/*
 * Sets up process-wide services when the app process starts and keeps them reachable through
 * static fields. onCreate stores the instance, builds the feature flag holders, registers the push
 * channel and notification handler, asks for a server-supplied OneSignal app id, builds the
 * dependency graph, starts a background logcat capture and, when a login with a known expiry
 * exists, schedules periodic token refresh. The static flag and component accessors depend on
 * onCreate having assigned application, mFlags and mPaidChatFlags. The class also listens for
 * batch analytics uploads once batchAnalyticsManager() has registered it, and hands triggered
 * achievements to badge checks.
 */
package com.belredex.allysian;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.activeandroid.ActiveAndroid;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.data.database.auth.Auth;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.CDNRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.di.component.AppComponent;
import com.belredex.allysian.di.component.DaggerAppComponent;
import com.belredex.allysian.di.module.app.AppModule;
import com.belredex.allysian.event_bus.rxbus.RxBus;
import com.belredex.allysian.feature_flag.Flags;
import com.belredex.allysian.feature_flag.PaidChatFlag;
import com.belredex.allysian.onesignal.SkylabNotificationOpenedHandler;
import com.belredex.allysian.services.TokenRefreshManager;
import com.belredex.allysian.services.TokenRefreshWorkManager;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoSettings;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.PhoneUtils;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.onesignal.OneSignal;
import com.altazo.common.services.AnalyticBatchService;
import com.altazo.common.services.BatchAnalyticsManager;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AnalyticListResponse;
import com.altazo.sdk.data.AnalyticShortResponse;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.AchievementProgressResponse;
import com.altazo.sdk.responses.AnalyticSummaryResponse;

import io.branch.referral.Branch;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Application entry point. It holds process-wide singletons in static fields and receives the
 * Altazo batch analytics callbacks registered in batchAnalyticsManager().
 */
public class SkylabApplication extends MultiDexApplication implements AnalyticBatchService.IAnalyticBatchService {

    private RxBus bus;
    public final static String TAG = "SkylabApplication";
    private static AppComponent appComponent;
    private static SkylabApplication application;
    public static boolean IS_APP_OPEN = false;
    private UserEntity mUser;
    public static Flags mFlags;
    public static PaidChatFlag mPaidChatFlags;
    /**
     * Set once when the class loads and replaceable at any time through setCdnRepository;
     * getCdnRepository returns whatever was assigned last.
     */
    private static CDNRepository cdnRepository = CDNRepository.getInstance();
    public static CDNRepository getCdnRepository() {
        return cdnRepository;
    }
    public static void setCdnRepository(CDNRepository cdnRepository) {
        SkylabApplication.cdnRepository = cdnRepository;
    }
    public static AppComponent getAppComponent() {
        // Builds the component on the first call and reuses it afterwards. It passes the current
        // application to AppModule, so a first call before onCreate assigns application would give
        // the module null.
        if (appComponent == null){
            appComponent = DaggerAppComponent.builder()
                            .appModule(new AppModule(application))
                            .build();
        }
        return appComponent;
    }

    public static SkylabApplication getInstance(){
        return application;
    }

    public static boolean liveStreamFeature(){
        boolean feature;
        // mFlags is only created in onCreate, so this must not run before the application has
        // started.
        if(mFlags.AndroidliveStream.isEnabled()){
            feature = true;
        } else {
            feature = false;
        }
        return feature;
    }

    public static boolean paidChatFlag(){
        boolean feature;
        // Same precondition as liveStreamFeature: mPaidChatFlags is created in onCreate.
        if(mPaidChatFlags.AndroidPaidChat.isEnabled()){
            feature = true;
        } else {
            feature = false;
        }
        return feature;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FileUtils.copyAssets(this);

        PhoneUtils.init(getApplicationContext());

        // An empty VmPolicy.Builder enables no checks, so this replaces any VM policy with one
        // that detects and penalises nothing for the whole process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // Assigned before the SDK and repository setup below, because code that reads
        // getInstance(), such as SkylabDock's server address lookup, needs it, and getAppComponent
        // passes it to AppModule.
        application = this;
        mFlags = new Flags();
        mPaidChatFlags = new PaidChatFlag();
        Branch.getAutoInstance(this);
        initPushChannels();
        AltazoSettings.initAltazo();
        OneSignal.setNotificationOpenedHandler(new SkylabNotificationOpenedHandler(this.getApplicationContext()));

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        // Makes OneSignal drop the push subscription while the user has notifications turned off
        // in system settings.
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);

        // Runs after initWithContext. The id arrives asynchronously, so OneSignal starts without
        // it and setAppId is applied later on the main thread.
        updateOneSignalAppId();

        // The tenant name is lower-cased only for logging. It and both flag states below are
        // logged at error level.
        String tenantName = ProductFactory.getInstance(this.getApplicationContext()).getTenantName().toLowerCase();
        Log.e("CompanyName",tenantName);

        if(mPaidChatFlags.AndroidPaidChat.isEnabled()){
            Log.e("PaidChat","true");
        } else {
            Log.e("PaidChat","false");
        }

        if(mFlags.AndroidliveStream.isEnabled()){
            Log.e("LiveStream","true");
        } else {
            Log.e("LiveStream","false");
        }


        // The graph is built here at the latest, with application already set, and then injects
        // this instance.
        getAppComponent().inject(this);
        ImageLoaderManager.init(this);
        initActiveAndroid();
        Dependencies.init(this);
        initFFMPEG(this);
        // Capture file left by the previous session's logcat process. It is deleted only when
        // FileUtil.renameDEBUGLogFile returns true, so the file is kept if the rename reports
        // failure.
        File logcatFileName = new File(getExternalFilesDir(null), "logcat_last_session.txt");
        if (logcatFileName.exists()){
            if (FileUtil.renameDEBUGLogFile(this)){
                logcatFileName.delete();
            }
        }

        // Starts a logcat process writing to that same path. The exec runs on an io thread so it
        // does not block onCreate. The Observable never emits or completes, and an IOException
        // from exec is only printed, so startup continues.
        Observable.create(subscriber -> {
            try {
                Runtime.getRuntime().exec("logcat -f " + logcatFileName.getAbsolutePath() + " com.skylab.newage2");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io()).doOnError(Throwable::printStackTrace).subscribe();


       // Schedules refresh only when a login is stored and its expiry is non-zero. The period is
       // the expiry minus 120 seconds, so 3600 gives 3480 seconds; WorkManager raises periods
       // below its 15-minute minimum to that minimum. KEEP leaves any work already queued under
       // this unique name untouched, so a changed expiry does not alter an existing schedule.
       if (Auth.get() != null && TokenRefreshManager.getInstance(SkylabApplication.this).getExpiredTime() != 0){
           PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(TokenRefreshWorkManager.class,
                   TokenRefreshManager.getInstance(SkylabApplication.this).getExpiredTime() - 120, TimeUnit.SECONDS).build();
           WorkManager.getInstance().enqueueUniquePeriodicWork(TokenRefreshWorkManager.class.getSimpleName(), ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);

       }

    }

    private void initFFMPEG(Context context) {
    }

    private void initPushChannels() {
        // The manager is fetched on every API level but used only from Android O, where channels
        // exist. Creating a channel with an id that already exists does not add a second one, so
        // this can run on every start.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The id of the channel.
        String id = getString(R.string.default_notification_channel_id);
        // The user-visible name of the channel.
        CharSequence name = getString(R.string.app_name);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes, so on real devices the database is
        // not disposed here.
        ActiveAndroid.dispose();
    }

    private void initActiveAndroid(){
        ActiveAndroid.initialize(this);
        ActiveAndroid.setLoggingEnabled(false);
    }

    @Override
    public void onAnalyticsUploadStarted(AnalyticListResponse analyticListResponse) {

        // Logs only the item count of the batch being sent.
        LogCat.d(TAG, "Sending batch analytics: " + analyticListResponse.getItemCount());

    }

    @Override
    public void onAnalyticsUploadFinished(AltazoApiCall.Status status,
                                          AnalyticSummaryResponse analyticSummaryResponse, AltazoException ex) {

        // The status is logged whatever the outcome. The summary may be null, so it is checked
        // before use.
        LogCat.d(TAG, "Sent batch analytics. Status: " + status.toString());

        if (analyticSummaryResponse != null) {
            // Achievements are checked one at a time in list order; an empty list does nothing.
            if (analyticSummaryResponse.getTriggeredAchievements().size() > 0) {
                // check for triggered achievements
                for (AchievementProgressResponse achievementProgressResponse :
                        analyticSummaryResponse.getTriggeredAchievements()) {

                    AltazoManager.getInstance().checkForEarnedBadge(achievementProgressResponse);
                }
            }
        }

    }

    @Override
    public ArrayList<AnalyticShortResponse> onIncludeAnalyticsInBatch(long uninixTime) {
        // Returns null for any timestamp and adds no entries of its own to the batch.
        return null;
    }

    /**
     * Created and configured lazily by batchAnalyticsManager.
     */
    private BatchAnalyticsManager mBatchAnalyticsManager;

    public BatchAnalyticsManager batchAnalyticsManager() {
        if (mBatchAnalyticsManager == null) {
            // Configuration runs only on the first call; later calls reuse the same configured
            // manager.
            mBatchAnalyticsManager = BatchAnalyticsManager.get();
            mBatchAnalyticsManager.setReturnSummaryResponse(true);

            // send with or without a valid account id
            mBatchAnalyticsManager.setForceSendOnInvalidAccountId(true);

            mBatchAnalyticsManager.setMaxDataStringLength(200000);

            // size limits of the analytics queue
            mBatchAnalyticsManager.setSizeLimitBytes(26214400L);
            // The queue cap of 26214400 bytes is 25 × 1024 × 1024, that is 25 MiB. The minimum
            // usable space of 1048576 bytes is 1 MiB.
            mBatchAnalyticsManager.setMinimumUsableBytes(1048576L);
            // A batch holds at most 100 analytics entries.
            mBatchAnalyticsManager.setMaxBatchAnalyticsCount(100);
            mBatchAnalyticsManager.resetFilters();
            mBatchAnalyticsManager.setAltazoInstance(0);
            mBatchAnalyticsManager.setUseExperimentalMultipart(false);
        }

        // The listener is keyed by TAG, so repeated calls register this application only once.
        if (!mBatchAnalyticsManager.hasListener(TAG)) {
            mBatchAnalyticsManager.registerListener(TAG, this);
        }

        // Runs on every call, so the manager always carries the id of whoever is logged in now,
        // including after a login change.
        mBatchAnalyticsManager.updateAccountId(UserDBEntity.loggedInId());

        return mBatchAnalyticsManager;
    }

    public void updateOneSignalAppId(){
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(this);
        // subscribeOn places the fetch on an io thread even though it comes after observeOn, and
        // the result is delivered on the main thread. A null response or an empty value leaves the
        // current app id unchanged, and errors are only printed.
        whiteLabelDataRepository.getOneSignalAppId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if(response!=null && !TextUtils.isEmpty(response.value)){
                        OneSignal.setAppId(response.value);
                    }
                }, throwable -> {
                    if(throwable!=null) {
                        throwable.printStackTrace();
                    }
                });
    }

}
