/*
 * Wraps the two biometric endpoints as deferred API calls: each public method builds an
 * AltazoApiCall around an anonymous IAltazoExecutor and returns it without contacting the server.
 * When the executor runs, it first declares its parameter list on the shared AltazoTaskObjects if
 * builtApiParams says that is not yet done. It then asks validateMethod to check the incoming map
 * and, only on success, posts to the fixed endpoint through processRequest, which parses the reply
 * as the named response class. A failed validation gives the caller null rather than an exception,
 * while AltazoException from the inherited helpers passes straight out of execute.
 */
package com.altazo.sdk.api.application;

import android.location.Location;

import ch.boye.httpclientandroidlib.entity.ContentType;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedOrderResponse;

import java.util.Map;

/**
 * Secure app calls: log in and pay with biometric images (fingerprints).
 */
public class SecureAppApi extends AltazoApi {

    /**
     * TAG is inherited and set only after super(altazo) returns, so anything the parent
     * constructor does with TAG still sees the value it held before this assignment.
     */
    public SecureAppApi(Altazo altazo) {
        super(altazo);
        TAG = SecureAppApi.class.getSimpleName();
    }

    /**
     * Log in with one or two biometric images, sent as files
     * @param params [optional deviceId, accountId, appKey, biometricFile, biometricFileBytes, biometricFileContentType, biometricFile2, biometricFile2Bytes, biometricFile2ContentType, ageRestriction, returnProfile, responseFilters, location]
     * @return AltazoResponse from /secure/login
     */
    public AltazoApiCall<AltazoResponse> loginSecure(Map<String, Object> params, Object... inputObjects) {

        // The params and inputObjects handed to the constructor are passed through to
        // AltazoApiCall; the executor's own params argument shadows the outer map, so the code
        // inside execute reads the map that the call machinery supplies, not this method's
        // argument directly.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                // Parameter declarations are added only while builtApiParams(objects) reports
                // false, so the list is tied to the objects instance rather than being rebuilt on
                // every pass through this branch.
                if (!builtApiParams(objects)) {

                    // Every parameter here passes false as the second argument, matching the
                    // javadoc, where all of them are optional; a login sent with none of them
                    // still reaches validateMethod.
                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    // The two file inputs and their byte and content-type companions are the only
                    // parameters in this class that carry the extra false, true flags, so each
                    // image may be supplied either as a path or as raw bytes with a ContentType.
                    addParam(objects, false, "biometricFile", String.class, false, true);
                    addParam(objects, false, "biometricFileBytes", byte[].class, false, true);
                    addParam(objects, false, "biometricFileContentType", ContentType.class, false, true);
                    addParam(objects, false, "biometricFile2", String.class, false, true);
                    addParam(objects, false, "biometricFile2Bytes", byte[].class, false, true);
                    addParam(objects, false, "biometricFile2ContentType", ContentType.class, false, true);
                    addParam(objects, false, "ageRestriction", Integer.class);
                    addParam(objects, false, "returnProfile", Boolean.class);
                    // responseFilters carries a single extra true flag, as the other multi-entry
                    // parameters in this document do.
                    addParam(objects, false, "responseFilters", ProfileFilters.class, true);
                    addParam(objects, false, "location", Location.class);
                }

                // When validation fails the executor returns null, so callers of loginSecure must
                // treat a null result as a rejected request, not as an empty response.
                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/secure/login", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Pay for an order confirmed with biometric images. purchaseRequest is the PaymentRequest as JSON.
     * @param params [required purchaseRequest; optional deviceId, accountId, appKey]
     * @return WrappedOrderResponse from /secure/purchase/clear
     */
    public AltazoApiCall<WrappedOrderResponse> purchaseClear(Map<String, Object> params, Object... inputObjects) {

        return new AltazoApiCall<WrappedOrderResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<WrappedOrderResponse>() {
            @Override
            public WrappedOrderResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "appKey", String.class);
                    // purchaseRequest is the only parameter declared with true, which lines up
                    // with the javadoc listing it as the one required field; it is typed as a
                    // String, so the PaymentRequest must already be serialized to JSON by the
                    // caller.
                    addParam(objects, true, "purchaseRequest", String.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    // The reply is parsed as WrappedOrderResponse rather than the base
                    // AltazoResponse, so the order details come back already typed.
                    return processRequest(altazo, objects, "/secure/purchase/clear", params, RequestType.REQUEST_TYPE_POST, WrappedOrderResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }
}
