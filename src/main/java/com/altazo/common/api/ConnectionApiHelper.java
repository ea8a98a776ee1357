/*
 * Builds and sends the connection and group requests for the current account: accepting,
 * requesting, rejecting and removing connections, adding or updating one connection, creating,
 * updating, reading and deleting groups, listing connections and searching users. Every method
 * follows the same sequence: return at once when isRunning() is true, call processCommonParams(),
 * add named values with add(...), then pass the connectionApi() call built from params() to
 * processApiCall along with the caller's listener. The adds are read back through params() just
 * before the call, so any new method should keep that order.
 */
package com.altazo.common.api;

import android.location.Location;

import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ConnectionGroupResponse;
import com.altazo.sdk.responses.ConnectionInfoResponse;
import com.altazo.sdk.responses.ConnectionListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedConnectionResponse;

import java.util.List;

public class ConnectionApiHelper extends BaseApiHelper {

    public ConnectionApiHelper(AltazoApiHelper apiHelper) {
        super(apiHelper);
    }

    //region Api methods

    public void performAcceptConnection(Long friendAccountId, Boolean notifyFriend, String notificationMessage, IOnFinished<AltazoResponse> finishedListener) {
        // When isRunning() reports true the method returns before processApiCall, so no request is
        // sent and finishedListener is never called; callers must not wait on it in that case.
        if (isRunning()) return;
        processCommonParams();

        // Accept, request and reject identify the caller by device id and pass the SDK's app key
        // as gameType; they add no accountId.
        add("deviceId", altazo().getDeviceId());
        add("friendAccountId", friendAccountId);
        add("gameType", altazo().getAppKey());
        add("notifyFriend", notifyFriend);
        add("notificationMessage", notificationMessage);

        processApiCall(altazo().api().connectionApi().acceptConnection(params()), finishedListener);
    }

    /**
     * Every id and flag is boxed, so a caller may pass null for any of them; each is handed to
     * add() as given.
     */
    public void performAddConnection(Long connectionId, Long connectionAccountId, Long pendingId, Long groupId, Boolean isTrusted, Boolean isBlocked, Boolean isFollowing,
                                     Boolean isContact, IOnFinished<WrappedConnectionResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("connectionId", connectionId);
        add("connectionAccountId", connectionAccountId);
        add("pendingId", pendingId);
        add("groupId", groupId);
        add("isTrusted", isTrusted);
        add("isBlocked", isBlocked);
        add("isFollowing", isFollowing);
        add("isContact", isContact);
        // connectionResponse is set to true on every call, whatever the caller passes.
        add("connectionResponse", true);

        processApiCall(altazo().api().connectionApi().addOrUpdateConnection(params()), finishedListener);
    }

    /**
     * One of three group writers that share the addOrUpdateGroup endpoint; only this one sends
     * returnNulls, deviceId and a caller-supplied location, and it takes boxed Booleans, so the
     * flags may be left null.
     */
    public void performAddOrUpdateGroup(String name, Long groupId, Long assetId, List<String> connections, String description,
                                        Boolean canViewProfileInfo, Boolean canViewGameInfo, Boolean canViewFriendInfo,
                                        Location location, IOnFinished<ConnectionGroupResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("returnNulls", true);
        add("deviceId", altazo().getDeviceId());
        add("name", name);
        add("groupId", groupId);
        add("assetId", assetId);
        add("connections", connections);
        add("description", description);
        add("canViewProfileInfo", canViewProfileInfo);
        add("canViewGameInfo", canViewGameInfo);
        add("canViewFriendInfo", canViewFriendInfo);
        add("location", location);

        processApiCall(altazo().api().connectionApi().addOrUpdateGroup(params()), finishedListener);
    }

    /**
     * Same endpoint as performAddOrUpdateGroup but with no groupId; the permission flags are
     * primitive booleans, so all three always carry an explicit true or false.
     */
    public void performCreateGroup(String name, Long assetId, List<String> connections, String description,
                                   boolean canViewProfileInfo, boolean canViewGameInfo, boolean canViewFriendInfo,
                                   IOnFinished<ConnectionGroupResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("name", name);
        add("assetId", assetId);
        add("connections", connections);
        add("description", description);
        add("canViewProfileInfo", canViewProfileInfo);
        add("canViewGameInfo", canViewGameInfo);
        add("canViewFriendInfo", canViewFriendInfo);

        processApiCall(altazo().api().connectionApi().addOrUpdateGroup(params()), finishedListener);
    }

    /**
     * filter takes a list of ConnectionApiMap values while sortField takes a single one; start and
     * limit are primitive ints, so paging values are always sent.
     */
    public void performGetConnections(Long connectionAccountId, List<ConnectionApiMap> filter, String keyword, ConnectionApiMap sortField,
                                      Boolean descending, int start, int limit, IOnFinished<ConnectionListResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("connectionAccountId", connectionAccountId);
        add("filter", filter);
        add("keyword", keyword);
        add("sortField", sortField);
        add("descending", descending);
        add("start", start);
        add("limit", limit);
        // The location comes from the inherited getLocation() rather than from a parameter, unlike
        // the group methods, which take it from the caller.
        add("location", getLocation());

        processApiCall(altazo().api().connectionApi().getConnections(params()), finishedListener);
    }

    /**
     * groupId and combineConnections are primitives, so both are always present.
     */
    public void performGetGroupDetails(long groupId, boolean combineConnections, Location location, IOnFinished<ConnectionGroupResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("groupId", groupId);
        add("combineConnections", combineConnections);
        add("location", location);

        processApiCall(altazo().api().connectionApi().getGroupDetails(params()), finishedListener);
    }

    /**
     * Both the other account's email and its id are passed as given; nothing here checks that
     * either one is present.
     */
    public void performGetGroups(String connectionAccountEmail, Long connectionAccountId, List<ProfileFilters> responseFilters, Location location,
                                 IOnFinished<ConnectionInfoResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("connectionAccountEmail", connectionAccountEmail);
        add("connectionAccountId", connectionAccountId);
        add("responseFilters", responseFilters);
        add("location", location);

        processApiCall(altazo().api().connectionApi().getGroups(params()), finishedListener);
    }

    /**
     * Among the connection calls, only this one sends both deviceId and accountId;
     * removeFromGroups is forwarded as given.
     */
    public void performRemoveConnection(Long friendAccountId, Boolean notifyFriend, Boolean removeFromGroups, IOnFinished<AltazoResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        add("accountId", accountId());
        add("friendAccountId", friendAccountId);
        add("notifyFriend", notifyFriend);
        add("removeFromGroups", removeFromGroups);

        processApiCall(altazo().api().connectionApi().removeConnection(params()), finishedListener);
    }

    /**
     * The connection may be named by connectionId, connectionAccountId or pendingId; all three go
     * to add() as given, while groupId is a primitive and always present.
     */
    public void performRemoveConnectionFromGroup(Long connectionId, Long connectionAccountId, Long pendingId, long groupId,
                                                 Location location, IOnFinished<AltazoResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("connectionId", connectionId);
        add("connectionAccountId", connectionAccountId);
        add("pendingId", pendingId);
        add("groupId", groupId);
        add("location", location);

        processApiCall(altazo().api().connectionApi().removeConnectionFromGroup(params()), finishedListener);
    }

    public void performRemoveGroup(long groupId, IOnFinished<AltazoResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("groupId", groupId);

        processApiCall(altazo().api().connectionApi().removeGroup(params()), finishedListener);
    }

    /**
     * Builds the same values as performAcceptConnection without notifyFriend;
     * performRejectConnection builds exactly these too and differs only in the endpoint.
     */
    public void performRequestConnection(Long friendAccountId, String notificationMessage, IOnFinished<AltazoResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        add("friendAccountId", friendAccountId);
        add("gameType", altazo().getAppKey());
        add("notificationMessage", notificationMessage);

        processApiCall(altazo().api().connectionApi().requestConnection(params()), finishedListener);
    }

    public void performRejectConnection(Long friendAccountId, String notificationMessage, IOnFinished<AltazoResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        add("friendAccountId", friendAccountId);
        add("gameType", altazo().getAppKey());
        add("notificationMessage", notificationMessage);

        processApiCall(altazo().api().connectionApi().rejectConnection(params()), finishedListener);
    }

    /**
     * The only parameter difference from performCreateGroup is groupId; both go to the shared
     * addOrUpdateGroup endpoint.
     */
    public void performUpdateGroup(long groupId, String name, Long assetId, List<String> connections, String description,
                                   boolean canViewProfileInfo, boolean canViewGameInfo, boolean canViewFriendInfo,
                                   IOnFinished<ConnectionGroupResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("name", name);
        add("groupId", groupId);
        add("assetId", assetId);
        add("connections", connections);
        add("description", description);
        add("canViewProfileInfo", canViewProfileInfo);
        add("canViewGameInfo", canViewGameInfo);
        add("canViewFriendInfo", canViewFriendInfo);

        processApiCall(altazo().api().connectionApi().addOrUpdateGroup(params()), finishedListener);
    }

    /**
     * The app key comes from the caller here rather than from altazo().getAppKey().
     */
    public void performUserSearch(String keyword, int start, int limit, String appKey, IOnFinished<ConnectionListResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("keyword", keyword);
        add("start", start);
        add("limit", limit);
        add("appKey", appKey);

        // Goes to searchConnections rather than getConnections, yet reports through the same
        // ConnectionListResponse type as performGetConnections.
        processApiCall(altazo().api().connectionApi().searchConnections(params()), finishedListener);
    }

    //endregion

}
