/*
 * Shares the app by posting it as an activity, starting from app share info loaded through a use
 * case. The app icon is downloaded into the cache directory, then uploaded as an asset through the
 * Altazo asset API. An activity that points at that asset is created, and a share dialog is opened
 * for it. Each step runs in the callback of the one before: shareTheApp, then the download
 * callback, then shareTheAppInternal, then geSharingData, the upload and finally createActivity.
 * The only shared state is the activity held in context, so the constructor must be given an
 * AppCompatActivity.
 */
package com.belredex.allysian.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import ch.boye.httpclientandroidlib.Consts;
import ch.boye.httpclientandroidlib.entity.ContentType;

import com.facebook.CallbackManager;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.ShareAppInfo;
import com.belredex.allysian.altazo.ShareHelp;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.AppInfoToShare;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.tasks.DownloadFileFromURL;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.loader.MimeUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class ShareUtils {

    /**
     * Used for the cache directory, the network check, the app name string and the fragment
     * manager of the share dialog.
     */
    private AppCompatActivity context;

    public ShareUtils(Context context) {
        // The cast throws ClassCastException when the Context passed in is not an
        // AppCompatActivity.
        this.context = (AppCompatActivity) context;
    }

    public void shareTheApp(ShareUtilsListener shareUtilsListener) {
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(SkylabApplication.getInstance().getApplicationContext());
        ShareAppInfo useCase = new ShareAppInfo(whiteLabelDataRepository,
                new JobExecutor(), new UIThread());
        useCase.execute(new DefaultSubscriber<AppInfoToShare>() {
            @Override
            public void onNext(AppInfoToShare appInfo) {
                super.onNext(appInfo);
                ContextWrapper contextWrapper = new ContextWrapper(context);
                String name = "sharing_img";
                String fileName;
                // The extension comes from a substring match on the URL, with ".gif" checked
                // first. For example, ".../icon.jpeg?v=2" gives sharing_img.jpg, and a URL
                // containing none of the three gives sharing_img.png.
                if (appInfo.getAppIconUrl().contains(".gif")) {
                    fileName = contextWrapper.getCacheDir().getAbsolutePath() + File.separator + name + ".gif";
                } else if (appInfo.getAppIconUrl().contains(".jpg") || appInfo.getAppIconUrl().contains(".jpeg")) {
                    fileName = contextWrapper.getCacheDir().getAbsolutePath() + File.separator + name + ".jpg";
                } else {
                    fileName = contextWrapper.getCacheDir().getAbsolutePath() + File.separator + name + ".png";
                }

                File file = new File(fileName);
                // Every share reuses the same fixed name, so a file left at this path by an
                // earlier share is removed before the download.
                if (file.exists()) {
                    file.delete();
                }
                // The download callback passes on the written path, and the rest of the chain runs
                // from there.
                DownloadFileFromURL dowloadFileTask = new DownloadFileFromURL(fileName, fPath -> {
                    shareTheAppInternal(new File(fPath), shareUtilsListener, appInfo);
                });
                dowloadFileTask.execute(appInfo.getAppIconUrl());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void shareTheAppInternal(File file, ShareUtilsListener shareUtilsListener, AppInfoToShare appInfo) {
        // With no network the method returns silently, and the listener is not called.
        if (CommonUtils.isNetworkOnline(context)) {
            // The MIME type is guessed from the extension chosen in shareTheApp, so "png" in
            // sharing_img.png decides the uploaded content type.
            String mime_type = MimeUtils.guessMimeTypeFromExtension(MimeUtils.getFileExtension(file.getAbsolutePath()));

            ContentType contentType = ContentType.create(mime_type, Consts.UTF_8);

            WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(SkylabApplication.getInstance().getApplicationContext());
            // The sharing data is a pair: first is parsed as a task type id, and second is used as
            // a category. It is observed on the main thread.
            whiteLabelDataRepository.geSharingData()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(geSharingData -> {
                        // The upload runs under the logged-in user's account id. Its response
                        // supplies the asset id for the activity.
                        AltazoApiHelper.noContext().accountId(UserDBEntity.loggedInId()).assetApi().performUploadAsset(
                                null, file.getAbsolutePath(), null, contentType, null, null, null, null, file.getName(), null, null, null, (status, response, e, previousResponse) -> {
                                    switch (status) {
                                        case Valid:
                                            UserDBEntity userDBEntity = UserDBEntity.get();
                                            // Without a local user record the chain stops here: no
                                            // activity, no dialog, no listener call.
                                            if (userDBEntity == null) {
                                                break;
                                            }
                                            String userName = String.format("%s %s", userDBEntity.first_name, userDBEntity.last_name);
                                            Long taskTypeId = null;
                                            // A value that does not parse, such as "abc", leaves
                                            // taskTypeId null. The activity is still created.
                                            try {
                                                taskTypeId = Long.valueOf(geSharingData.first);
                                            } catch (Throwable any) {
                                                LogCat.e(ShareUtils.class.getSimpleName(), "Failed to parse taskTypeId from \"sharing_achievement_id\"", any);
                                            }
                                            // Gives null when the category text is empty, and
                                            // otherwise a one-element list holding that text.
                                            List<String> uniqueCategory = TextUtils.isEmpty(geSharingData.second)
                                                    ? null
                                                    : new ArrayList<>();
                                            if (!TextUtils.isEmpty(geSharingData.second)) {
                                                uniqueCategory.add(geSharingData.second);
                                            }
                                            // When isCreateActivity is false, the activity is
                                            // created with the type "activity-noshare".
                                            String type = !appInfo.isCreateActivity() ? "activity-noshare" : "activity";
                                            // Produces a title of the form "<first> <last> Shared
                                            // the <app_name> Application", with the name taken
                                            // from the user record.
                                            AltazoManager.getInstance().createActivity(
                                                    MessageFormat.format("{0} Shared the {1} Application", userName, context.getString(R.string.app_name)),
                                                    response.getAssetId(), type, null, null, null, uniqueCategory, 0, taskTypeId,
                                                    0, null, null, null, null, null, null, "post", null, "medium", true, null,
                                                    (status2, response2, e2, previousResponse2) -> {
                                                        // Any status other than Valid returns before the
                                                        // dialog opens and before the listener is called.
                                                        switch (status2) {
                                                            case Valid:
                                                                break;
                                                            default:
                                                                if (e2 != null) {
                                                                    e2.printStackTrace();
                                                                }
                                                                return;
                                                        }
                                                        ActivityItem activityItem = AltazoProxy.toActivityItem(response2);
                                                        // The returned CallbackManager is kept on the
                                                        // activity only when it is a BaseActivity; otherwise
                                                        // it is dropped.
                                                        CallbackManager callbackManager = ShareHelp.shareActivity(context, context.getSupportFragmentManager(),
                                                                activityItem, "Share the App");
                                                        Context currentContext = context;
                                                        if (currentContext instanceof BaseActivity)
                                                            ((BaseActivity) currentContext).callbackManager = callbackManager;

                                                        // The listener is optional. It is called only after
                                                        // the share dialog has been opened.
                                                        if (shareUtilsListener != null) {
                                                            shareUtilsListener.sharedTheApp();
                                                        }
                                                    });
                                            break;
                                        default:
                                            // A failed upload only prints the stack trace, and the
                                            // listener is not called.
                                            if (e != null) {
                                                e.printStackTrace();
                                            }
                                            break;

                                    }
                                }
                        );
                    }, Throwable::printStackTrace);

        }

    }

    /**
     * Called once, at the end of a run in which every step succeeded.
     */
    public interface ShareUtilsListener {
        void sharedTheApp();
    }
}
