/*
 * Fetches notifications, registers a push token and sends custom notifications through
 * notificationApi(). Each method guards with isRunning(), calls processCommonParams(), adds its
 * values and passes the call to processApiCall. Registration is different: it wraps the caller's
 * listener in its own IOnFinished. On success that wrapper first stores the active state in the
 * default SharedPreferences; on failure it logs the failure. It then forwards the status, response
 * and exception to the caller's listener when one is given.
 */
package com.altazo.common.api;

import android.location.Location;

import com.altazo.common.help.AppHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.Conduits;
import com.altazo.sdk.enums.EVENTS;
import com.altazo.sdk.enums.PushType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.NotificationMessageListResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.List;

public class NotificationApiHelper extends BaseApiHelper {

    private final static String TAG = "NotificationApiHelper";

    public NotificationApiHelper(AltazoApiHelper apiHelper) {
        super(apiHelper);
    }

    //region Api methods

    public void performGetNotifications(List<EVENTS> eventTypes, List<Long> contentIds, List<String> contentTypes,
                                        List<Long> parentIds, List<String> parentTypes, String keyword, Boolean returnReadMessages,
                                        Boolean markAsRead, Long fromDate, Location location, Boolean returnSent, Integer start,
                                        Integer limit, IOnFinished<NotificationMessageListResponse> finishedListener) {
        // Every filter and paging value is boxed and added as given, so unused filters may be left
        // null; the account, device and app key are always filled in from the SDK.
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("deviceId", altazo().getDeviceId());
        add("appKey", altazo().getAppKey());
        add("eventTypes", eventTypes, true);

        add("contentIds", contentIds);
        add("contentTypes", contentTypes);
        add("parentIds", parentIds);
        add("parentTypes", parentTypes);

        add("keyword", keyword);
        add("returnReadMessages", returnReadMessages);
        add("markAsRead", markAsRead);
        add("fromDate", fromDate);
        add("location", location);
        add("returnSent", returnSent);
        add("start", start);
        add("limit", limit);

        processApiCall(altazo().api().notificationApi().searchNotifications(params()), finishedListener);
    }

    /**
     * token, active and finishedListener are final because the anonymous listener below reads them
     * after this method has returned.
     */
    public void performRegisterNotificationToken(final String token, final boolean active, final IOnFinished<AltazoResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("token", token);
        add("active", active);
        // The push type is GCM for every registration.
        add("pushType", PushType.GCM);

        processApiCall(altazo().api().notificationApi().registerNotificationToken(params()), new IOnFinished<AltazoResponse>() {
            @Override
            public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException exception, Object... params) {
                switch (status) {
                    case Valid:
                        // On success the requested active flag is stored under
                        // preference_notifications with commit(), which writes synchronously; for
                        // example, registering with active false stores false.
                        AppHelp.defaultSharedPreferences().edit().putBoolean("preference_notifications", active).commit();
                        break;
                    case Invalid:
                        // An Invalid result is only logged, together with the server's message;
                        // this path reads response.getMessage(), so it expects a non-null
                        // response.
                        LogCat.e(TAG, "GCM Registration failed, response was invalid: " + response.getMessage());
                        break;
                    case Null:
                        // For Null and Exception results an error toast is shown only in
                        // debuggable builds; other builds only log.
                        if (AppHelp.isDebuggable()) ToastHelp.textError("GCM Registration failed, response was null");
                        LogCat.e(TAG, "GCM Registration failed, response was null");
                        break;
                    case Exception:
                        if (AppHelp.isDebuggable()) ToastHelp.textError("GCM Registration failed, exception thrown");
                        LogCat.e(TAG, "GCM Registration failed, exception thrown", exception);
                        break;
                }
                // The caller's listener runs after the local handling, whatever the status, and
                // receives no extra params even if the wrapper was given some.
                if (finishedListener != null) finishedListener.onFinished(status, response, exception);
            }
        });
    }

    public void performSendCustomNotification(List<Long> receiverAccountIds, Boolean includeFriendGroup, Conduits conduit, Long contentId, String contentName, String contentType,
                                              Long parentId, String parentType, String customMessage, Boolean friendOnlyAPNS, IOnFinished<AltazoResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("receiverAccountIds", receiverAccountIds);
        add("includeFriendGroup", includeFriendGroup);
        add("appKey", altazo().getAppKey());
        add("conduit", conduit);
        add("contentId", contentId);
        add("contentName", contentName);
        add("contentType", contentType);
        add("parentId", parentId);
        add("parentType", parentType);
        add("customMessage", customMessage);
        add("friendOnlyAPNS", friendOnlyAPNS);
        // The location comes from the inherited getLocation(), not from the caller; the account
        // and app key also come from the SDK.
        add("location", getLocation());

        processApiCall(altazo().api().notificationApi().sendNotification(params()), finishedListener);
    }

    //endregion

}
