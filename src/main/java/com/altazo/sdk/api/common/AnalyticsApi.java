/*
 * Builds three POST calls that record analytic events, either one at a time or in batches. Each
 * public method wraps an executor in an AltazoApiCall, together with the caller's params, this
 * class's TAG and any extra inputObjects. When the executor runs, it first registers the expected
 * parameters on the task objects: each has a name, a required flag and a type. It then asks
 * validateMethod to check params against them. Only if that check passes does it send the request
 * through processRequest and parse the reply into the given response class. If the check fails,
 * this code returns null rather than throwing.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import ch.boye.httpclientandroidlib.entity.ContentType;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.data.AnalyticListResponse;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.AnalyticSummaryResponse;

import java.util.Map;

/**
 * Analytics calls: one event, or a batch of stored events (as a JSON field or as a multipart JSON file).
 */
public class AnalyticsApi extends AltazoApi {

    /**
     * Java requires the super call first, so TAG is assigned afterwards. Every call built below is
     * created with TAG, so each one carries this class's simple name.
     */
    public AnalyticsApi(Altazo altazo) {
        super(altazo);
        TAG = AnalyticsApi.class.getSimpleName();
    }

    /**
     * Record one analytic event
     * @param params [required tag; optional deviceId, accountId, appKey, customId, appVersion, device, deviceType, deviceOS, model, clientTime, achievementIncrement, location]
     * @return AltazoResponse from /analytics/create
     */
    public AltazoApiCall<AltazoResponse> addAnalytic(Map<String, Object> params, Object... inputObjects) {

        // Nothing is sent here. The executor runs later, when the call object invokes it, and it
        // receives a params map through execute.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                // The parameter list is registered only when the task objects do not already
                // report built params, so a reused objects instance does not register the same
                // names twice. Here "tag" is the only required entry, and every other field may be
                // left out of params.
                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, true, "tag", String.class);
                    addParam(objects, false, "customId", Long.class);
                    addParam(objects, false, "appVersion", String.class);
                    addParam(objects, false, "device", String.class);
                    addParam(objects, false, "deviceType", String.class);
                    addParam(objects, false, "deviceOS", String.class);
                    addParam(objects, false, "model", String.class);
                    addParam(objects, false, "clientTime", Long.class);
                    addParam(objects, false, "achievementIncrement", Long.class);
                    // The location is registered as an android Location object, not as separate
                    // latitude and longitude values.
                    addParam(objects, false, "location", Location.class);
                }

                // When validation fails, execute returns null, so callers must treat a null result
                // as a rejected call rather than as an empty server reply.
                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/analytics/create", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Record a batch of analytic events given in data
     * @param params [required data; optional deviceId, accountId, appKey, appVersion, device, deviceType, deviceOS, model, returnSummaryResponse]
     * @return AnalyticSummaryResponse from /analytics/batch/create
     */
    public AltazoApiCall<AnalyticSummaryResponse> addAnalyticBatch(Map<String, Object> params, Object... inputObjects) {

        // This uses the same flow as addAnalytic, but the reply is parsed as an
        // AnalyticSummaryResponse instead of a plain AltazoResponse.
        return new AltazoApiCall<AnalyticSummaryResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<AnalyticSummaryResponse>() {
            @Override
            public AnalyticSummaryResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, false, "appVersion", String.class);
                    addParam(objects, false, "device", String.class);
                    addParam(objects, false, "deviceType", String.class);
                    addParam(objects, false, "deviceOS", String.class);
                    addParam(objects, false, "model", String.class);
                    addParam(objects, false, "returnSummaryResponse", Boolean.class);
                    // "data" is the only required entry, and it must be an AnalyticListResponse,
                    // an object holding the events. In the multipart variant below, "data" is a
                    // String instead.
                    addParam(objects, true, "data", AnalyticListResponse.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // Both batch methods post to /analytics/batch/create. This one parses the
                    // reply as AnalyticSummaryResponse, while the multipart one parses it as a
                    // plain AltazoResponse.
                    return processRequest(altazo, objects, "/analytics/batch/create", params, RequestType.REQUEST_TYPE_POST, AnalyticSummaryResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Record a batch of analytic events sent as a JSON file (dataBytes with dataContentType)
     * @param params [optional deviceId, accountId, appKey, appVersion, device, deviceType, deviceOS, model, returnSummaryResponse, data, dataBytes, dataContentType]
     * @return AltazoResponse from /analytics/batch/create
     */
    public AltazoApiCall<AltazoResponse> addAnalyticBatchMultipart(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    addParam(objects, false, "appVersion", String.class);
                    addParam(objects, false, "device", String.class);
                    addParam(objects, false, "deviceType", String.class);
                    addParam(objects, false, "deviceOS", String.class);
                    addParam(objects, false, "model", String.class);
                    addParam(objects, false, "returnSummaryResponse", Boolean.class);
                    // The three five-argument registrations pass false then true as their last two
                    // flags, which the other entries leave at their defaults. None of the three is
                    // marked required, so a call that omits all of them still meets every required
                    // flag registered here.
                    addParam(objects, false, "data", String.class, false, true);
                    // The bytes are registered as a boxed Byte[] rather than a primitive byte[].
                    addParam(objects, false, "dataBytes", Byte[].class, false, true);
                    addParam(objects, false, "dataContentType", ContentType.class, false, true);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/analytics/batch/create", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }
}
