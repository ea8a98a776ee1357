/*
 * Drives a chain of SDK callbacks: uploadImage sends the file as an asset, resizeImageRequest
 * checks the result and passes the asset id to postTaskSelfie, which creates the album and then
 * starts postNextComment to drain the queued comments. Two intent actions enter through
 * onHandleIntent. Comments can arrive before or after the album exists, so the comment queue and
 * activityId are the state that the intent path and the callbacks share. Cancellation arrives as a
 * bus event that the constructor subscribes to. Failures are reported in two ways: as bus events
 * for the upload state and as Error objects on the default EventBus.
 */
package com.belredex.allysian.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import ch.boye.httpclientandroidlib.Consts;
import ch.boye.httpclientandroidlib.entity.ContentType;

import com.google.gson.Gson;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UpdateTasksRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.data.repository.TaskDataRepository;
import com.belredex.allysian.data.repository.UserActivitiesDataRepository;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;
import com.belredex.allysian.event_bus.rxbus.RxBusPublish;
import com.belredex.allysian.event_bus.rxbus.events.CancelSelfiePostEvent;
import com.belredex.allysian.event_bus.rxbus.events.ErrorUploadSelfieEvent;
import com.belredex.allysian.event_bus.rxbus.events.SelfieStateEvent;
import com.belredex.allysian.event_bus.rxbus.events.SelfieUploadProgressEvent;
import com.belredex.allysian.event_bus.rxbus.events.SelfieUploadingState;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.downloadimage.FileUtil;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.responses.ActivityAlbumMetaData;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.loader.MimeUtils;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.NoteFullResponse;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Started service that uploads one image as a Altazo asset, creates an "activity" album from it,
 * then attaches any queued comments to that album as notes. It reports progress through
 * RxBusPublish events and a notification, and it stops itself after the last step succeeds.
 */
public class PostSelfieService extends Service {

    /**
     * Sentinel meaning no task type. taskTypeId keeps this value when the intent has no
     * task_type_id extra, and postTaskSelfie then skips album creation.
     */
    private static final long NO_ID = -1;
    /**
     * MIME type string that notificationProgress reads to choose the GIF title. While it is null
     * or empty, the default title is kept.
     */
    private String contentType;
    /**
     * Both notification fields are set by notificationProgress. hideNotificationProgress tests the
     * builder for null, so it does nothing before the first upload starts.
     */
    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;

    /**
     * Comment texts waiting for the album. add_comment intents fill the queue and postNextComment
     * drains it from the head. It must stay an ArrayDeque, because the failure path casts it in
     * order to push a text back to the front.
     */
    private Queue<String> commentTexts = new ArrayDeque<>();
    private long taskTypeId = NO_ID;
    /**
     * Album id as a string. It stays null until album creation succeeds, add_comment posts at once
     * only when it is set, and postNextComment parses it back to a long.
     */
    private String activityId;
    /**
     * Task hashkey from the upload intent. It is copied into the shared
     * ActionTasksUpdateRepository list when it is not empty.
     */
    private String tashHashkey = null;

    /**
     * Id passed to notify for the progress notification.
     */
    private Integer notificationID = 1100;
    private final ServerAPI serverAPI = Dependencies.getServerAPI();
    private final TaskDataRepository taskRepository =
            new TaskDataRepository(serverAPI);
    private UserActivitiesRepository userActivitiesRepository = new UserActivitiesDataRepository(serverAPI);
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Message carrier posted on the default EventBus. Its text is always a resolved string
     * resource.
     */
    public class Error {
        public final String text;

        public Error(String text) {
            this.text = text;
        }
    }

    private CompositeSubscription uploadSubscriptions = new CompositeSubscription();

    private RxBusPublish bus = RxBusPublish.getInstance();
    private Subscription cancelSubscription;

    /**
     * The cancel listener is registered at construction, before any command arrives, so a
     * CancelSelfiePostEvent is handled for the whole life of the service. onDestroy releases it.
     */
    public PostSelfieService() {
        cancelSubscription = bus.toObservable().subscribe(o -> {
            if (o instanceof CancelSelfiePostEvent) {
                Timber.e("---------> CANCEL POST <---------");
                cancelPost();
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void onDestroy() {
        // Without this, the bus would keep a reference to the destroyed service and could still
        // call cancelPost on it.
        cancelSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onHandleIntent(intent);
        // START_STICKY lets the system recreate a killed service and call onStartCommand with a
        // null intent, which onHandleIntent ignores.
        return Service.START_STICKY;
    }

    protected void onHandleIntent(Intent intent) {
        // Intents with no action or no extras bundle are dropped without any effect.
        if (intent != null && intent.getAction() != null && intent.getExtras() != null) {
            final String action = intent.getAction();

            if (action.equals("upload_image")) {
                String file_path = intent.getExtras().getString("file_path");
                // A missing extra leaves NO_ID, so the upload finishes without an album. Each
                // upload_image intent overwrites taskTypeId and tashHashkey from the previous one.
                taskTypeId = intent.getExtras().getLong("task_type_id", NO_ID);
                tashHashkey = intent.getExtras().getString("task_hashkey_id", null);
                if (!TextUtils.isEmpty(tashHashkey)){
                    // The hashkey joins a process-wide list. updateTasks sends that list after the
                    // album is created and clears it only on success.
                    ActionTasksUpdateRepository.getInstance().getTaskList().add(tashHashkey);
                }
                // Without a file_path, the task data above is still recorded but nothing is
                // uploaded.
                if (file_path != null) {
                    uploadImage(new File(file_path));
                }

            } else if (action.equals("add_comment")) {
                // Comments are always queued first. If the album does not exist yet, they wait
                // until the success callback in postTaskSelfie starts draining the queue.
                commentTexts.add(intent.getExtras().getString("text"));
                if (!TextUtils.isEmpty(activityId))
                    postNextComment();
            }
        }
    }

    /**
     * Shows an indeterminate progress bar (setProgress(0, 0, true)), using the GIF title when
     * contentType is image/gif. On Android O and later a notification must name an existing
     * channel, so the channel, keyed by the app name string, is created before notify. Creating it
     * again with the same id does not add a second channel.
     */
    private void notificationProgress() {
        String channelIdNotification = getString(R.string.app_name);
        String channelNameNotification = getString(R.string.app_name);
        String title = getString(R.string.cool_pic);
        String message = getString(R.string.optimizing_image_message);

        if (!TextUtils.isEmpty(contentType)) {
            if("image/gif".equals(contentType)) {
                title = getString(R.string.cool_gif_title);
            }
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(this);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setProgress(0,0, true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // ONLY O Version
            notificationBuilder.setChannelId(channelIdNotification);
            NotificationChannel channel = new NotificationChannel(
                    channelIdNotification, channelNameNotification, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationID, notificationBuilder.build());
    }
    private void updateProgress(int progress) {
        notificationBuilder.setProgress(100, progress, false);
    }
    /**
     * cancelAll removes every notification this app has posted, not only the one with
     * notificationID.
     */
    private void hideNotificationProgress() {
        if (notificationBuilder != null) {
            notificationBuilder.setProgress(0, 0, false);
            notificationManager.cancelAll();
        }
    }

    /**
     * Entry point of the chain. When offline it returns before the notification and the state
     * event, so the UI gets only the Error message.
     */
    public void uploadImage(File file) {
        if (!CommonUtils.isNetworkOnline(this)) {
            EventBus.getDefault().post(new Error(getString(R.string.errors_connection)));
            return;
        }
        // The MIME type is guessed from the file extension and paired with a UTF-8 charset for the
        // asset upload.
        ContentType conType =
                ContentType.create(MimeUtils.guessMimeTypeFromExtension(
                MimeUtils.getFileExtension(file.getAbsolutePath())), Consts.UTF_8);
        notificationProgress();
        // UPLOADING_STATE tells bus listeners that a post is running. Later steps move the state
        // to RESIZE_STATE and finally back to UNDEFINED_STATE.
        bus.send(new SelfieStateEvent(SelfieUploadingState.UPLOADING_STATE.getValue()));

        //Analytics
        AltazoManager.getInstance().sendAnalytics("Usage",
                "Send Action Card", "Started");

        AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).assetApi()
                .performUploadAsset(null,
                        file.getAbsolutePath(),
                        null,
                        conType,
                        null,
                        null,
                        null,
                        null,
                        file.getName(),
                        null,
                        null,
                        null,
                        new IOnFinished<AssetResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, AssetResponse assetResponse, AltazoException e, Object... args) {
                                switch (status) {
                                    case Valid: {
                                        // The asset upload counts as half of the reported
                                        // progress, and resizeImageRequest reports 100.
                                        bus.send(new SelfieUploadProgressEvent(50));
                                        resizeImageRequest(assetResponse);
                                        break;
                                    }
                                    // Any status other than Valid ends the chain here. Listeners
                                    // get an error event and an Error message, but stopSelf is not
                                    // called, so the service stays started.
                                    default: {
                                        //Analytics
                                        AltazoManager.getInstance().sendAnalytics("Usage",
                                                "Send Action Card", "Failed");
                                        bus.send(new ErrorUploadSelfieEvent());
                                        hideNotificationProgress();
                                        EventBus.getDefault().post(new Error(getString(R.string.error_upload_selfie_photo)));
                                        if (e != null)
                                            e.printStackTrace();
                                        break;
                                    }
                                }
                            }
                        });
    }

    /**
     * The canceled analytics and the UNDEFINED_STATE event are sent every time. The teardown
     * (unsubscribing, hiding the notification, stopSelf) runs only while uploadSubscriptions still
     * holds subscriptions. Setting the field to null afterwards makes any later cancel skip the
     * teardown.
     */
    private void cancelPost() {
        //Analytics
        AltazoManager.getInstance().sendAnalytics("Usage",
                "Send Action Card", "Canceled");
        bus.send(new SelfieStateEvent(SelfieUploadingState.UNDEFINED_STATE.getValue()));
        if (uploadSubscriptions != null && uploadSubscriptions.hasSubscriptions()) {
            uploadSubscriptions.unsubscribe();
            subscriptions.unsubscribe();
            hideNotificationProgress();
            uploadSubscriptions = null;
            stopSelf();
        }
    }

    private RequestBody generateFileRequestBody(File file){
        String uuid = UUID.randomUUID().toString();
        String imageName;

        if (FileUtil.isGifExtension(file.getAbsolutePath())) {
            imageName = uuid + ".gif";
            contentType = "image/gif";
        } else {
            imageName = uuid + ".jpg";
            contentType = "image/jpeg";
        }

        ProgressRequestBody progressRequestBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
                updateProgress(percentage);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        });
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), progressRequestBody)
                .addFormDataPart("image_name", imageName)
                .addFormDataPart("image_path", "assets/");

        return builder.build();
    }

    /**
     * Performs no resizing itself. It publishes RESIZE_STATE, checks the asset response again, and
     * passes the asset id on as a string, which postTaskSelfie parses back with Long.parseLong.
     */
    private void resizeImageRequest(AssetResponse assetResponse) {
        bus.send(new SelfieStateEvent(SelfieUploadingState.RESIZE_STATE.getValue()));

        // Finish resize
        if (assetResponse == null || !assetResponse.isValid()) {
            // An invalid response ends the flow with an error event. Unlike the upload failure, no
            // Error message is posted and the service is not stopped.
            bus.send(new ErrorUploadSelfieEvent());
            hideNotificationProgress();
            return;
        }
        bus.send(new SelfieUploadProgressEvent(100));
        postTaskSelfie(String.valueOf(assetResponse.getAssetId()));
    }

    /**
     * Creates the album only when the intent carried a task type; otherwise the flow ends here. The
     * metadata is serialized with the SDK's own
     * Gson so that field names match what Altazo expects.
     */
    private void postTaskSelfie(String assetId) {
        if (taskTypeId != NO_ID) {

            ActivityAlbumMetaData data = new ActivityAlbumMetaData();
            // The timestamp is the current time, formatted in the server's date format.
            data.setTimestamp(DateUtils.convertTimestampToDate(System.currentTimeMillis(), DateUtils.DATE_TIME_SERVER_FORMAT));
            data.setHashkey("ACTIVITIES:|h");
            data.setAction_title("");
            data.setAudience(0);
            data.setObject_id(null);
            data.setUser_id(UserDBEntity.loggedInId());
            data.setCard_size("large");
            data.setTask_count(1);
            data.setShow_category_tasks(true);
            data.setSource_id(null);
            data.setSource_type_id(null);
            // The task type is used twice: here in the metadata, and below as the album's
            // specialCategoryId.
            data.setTask_type_id(taskTypeId);
            data.setPhoto_verify(1);
            data.setTag_ids(Collections.singletonList(16916L));

            Gson gson = Altazo.getInstance().getGson();
            String metaStr = gson.toJson(data, ActivityAlbumMetaData.class);
            AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).albumApi()
                    .performCreateAlbum("Took a Pic", //  title,
                            null,   /*subtitle,*/
                            Long.parseLong(assetId),    /*poster,*/
                            null,   /*posterTimestamp,*/
                            null,   /*latitude,*/
                            null,   /*longitude,*/
                            null,   /*geofenceId,*/
                            null,   /*geofenceName,*/
                            null,   /*eventId,*/
                            null,   /*eventName,*/
                            "activity",   /*category,*/
                            taskTypeId, // specialCategoryId = task_type_id
                            null,   /*fromDate,*/
                            true,   /*activeDate,*/
                            true,   /*autoGenerate,*/
                            false,   /*searchable,*/
                            true,   /*autoExport,*/
                            null,   /*albumHashkey,*/
                            null,   /*tagIds,*/
                            Visibility.PUBLIC,   /*visibility,*/
                            null,   /*tagNames,*/
                            null,   /*metaType,*/
                            metaStr,   /*metaData,*/
                            new IOnFinished<AlbumResponse>() {
                        @Override
                        public void onFinished(AltazoApiCall.Status status, AlbumResponse albumResponse, AltazoException e, Object... args) {
                            switch (status) {
                                case Valid: {
                                    // Analytics
                                    AltazoManager.getInstance().sendAnalytics("Usage",
                                            "Send Action Card", "Ended");
                                    // Setting activityId is what lets later add_comment intents
                                    // post at once instead of only queuing.
                                    activityId = albumResponse.getAlbumId().toString();

                                    // Posted as sticky, so a subscriber that registers later still
                                    // receives the new activity item.
                                    EventBus.getDefault().postSticky(AltazoProxy.toActivityItem(albumResponse));

                                    hideNotificationProgress();
                                    //Update tasks...
                                    updateTasks(ActionTasksUpdateRepository.getInstance().getTaskList());
                                    // Comments queued while the upload ran are posted now. When
                                    // there are none, the flow ends and the service stops.
                                    if (!commentTexts.isEmpty()) {
                                        postNextComment();
                                    } else {
                                        bus.send(new SelfieStateEvent(SelfieUploadingState.UNDEFINED_STATE.getValue()));
                                        stopSelf();
                                    }
                                    break;
                                }
                                // On failure activityId stays unset, so the queued comments remain
                                // and the service keeps running.
                                default: {
                                    // Analytics
                                    AltazoManager.getInstance().sendAnalytics("Usage",
                                            "Send Action Card", "Failed");
                                    bus.send(new ErrorUploadSelfieEvent());
                                    hideNotificationProgress();
                                    EventBus.getDefault().post(new Error(getString(R.string.errors_connection)));
                                    if (e != null) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });

        } else {
            // With no task type, the asset is uploaded but no album is created, and the service
            // stops at once.
            hideNotificationProgress();
            bus.send(new SelfieStateEvent(SelfieUploadingState.UNDEFINED_STATE.getValue()));
            stopSelf();
        }
    }

    /**
     * Posts the hashkeys for the stored user on an IO thread and handles the result on the main
     * thread. Success clears the shared list, the root task counts and the parent task, so the
     * same tasks are not sent again. Failure only logs, which leaves the list for the next
     * successful album.
     */
    void updateTasks(List<String> tasks){
        UpdateTasksRequest request = new UpdateTasksRequest(tasks);
        Timber.d(request.toFormRequest());
        taskRepository
                .updateTasks(getStoredUserId(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    ActionTasksUpdateRepository.getInstance().getTaskList().clear();
                    ActionTasksUpdateRepository.getInstance().getRootTaskCount().clear();
                    ActionTasksUpdateRepository.getInstance().setParentTask(null);
                    Timber.e(res.toString());
                }, throwable -> {
                    Log.e("updateTasks","updateTasks: ", throwable );
                });
    }

    /**
     * Returns null when no user row is stored.
     */
    private String getStoredUserId() {
        UserDBEntity user = UserDBEntity.get();
        return user == null ? null : user.user_id;
    }

    /**
     * Sends one comment at a time, chaining through the callback. Each success either posts the
     * next text or, once the queue is empty, resets the state, publishes the last note and stops.
     * For example, with a queue of [a, b]: a is polled and sent, its success sees [b] and sends b,
     * and that success sees an empty queue and stops.
     */
    private void postNextComment() {
        UserDBEntity user = UserDBEntity.get();
        String account_id = user == null ? "" : user.user_id;
        // The text leaves the queue before the request is sent. The failure branch below puts it
        // back.
        final String text = commentTexts.poll();

        AltazoApiHelper.set(this).accountId(Long.parseLong(account_id)).noteApi()
                .performCreateNote(ClassNameApiMap.ALBUM, // notes attached to an album
                        Long.valueOf(Long.parseLong(activityId)),   // the album id
                        text,   // comment text
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        new IOnFinished<NoteFullResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, NoteFullResponse noteFullResponse, AltazoException e, Object... args) {
                                switch (status){
                                    case Valid:{
                                        if (commentTexts.isEmpty()) {
                                            bus.send(new SelfieStateEvent(SelfieUploadingState.UNDEFINED_STATE.getValue()));
                                            // Only the response for the final note is published,
                                            // and it is posted as sticky.
                                            EventBus.getDefault().postSticky(AltazoProxy.toComment(noteFullResponse));
                                            stopSelf();
                                        } else {
                                            postNextComment();
                                        }
                                        break;
                                    }
                                    default:{
                                        // On failure the comment goes back to the head of the queue
                                        // and the service keeps running.
                                        if (text != null)
                                            ((ArrayDeque<String>) commentTexts).addFirst(text);
                                        // A later add_comment calls postNextComment again, which
                                        // resends the restored text first, so the comment order is
                                        // kept.
                                        EventBus.getDefault().post(new Error(getString(R.string.errors_connection)));
                                    }
                                }
                            }
                        });
    }
}
