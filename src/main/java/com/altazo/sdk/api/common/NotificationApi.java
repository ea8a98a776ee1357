/*
 * Wraps three notification endpoints, each as an AltazoApiCall. The first searches the account's
 * notifications. The second registers or deactivates this device's push token. The third sends a
 * custom notification to chosen accounts. Every executor registers its parameter list once, checks
 * the caller's params with validateMethod and posts to its endpoint. It returns null when
 * validation fails. The search call returns a NotificationMessageListResponse, and the other two
 * return a plain AltazoResponse.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.enums.Conduits;
import com.altazo.sdk.enums.EVENTS;
import com.altazo.sdk.enums.PushType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.NotificationMessageListResponse;

import java.util.Map;

/**
 * Notification calls: the account's notification list, push token registration and custom sends.
 */
public class NotificationApi extends AltazoApi {

    public NotificationApi(Altazo altazo) {
        super(altazo);
        TAG = NotificationApi.class.getSimpleName();
    }

    /**
     * Search the notifications of the account
     * @param params [optional deviceId, accountId, appKey, eventTypes, contentIds, contentTypes, parentIds, parentTypes, keyword, returnReadMessages, markAsRead, fromDate, location, returnSent, start, limit]
     * @return NotificationMessageListResponse from /notification/search
     */
    public AltazoApiCall<NotificationMessageListResponse> searchNotifications(Map<String, Object> params, Object... inputObjects) {

        // Every search parameter is optional. That includes accountId, so the call can pass
        // validation with an empty map.
        return new AltazoApiCall<NotificationMessageListResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<NotificationMessageListResponse>() {
            @Override
            public NotificationMessageListResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    // The five filter lists take the trailing true because each holds several
                    // values. eventTypes uses the EVENTS enum, and the other type lists are plain
                    // Strings.
                    addParam(objects, false, "eventTypes", EVENTS.class, true);
                    addParam(objects, false, "contentIds", Long.class, true);
                    addParam(objects, false, "contentTypes", String.class, true);
                    addParam(objects, false, "parentIds", Long.class, true);
                    addParam(objects, false, "parentTypes", String.class, true);
                    addParam(objects, false, "keyword", String.class);
                    addParam(objects, false, "returnReadMessages", Boolean.class);
                    // markAsRead is sent along with the search itself, so one call can both return
                    // messages and ask for them to be marked as read.
                    addParam(objects, false, "markAsRead", Boolean.class);
                    // fromDate is a Long point in time, passed through as given.
                    addParam(objects, false, "fromDate", Long.class);
                    addParam(objects, false, "location", Location.class);
                    addParam(objects, false, "returnSent", Boolean.class);
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/notification/search", params, RequestType.REQUEST_TYPE_POST, NotificationMessageListResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Register (or, with active false, unregister) the push token of this device
     * @param params [required token; optional deviceId, accountId, appKey, active, pushType]
     * @return AltazoResponse from /notification/token
     */
    public AltazoApiCall<AltazoResponse> registerNotificationToken(Map<String, Object> params, Object... inputObjects) {

        // Per its javadoc, the same call both registers and unregisters a token; the optional
        // active Boolean chooses between them.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    // token is the only required parameter. An account id is optional here.
                    addParam(objects, true, "token", String.class);
                    addParam(objects, false, "active", Boolean.class);
                    // pushType is the optional PushType enum that is sent along with the token.
                    addParam(objects, false, "pushType", PushType.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/notification/token", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Send a custom notification to the given accounts about a piece of content
     * @param params [required accountId; optional deviceId, appKey, receiverAccountIds, includeFriendGroup, conduit, contentId, contentName, contentType, parentId, parentType, customMessage, friendOnlyAPNS, location]
     * @return AltazoResponse from /notification/send
     */
    public AltazoApiCall<AltazoResponse> sendNotification(Map<String, Object> params, Object... inputObjects) {

        // The sender is accountId, which is required. The receivers are optional and given in the
        // list below.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    // receiverAccountIds takes several ids. includeFriendGroup is a separate
                    // Boolean, so receivers can come from the list, the flag or both.
                    addParam(objects, false, "receiverAccountIds", Long.class, true);
                    addParam(objects, false, "includeFriendGroup", Boolean.class);
                    // conduit is typed as the Conduits enum.
                    addParam(objects, false, "conduit", Conduits.class);
                    addParam(objects, false, "contentId", Long.class);
                    addParam(objects, false, "contentName", String.class);
                    addParam(objects, false, "contentType", String.class);
                    addParam(objects, false, "parentId", Long.class);
                    addParam(objects, false, "parentType", String.class);
                    addParam(objects, false, "customMessage", String.class);
                    addParam(objects, false, "friendOnlyAPNS", Boolean.class);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/notification/send", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    // Null here means the params failed validation, and nothing was sent.
                    return null;
                }
            }
        }, inputObjects);
    }
}
