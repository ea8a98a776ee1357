/*
 * Builds permission requests: searching user permissions, and adding or removing connection
 * accounts on a permissionable object identified by its type and id. Unlike the other helpers it
 * extends ApiGroupHelper, and its methods do not call processCommonParams(). After the isRunning()
 * check, each method adds its values and passes params() to the userPermissionsApi call through
 * processApiCall.
 */
package com.altazo.common.api;

import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.UserPermissionsSearchResponse;

import java.util.List;

public class UserPermissionsApiHelper extends ApiGroupHelper {

    public UserPermissionsApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    /**
     * Every filter is passed as given, nulls included, under the same name as its parameter.
     */
    public void search(Long connectionAccountId, PermissionableType permissionableType, Long permissionableId, Long missionId, Integer start, Integer limit, Boolean admin, Boolean pending, IOnFinished<UserPermissionsSearchResponse> onFinished) {
        if(isRunning())
            return ;

        //parameters

        add("connectionAccountId", connectionAccountId);
        add("permissionableType", permissionableType);
        add("permissionableId", permissionableId);
        add("missionId", missionId);
        add("start", start);
        add("limit", limit);
        add("admin", admin);
        add("pending", pending);

        processApiCall(altazo().api().userPermissionsApi().search(params()), onFinished);
    }

    /**
     * The four access rights are primitive booleans, so each is always sent as true or false. By
     * contrast, admin, includeFriendGroup and pending are Boolean objects and may be passed as
     * null.
     */
    public void performAddConnectionsToPermissionable(PermissionableType permissionableType, Long permissionableId, boolean canRead, boolean canWrite, boolean canDelete,
                                                      boolean canAdd, Boolean admin, Boolean includeFriendGroup,
                                                      List<Long> connectionAccountIds, Boolean pending, IOnFinished<AltazoResponse> onFinished) {
        if(isRunning())
            return ;

        //parameters

        add("permissionableType", permissionableType);
        add("permissionableId", permissionableId);
        add("read", canRead);
        add("write", canWrite);
        add("delete", canDelete);
        add("add", canAdd);
        add("admin", admin);
        // The account ids go out as a single List value; an empty list is handed to add as is.
        add("connectionAccountIds", connectionAccountIds);
        add("includeFriendGroup", includeFriendGroup);
        add("pending", pending);

        processApiCall(altazo().api().userPermissionsApi().addConnectionsToPermissionable(params()), onFinished);
    }

    /**
     * The includeFriendGroup argument is sent under the name removeFriendGroup, and the call goes
     * to removeUsersFromPermissionable.
     */
    public void performRemoveConnectionsFromPermissionable(PermissionableType permissionableType, Long permissionableId, boolean includeFriendGroup,
                                                           List<Long> connectionAccountIds, IOnFinished<AltazoResponse> onFinished) {
        if(isRunning())
            return;

        //parameters

        add("permissionableType", permissionableType);
        add("permissionableId", permissionableId);
        add("connectionAccountIds", connectionAccountIds);
        add("removeFriendGroup", includeFriendGroup);

        processApiCall(altazo().api().userPermissionsApi().removeUsersFromPermissionable(params()), onFinished);
    }
}
