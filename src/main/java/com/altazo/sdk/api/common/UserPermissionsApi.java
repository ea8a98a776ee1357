/*
 * Wraps three permission endpoints (search, add and remove) as deferred AltazoApiCall objects.
 * Each executor declares its parameters when builtApiParams(objects) is false, runs
 * validateMethod, then POSTs to a /permissions path and parses the reply; it returns null without
 * a request when validation fails. Search takes only optional parameters. Add and remove both
 * require accountId, permissionableType and permissionableId.
 */
package com.altazo.sdk.api.common;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.UserPermissionsSearchResponse;

import java.util.Map;

/**
 * User permission calls: which accounts may read, write, delete or add to a permissionable object
 * (an album, a mission, ...), and who its admins are.
 */
public class UserPermissionsApi extends AltazoApi {

    /**
     * TAG is set after super(altazo) so that every call built here carries "UserPermissionsApi" as
     * its tag.
     */
    public UserPermissionsApi(Altazo altazo) {
        super(altazo);
        TAG = UserPermissionsApi.class.getSimpleName();
    }

    /**
     * Search the permissions of an object or of an account
     * @param params [optional deviceId, accountId, connectionAccountId, permissionableType, permissionableId, missionId, admin, pending, start, limit]
     * @return UserPermissionsSearchResponse from /permissions/search
     */
    public AltazoApiCall<UserPermissionsSearchResponse> search(Map<String, Object> params, Object... inputObjects) {

        // Nothing in search is declared required. Callers may supply any combination of
        // connectionAccountId, permissionableType with permissionableId, missionId and the admin
        // and pending flags, with start and limit declared as Integer.
        return new AltazoApiCall<UserPermissionsSearchResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<UserPermissionsSearchResponse>() {
            @Override
            public UserPermissionsSearchResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, false, "connectionAccountId", Long.class);
                    // All three methods in this class declare permissionableType with the
                    // PermissionableType enum type.
                    addParam(objects, false, "permissionableType", PermissionableType.class);
                    addParam(objects, false, "permissionableId", Long.class);
                    addParam(objects, false, "missionId", Long.class);
                    addParam(objects, false, "admin", Boolean.class);
                    addParam(objects, false, "pending", Boolean.class);
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                }

                // The path /permissions/search and the POST type are fixed; only the params map
                // and the declared objects differ between calls.
                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/permissions/search", params, RequestType.REQUEST_TYPE_POST, UserPermissionsSearchResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Give the accounts (and the friend group) the given rights on an object
     * @param params [required accountId, permissionableType, permissionableId; optional deviceId, read, write, delete, add, admin, connectionAccountIds, includeFriendGroup, pending]
     * @return AltazoResponse from /permissions/add
     */
    public AltazoApiCall<AltazoResponse> addConnectionsToPermissionable(Map<String, Object> params, Object... inputObjects) {

        // The rights read, write, delete, add and admin are separate optional Booleans, and no
        // default is set for any of them in this method.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, true, "permissionableType", PermissionableType.class);
                    addParam(objects, true, "permissionableId", Long.class);
                    addParam(objects, false, "read", Boolean.class);
                    addParam(objects, false, "write", Boolean.class);
                    addParam(objects, false, "delete", Boolean.class);
                    addParam(objects, false, "add", Boolean.class);
                    addParam(objects, false, "admin", Boolean.class);
                    // Within this class, the extra true argument appears only on
                    // connectionAccountIds, which is declared with the Long type.
                    addParam(objects, false, "connectionAccountIds", Long.class, true);
                    addParam(objects, false, "includeFriendGroup", Boolean.class);
                    addParam(objects, false, "pending", Boolean.class);
                }

                // A failed validation returns null without posting. A successful one posts and
                // parses the reply into the base AltazoResponse.
                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/permissions/add", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }

    /**
     * Take the rights of the accounts (and the friend group) on an object away
     * @param params [required accountId, permissionableType, permissionableId; optional deviceId, connectionAccountIds, removeFriendGroup]
     * @return AltazoResponse from /permissions/remove
     */
    public AltazoApiCall<AltazoResponse> removeUsersFromPermissionable(Map<String, Object> params, Object... inputObjects) {

        // Requires the same three parameters as addConnectionsToPermissionable but takes no rights
        // flags. Besides deviceId, it declares only connectionAccountIds and removeFriendGroup.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, ApiManager.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, true, "accountId", Long.class);
                    addParam(objects, true, "permissionableType", PermissionableType.class);
                    addParam(objects, true, "permissionableId", Long.class);
                    addParam(objects, false, "connectionAccountIds", Long.class, true);
                    addParam(objects, false, "removeFriendGroup", Boolean.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/permissions/remove", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }
}
