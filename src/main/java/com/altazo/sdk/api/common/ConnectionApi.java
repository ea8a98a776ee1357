/*
 * Exposes the SDK's connection and connection-group operations as call objects that each end in
 * one POST to a fixed server path. Every public method wraps the caller's data map and optional
 * callbacks in an AltazoApiCall together with an anonymous IAltazoExecutor. When that executor's
 * execute runs, it first declares the accepted keys on a ParamBuilder taken from the task objects,
 * then checks the request with validateMethod, and only then passes it to processRequest with the
 * response class to parse into. The declarations run only while builtApiParams returns false for
 * those task objects, and a failed validation makes execute return null without sending anything.
 * Two deprecated methods forward unchanged to their current names.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoBaseObject;
import com.altazo.sdk.data.AltazoEndpoints;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.enums.ConnectionGroupApiMap;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.ConnectionGroupResponse;
import com.altazo.sdk.responses.ConnectionGroupSearchResponse;
import com.altazo.sdk.responses.ConnectionInfoResponse;
import com.altazo.sdk.responses.ConnectionListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedConnectionResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * Declares no fields of its own: every method reads the inherited altazo and TAG fields and relies
 * on the base-class helpers builder, builtApiParams, validateMethod and processRequest, plus the
 * nested ParamBuilder and RequestType types.
 */
public class ConnectionApi extends AltazoApi {

    /**
     * Creates a ConnectionApi
     */
    public ConnectionApi(Altazo altazo) {
        // Hands the SDK instance to the base class; the inherited altazo field is then passed into
        // every AltazoApiCall and every processRequest call below.
        super(altazo);
        // Runs after the superclass constructor has finished, so TAG holds "ConnectionApi" before
        // any call object is built here. Each AltazoApiCall receives the TAG String value when it
        // is constructed, so reassigning the field later would not change the tag held by calls
        // already created.
        this.TAG = ConnectionApi.class.getSimpleName();
    }

    /**
     * Returns a call object that targets /consumer/friend/accept with friendAccountId as a
     * required key, and whose reply is parsed as a plain AltazoResponse. The data map and the
     * callback array go straight into the AltazoApiCall constructor; the executor below receives
     * the task objects and data when the call runs it.
     */
    public AltazoApiCall<AltazoResponse> acceptConnection(
            Map<String, Object> data,
            Object... callback) {
        // The fourth constructor argument comes from AltazoEndpoints.decode here, while about half
        // of the methods in this class use AltazoBaseObject.xorDecode in the same position; the
        // second-to-last argument is the executor that performs the request.
        return new AltazoApiCall<>(altazo, TAG, data, AltazoEndpoints.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    // Declarations happen only when builtApiParams(taskObjects) returned false.
                    // Each buildParam names a key the data map may carry and the Java type its
                    // value should have. deviceId and accountId each name the other through
                    // orRequired, and this symmetric pair appears in every executor in this class.
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("friendAccountId", Long.class).isRequired();
                    // appKey names gameType through alternativeKey; the same appKey/gameType
                    // declaration is repeated in addOrUpdateConnection, rejectConnection,
                    // requestConnection and searchConnections.
                    params.buildParam("appKey", String.class).alternativeKey("gameType");
                    // notifyFriend defaults to true here, whereas rejectConnection and
                    // removeConnection default it to false, so a caller who omits the key gets
                    // opposite defaults across these three methods.
                    params.buildParam("notifyFriend", Boolean.class).defaultValue(true);
                    params.buildParam("notificationMessage", String.class);

                    // Registers the declarations made above on the builder; every executor in this
                    // class ends its declaration block with this call, after its last buildParam.
                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Reached only after validateMethod has accepted the task objects and data;
                    // posts to /consumer/friend/accept and returns the reply parsed as an
                    // AltazoResponse.
                    return processRequest(altazo, taskObjects, "/consumer/friend/accept", data, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                // Reached when validateMethod returns false: no request is made, and the
                // executor's result is null rather than a response object.
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that adds a single connection to the group named by the required groupId,
     * posting to /consumer/connection/group/addConnection. connectionId, connectionAccountId and
     * pendingId are all declared with a 0L default, so a caller supplies whichever of the three
     * identifiers it has and leaves the other two at 0.
     */
    public AltazoApiCall<AltazoResponse> addConnectionToGroup(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoBaseObject.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    // returnNulls defaults to false here, as it does in createOrUpdateGroup,
                    // addSubGroups and removeSubGroups. getConnections, getGroups,
                    // removeConnectionFromGroup, removeGroup and searchConnections default it to
                    // true, and the remaining methods do not declare it at all.
                    params.buildParam("returnNulls", Boolean.class).defaultValue(false);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("connectionId", Long.class).defaultValue(0l);
                    params.buildParam("connectionAccountId", Long.class).defaultValue(0l);
                    params.buildParam("pendingId", Long.class).defaultValue(0l);
                    params.buildParam("groupId", Long.class).isRequired();
                    // location, latitude and longitude are three separate optional keys, one typed
                    // android.location.Location and two typed Double. Nothing here marks them as
                    // required or links them to each other, and the same trio recurs in many of
                    // the methods below.
                    params.buildParam("location", Location.class);
                    params.buildParam("latitude", Double.class);
                    params.buildParam("longitude", Double.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /consumer/connection/group/addConnection and parses the reply as an
                    // AltazoResponse.
                    return processRequest(altazo, taskObjects, "/consumer/connection/group/addConnection", data, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that adds several connections in one request, posting to
     * /connection/group/addConnections. The group is identified by the required connectionGroupId
     * key, unlike the single-connection method above, which uses groupId. No returnNulls key is
     * declared.
     */
    public AltazoApiCall<AltazoResponse> addConnectionsToGroup(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoEndpoints.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    // Both id lists are declared with isList on element type Long and name each
                    // other through orRequired, following the same pattern as the
                    // deviceId/accountId pair.
                    params.buildParam("connectionIds", Long.class).isList().isRequired().orRequired("connectionAccountIds");
                    params.buildParam("connectionAccountIds", Long.class).isList().isRequired().orRequired("connectionIds");
                    params.buildParam("connectionGroupId", Long.class).isRequired();
                    params.buildParam("location", Location.class);
                    params.buildParam("latitude", Double.class);
                    params.buildParam("longitude", Double.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /connection/group/addConnections and parses the reply as an
                    // AltazoResponse.
                    return processRequest(altazo, taskObjects, "/connection/group/addConnections", data, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that posts to /consumer/connection/add and yields a
     * WrappedConnectionResponse. Four identifier keys, connectionId, connectionAccountId,
     * pendingId and groupId, default to 0L; no identifier besides the deviceId/accountId pair is
     * marked required.
     */
    public AltazoApiCall<WrappedConnectionResponse> addOrUpdateConnection(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoBaseObject.xorDecode(""), new IAltazoExecutor<WrappedConnectionResponse>() {
            @Override
            public WrappedConnectionResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("connectionId", Long.class).defaultValue(0l);
                    params.buildParam("connectionAccountId", Long.class).defaultValue(0l);
                    params.buildParam("pendingId", Long.class).defaultValue(0l);
                    params.buildParam("groupId", Long.class).defaultValue(0l);
                    // appKey again accepts gameType as its alternative key, matching
                    // acceptConnection.
                    params.buildParam("appKey", String.class).alternativeKey("gameType");
                    // The Boolean keys from isTrusted through connectionResponse carry no
                    // defaultValue, unlike the identifier keys above, which all default to 0L.
                    params.buildParam("isTrusted", Boolean.class);
                    params.buildParam("isBlocked", Boolean.class);
                    params.buildParam("isFollowing", Boolean.class);
                    params.buildParam("isContact", Boolean.class);
                    params.buildParam("ignoreFriendRequest", Boolean.class);
                    params.buildParam("connectionResponse", Boolean.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // The only endpoint in this class whose reply is parsed as a
                    // WrappedConnectionResponse.
                    return processRequest(altazo, taskObjects, "/consumer/connection/add", data, RequestType.REQUEST_TYPE_POST, WrappedConnectionResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Deprecated alias that forwards the same data map and callback array to createOrUpdateGroup
     * and returns that call unchanged, so both names produce identical requests.
     */
    @Deprecated
    public AltazoApiCall<ConnectionGroupResponse> addOrUpdateGroup(
            Map<String, Object> data,
            Object... callback) {
        // callback is an Object[] at this point, so passing it to the varargs parameter hands over
        // the same array instead of wrapping it in a new one-element array.
        return createOrUpdateGroup(data, callback);
    }

    /**
     * Returns a call that posts to /consumer/connection/group and parses the reply as a
     * ConnectionGroupResponse. Apart from the deviceId/accountId pair, every key is optional,
     * including groupId and name. connections is declared as a list of Long values.
     */
    public AltazoApiCall<ConnectionGroupResponse> createOrUpdateGroup(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoBaseObject.xorDecode(""), new IAltazoExecutor<ConnectionGroupResponse>() {
            @Override
            public ConnectionGroupResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("returnNulls", Boolean.class).defaultValue(false);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("name", String.class);
                    params.buildParam("groupId", Long.class);
                    params.buildParam("assetId", Long.class);
                    params.buildParam("connections", Long.class).isList();
                    params.buildParam("description", String.class);
                    params.buildParam("metaData", String.class);
                    // The three canView flags each default to true, while active is declared with
                    // no default.
                    params.buildParam("canViewProfileInfo", Boolean.class).defaultValue(true);
                    params.buildParam("canViewGameInfo", Boolean.class).defaultValue(true);
                    params.buildParam("canViewFriendInfo", Boolean.class).defaultValue(true);
                    params.buildParam("active", Boolean.class);
                    params.buildParam("location", Location.class);
                    params.buildParam("latitude", Double.class);
                    params.buildParam("longitude", Double.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /consumer/connection/group and parses the reply as a
                    // ConnectionGroupResponse.
                    return processRequest(altazo, taskObjects, "/consumer/connection/group", data, RequestType.REQUEST_TYPE_POST, ConnectionGroupResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that posts to /consumer/connection/group/addSubGroup. Both groupId and the
     * Long list subGroupIds are required, and returnNulls defaults to false. The reply type
     * matches createOrUpdateGroup and removeSubGroups.
     */
    public AltazoApiCall<ConnectionGroupResponse> addSubGroups(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoEndpoints.decode(""), new IAltazoExecutor<ConnectionGroupResponse>() {
            @Override
            public ConnectionGroupResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("returnNulls", Boolean.class).defaultValue(false);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("groupId", Long.class).isRequired();
                    params.buildParam("subGroupIds", Long.class).isList().isRequired();
                    params.buildParam("location", Location.class);
                    params.buildParam("latitude", Double.class);
                    params.buildParam("longitude", Double.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /consumer/connection/group/addSubGroup and parses the reply as a
                    // ConnectionGroupResponse.
                    return processRequest(altazo, taskObjects, "/consumer/connection/group/addSubGroup", data, RequestType.REQUEST_TYPE_POST, ConnectionGroupResponse.class);
                }
                return null;
            }

        }, callback);
    }

    /**
     * Returns a call that lists connections through /consumer/connection/get into a
     * ConnectionListResponse. It carries the most defaults of any method here: returnNulls true, a
     * two-entry filter list, sortField DISPLAY, descending false, and start and limit both 0.
     */
    public AltazoApiCall<ConnectionListResponse> getConnections(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoEndpoints.decode(""), new IAltazoExecutor<ConnectionListResponse>() {
            @Override
            public ConnectionListResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("returnNulls", Boolean.class).defaultValue(true);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("connectionAccountId", Long.class);
                    // Arrays.asList builds a new fixed-size list holding FRIENDS and
                    // EXCLUDE_THIRD_PARTY each time this declaration runs; the filter key is typed
                    // ConnectionApiMap and declared as a list.
                    params.buildParam("filter", ConnectionApiMap.class).isList().defaultValue(Arrays.asList(ConnectionApiMap.FRIENDS, ConnectionApiMap.EXCLUDE_THIRD_PARTY));
                    params.buildParam("keyword", String.class).alternativeKey("");
                    // sortField is typed ConnectionApiMap here and defaults to DISPLAY, with
                    // descending defaulting to false.
                    params.buildParam("sortField", ConnectionApiMap.class).defaultValue(ConnectionApiMap.DISPLAY);
                    params.buildParam("descending", Boolean.class).defaultValue(false);
                    // start and limit both default to 0 here, while performGroupSearch and
                    // searchConnections default limit to 20. For example, omitting both keys
                    // leaves start at 0 and limit at 0 for this method, but limit at 20 for the
                    // two search methods.
                    params.buildParam("start", Integer.class).alternativeKey("").defaultValue(0);
                    params.buildParam("limit", Integer.class).alternativeKey("").defaultValue(0);
                    params.buildParam("location", Location.class);
                    params.buildParam("latitude", Double.class);
                    params.buildParam("longitude", Double.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /consumer/connection/get and parses the reply as a
                    // ConnectionListResponse.
                    return processRequest(altazo, taskObjects, "/consumer/connection/get", data, RequestType.REQUEST_TYPE_POST, ConnectionListResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that posts to /consumer/connection/getRequested. It declares only the
     * deviceId/accountId pair, so those two keys are the only ones its validation can depend on.
     * The reply type, ConnectionListResponse, is shared with getConnections and searchConnections.
     */
    public AltazoApiCall<ConnectionListResponse> getConnectionsRequested(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoEndpoints.decode(""), new IAltazoExecutor<ConnectionListResponse>() {
            @Override
            public ConnectionListResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /consumer/connection/getRequested and parses the reply as a
                    // ConnectionListResponse.
                    return processRequest(altazo, taskObjects, "/consumer/connection/getRequested", data, RequestType.REQUEST_TYPE_POST, ConnectionListResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that posts to /consumer/connection/group/details/get into a
     * ConnectionGroupResponse. groupId is declared without isRequired, and combineConnections
     * defaults to true.
     */
    public AltazoApiCall<ConnectionGroupResponse> getGroupDetails(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoBaseObject.xorDecode(""), new IAltazoExecutor<ConnectionGroupResponse>() {
            @Override
            public ConnectionGroupResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("groupId", Long.class);
                    params.buildParam("combineConnections", Boolean.class).defaultValue(true);
                    params.buildParam("location", Location.class);
                    params.buildParam("latitude", Double.class);
                    params.buildParam("longitude", Double.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /consumer/connection/group/details/get and parses the reply as a
                    // ConnectionGroupResponse.
                    return processRequest(altazo, taskObjects, "/consumer/connection/group/details/get", data, RequestType.REQUEST_TYPE_POST, ConnectionGroupResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that posts to /connection/group/search and parses into a
     * ConnectionGroupSearchResponse, the only method using that type. Its paging and ordering keys
     * all have defaults: sortField CREATED, descending true, activeOnly false, start 0 and limit
     * 20.
     */
    public AltazoApiCall<ConnectionGroupSearchResponse> performGroupSearch(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoEndpoints.decode(""), new IAltazoExecutor<ConnectionGroupSearchResponse>() {
            @Override
            public ConnectionGroupSearchResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("location", Location.class);
                    params.buildParam("latitude", Double.class);
                    params.buildParam("longitude", Double.class);
                    params.buildParam("keyword", String.class);
                    // sortField is typed ConnectionGroupApiMap here, not ConnectionApiMap as in
                    // getConnections. With descending defaulting to true, the default order is
                    // CREATED descending.
                    params.buildParam("sortField", ConnectionGroupApiMap.class).defaultValue(ConnectionGroupApiMap.CREATED);
                    params.buildParam("descending", Boolean.class).defaultValue(true);
                    params.buildParam("activeOnly", Boolean.class).defaultValue(false);
                    // A request that omits both paging keys gets start 0 and limit 20 from these
                    // defaults.
                    params.buildParam("start", Integer.class).defaultValue(0);
                    params.buildParam("limit", Integer.class).defaultValue(20);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /connection/group/search and parses the reply as a
                    // ConnectionGroupSearchResponse.
                    return processRequest(altazo, taskObjects, "/connection/group/search", data, RequestType.REQUEST_TYPE_POST, ConnectionGroupSearchResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that posts to /consumer/connection/group/get but parses the reply as a
     * ConnectionInfoResponse, not a group response. returnNulls defaults to true.
     * connectionAccountEmail and connectionAccountId are optional keys, each with a default.
     */
    public AltazoApiCall<ConnectionInfoResponse> getGroups(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoBaseObject.xorDecode(""), new IAltazoExecutor<ConnectionInfoResponse>() {
            @Override
            public ConnectionInfoResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("returnNulls", Boolean.class).defaultValue(true);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("connectionAccountEmail", String.class).defaultValue("");
                    params.buildParam("connectionAccountId", Long.class).defaultValue(0);
                    // Collections.singletonList yields an immutable one-element list holding
                    // ProfileFilters.CONNECTIONS_PRIVATE_GROUP; a new list is created each time
                    // this declaration runs.
                    params.buildParam("responseFilters", ProfileFilters.class).isList().defaultValue(Collections.singletonList(ProfileFilters.CONNECTIONS_PRIVATE_GROUP));
                    params.buildParam("location", Location.class);
                    params.buildParam("latitude", Double.class);
                    params.buildParam("longitude", Double.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /consumer/connection/group/get and parses the reply as a
                    // ConnectionInfoResponse.
                    return processRequest(altazo, taskObjects, "/consumer/connection/group/get", data, RequestType.REQUEST_TYPE_POST, ConnectionInfoResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that posts to /consumer/friend/reject. It declares the same keys as
     * acceptConnection, with friendAccountId required, but notifyFriend defaults to false here
     * instead of true.
     */
    public AltazoApiCall<AltazoResponse> rejectConnection(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoEndpoints.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("friendAccountId", Long.class).isRequired();
                    params.buildParam("appKey", String.class).alternativeKey("gameType");
                    params.buildParam("notifyFriend", Boolean.class).defaultValue(false);
                    params.buildParam("notificationMessage", String.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /consumer/friend/reject and parses the reply as an AltazoResponse.
                    return processRequest(altazo, taskObjects, "/consumer/friend/reject", data, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that posts to /consumer/friend/remove with friendAccountId required.
     * notifyFriend defaults to false and removeFromGroups to true. Unlike the accept and reject
     * methods, it declares neither appKey nor notificationMessage.
     */
    public AltazoApiCall<AltazoResponse> removeConnection(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoBaseObject.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("friendAccountId", Long.class).isRequired();
                    params.buildParam("notifyFriend", Boolean.class).defaultValue(false);
                    params.buildParam("removeFromGroups", Boolean.class).defaultValue(true);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /consumer/friend/remove and parses the reply as an AltazoResponse.
                    return processRequest(altazo, taskObjects, "/consumer/friend/remove", data, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that posts to /consumer/connection/group/removeConnection. It declares the
     * same keys and 0L identifier defaults as addConnectionToGroup, but returnNulls defaults to
     * true here rather than false.
     */
    public AltazoApiCall<AltazoResponse> removeConnectionFromGroup(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoEndpoints.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("returnNulls", Boolean.class).defaultValue(true);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("connectionId", Long.class).defaultValue(0l);
                    params.buildParam("connectionAccountId", Long.class).defaultValue(0l);
                    params.buildParam("pendingId", Long.class).defaultValue(0l);
                    params.buildParam("groupId", Long.class).isRequired();
                    params.buildParam("location", Location.class);
                    params.buildParam("latitude", Double.class);
                    params.buildParam("longitude", Double.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /consumer/connection/group/removeConnection and parses the reply as
                    // an AltazoResponse.
                    return processRequest(altazo, taskObjects, "/consumer/connection/group/removeConnection", data, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that posts to /connection/group/removeConnections. It declares the same pair
     * of Long id lists as addConnectionsToGroup, each naming the other through orRequired, plus
     * the optional location trio.
     */
    public AltazoApiCall<AltazoResponse> removeConnectionsFromGroup(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoEndpoints.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("connectionIds", Long.class).isList().isRequired().orRequired("connectionAccountIds");
                    params.buildParam("connectionAccountIds", Long.class).isList().isRequired().orRequired("connectionIds");
                    params.buildParam("location", Location.class);
                    params.buildParam("latitude", Double.class);
                    params.buildParam("longitude", Double.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /connection/group/removeConnections and parses the reply as an
                    // AltazoResponse.
                    return processRequest(altazo, taskObjects, "/connection/group/removeConnections", data, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that posts to /consumer/connection/group/remove with groupId required and
     * returnNulls defaulting to true; the reply is parsed as a plain AltazoResponse.
     */
    public AltazoApiCall<AltazoResponse> removeGroup(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoBaseObject.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("returnNulls", Boolean.class).defaultValue(true);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("groupId", Long.class).isRequired();
                    params.buildParam("location", Location.class);
                    params.buildParam("latitude", Double.class);
                    params.buildParam("longitude", Double.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /consumer/connection/group/remove and parses the reply as an
                    // AltazoResponse.
                    return processRequest(altazo, taskObjects, "/consumer/connection/group/remove", data, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that posts to /consumer/connection/group/removeSubGroup and parses into a
     * ConnectionGroupResponse. Like addSubGroups, it requires groupId and the Long list
     * subGroupIds, and returnNulls defaults to false.
     */
    public AltazoApiCall<ConnectionGroupResponse> removeSubGroups(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoBaseObject.xorDecode(""), new IAltazoExecutor<ConnectionGroupResponse>() {
            @Override
            public ConnectionGroupResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("returnNulls", Boolean.class).defaultValue(false);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("groupId", Long.class).isRequired();
                    params.buildParam("subGroupIds", Long.class).isList().isRequired();
                    params.buildParam("locations", Location.class);
                    params.buildParam("latitude", Double.class);
                    params.buildParam("longitude", Double.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /consumer/connection/group/removeSubGroup and parses the reply as a
                    // ConnectionGroupResponse.
                    return processRequest(altazo, taskObjects, "/consumer/connection/group/removeSubGroup", data, RequestType.REQUEST_TYPE_POST, ConnectionGroupResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Returns a call that posts to /consumer/friend/request with friendAccountId required. appKey
     * may arrive under gameType, approvalNeeded defaults to true, and notificationMessage is
     * optional.
     */
    public AltazoApiCall<AltazoResponse> requestConnection(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoBaseObject.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("friendAccountId", Long.class).isRequired();
                    params.buildParam("appKey", String.class).alternativeKey("gameType");
                    params.buildParam("approvalNeeded", Boolean.class).defaultValue(true);
                    params.buildParam("notificationMessage", String.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /consumer/friend/request and parses the reply as an AltazoResponse.
                    return processRequest(altazo, taskObjects, "/consumer/friend/request", data, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Deprecated alias that forwards its data map and callback array unchanged to
     * searchConnections and returns that call as is.
     */
    @Deprecated
    public AltazoApiCall<ConnectionListResponse> searchConnectionsByName(
            Map<String, Object> data,
            Object... callback) {
        return searchConnections(data, callback);
    }

    /**
     * Returns a call that posts to /connection/search and parses into a ConnectionListResponse.
     * Paging defaults to start 0 and limit 20, appKey may arrive under gameType, and hasLocation
     * is an optional Boolean with no default.
     */
    public AltazoApiCall<ConnectionListResponse> searchConnections(
            Map<String, Object> data,
            Object... callback) {
        return new AltazoApiCall<>(altazo, TAG, data, AltazoBaseObject.xorDecode(""), new IAltazoExecutor<ConnectionListResponse>() {
            @Override
            public ConnectionListResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> data) throws AltazoException {
                // Build params or throw exception on required API params
                if (!builtApiParams(taskObjects)) {
                    AltazoApi.ParamBuilder params = builder(taskObjects);
                    params.buildParam("returnNulls", Boolean.class).defaultValue(true);
                    params.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    params.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    params.buildParam("keyword", String.class).alternativeKey("");
                    params.buildParam("location", Location.class);
                    params.buildParam("latitude", Double.class);
                    params.buildParam("longitude", Double.class);
                    params.buildParam("appKey", String.class).alternativeKey("gameType");
                    params.buildParam("start", Integer.class).alternativeKey("").defaultValue(0);
                    params.buildParam("limit", Integer.class).alternativeKey("").defaultValue(20);
                    // sortField is typed String here, whereas getConnections types it as
                    // ConnectionApiMap and performGroupSearch as ConnectionGroupApiMap, and it has
                    // no default.
                    params.buildParam("sortField", String.class);
                    params.buildParam("hasLocation", Boolean.class);

                    params.addAllBuiltParams();
                }
                // Process request method if params are satisfied
                if (validateMethod(altazo, taskObjects, data)) {
                    // Posts to /connection/search and parses the reply as a
                    // ConnectionListResponse.
                    return processRequest(altazo, taskObjects, "/connection/search", data, RequestType.REQUEST_TYPE_POST, ConnectionListResponse.class);
                }
                return null;
            }
        }, callback);
    }
}
