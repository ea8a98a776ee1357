/*
 * Builds deferred calls for five purchase-item endpoints: create, delete, get, search and update.
 * Each method returns an AltazoApiCall whose anonymous IAltazoExecutor runs later and first
 * declares the endpoint's parameters on the task object. A true second argument to addParam marks
 * a required parameter. The executor then checks the caller's map with validateMethod and, if that
 * passes, sends a POST through processRequest to the endpoint path and reads the reply as the
 * given response class. It returns null when validation fails.
 */
package com.altazo.sdk.api.application;

import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.PurchaseItemApiMap;
import com.altazo.sdk.enums.PurchaseType;
import com.altazo.sdk.enums.ServiceAction;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.PurchaseItemSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedPurchaseItemResponse;

import java.util.Map;

public class PurchaseItemApi extends AltazoApi {
    /**
     * TAG becomes this class's simple name and is passed as the second constructor argument of
     * every call built here.
     */
    public PurchaseItemApi(Altazo altazo) {
        super(altazo);
        this.TAG = PurchaseItemApi.class.getSimpleName();
    }

    /**
     * Requires appKey, name and purchaseType; all other fields are optional.
     */
    public AltazoApiCall<WrappedPurchaseItemResponse> createPurchaseItem(Map<String, Object> map, Object... args) {
        return new AltazoApiCall<WrappedPurchaseItemResponse>(this.altazo, this.TAG, map, TimedObjectHolder.decode(""), new IAltazoExecutor<WrappedPurchaseItemResponse>() {
            @Override
            public WrappedPurchaseItemResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> map) throws  AltazoException {
                // The parameter list is declared only when builtApiParams returns false for this
                // task object, so the schema is built at most once per task object.
                if (!PurchaseItemApi.this.builtApiParams(altazoTaskObjects)) {
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "accountId", Long.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "deviceId", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, true, "appKey", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, true, "name", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "description", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "tickets", Integer.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "price", Float.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, true, "purchaseType", PurchaseType.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "purchaseCode", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "secretKey", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "purchaseLimit", Integer.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "serviceAction", ServiceAction.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "coverAssetId", Long.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "promoAssetId", Long.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "giftable", Boolean.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "assetable", Boolean.class);
                }
                // When validation fails, no request is sent and execute returns null instead of a
                // response.
                if (PurchaseItemApi.this.validateMethod(PurchaseItemApi.this.altazo, altazoTaskObjects, map)) {
                    // Every endpoint in this class uses POST, including the read-only get and
                    // search.
                    return PurchaseItemApi.this.processRequest(PurchaseItemApi.this.altazo, altazoTaskObjects, "/purchase/create", map, RequestType.REQUEST_TYPE_POST, WrappedPurchaseItemResponse.class);
                }
                return null;
            }
        }, args);
    }

    /**
     * Only purchaseItemId is required, and the reply is read as the base AltazoResponse type.
     */
    public AltazoApiCall<AltazoResponse> deletePurchaseItem(Map<String, Object> map, Object... args) {
        return new AltazoApiCall<AltazoResponse>(this.altazo, this.TAG, map, AltazoApiCall.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> map) throws AltazoException {
                if (!PurchaseItemApi.this.builtApiParams(altazoTaskObjects)) {
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "accountId", Long.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "deviceId", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, true, "purchaseItemId", Long.class);
                }
                if (PurchaseItemApi.this.validateMethod(PurchaseItemApi.this.altazo, altazoTaskObjects, map)) {
                    return PurchaseItemApi.this.processRequest(PurchaseItemApi.this.altazo, altazoTaskObjects, "/purchase/delete", map, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, args);
    }

    /**
     * Here accountId is required and purchaseItemId is optional, while delete and update require
     * purchaseItemId.
     */
    public AltazoApiCall<WrappedPurchaseItemResponse> getPurchaseItem(Map<String, Object> map, Object... args) {
        return new AltazoApiCall<WrappedPurchaseItemResponse>(this.altazo, this.TAG, map, TimedObjectHolder.decode(""), new IAltazoExecutor<WrappedPurchaseItemResponse>() {
            @Override
            public WrappedPurchaseItemResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> map) throws AltazoException {
                if (!PurchaseItemApi.this.builtApiParams(altazoTaskObjects)) {
                    PurchaseItemApi.this.addParam(altazoTaskObjects, true, "accountId", Long.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "deviceId", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "purchaseItemId", Long.class);
                }
                if (PurchaseItemApi.this.validateMethod(PurchaseItemApi.this.altazo, altazoTaskObjects, map)) {
                    return PurchaseItemApi.this.processRequest(PurchaseItemApi.this.altazo, altazoTaskObjects, "/purchase/get", map, RequestType.REQUEST_TYPE_POST, WrappedPurchaseItemResponse.class);
                }
                return null;
            }
        }, args);
    }

    /**
     * No parameter is required, so an empty map still passes this schema.
     */
    public AltazoApiCall<PurchaseItemSearchResponse> searchPurchaseItems(Map<String, Object> map, Object... args) {
        return new AltazoApiCall<PurchaseItemSearchResponse>(this.altazo, this.TAG, map, AltazoApiCall.decode(""), new IAltazoExecutor<PurchaseItemSearchResponse>() {
            @Override
            public PurchaseItemSearchResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> map) throws AltazoException {
                if (!PurchaseItemApi.this.builtApiParams(altazoTaskObjects)) {
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "accountId", Long.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "deviceId", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "appKey", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "filterByBillable", Boolean.class);
                    // Only purchaseTypes and serviceActions pass the extra fifth argument true to
                    // addParam; every other declaration in this class uses the four-argument form.
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "purchaseTypes", PurchaseType.class, true);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "serviceActions", ServiceAction.class, true);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "keyword", String.class);
                    // sortField is typed as PurchaseItemApiMap, so the sort key must be one of
                    // that enum's constants.
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "sortField", PurchaseItemApiMap.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "descending", Boolean.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "start", Integer.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "limit", Integer.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "activeOnly", Boolean.class);
                }
                if (PurchaseItemApi.this.validateMethod(PurchaseItemApi.this.altazo, altazoTaskObjects, map)) {
                    return PurchaseItemApi.this.processRequest(PurchaseItemApi.this.altazo, altazoTaskObjects, "/purchase/search", map, RequestType.REQUEST_TYPE_POST, PurchaseItemSearchResponse.class);
                }
                return null;
            }
        }, args);
    }

    /**
     * Only purchaseItemId is required; unlike create, purchaseType is optional here and the extra
     * active flag can be sent.
     */
    public AltazoApiCall<WrappedPurchaseItemResponse> updatePurchaseItem(Map<String, Object> map, Object... args) {
        return new AltazoApiCall<WrappedPurchaseItemResponse>(this.altazo, this.TAG, map, AltazoApiCall.decode(""), new IAltazoExecutor<WrappedPurchaseItemResponse>() {
            @Override
            public WrappedPurchaseItemResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> map) throws AltazoException {
                if (!PurchaseItemApi.this.builtApiParams(altazoTaskObjects)) {
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "accountId", Long.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "deviceId", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, true, "purchaseItemId", Long.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "name", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "description", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "tickets", Integer.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "price", Float.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "purchaseType", PurchaseType.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "purchaseCode", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "secretKey", String.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "purchaseLimit", Integer.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "serviceAction", ServiceAction.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "coverAssetId", Long.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "promoAssetId", Long.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "giftable", Boolean.class);
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "assetable", Boolean.class);
                    // active is declared only for update; create does not list it.
                    PurchaseItemApi.this.addParam(altazoTaskObjects, false, "active", Boolean.class);
                }
                if (PurchaseItemApi.this.validateMethod(PurchaseItemApi.this.altazo, altazoTaskObjects, map)) {
                    // The reply is read as WrappedPurchaseItemResponse, the same type that create
                    // and get return.
                    return PurchaseItemApi.this.processRequest(PurchaseItemApi.this.altazo, altazoTaskObjects, "/purchase/update", map, RequestType.REQUEST_TYPE_POST, WrappedPurchaseItemResponse.class);
                }
                return null;
            }
        }, args);
    }
}
