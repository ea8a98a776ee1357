/*
 * Builds client calls for creating, reading, deleting, updating and searching offer transaction
 * statuses, one method per server endpoint. Each method wraps an anonymous IAltazoExecutor in an
 * AltazoApiCall, together with the caller's params and optional callback. When the executor's
 * execute runs, it first declares the accepted parameters if builtApiParams reports they are not
 * yet built. It then checks the call parameters with validateMethod and, only if that passes,
 * POSTs them to the endpoint path and maps the reply into the method's response class. Every call
 * shares the inherited altazo instance and the TAG set in the constructor.
 */
package com.altazo.sdk.api.offers;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AltazoKeys;
import com.altazo.sdk.enums.OfferTransactionStatusApiMap;
import com.altazo.sdk.enums.StatusRoleType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.OfferTransactionStatusSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedOfferTransactionStatusResponse;

import java.util.Map;

/**
 * Offer status API
 * Handles API calls to create, get, delete, update and search offer transaction statuses
 * {@link #createOfferTransactionStatus(Map, Object...)}
 * {@link #getOfferTransactionStatus(Map, Object...)}
 * {@link #deleteOfferTransactionStatus(Map, Object...)}
 * {@link #updateOfferTransactionStatus(Map, Object...)}
 * {@link #searchOfferTransactionStatuses(Map, Object...)}
 */

public class OfferStatusApi extends AltazoApi {

    /**
     * Sets the inherited TAG to the simple class name, so each call created below carries
     * "OfferStatusApi" as its tag.
     */
    public OfferStatusApi(Altazo altazo) {
        super(altazo);
        TAG = OfferStatusApi.class.getSimpleName();
    }

    /**
     * Create call: name and code must be given, along with at least one of deviceId and accountId.
     * applicationIds is accepted as a list of Long, and the reply is a single wrapped status.
     */
    public AltazoApiCall<WrappedOfferTransactionStatusResponse> createOfferTransactionStatus(Map<String, Object> params, Object... callback) {
        return new AltazoApiCall<WrappedOfferTransactionStatusResponse>(altazo, TAG, params, AltazoKeys.decode(""), new IAltazoExecutor<WrappedOfferTransactionStatusResponse>() {
            @Override
            public WrappedOfferTransactionStatusResponse execute(AltazoTaskObjects altazoTasks, Map<String, Object> callParameters) throws AltazoException {
                // The parameter specs are declared only when builtApiParams reports they have not
                // been built for these task objects. Otherwise this block is skipped and
                // validation uses the specs already in place.
                if (!builtApiParams(altazoTasks)) {
                    ParamBuilder b = builder(altazoTasks);
                    // deviceId is marked required with accountId as its alternative, and the next
                    // line mirrors this for accountId, so the pair is chained as an either-or
                    // identity requirement.
                    b.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    b.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    // A Location object and separate latitude and longitude doubles are both
                    // declared. None of the three is required.
                    b.buildParam("location", Location.class);
                    b.buildParam("latitude", Double.class);
                    b.buildParam("longitude", Double.class);
                    b.buildParam("name", String.class).isRequired();
                    b.buildParam("description", String.class);
                    b.buildParam("code", Integer.class).isRequired();
                    b.buildParam("role", StatusRoleType.class);
                    b.buildParam("active", Boolean.class);
                    // isList declares applicationIds as a list whose elements are Long, not as a
                    // single value.
                    b.buildParam("applicationIds", Long.class).isList();
                    // Comes after every buildParam call, as the last step of declaring the specs,
                    // so any spec added to this block should go above it.
                    b.addAllBuiltParams();
                }
                // When validation fails, execute returns null and no request is sent, so a caller
                // sees a null result rather than an exception from this branch.
                if (validateMethod(altazo, altazoTasks, callParameters))
                    return processRequest(altazo, altazoTasks, "/offer/status/create", callParameters, RequestType.REQUEST_TYPE_POST, WrappedOfferTransactionStatusResponse.class);
                else
                    return null;
            }
        }, callback);
    }

    /**
     * Get call: the identity pair plus a required statusId; the reply is the same wrapped status
     * type that create returns.
     */
    public AltazoApiCall<WrappedOfferTransactionStatusResponse> getOfferTransactionStatus(Map<String, Object> params, Object... callback) {
        return new AltazoApiCall<WrappedOfferTransactionStatusResponse>(altazo, TAG, params, AltazoKeys.decode(""), new IAltazoExecutor<WrappedOfferTransactionStatusResponse>() {
            @Override
            public WrappedOfferTransactionStatusResponse execute(AltazoTaskObjects altazoTasks, Map<String, Object> callParameters) throws AltazoException {
                if (!builtApiParams(altazoTasks)) {
                    ParamBuilder b = builder(altazoTasks);
                    b.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    b.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    b.buildParam("location", Location.class);
                    b.buildParam("latitude", Double.class);
                    b.buildParam("longitude", Double.class);
                    b.buildParam("statusId", Long.class).isRequired();
                    b.addAllBuiltParams();
                }
                // Posts to the get path using the same validate-then-request pattern. A failed
                // validation yields null here as well.
                if (validateMethod(altazo, altazoTasks, callParameters))
                    return processRequest(altazo, altazoTasks, "/offer/status/get", callParameters, RequestType.REQUEST_TYPE_POST, WrappedOfferTransactionStatusResponse.class);
                else
                    return null;

            }
        }, callback);
    }

    /**
     * Delete call: declares the same parameters as get, but its reply is mapped into the plain
     * AltazoResponse class rather than a wrapped status.
     */
    public AltazoApiCall<AltazoResponse> deleteOfferTransactionStatus(Map<String, Object> params, Object... callback) {
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, AltazoKeys.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects altazoTasks, Map<String, Object> callParameters) throws AltazoException {
                if (!builtApiParams(altazoTasks)) {
                    ParamBuilder b = builder(altazoTasks);
                    b.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    b.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    b.buildParam("location", Location.class);
                    b.buildParam("latitude", Double.class);
                    b.buildParam("longitude", Double.class);
                    b.buildParam("statusId", Long.class).isRequired();
                    b.addAllBuiltParams();
                }
                // Only the endpoint path and the response class differ from the get call's
                // request.
                if (validateMethod(altazo, altazoTasks, callParameters))
                    return processRequest(altazo, altazoTasks, "/offer/status/delete", callParameters, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                else
                    return null;
            }
        }, callback);
    }

    /**
     * Update call: unlike get and delete, statusId is not marked required, and neither are name or
     * code, so only the deviceId/accountId pair is enforced by these specs.
     */
    public AltazoApiCall<WrappedOfferTransactionStatusResponse> updateOfferTransactionStatus(Map<String, Object> params, Object... callback) {
        return new AltazoApiCall<WrappedOfferTransactionStatusResponse>(altazo, TAG, params, AltazoApiCall.decode(""), new IAltazoExecutor<WrappedOfferTransactionStatusResponse>() {
            @Override
            public WrappedOfferTransactionStatusResponse execute(AltazoTaskObjects altazoTasks, Map<String, Object> callParameters) throws AltazoException {
                if (!builtApiParams(altazoTasks)) {
                    ParamBuilder b = builder(altazoTasks);
                    b.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    b.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    b.buildParam("location", Location.class);
                    b.buildParam("latitude", Double.class);
                    b.buildParam("longitude", Double.class);
                    // statusId is declared here without isRequired, so validation does not demand
                    // it for an update.
                    b.buildParam("statusId", Long.class);
                    b.buildParam("name", String.class);
                    b.buildParam("description", String.class);
                    b.buildParam("code", Integer.class);
                    b.buildParam("role", StatusRoleType.class);
                    b.buildParam("active", Boolean.class);
                    // applicationIds is a list of Long here too, matching the create call.
                    b.buildParam("applicationIds", Long.class).isList();
                    b.addAllBuiltParams();
                }
                // A successful update reply is mapped into the same wrapped status type that
                // create and get return.
                if (validateMethod(altazo, altazoTasks, callParameters))
                    return processRequest(altazo, altazoTasks, "/offer/status/update", callParameters, RequestType.REQUEST_TYPE_POST, WrappedOfferTransactionStatusResponse.class);
                else
                    return null;
            }
        }, callback);
    }

    /**
     * Search call: every filter is optional beyond the identity pair, and the reply is a separate
     * search response type rather than a wrapped single status.
     */
    public AltazoApiCall<OfferTransactionStatusSearchResponse> searchOfferTransactionStatuses(Map<String, Object> params, Object... callback) {
        return new AltazoApiCall<OfferTransactionStatusSearchResponse>(altazo, TAG, params, AltazoApiCall.decode(""), new IAltazoExecutor<OfferTransactionStatusSearchResponse>() {
            @Override
            public OfferTransactionStatusSearchResponse execute(AltazoTaskObjects altazoTasks, Map<String, Object> callParameters) throws AltazoException {
                if (!builtApiParams(altazoTasks)) {
                    ParamBuilder b = builder(altazoTasks);
                    b.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    b.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    b.buildParam("location", Location.class);
                    b.buildParam("latitude", Double.class);
                    b.buildParam("longitude", Double.class);
                    b.buildParam("keyword", String.class);
                    // role filters by StatusRoleType, the same enum that create and update accept
                    // for a status's role.
                    b.buildParam("role", StatusRoleType.class);
                    b.buildParam("appKey", String.class);
                    // sortField is typed as the OfferTransactionStatusApiMap enum, so a sort key
                    // must be one of its constants. descending sets the sort direction.
                    b.buildParam("sortField", OfferTransactionStatusApiMap.class);
                    b.buildParam("descending", Boolean.class);
                    // start and limit are the paging pair, both Integer and both optional.
                    b.buildParam("start", Integer.class);
                    b.buildParam("limit", Integer.class);
                    // includeInactive is a Boolean flag; it is the only search parameter that
                    // refers to a status's active state.
                    b.buildParam("includeInactive", Boolean.class);
                    b.addAllBuiltParams();
                }
                if (validateMethod(altazo, altazoTasks, callParameters))
                    return processRequest(altazo, altazoTasks, "/offer/status/search", callParameters, RequestType.REQUEST_TYPE_POST, OfferTransactionStatusSearchResponse.class);
                else
                    return null;
            }
        }, callback);
    }
}
